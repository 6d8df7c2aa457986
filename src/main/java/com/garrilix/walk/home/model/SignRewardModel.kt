/*
 * Posts user_id, which may be null, to walk/sign-reward with request code 0.
 */
package com.garrilix.walk.home.model

import unnamed.ResultCallback4

/**
 * 签到奖励
 */
class SignRewardModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request(userId: String?) = post("walk/sign-reward", Any::class.java, 0, "user_id" to userId)
}
