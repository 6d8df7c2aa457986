/*
 * Builds a modal loading box in code: a vertical, centered column holding a spinner and a white
 * text, with no layout file. One flag controls both back and outside cancelling, and close
 * dismisses it without letting an error from dismiss escape.
 */
package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrilix.common.R
import com.garrilix.common.utils.DensityUtils

/**
 * 描述：加载中弹框（转圈加提示文字）
 */
class LoadingDialog(
    context: Context,
    message: String?,
    cancelable: Boolean,
    showMessage: Boolean
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The same padding value goes on all four sides of the box.
        val padding = DensityUtils.dp2px(context, 20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // The color sits on the content box; the window behind it is made transparent further
            // down.
            setBackgroundColor(ContextCompat.getColor(context, R.color.w2b_loading_bg))
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setTextColor(Color.WHITE)
                // GONE takes the text out of the layout, so without the message the box wraps only
                // the spinner and padding.
                visibility = if (showMessage) View.VISIBLE else View.GONE
            })
        }
        setContentView(content)
        // cancelable sets both cancel paths, so back and outside touches either both close the
        // dialog or neither does.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        // A transparent window shows only the content box, not the dialog's default frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismisses the dialog; a window already gone with its activity is only dropped.
     */
    fun close() {
        runCatching { dismiss() }
    }
}
