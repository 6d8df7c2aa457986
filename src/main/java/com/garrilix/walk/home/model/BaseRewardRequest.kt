/*
 * Sends only the type field and hands the parsed BaseRequestModel to onSuccess with code 0.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import unnamed.ResultCallback4

/**
 * 奖励列表
 */
class BaseRewardRequest(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request(type: String?) = post("walk/reward-list", BaseRequestModel::class.java, 0, "type" to type)
}
