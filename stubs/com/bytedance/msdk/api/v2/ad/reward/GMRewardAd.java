// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded-video ad.
// No video: loadAd reports loaded and cached (or fails without an ad unit id or a network), and showRewardAd reports show,
// video complete, verified reward and close. Both report on the main Looper, after the call
// returns, as the real SDK does, so callers that start timers right after showRewardAd see the
// show callback cancel them. No ad network serves it, so it has no eCPM info, rit id or price.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;

public class GMRewardAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String adUnitId;
    private GMRewardedAdListener rewardAdListener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                AdError error = AdError.checkLoad(activity, adUnitId);
                if (error != null) {
                    callback.onRewardVideoLoadFail(error);
                    return;
                }
                loaded = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public GMRewardedAdListener getRewardAdListener() {
        return rewardAdListener;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.rewardAdListener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener listener = rewardAdListener;
        final boolean ready = isReady();
        if (ready) shown = true;
        if (listener == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onRewardedAdShowFail(new AdError(-1, "ad not ready"));
                    return;
                }
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(() -> true);
                listener.onRewardedAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        rewardAdListener = null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public List<AdLoadInfo> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return null;
    }

    public String getPreEcpm() {
        return null;
    }
}
