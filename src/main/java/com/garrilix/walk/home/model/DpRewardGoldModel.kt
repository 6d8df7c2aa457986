/*
 * Through ResultCallback2, the answer arrives with the server message instead of a request code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.DpRewardGoldData
import unnamed.ResultCallback2

/**
 * 视频页计时奖励的金币与任务号
 */
class DpRewardGoldModel(callback: ResultCallback2<*>) : HomeApiModel(callback) {

    fun fetchGold(userId: String?) = post("walk/dp-gold", DpRewardGoldData::class.java, 0, "user_id" to userId)
}
