// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the slot config the mediation layer hands a custom adapter's load.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;

    public GMCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getAdnNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
