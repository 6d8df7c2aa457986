// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base class of a custom network's splash adapter.
// The mediation layer that would drive it is not rebuilt: whoever plays its part hears how a load
// ends through setLoadReceiver; the other call* reports go nowhere.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Map;

public abstract class GMCustomSplashAdapter {
    /** The mediation layer's side of a load. */
    public interface LoadReceiver {
        void onLoadSuccess();

        void onLoadFail(GMCustomAdError error);
    }

    private LoadReceiver loadReceiver;

    public final void setLoadReceiver(LoadReceiver loadReceiver) {
        this.loadReceiver = loadReceiver;
    }

    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void callLoadSuccess() {
        if (loadReceiver != null) loadReceiver.onLoadSuccess();
    }

    public final void callLoadSuccess(double ecpm) {
        callLoadSuccess();
    }

    public final void callLoadFail(GMCustomAdError error) {
        if (loadReceiver != null) loadReceiver.onLoadFail(error);
    }

    public final void callSplashAdShow() {
    }

    public final void callSplashAdClicked() {
    }

    public final void callSplashAdDismiss() {
    }
}
