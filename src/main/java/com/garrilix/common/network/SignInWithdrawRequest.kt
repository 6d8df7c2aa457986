package com.garrilix.common.network

import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WithdrawCoinBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.google.gson.reflect.TypeToken
import unnamed.ApiRequestManager.ResultCallback

/** Requests of the seven-day sign-in's withdrawals and of the withdraw page (its amounts, extra reward, videos, coin reward). */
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

    /** The withdraw page's balance, bound accounts and amounts. */
    fun withdrawUserInfo(userId: String?, page: String?, callback: ResultCallback<in WithdrawUserInfo>) =
        post("withdraw/user-info", WithdrawUserInfo::class.java, callback, "user_id" to userId, "page" to page)

    /** The extra reward paid after watching videos on the withdraw page. */
    fun withdrawExtraList(page: String?, callback: ResultCallback<in List<EwjlBean>>) =
        post("withdraw/extra-list", object : TypeToken<List<EwjlBean>>() {}.type, callback, "page" to page)

    /** A video watched on the withdraw page: type "task" for an amount's task, "extra" for the extra reward. */
    fun withdrawVideo(type: String, withdrawId: String?, callback: ResultCallback<in Any>) =
        post("withdraw/video", Any::class.java, callback, "type" to type, "withdraw_id" to withdrawId)
}
