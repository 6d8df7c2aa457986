// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): one entry of GMRewardAd.getAdLoadInfoList(); callers only print the list.
package com.bytedance.msdk.api;

public class AdLoadInfo {
}
