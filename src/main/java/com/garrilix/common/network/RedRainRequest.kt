/*
 * Wraps the red-envelope rain, its tasks, its sign-in and its falling-coin endpoints. Each method
 * calls the inherited post with a relative path, the class the reply is read into, the caller's
 * callback and any named string parameters. No method keeps state, so calls can be made in any
 * order. The result reaches the callback that post is given.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.SignInfoBean
import unnamed.ApiRequestManager.ResultCallback

/** Requests of the red-envelope rain and its sign-in: ApiClient.from and ApiClient.getApi. */
class RedRainRequest internal constructor() : ApiRequest() {

    fun getRedInfo(callback: ResultCallback<in RedInfoBean>) =
        post("red/info", RedInfoBean::class.java, callback)

    fun getRedFirstEnter(callback: ResultCallback<in FirstEnterInfoBean>) =
        post("red/first-enter", FirstEnterInfoBean::class.java, callback)

    fun getRedWithdrawInfo(callback: ResultCallback<in RedWithdrawInfoBean>) =
        post("red/withdraw-info", RedWithdrawInfoBean::class.java, callback)

    /**
     * Another name for getRedWithdrawInfo; it sends the same request to red/withdraw-info.
     */
    fun redWithdrawInfo(callback: ResultCallback<in RedWithdrawInfoBean>) = getRedWithdrawInfo(callback)

    /**
     * startTask, requestReward and updateRedAdCount each send only task_id; they differ only in
     * their path, and each reads its reply as a plain Any.
     */
    fun startTask(taskId: String, callback: ResultCallback<in Any>) =
        post("red/task/start", Any::class.java, callback, "task_id" to taskId)

    fun requestReward(taskId: String, callback: ResultCallback<in Any>) =
        post("red/task/reward", Any::class.java, callback, "task_id" to taskId)

    fun updateRedAdCount(taskId: String, callback: ResultCallback<in Any>) =
        post("red/task/ad-count", Any::class.java, callback, "task_id" to taskId)

    fun reportSwitchEnvelopeGroup(callback: ResultCallback<in Any>) =
        post("red/switch-group", Any::class.java, callback)

    /**
     * userId is nullable and is passed on as it is, so what a null user_id becomes is decided by
     * post.
     */
    fun getSignList(userId: String?, callback: ResultCallback<in SignInfoBean>) =
        post("red/sign/list", SignInfoBean::class.java, callback, "user_id" to userId)

    fun redEnvelopRainSign(payType: String, callback: ResultCallback<in RedSignInfoBean>) =
        post("red/sign", RedSignInfoBean::class.java, callback, "pay_type" to payType)

    fun redFallInfo(callback: ResultCallback<in RedFallInfoBean>) =
        post("red/fall/info", RedFallInfoBean::class.java, callback)

    /**
     * Uses the same RedFallInfoBean as redFallInfo, so one handler can read the reply of either
     * the info request or the consume request.
     */
    fun redFallConsume(callback: ResultCallback<in RedFallInfoBean>) =
        post("red/fall/consume", RedFallInfoBean::class.java, callback)

    /**
     * The two values go out as strings, so an isTiXian of 1 is sent as is_tixian "1" and totalCoin
     * is sent exactly as the caller wrote it.
     */
    fun redFallCoinUpdate(totalCoin: String, isTiXian: Int, callback: ResultCallback<in RedUpdateInfoBean>) =
        post("red/fall/coin", RedUpdateInfoBean::class.java, callback, "total_coin" to totalCoin, "is_tixian" to isTiXian.toString())
}
