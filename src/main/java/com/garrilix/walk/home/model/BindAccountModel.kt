/*
 * Sends all six fields, including empty ones. Its answer carries code 0, like the account query,
 * so a callback shared with AtmAccountModel cannot tell the two apart by code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.ResultCallback4

/**
 * 绑定提现账户
 */
class BindAccountModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request(userId: String?, name: String?, account: String?, phone: String?, bankName: String?, bankNo: String?) = post(
        "walk/atm-bind", WithdrawResult::class.java, 0, "user_id" to userId, "name" to name, "account" to account,
        "phone" to phone, "bank_name" to bankName, "bank_no" to bankNo
    )
}
