// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the eCPM info of a loaded or shown ad.
// The stand-in serves no ads, so it never produces one (GMRewardAd.getShowEcpm() returns null).
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private int adNetworkPlatformId;
    private String adNetworkPlatformName;
    private String customAdNetworkPlatformName;
    private String adNetworkRitId;
    private String preEcpm;
    private String requestId;
    private int reqBiddingType;
    private String levelTag;
    private String errorMsg;

    public int getAdNetworkPlatformId() { return adNetworkPlatformId; }
    public String getAdNetworkPlatformName() { return adNetworkPlatformName; }
    public String getCustomAdNetworkPlatformName() { return customAdNetworkPlatformName; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public String getPreEcpm() { return preEcpm; }
    public String getRequestId() { return requestId; }
    public int getReqBiddingType() { return reqBiddingType; }
    public String getLevelTag() { return levelTag; }
    public String getErrorMsg() { return errorMsg; }
}
