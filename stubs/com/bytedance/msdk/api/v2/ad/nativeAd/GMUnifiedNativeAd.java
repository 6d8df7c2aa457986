// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): loads native (feed, banner) ads.
// No ad network: a load gives one ad whose material is built from the slot id and size (or fails
// without an ad unit id or a network), reported on the main Looper after the call returns.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        MAIN.post(() -> {
            AdError error = AdError.checkLoad(context, adUnitId);
            if (error != null) {
                callback.onAdLoadedFail(error);
            } else {
                callback.onAdLoaded(Collections.singletonList(
                        new GMNativeAd(context, adUnitId, adSlot.getWidth(), adSlot.getHeight())));
            }
        });
    }
}
