/*
 * Reports the HomeSignTask to the DataCallback with request code 8113, so a shared callback can
 * route it.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeSignTask
import unnamed.DataCallback

/**
 * 首页签到任务数据
 */
class HomeSignModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    fun loadData(userId: String?) = post("walk/sign-task", HomeSignTask::class.java, 8113, "user_id" to userId)
}
