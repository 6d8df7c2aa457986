package com.garrilix.common.network

import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.ApiRequestManager.ResultCallback

/** The withdraw request of the screens built on WithdrawBaseViewModel. */
class WithdrawRequest internal constructor() : ApiRequest() {

    /** state 2 pays out; pay_type 1 is WeChat, 2 Alipay. */
    fun withdraw(
        money: String, withdraw_id: String, type: String, state: String, pay_type: String,
        callback: ResultCallback<in WithdrawResult>
    ) = post(
        "withdraw/apply", WithdrawResult::class.java, callback, "money" to money,
        "withdraw_id" to withdraw_id, "type" to type, "state" to state, "pay_type" to pay_type
    )
}
