/*
 * Answer page data: remove_red_num, the withdrawable amount and an optional live record.
 */
package com.garrilix.common.bean.ccy

data class AnswerPageBean(
    var remove_red_num: Int = 0,
    /** 可提现的金额 */
    var withdrawalLimit: Double = 0.0,
    var live: LiveBean? = null,
)
