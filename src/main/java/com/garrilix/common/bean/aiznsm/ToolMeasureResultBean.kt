package com.garrilix.common.bean.aiznsm

/**
 * 测距结果，身高为 cm，目标高度与距离为 m
 */
data class ToolMeasureResultBean(
    var height: Int? = 0,
    var topAngle: Float? = 0f,
    var bottomAngle: Float? = 0f,
    var targetHeight: Float? = 0f,
    var targetDistance: Float? = 0f,
)
