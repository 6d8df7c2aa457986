/*
 * Sends only the ecpm value, as a string. The result reaches showGoldReward as a GoldBean.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/**
 * 零门槛红包：按视频广告的 ecpm 发放奖励
 */
class EcpmGrantModelImpl(callback: GoldCallback) : HomeApiModel(callback) {

    fun grant(ecpm: String?) = post("walk/ecpm-reward", GoldBean::class.java, 0, "ecpm" to ecpm)
}
