/*
 * Posts the user id and did. The GoldBean and the server message go to showGoldReward, and
 * failures go to onGoldError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.GoldCallback

/**
 * 零门槛红包翻倍：用红包的 did 领取翻倍金币
 */
class DidBindModel(callback: GoldCallback) : HomeApiModel(callback) {

    fun bind(userId: String?, did: String?) =
        post("walk/did-bind", GoldBean::class.java, 0, "user_id" to userId, "did" to did)
}
