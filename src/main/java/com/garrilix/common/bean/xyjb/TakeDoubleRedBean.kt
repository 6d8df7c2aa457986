package com.garrilix.common.bean.xyjb

/**
 * 再领一次红包的金额
 */
data class TakeDoubleRedBean(
    var money: String? = "",
)
