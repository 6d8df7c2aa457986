package com.garrilix.common.bean.ccy

import com.garrilix.common.bean.UserProfileBean
import com.google.gson.annotations.SerializedName

/**
 * 成语闯关页数据
 */
data class QuestionIdiomBean(
    var questions: QuestionsBean? = null,
    var live: LiveBean? = null,
    var cgInfo: CgInfo? = null,
    var user_profile: UserProfileBean? = null,
    var withdraw_rate_start: Int = 0,
    var withdraw_rate_end: Int = 0,
    var level_rate_start: Int = 0,
    var level_rate_end: Int = 0,
    var dai_title: String? = "",
    var close_quan_pin_num: Int = -1,
    var close_cha_ping_num: Int = -1,
    @SerializedName("question_red_record")
    var isQuestion_red_record: Boolean = false,
    @SerializedName("is_first_get_question_red")
    var isIs_first_get_question_red: Boolean = false,
    var user_flow_Nums: Int = 0,
    var remove_red_num: Int = 0,
    /** 可提现的金额 */
    var withdrawal_limit: Double = 0.0,
    var withdraw_rule_num: Int = 0,
    var withdraw_rule_money: Double = 0.0,
    /** 体力说明链接 */
    var ti_li_url: String? = "",
) {

    /**
     * 闯关信息；时间字段均为秒，倒计时时由调用方递减
     */
    data class CgInfo(
        var gkList: List<GkBean>? = null,
        var cj_surplus_count: Int = 0,
        var cj_cd_time: Int = 0,
        /** -1 不显示签到，0 未签到，其他已签到 */
        var isSign: Int = -1,
        var adReward: AdReward? = null,
        /** 距离提现还差的关数 */
        var distanceGk: Int = 0,
        var cashMoney: String? = "",
        var cgNum: Int = 0,
        var is_disable: Boolean = false,
        var disable_msg: String? = "",
        var fastNum: Int = 0,
        var remainingTime: Int = 0,
        var partTime: Int = 0,
        var partTimeMax: Int = 0,
        var sjjsb_time: Int = 0,
    )

    /**
     * 看广告免答
     */
    data class AdReward(
        var cgLookSkipDayNum: Int = 0,
        var cgLookSkipCd: Int = 0,
        var gqNum: Int = 0,
    )

    /**
     * 关卡提现档位；gkStatus 为 2 时已完成
     */
    data class GkBean(
        var gkNum: Int = 0,
        var gkStatus: Int = 0,
        var withdraMsg: String? = "",
        var currentGk: Int = 0,
    )
}
