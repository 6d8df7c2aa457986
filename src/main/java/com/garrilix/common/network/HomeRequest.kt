package com.garrilix.common.network

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.NewUserModel
import unnamed.ApiRequestManager.ResultCallback

/** Requests of the walk home's new-user page, version check and lottery: ApiClient.of and ApiClient.get. */
class HomeRequest internal constructor() : ApiRequest() {

    /** The new-user reward list. */
    fun request(callback: ResultCallback<in NewUserModel.Result>) =
        post("home/new-user", NewUserModel.Result::class.java, callback)

    /** The app config: ad switches and cool-downs, links, tabs and the user's data. */
    fun appConfig(callback: ResultCallback<in AppConfigBean>) =
        post("app/config", AppConfigBean::class.java, callback)

    /** isReport null is sent as "", like any missing field. */
    fun checkVersion(version: String, isReport: Boolean?, callback: ResultCallback<in UpdateInfoBean>) =
        post("home/version", UpdateInfoBean::class.java, callback, "version" to version, "is_report" to isReport?.toString())

    fun getNineLottery(is_cg: String, type: String, callback: ResultCallback<in NineLotteryBean>) =
        post("home/nine-lottery", NineLotteryBean::class.java, callback, "is_cg" to is_cg, "type" to type)
}
