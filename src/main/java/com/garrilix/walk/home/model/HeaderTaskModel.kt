/*
 * A TypeToken type makes the payload parse as a list of header task beans, delivered with code
 * 8103, which headerCode exposes.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.google.gson.reflect.TypeToken
import unnamed.DataCallback

/**
 * 首页头部任务列表（签到、红包等）
 */
class HeaderTaskModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val headerCode = 8103

    fun loadHeaderTasks(userId: String?) =
        post("walk/header-tasks", object : TypeToken<List<MainHeaderTaskBean>>() {}.type, headerCode, "user_id" to userId)
}
