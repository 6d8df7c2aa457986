// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): told what happens while an interstitial or full-screen ad is shown.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onVideoComplete();

    void onInterstitialFullClosed();
}
