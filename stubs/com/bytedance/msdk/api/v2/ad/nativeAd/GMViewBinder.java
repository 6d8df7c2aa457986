// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the view ids of a native ad's layout; callers only pass it on.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
