package com.valdanor.amiibo.splashAD;

import com.valdanor.amiibo.AdConfig;

import unnamed.AdvertData;

/**
 * A loaded splash ad: the request it answers and the ad the server sent.
 */
public class GuideNoopListener {
    private final AdConfig adConfig;
    private final AdvertData material;

    public GuideNoopListener(AdConfig adConfig, AdvertData material) {
        this.adConfig = adConfig;
        this.material = material;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdvertData getMaterial() {
        return material;
    }
}
