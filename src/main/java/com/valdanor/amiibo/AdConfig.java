package com.valdanor.amiibo;

/**
 * What an ad request asks for: the slot, the picture size in pixels and how many ads.
 */
public class AdConfig {
    private final String slotId;
    private final int imageWidth;
    private final int imageHeight;
    private final int adCount;

    public AdConfig(String slotId, int imageWidth, int imageHeight, int adCount) {
        this.slotId = slotId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.adCount = adCount;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getAdCount() {
        return adCount;
    }
}
