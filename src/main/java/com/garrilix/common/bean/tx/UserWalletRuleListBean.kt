/*
 * Describes one withdraw tier. The JvmName annotations fix the Java accessors to
 * getIs_verify_phone and setIs_verify_phone, whatever Kotlin would derive from the is_ prefix.
 */
package com.garrilix.common.bean.tx

/**
 * 提现档位；withdraw_status：1 进度未满足，2 可提现，3 已提现，4 提现失败，5 正在转账
 */
data class UserWalletRuleListBean(
    var withdraw_id: Int = 0,
    var money: Double = 0.0,
    var max_tx_money: String? = "",
    var describe: String? = "",
    var level: Int = 0,
    var user_level: Int = 0,
    var withdraw_status: Int = 0,
    var withdraw_error_msg: String? = "",
    var isIs_verify_captcha: Boolean = false,
    var isIs_big: Boolean = false,
    @get:JvmName("getIs_verify_phone")
    @set:JvmName("setIs_verify_phone")
    var is_verify_phone: Int = 0,
    var captcha_id: String? = "",
    var verify_mode: String? = "",
    /** 看视频可减免提现的次数 */
    var jlsp_num: Int = 0,
) {
    /**
     * Local UI state in the body, left out of equals, hashCode and copy.
     */
    var isSelect: Boolean = false
    var isShowGuide: Boolean = false
}
