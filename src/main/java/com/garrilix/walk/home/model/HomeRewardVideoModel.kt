/*
 * Sends the user id and, under the field name task, the task. The RewardVideoBean reaches
 * ResultCallback4 with code 0.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.RewardVideoBean
import unnamed.ResultCallback4

/**
 * 信息流视频任务：记录看完的任务
 */
class HomeRewardVideoModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun loadRewardVideo(userId: String?, task: String?) =
        post("walk/reward-video", RewardVideoBean::class.java, 0, "user_id" to userId, "task" to task)
}
