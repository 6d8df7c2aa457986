// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base class of a custom network's native adapter.
// The mediation layer that would drive it is not rebuilt: whoever plays its part loads through
// loadCustomAd and hears how a load ends through setLoadReceiver. The adapter renders as the slot
// asks (native or express), is not bidding (type 0), and the other reports go nowhere.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;
import java.util.Map;

public abstract class GMCustomNativeAdapter {
    /** The mediation layer's side of a load. */
    public interface LoadReceiver {
        void onLoadSuccess(List<? extends GMCustomBaseNativeAd> ads);

        void onLoadFail(GMCustomAdError error);
    }

    private LoadReceiver loadReceiver;
    private GMAdSlotNative adSlot;

    public final void setLoadReceiver(LoadReceiver loadReceiver) {
        this.loadReceiver = loadReceiver;
    }

    /** The mediation layer's load: the slot it hands on sets the render mode. */
    public final void loadCustomAd(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig) {
        this.adSlot = adSlot;
        load(context, adSlot, serviceConfig);
    }

    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final int getBiddingType() {
        return 0;
    }

    public final boolean isNativeAd() {
        return adSlot != null && adSlot.getAdStyleType() == GMAdSlotNative.TYPE_NATIVE_AD;
    }

    public final boolean isExpressRender() {
        return adSlot != null && adSlot.getAdStyleType() == GMAdSlotNative.TYPE_EXPRESS_AD;
    }

    public final void callLoadSuccess(List<? extends GMCustomBaseNativeAd> ads) {
        if (loadReceiver != null) loadReceiver.onLoadSuccess(ads);
    }

    public final void callLoadFail(GMCustomAdError error) {
        if (loadReceiver != null) loadReceiver.onLoadFail(error);
    }
}
