package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCodes
import unnamed.GoldCallback

/**
 * GoldCallback that, on error, passes the ad position on to the fragment
 * for the newer double red packet, newer sign-in and user sign-in balance positions.
 */
class RewardCallback(private val param: RewardVideoParam, private val fragment: NewHomeStepFragment) : GoldCallback {
    /**
     * Rewards are handled elsewhere, so a successful reward does nothing in this callback.
     */
    override fun onGoldReward(bean: GoldBean?, action: String?) {
        // 该函数在此处为空操作
    }

    override fun onError3(msg: String?) {
        // Only these three positions reach the fragment on error; any other position is ignored
        // here, so a new ad position must be added to this check to get the same handling.
        if (param.position == EventCodes.NEWER_DOUBLE_RED_PACKET || param.position == EventCodes.NEWER_SIGN_IN || param.position == EventCodes.USER_SIGN_IN_BALANCE) {
            fragment.setSourceType(param.position)
        }
    }
}
