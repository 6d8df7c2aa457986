package com.garrilix.common.bean.tx

/**
 * 提现结果；prepay 为 "1" 时预下单成功，risk 为 2 时有风险
 */
data class UserWithdrawResultBean(
    var prepay: String? = "",
    var risk: Int = 0,
    var risk_tips: String? = "",
    var contact_tips: Int = 0,
    var money: String? = "",
    var withdraw_tips: String? = "",
)
