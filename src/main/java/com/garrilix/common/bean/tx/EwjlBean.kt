package com.garrilix.common.bean.tx

/**
 * 提现额外奖励档位；finishNum/needNum 为已看与需看的视频数
 */
data class EwjlBean(
    var money: Double? = 0.0,
    var withdrawId: Int? = 0,
    var type: String? = "",
    var finishNum: Int? = 0,
    var needNum: Int? = 0,
)
