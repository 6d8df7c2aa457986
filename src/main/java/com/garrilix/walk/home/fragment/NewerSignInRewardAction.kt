/*
 * Fills a new reward video parameter, then hands it to the fragment.
 */
package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCodes

/**
 * Shows the reward video for the newer sign-in.
 */
class NewerSignInRewardAction(private val fragment: NewHomeStepFragment) : () -> Unit {
    override fun invoke() {
        val param = RewardVideoParam()
        // RewardCallback passes this position on to the fragment when an error occurs.
        param.position = EventCodes.NEWER_SIGN_IN
        param.type = 20010
        fragment.showRewardVideo(param)
    }
}
