/*
 * Refreshes home task rewards with a post that has no parameters, under request code bannerCode,
 * 8106.
 */
package com.garrilix.walk.home.model

import unnamed.DataCallback

/**
 * 首页任务奖励刷新
 */
class WalkRewardModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val bannerCode = 8106

    fun loadRewards() = post("walk/rewards", Any::class.java, bannerCode)
}
