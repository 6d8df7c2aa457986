package com.garrilix.common.bean.ccy

/**
 * 能量（生命）信息；next_live_time 为下次恢复的秒数，-1 为已满
 */
data class LiveBean(
    var lives: Int = 0,
    var next_live_time: Int = 0,
    var free_power_num: Int = 0,
    var free_power_num_admin: String? = "",
)
