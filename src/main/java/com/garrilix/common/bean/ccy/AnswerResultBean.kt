package com.garrilix.common.bean.ccy

import com.google.gson.annotations.SerializedName

/**
 * 答题结果
 */
data class AnswerResultBean(
    var isRight: Boolean = false,
    var isFinishCg: Boolean = false,
    var withdraw_rate_start: Int = 0,
    var withdraw_rate_end: Int = 0,
    var level_rate_start: Int = 0,
    var level_rate_end: Int = 0,
    var dai_title: String? = "",
    var withdraw_rule_msg: String? = "",
    var user_live: LiveBean? = null,
    @SerializedName("question_red_record")
    var isQuestion_red_record: Boolean = false,
    @SerializedName("is_first_get_question_red")
    var isIs_first_get_question_red: Boolean = false,
)
