/*
 * All three requests report through the same showGoldReward, so nothing in the callback says which
 * path answered. load sends exactly the same request as request.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/**
 * 任务金币：看完视频后的任务奖励、任务记录与金币统计
 */
class CoinStatsModel(callback: GoldCallback) : HomeApiModel(callback) {

    fun reward(taskId: String?) = post("walk/task-reward", GoldBean::class.java, 0, "task_id" to taskId)

    fun recordTask(taskId: String?) = post("walk/task-record", GoldBean::class.java, 0, "task_id" to taskId)

    fun request(userId: String?) = post("walk/coin-stats", GoldBean::class.java, 0, "user_id" to userId)

    fun load(userId: String?) = request(userId)
}
