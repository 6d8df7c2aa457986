/*
 * Groups the challenge home data into a nested Result. CgingInfo holds the run in progress,
 * LiveBean holds the lives and DrawRule holds the withdraw rule. The outer class holds no state;
 * nested fields may be null.
 */
package com.garrilix.common.bean.qcjb

import com.garrilix.common.bean.ccy.LiveBean

class AnswerHomeBean {
    /**
     * 千元闯关首页；bmCgStatus：1 未报名，2 闯关中，3、4 闯关结束
     */
    data class Result(
        var bmCgStatus: Int = 0,
        var bm_count: Int = 0,
        var cgingInfo: CgingInfo? = null,
        var live: LiveBean? = null,
        var withdrawalLimit: String? = "",
        /** 提现冷却秒数 */
        var cgadopt: Int = 0,
        var drawRule: DrawRule? = null,
        var ctivity_rules_link: String? = "",
        var bind_phone: Boolean? = false,
    )

    /**
     * 闯关中信息；时间单位为秒
     */
    data class CgingInfo(
        var cgNum: Int = 0,
        var remainingTime: Int = 0,
        var sjjsb_time: Int = 0,
    )

    /**
     * 提现规则：再闯 num 关可提现 money 元，或再赚 routine_money 元
     */
    data class DrawRule(
        var num: Int = 0,
        var money: String? = "0",
        var routine_money: String? = "",
    )
}
