package com.garrilix.common.bean.ccy

/**
 * 成语引导页：标题与 lottie 动画文件
 */
data class IdiomGuideBannerBean(
    var title: String? = "",
    var jsonSrcFile: String? = "",
)
