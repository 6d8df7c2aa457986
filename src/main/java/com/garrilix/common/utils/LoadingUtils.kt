/*
 * Keeps a single loading dialog in one shared field; showLoading replaces it and dismissLoading
 * clears it.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中弹窗，同一时间只显示一个
 */
object LoadingUtils {
    /**
     * The one dialog shown at a time; it is null when nothing is shown.
     */
    private var dialog: Dialog? = null

    /** A new call closes the loading shown before. A finishing activity gets no dialog. */
    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context, message: String = "加载中...") {
        // The earlier dialog is closed first, even when the new context turns out to be finishing.
        dismissLoading()
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val padding = DensityUtils.dp2px(context, 20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // CC is the alpha of a mostly opaque black box behind the spinner and text.
            setBackgroundColor(Color.parseColor("#CC000000"))
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setTextColor(Color.WHITE)
            })
        }
        dialog = Dialog(context).apply {
            setContentView(content)
            // Back does not close it; only dismissLoading or another showLoading does.
            setCancelable(false)
            // The window's own background is cleared, so only the dark content box shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    @JvmStatic
    fun dismissLoading() {
        // The window may already be gone with its activity; dismissing then only drops it.
        runCatching { dialog?.dismiss() }
        // The field is cleared even if dismiss failed, so the next show starts fresh.
        dialog = null
    }
}
