// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): told when a native ad's view is rendered and shown.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeExpressAdListener {
    void onRenderSuccess(float width, float height);

    void onAdShow();
}
