// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base class of a custom network's native ad (self-rendered or express).
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public abstract class GMCustomNativeAd extends GMCustomBaseNativeAd {
}
