package com.garrilix.common.bean.xyjb

/**
 * 签到提现信息；shengyu_money 为剩余可提现的金额
 */
data class NewerSignInWithdrawInfoBean(
    var withdraw_id: Int? = 0,
    var money: String? = "",
    var type: String? = "",
    var shengyu_money: String? = "0.00",
    /** 今日签到收益 */
    var jrqdsy_money: String? = "",
    var jlsp_num: Int? = 0,
    var is_verify_phone: Boolean? = false,
    var is_verify_captcha: Boolean? = false,
    var captcha_id: String? = "",
    var verify_mode: String? = "",
)
