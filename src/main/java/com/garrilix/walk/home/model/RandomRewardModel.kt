/*
 * Posts a claim with no parameters to walk/random-reward, reading the reply as Any.
 */
package com.garrilix.walk.home.model

import unnamed.ResultCallback4

/**
 * 随机奖励领取
 */
class RandomRewardModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request() = post("walk/random-reward", Any::class.java, 0)
}
