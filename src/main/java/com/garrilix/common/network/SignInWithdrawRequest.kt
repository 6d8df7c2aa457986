package com.garrilix.common.network

import com.garrilix.common.bean.tx.WithdrawCoinBean
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import unnamed.ApiRequestManager.ResultCallback

/** Requests of the seven-day sign-in's withdrawals and of the withdraw page's coin reward. */
class SignInWithdrawRequest internal constructor() : ApiRequest() {

    /** The signed day's reward: the withdraw info of that day. */
    fun reportDay(day: String?, callback: ResultCallback<in NewerSecondSignInWithdrawInfoBean>) =
        post("walk/sign-day-reward", NewerSecondSignInWithdrawInfoBean::class.java, callback, "day" to day)

    /** state 1 checks the withdrawal, 2 pays it out. */
    fun withdraw(money: String?, type: String?, withdrawId: String?, state: String?, payType: String?,
                 callback: ResultCallback<in NewerSignInWithdrawResultBean>) =
        post("walk/sign-withdraw", NewerSignInWithdrawResultBean::class.java, callback, "money" to money,
            "type" to type, "withdraw_id" to withdrawId, "prepay" to state, "source" to payType)

    fun withdrawCoin(callback: ResultCallback<in WithdrawCoinBean>) =
        post("withdraw/coin", WithdrawCoinBean::class.java, callback)
}
