/*
 * Builds popups, a confirm dialog and the loading dialog. The XPopup builder methods are other
 * names for createBuilder, and the loading calls pass straight to LoadingUtils.
 */
package com.garrilix.common.utils

import android.app.AlertDialog
import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * 弹窗构建：XPopup 构建器、确认框与加载中
 */
object DialogUtils {

    /** Popups from this builder are not closed by a touch outside unless the caller says so. */
    @JvmStatic
    fun createBuilder(context: Context): XPopup.Builder =
        XPopup.Builder(context).dismissOnTouchOutside(false)

    @JvmStatic
    fun createPopupBuilder(context: Context): XPopup.Builder = createBuilder(context)

    @JvmStatic
    fun getBuilder(context: Context): XPopup.Builder = createBuilder(context)

    @JvmStatic
    fun builder(context: Context): XPopup.Builder = createBuilder(context)

    /** 确认框：点确定执行 onConfirm，点取消只关闭 */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, onConfirm: () -> Unit) {
        // The dialog can still be closed by back or by a touch outside, since neither is turned
        // off here.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Delegates to LoadingUtils, so this shares its single dialog: a call here also closes a
     * loading opened elsewhere.
     */
    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context, message: String = "加载中...") =
        LoadingUtils.showLoading(context, message)

    @JvmStatic
    fun dismissLoading() = LoadingUtils.dismissLoading()
}
