/*
 * Claims the flow reward for one day by posting user_id and day under flowRewardCode, 8102.
 * signRewardCode only exposes the shared SIGN_REWARD_CODE.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.FlowRewardBean
import unnamed.DataCallback

/**
 * 步数签到：流量奖励领取（flowRewardCode），签到奖励结果用 signRewardCode
 */
class StepSignModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val signRewardCode = SIGN_REWARD_CODE
    val flowRewardCode = 8102

    fun loadFlowReward(userId: String?, day: String) =
        post("walk/flow-reward", FlowRewardBean::class.java, flowRewardCode, "user_id" to userId, "day" to day)

    companion object {
        // Kept in the companion so SignInModel can tag its result without an instance.
        const val SIGN_REWARD_CODE = 8101
    }
}
