/*
 * Uses the ResultCallback2 path, so onSuccess gets the server message next to the DpRewardData,
 * and the caller reads the completion flag from that message. The request code is dropped.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.DpRewardData
import unnamed.ResultCallback2

/**
 * 视频页计时奖励：上报一轮任务的结果（"2" 完成，"1" 未完成），返回奖励与当日是否完成（msg 为 "1" 表示完成）
 */
class DpRewardTaskModel(callback: ResultCallback2<*>) : HomeApiModel(callback) {

    fun reportReward(userId: String?, taskId: String?, result: String?) = post(
        "walk/dp-reward", DpRewardData::class.java, 0, "user_id" to userId, "task_id" to taskId, "result" to result
    )
}
