/*
 * Submits a task withdrawal, and loads one page of withdrawal entries for a user. Both requests
 * use request code 0 and send their arguments as they are, nulls included.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawBeanList
import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.reflect.TypeToken
import unnamed.ResultCallback4
import unnamed.WithdrawCallback

/**
 * 任务提现，以及提现记录分页
 */
class WithdrawModel : HomeApiModel {

    /**
     * Each reply is cast to WithdrawResult for onWithdrawSuccess, and a failure message, with null
     * turned into an empty string, goes to onWithdrawFailed.
     */
    constructor(callback: WithdrawCallback) : super(
        { data, _, _ -> callback.onWithdrawSuccess(data as WithdrawResult?) },
        { msg, _ -> callback.onWithdrawFailed(msg ?: "") })

    /**
     * Passes the callback straight to HomeApiModel, with no cast.
     */
    constructor(callback: ResultCallback4<*>) : super(callback)

    fun submit(payType: String?, prepay: String?, ruleId: String?, money: String?, withdrawId: String?, type: String?) =
        post(
            "walk/task-withdraw", WithdrawResult::class.java, 0, "pay_type" to payType, "prepay" to prepay,
            "rule_id" to ruleId, "money" to money, "withdraw_id" to withdrawId, "type" to type
        )

    /**
     * A Gson TypeToken describes the generic list type, element type included, which a class
     * literal cannot do.
     */
    fun load(userId: String?, page: String?) = post(
        "walk/withdraw-list", object : TypeToken<List<WithdrawBeanList.WithdrawInfo>>() {}.type, 0,
        "user_id" to userId, "page" to page
    )
}
