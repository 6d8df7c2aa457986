package com.garrilix.common.bean.ccy

/**
 * 抽奖结果
 */
data class AnswerLotteryResultBean(
    /** 奖品位置 */
    var jp_pos: Int = 0,
    var jp_str: String? = "",
    var is_double: Int = 0,
    var energy: Int = 0,
)
