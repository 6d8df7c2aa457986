// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the app id and key the mediation layer hands a custom network's initializeADN.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
    private final String appId;
    private final String appKey;

    public GMCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
