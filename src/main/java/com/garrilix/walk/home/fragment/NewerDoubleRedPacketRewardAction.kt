package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCodes

/**
 * Shows the reward video for the newer double red packet.
 */
class NewerDoubleRedPacketRewardAction(private val fragment: NewHomeStepFragment) : () -> Unit {
    override fun invoke() {
        val param = RewardVideoParam()
        param.position = EventCodes.NEWER_DOUBLE_RED_PACKET
        // The type value is specific to this position; changing it alone would send the video with
        // a mismatched type.
        param.type = 4001
        fragment.showRewardVideo(param)
    }
}
