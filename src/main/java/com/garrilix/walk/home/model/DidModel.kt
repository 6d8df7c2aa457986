/*
 * Sends only the did. Success reaches onDoubleRedPacket with the payload cast to
 * TakeDoubleRedBean, and a failure message reaches onNetError, with null becoming empty.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.xyjb.TakeDoubleRedBean
import unnamed.RedPacketCallback

/**
 * 新人红包翻倍：看完视频后用红包的 did 再领一次
 */
class DidModel(callback: RedPacketCallback) : HomeApiModel(
    { data, _, _ -> callback.onDoubleRedPacket(data as TakeDoubleRedBean?) },
    { msg, _ -> callback.onNetError(msg ?: "") }
) {

    fun bindDid(did: String?) = post("walk/newer-red-packet-double", TakeDoubleRedBean::class.java, 0, "did" to did)
}
