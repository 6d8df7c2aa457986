package com.garrilix.common.bean.xyjb

/**
 * 新人 7 日签到；tx_daata 为今日签到可提现的信息
 */
data class NewerSevenSignInBean(
    var title: String? = "",
    var btn_text: String? = "",
    /** 今日是否已签到完成 */
    var signed_finish: Boolean? = false,
    var daily_gold: List<DailyGold>? = null,
    var tx_daata: NewerSignInWithdrawInfoBean? = null,
    /** 提现规则链接 */
    var txgz_url: String? = "",
    var bind_ali: Boolean? = false,
    var yue_text: String? = "",
    /** Whether today's sign-in is done, and the tip and link of the "me" page's sign-in entry. */
    var today_finish: Boolean? = false,
    var qlt_src: String? = "",
    var qlq_url: String? = "",
    var gdydz_qiandao_text: String? = "",
    var gdydz_qiandao_text1: String? = "",
) {
    /**
     * 一天的签到；is_signed 为 0 时未签到，jlsp_num 为 1 时需看视频
     */
    data class DailyGold(
        var day: Int? = 0,
        var money: String? = "",
        var status: String? = "",
        var is_today: Boolean? = false,
        var is_signed: Int? = 0,
        var jlsp_num: Int? = 0,
        var today: Int? = 0,
    )
}
