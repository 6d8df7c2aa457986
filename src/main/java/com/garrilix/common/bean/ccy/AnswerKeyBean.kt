/*
 * Holds one selectable key. Only answer_str takes part in data class equality and copy; the state
 * flags in the body do not.
 */
package com.garrilix.common.bean.ccy

/**
 * 选字按键；id 为所在格子的 id，未放入格子时为 -1
 */
data class AnswerKeyBean(
    var answer_str: String? = "",
) {
    var id: Int = -1
    var isHide: Boolean = false
    var isComplete: Boolean = false
    var isKeyEnable: Boolean = true
    var isAutoClick: Boolean = false
    var isShowGuide: Boolean = false
}
