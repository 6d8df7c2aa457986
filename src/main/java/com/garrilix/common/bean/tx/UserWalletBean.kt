package com.garrilix.common.bean.tx

/**
 * 钱包；money 为账户余额，status 为 2 时走提现审核
 */
data class UserWalletBean(
    var money: Double = 0.0,
    var status: Int = 0,
    var isBind_wx: Boolean = false,
    var isBind_zfb: Boolean = false,
    /** true：不能再做验证码校验 */
    var isCaptcha_verify_out: Boolean = false,
    var captcha_verify_out_text: String? = "",
    var zysm: String? = "",
    var withdraw_rule_url: String? = "",
    var normal_withdraw: UserWalletItemBean? = null,
    var level_withdraw: UserWalletItemBean? = null,
    var withdraw_rule: BottomRuleBean? = null,
    var qianyuan_data: Qianyuan_data? = null,
) {
    /**
     * 底部提现进度：还差 distanceGk 达到 cashMoney
     */
    data class BottomRuleBean(
        var msg: String? = "",
        var cashMoney: Double = 0.0,
        var distanceGk: Double = 0.0,
    )
}
