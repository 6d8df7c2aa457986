/*
 * Describes one withdraw tier; every server field is nullable.
 */
package com.garrilix.common.bean.tx

/**
 * 提现档位；type 为 "random" 时是随机金额，jhjiesuo/qdjiesuo 为可激活/签到解锁
 */
data class WithdrawNoteRuleBean(
    var withdrawId: Int? = 0,
    var money: Double? = 0.0,
    var type: String? = "",
    var payType: Int? = 0,
    var needVideo: Int? = 0,
    var dayVideo: Int? = 0,
    var jhjiesuo: Boolean? = false,
    var qdjiesuo: Boolean? = false,
    var isVerifyCaptcha: Boolean? = false,
    var isBig: Boolean? = false,
    var isVerifyPhone: Int? = 0,
) {
    /**
     * Selection state sits in the body, so it stays out of equals, hashCode and copy.
     */
    var isSelect: Boolean = false
}
