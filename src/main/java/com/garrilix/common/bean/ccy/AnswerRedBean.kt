package com.garrilix.common.bean.ccy

/**
 * status 为 1 时可开启
 */
data class AnswerRedBean(
    var index: Int = 0,
    var status: Int = 0,
)
