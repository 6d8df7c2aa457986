/*
 * Posts to the same home path as the step model, with type as both a form field and the request
 * code. The callback gets rows parsed by HomeRows rather than raw JSON.
 */
package com.garrilix.walk.home.model

import com.google.gson.JsonElement
import unnamed.DataCallback

/**
 * 首页（旧版）各行数据，格式同 HomeRows
 */
class NetSpeedModel(callback: DataCallback<*>) : HomeApiModel(
    { data, _, code -> @Suppress("UNCHECKED_CAST") (callback as DataCallback<Any?>).onSuccess(HomeRows.parse(data), code) },
    { msg, code -> callback.onError(msg, code) }
) {

    fun request(userId: String?, type: Int) =
        post("walk/home", JsonElement::class.java, type, "user_id" to userId, "type" to type.toString())
}
