/*
 * Holds a single did value as a nullable string, empty by default.
 */
package com.garrilix.common.bean.xyjb

data class TakeRedPacketBean(
    var did: String? = "",
)
