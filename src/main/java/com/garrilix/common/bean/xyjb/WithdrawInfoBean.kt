package com.garrilix.common.bean.xyjb

/**
 * 闯关提现档位与提现轮播
 */
data class WithdrawInfoBean(
    var list: List<WithdrawList>? = null,
    var lb_list: List<Lb_list>? = null,
) {
    /**
     * 提现档位；place 为所占列数，txfs 为 1 时按金额选择微信或支付宝
     */
    data class WithdrawList(
        var withdraw_id: Int? = 0,
        var money: String? = "",
        var place: Int? = 1,
        var txfs: Int? = 0,
        var jlsp_num: Int? = 0,
        var is_verify_phone: Int? = 0,
        var is_verify_captcha: Boolean? = false,
        var captcha_id: String? = "",
        var verify_mode: String? = "",
    )

    /** 一条提现轮播 */
    data class Lb_list(
        var content: String? = "",
    )
}
