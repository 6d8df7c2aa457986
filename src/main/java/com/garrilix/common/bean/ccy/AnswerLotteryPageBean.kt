package com.garrilix.common.bean.ccy

/**
 * 抽奖页信息
 */
data class AnswerLotteryPageBean(
    /** 剩余抽奖次数 */
    var cj_surplus_count: Int = 0,
    /** 冷却时间（秒） */
    var cd_time: Int = 0,
    var is_not_skip_ad: Boolean? = false,
)
