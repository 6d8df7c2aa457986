package com.garrilix.common.bean.tx

/**
 * 提现页用户信息；status 为 "2" 时不能提现
 */
data class WithdrawUserInfo(
    var money: String? = "",
    var status: String? = "",
    var uname: String? = "",
    var bindWx: Boolean? = false,
    var bindZfb: Boolean? = false,
    var captchaVerifyOut: Boolean? = false,
    var captchaVerifyOutText: String? = "",
    /** 提现规则链接 */
    var txguizeUrl: String? = "",
    var withdrawNoteRules: MutableList<WithdrawNoteRuleBean>? = null,
    var yundong_red_remain: Int? = 0,
    var refreshType: String? = "",
)
