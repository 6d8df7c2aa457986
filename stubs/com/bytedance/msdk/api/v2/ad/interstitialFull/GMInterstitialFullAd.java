// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an interstitial or full-screen video ad.
// No video: loadAd reports loaded and cached (or fails without an ad unit id or a network), and
// showAd reports show, video complete and close. Both report on the main Looper, after the call
// returns, as the real SDK does.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        MAIN.post(() -> {
            if (destroyed) return;
            AdError error = AdError.checkLoad(activity, adUnitId);
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            loaded = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener listener = this.listener;
        final boolean ready = isReady();
        if (ready) shown = true;
        if (listener == null) return;
        MAIN.post(() -> {
            if (!ready) {
                listener.onInterstitialFullShowFail(new AdError(-1, "ad not ready"));
                return;
            }
            listener.onInterstitialFullShow();
            listener.onVideoComplete();
            listener.onInterstitialFullClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
