package com.garrilix.common.bean.ccy

/**
 * 闯关红包
 */
data class RedPackageBean(
    var red: Double = 0.0,
    var gold: Int = 0,
    /** 账户余额 */
    var balance: String? = "",
    var red_msg: String? = "",
)
