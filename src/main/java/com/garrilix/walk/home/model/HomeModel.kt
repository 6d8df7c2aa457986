/*
 * Posts with no fields, and the answer reaches showGoldReward as a GoldBean.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/**
 * 首页悬浮红包
 */
class HomeModel(callback: GoldCallback) : HomeApiModel(callback) {

    fun loadFloatingHb() = post("walk/floating-hb", GoldBean::class.java, 0)
}
