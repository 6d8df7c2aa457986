/*
 * Adapts the shared request base to NewerSignInCallback. Success always reports true, with the
 * payload cast to the result bean. Failure passes its message on, with null turned into an empty
 * string. Request codes are ignored.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import unnamed.NewerSignInCallback

/**
 * 签到提现
 */
class CashWithdrawModel(callback: NewerSignInCallback) : HomeApiModel(
    { data, _, _ -> callback.onSignInWithdrawResult(true, data as NewerSignInWithdrawResultBean?) },
    { msg, _ -> callback.onSignInWithdrawError(msg ?: "") }
) {

    fun requestWithdraw(money: String?, type: String?, withdrawId: String?, prepay: String?, source: String?) = post(
        "walk/sign-withdraw", NewerSignInWithdrawResultBean::class.java, 0,
        "money" to money, "type" to type, "withdraw_id" to withdrawId, "prepay" to prepay, "source" to source
    )
}
