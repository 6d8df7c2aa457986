package com.garrilix.common.bean.qcjb

/**
 * 弹窗底部广告参数
 */
data class BottomADParam(
    var isDialog: Boolean = true,
    var module_type: String = "",
    var did: String = "",
)
