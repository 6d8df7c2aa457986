package com.garrilix.common.model.scan

//文本索引 开始结束位置
data class ToolTextIndexModel(
    val start: Int = 0,
    val end: Int = 0
)
