/*
 * Claims the newcomer red packet. A reply is cast to TakeRedPacketBean for onRedPacketTaken, and a
 * failure message, with null turned into an empty string, goes to onNetError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import unnamed.RedPacketCallback

/**
 * 新人红包领取
 */
class RedPacketModel(callback: RedPacketCallback) : HomeApiModel(
    { data, _, _ -> callback.onRedPacketTaken(data as TakeRedPacketBean?) },
    { msg, _ -> callback.onNetError(msg ?: "") }
) {

    fun loadRedPacket() = post("walk/newer-red-packet", TakeRedPacketBean::class.java, 0)
}
