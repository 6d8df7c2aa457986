/*
 * Posts only the user id, without the type field that NetSpeedModel sends to the same path. Rows
 * parsed by HomeRows are reported with stepCode 8104.
 */
package com.garrilix.walk.home.model

import com.google.gson.JsonElement
import unnamed.DataCallback

/**
 * 首页步数页数据：用户信息头部在第一行，其后是视频、任务等各行（见 HomeRows）
 */
class NewHomeStepModel(callback: DataCallback<*>) : HomeApiModel(
    { data, _, code -> @Suppress("UNCHECKED_CAST") (callback as DataCallback<Any?>).onSuccess(HomeRows.parse(data), code) },
    { msg, code -> callback.onError(msg, code) }
) {

    val stepCode = 8104
    val stepTimerCode = 8105

    fun loadStep(userId: String?) = post("walk/home", JsonElement::class.java, stepCode, "user_id" to userId)
}
