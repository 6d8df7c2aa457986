// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): base class of a custom network's init configuration.
// The mediation layer that would call initializeADN and receive callInitSuccess is not rebuilt.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {
    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> adnCustomConfig);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
    }
}
