package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCodes

/**
 * Shows the reward video for the user sign-in balance.
 */
class UserSignInBalanceRewardAction(private val fragment: NewHomeStepFragment) : () -> Unit {
    override fun invoke() {
        val param = RewardVideoParam()
        param.position = EventCodes.USER_SIGN_IN_BALANCE
        // This type is paired with the user sign-in balance position, which RewardCallback also
        // checks on error.
        param.type = 20020
        fragment.showRewardVideo(param)
    }
}
