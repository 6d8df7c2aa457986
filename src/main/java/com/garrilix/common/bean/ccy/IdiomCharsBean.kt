/*
 * Models one idiom and the grids it covers. Each GridsBean carries a grid's display state, and
 * resetBean restores every field, so a grid object can be reused as a blank.
 */
package com.garrilix.common.bean.ccy

/**
 * 一条成语：chars 为成语的汉字，grids 为它在 9x9 棋盘上占的格子
 */
data class IdiomCharsBean(
    var chars: List<String>? = null,
    var grids: MutableList<GridsBean> = ArrayList(),
    var isComplete: Boolean = false,
    var isHasSpace: Boolean = false,
) {

    /**
     * 棋盘格子；id 为格子在棋盘中的位置，-1 为空白格
     */
    data class GridsBean @JvmOverloads constructor(
        var id: Int = -1,
        var isSpace: Boolean = false,
    ) {
        /** 格子当前显示的字 */
        var idiom: String? = ""
        /** 空格的正确答案 */
        var rightKey: String? = ""
        /**
         * Body fields stay out of equals, hashCode and copy, so two grids with the same id and
         * isSpace compare equal.
         */
        var isSelect: Boolean = false
        var isComplete: Boolean = false
        var isShowAnim: Boolean = false
        /** 成语被禁用时的提示样式 */
        var idiomDisabled: Boolean = false

        /**
         * Plain setter for idiomDisabled.
         */
        fun setDisIdiom(disIdiom: Boolean) {
            idiomDisabled = disIdiom
        }

        /** 回到空白格 */
        fun resetBean() {
            id = -1
            isSpace = false
            idiom = ""
            rightKey = ""
            isSelect = false
            isComplete = false
            isShowAnim = false
            idiomDisabled = false
        }
    }
}
