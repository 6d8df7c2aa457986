package com.garrilix.common.bean

/**
 * Red envelope rain settings: coins per tap, the cap, and the withdraw info of this rain.
 */
data class RedFallInfoBean(
    var isType: Int? = 0,
    var oneGolds: Int? = 0,
    var maximumAvailable: Int? = 0,
    var txInfo: RedWithdrawInfoBean? = null
)
