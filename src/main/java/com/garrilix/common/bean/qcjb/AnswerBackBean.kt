/*
 * Back-press retention data. Outres nests is_show, p and the tip texts, and both levels default to
 * empty objects, not null.
 */
package com.garrilix.common.bean.qcjb

/**
 * 闯关页返回挽留信息
 */
data class AnswerBackBean(
    var outres: Outres = Outres(),
) {
    /**
     * is_show 为 1 时弹出挽留弹窗；p 决定按钮行为
     */
    data class Outres(
        var is_show: Int = 0,
        var p: Int = 0,
        var tip_obj: Tip_obj = Tip_obj(),
    )

    data class Tip_obj(
        var title_msg: String? = "",
        var title_msg_sub: String? = "",
        var date: String = "",
    )
}
