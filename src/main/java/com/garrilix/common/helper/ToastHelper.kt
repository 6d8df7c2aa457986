package com.garrilix.common.helper

import com.garrilix.common.utils.ToastUtils2

/**
 * 吐司展示
 *
 * isShort false shows a long toast; isCenter puts it in the middle of the screen.
 */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, isShort: Boolean = true, isCenter: Boolean = false) =
        ToastUtils2.showText(text, !isShort, isCenter)

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence?, isShort: Boolean = true, isCenter: Boolean = false) =
        show(text, isShort, isCenter)
}
