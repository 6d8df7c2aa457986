// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an interstitial or full-screen ad slot; callers only pass it on.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
}
