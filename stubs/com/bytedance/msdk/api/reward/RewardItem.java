// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the reward passed to GMRewardedAdListener.onRewardVerify.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
