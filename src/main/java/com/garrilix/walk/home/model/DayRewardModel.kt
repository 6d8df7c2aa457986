/*
 * Success goes to onSecondSignInInfo, with the payload cast to the withdraw-info bean. Failure
 * goes to onSignInWithdrawError, with an empty string in place of a null message.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import unnamed.NewerSignInCallback

/**
 * 新人七日签到：领取某一天的奖励，返回该天的提现信息
 */
class DayRewardModel(callback: NewerSignInCallback) : HomeApiModel(
    { data, _, _ -> callback.onSecondSignInInfo(data as NewerSecondSignInWithdrawInfoBean?) },
    { msg, _ -> callback.onSignInWithdrawError(msg ?: "") }
) {

    fun loadDayReward(day: String?) =
        post("walk/sign-day-reward", NewerSecondSignInWithdrawInfoBean::class.java, 0, "day" to day)
}
