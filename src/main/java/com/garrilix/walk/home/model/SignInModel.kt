package com.garrilix.walk.home.model

import unnamed.SignInCallback

/**
 * 每日签到；成功后首页刷新
 */
class SignInModel(callback: SignInCallback) : HomeApiModel(
    { _, _, _ -> callback.onDataRefresh() },
    { msg, _ -> callback.onSignInError(msg ?: "") }
) {

    fun loadSignInInfo() = post("walk/sign-in", Any::class.java, 0)
}
