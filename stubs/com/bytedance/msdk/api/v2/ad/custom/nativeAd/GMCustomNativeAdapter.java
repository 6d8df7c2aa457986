// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base class of a custom network's native adapter.
// The mediation layer that would drive it, choose its render mode and bidding type and receive
// its call* reports is not rebuilt: it is neither native nor express, not bidding (type 0), and
// the reports go nowhere.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;
import java.util.Map;

public abstract class GMCustomNativeAdapter {
    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final int getBiddingType() {
        return 0;
    }

    public final boolean isNativeAd() {
        return false;
    }

    public final boolean isExpressRender() {
        return false;
    }

    public final void callLoadSuccess(List<? extends GMCustomBaseNativeAd> ads) {
    }

    public final void callLoadFail(GMCustomAdError error) {
    }
}
