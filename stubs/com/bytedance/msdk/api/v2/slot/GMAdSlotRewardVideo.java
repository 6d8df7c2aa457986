// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a rewarded-video ad slot and its builder.
// The stand-in serves no ads, so the options are accepted and not kept.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

/**
 * Each setter here ignores its argument and build() returns an empty slot, unlike the GroMore
 * SDK's builder, which keeps these values on the slot it builds.
 */
public class GMAdSlotRewardVideo {
    private GMAdSlotRewardVideo() {
    }

    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { return this; }
        public Builder setDownloadType(int downloadType) { return this; }
        public Builder setCustomData(Map<String, String> customData) { return this; }
        public Builder setRewardName(String rewardName) { return this; }
        public Builder setRewardAmount(int rewardAmount) { return this; }
        public Builder setBidNotify(boolean bidNotify) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setUseSurfaceView(boolean useSurfaceView) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
