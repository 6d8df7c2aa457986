/*
 * Signs the user in for the day. A reply is passed unchanged under SIGN_REWARD_CODE, but only when
 * the callback is also a DataCallback.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.SignRewardBean
import unnamed.DataCallback
import unnamed.SignInCallback

/**
 * 每日签到；成功后签到金币交给回调的 signRewardCode 分支（金币弹窗），再刷新首页
 */
class SignInModel(callback: SignInCallback) : HomeApiModel(
    { data, _, _ ->
        @Suppress("UNCHECKED_CAST")
        (callback as? DataCallback<Any?>)?.onSuccess(data, StepSignModel.SIGN_REWARD_CODE)
        /**
         * Runs even when that cast fails, so the page still refreshes with no gold dialog shown.
         */
        callback.onDataRefresh()
    },
    { msg, _ -> callback.onSignInError(msg ?: "") }
) {

    fun loadSignInInfo() = post("walk/sign-in", SignRewardBean::class.java, 0)
}
