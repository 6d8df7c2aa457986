package com.garrilix.common.bean.xyjb

import com.garrilix.common.bean.ccy.LiveBean

/**
 * 千元闯关首页；bmCgStatus：1 未报名，2 闯关中，3、4 闯关结束
 */
data class AnswerWinHomeBean(
    var bmCgStatus: Int? = 0,
    var bm_count: Int? = 0,
    var cgingInfo: CgingInfo? = null,
    var live: LiveBean? = null,
    var drawRule: DrawRule? = null,
    var ctivity_rules_link: String? = "",
    var bind_wx: Boolean? = false,
    var bind_ali: Boolean? = false,
    var bind_phone: Boolean? = false,
) {
    /**
     * 闯关中信息；remainingTime 为秒
     */
    data class CgingInfo(
        var cgNum: Int? = 0,
        var remainingTime: Int? = 0,
    )

    /**
     * 提现规则：再闯 num 关可提现 money 元，或再赚 routine_money 元
     */
    data class DrawRule(
        var num: Int? = 0,
        var money: String? = "0",
        var routine_money: String? = "",
    )
}
