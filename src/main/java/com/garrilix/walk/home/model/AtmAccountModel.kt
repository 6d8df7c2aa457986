/*
 * Posts the user id and wallet type. The WithdrawResult reaches the ResultCallback4 with code 0,
 * the same code the bind model uses.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.ResultCallback4

/**
 * 提现账户信息
 */
class AtmAccountModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request(userId: String?, type: String?) =
        post("walk/atm-account", WithdrawResult::class.java, 0, "user_id" to userId, "type" to type)
}
