/*
 * Forwards short toasts to ToastUtils2.show, which skips empty texts.
 */
package com.garrilix.common.utils

/**
 * 吐司工具，交由 ToastUtils2 展示
 */
object ToastUtils {
    @JvmStatic
    fun showShort(text: CharSequence?) = ToastUtils2.show(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = ToastUtils2.show(text)
}
