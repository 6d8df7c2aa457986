package com.garrilix.common.bean

/**
 * One cell of the nine-grid lottery: its image url and whether it is highlighted.
 */
data class LotteryData(
    var url: String? = null,
    var isSelect: Boolean = false
)
