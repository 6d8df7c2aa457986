/*
 * Both requests post to the same gold-task path, one with a task id and one with a scene. Both
 * answer through showGoldReward, so the callback sees their replies alike.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/**
 * 任务金币领取
 */
class GoldModel(callback: GoldCallback) : HomeApiModel(callback) {

    fun requestGoldTask(userId: String?, taskId: String?) =
        post("walk/gold-task", GoldBean::class.java, 0, "user_id" to userId, "task_id" to taskId)

    fun request(userId: String?, scene: String?) =
        post("walk/gold-task", GoldBean::class.java, 0, "user_id" to userId, "scene" to scene)
}
