/*
 * Posts user_id and step to walk/flow-reward, the endpoint StepSignModel uses with a day, under
 * code 8114.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.FlowRewardBean
import unnamed.DataCallback

/**
 * 步数奖励领取
 */
class TaskRewardModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    fun request(userId: String?, step: String?) =
        post("walk/flow-reward", FlowRewardBean::class.java, 8114, "user_id" to userId, "step" to step)
}
