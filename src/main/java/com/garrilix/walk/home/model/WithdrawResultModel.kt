/*
 * Requests a withdrawal or binds a payout account. Both post under withdrawCode, 8110, and
 * requestCode is the same number, so the two replies share one code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.DataCallback

/**
 * 提现申请与收款账号绑定，结果都是 WithdrawResult
 */
class WithdrawResultModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val withdrawCode = 8110
    /**
     * Has the same value as withdrawCode.
     */
    val requestCode = withdrawCode

    fun requestWithdraw(userId: String?, money: String?, txType: String?) =
        post("walk/withdraw", WithdrawResult::class.java, withdrawCode, "user_id" to userId, "money" to money, "tx_type" to txType)

    fun bindAccount(userId: String?, account: String?, name: String?) =
        post("walk/bind-account", WithdrawResult::class.java, withdrawCode, "user_id" to userId, "account" to account, "name" to name)
}
