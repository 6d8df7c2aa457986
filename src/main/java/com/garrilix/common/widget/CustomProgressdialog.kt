/*
 * Builds a loading dialog in code with no layout file: a vertical centred card holding a spinner
 * over the message, with title bar and window background removed so only the card shows.
 */
package com.garrilix.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.garrilix.common.utils.DensityUtils

/**
 * 加载进度框
 *
 * A spinner over message on a dark rounded card. It shows itself as soon as it is made; the
 * caller only dismisses it.
 */
class CustomProgressdialog(
    context: Context?,
    message: String,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) : Dialog(context!!) {

    init {
        // Must come before setContentView, as requestWindowFeature requires, to drop the title
        // bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 20dp in pixels, used as card padding and halved to 10dp for the gap above the message.
        val padding = DensityUtils.dp2px(context, 20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = DensityUtils.dp2px(context, 8f).toFloat()
            }
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = message
                setTextColor(Color.WHITE)
                textSize = 14f
                setPadding(0, padding / 2, 0, 0)
            })
        }
        setContentView(content)
        // A transparent window background leaves only the card's rounded shape visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Shown from init, so the context must belong to a running activity when the dialog is
        // made.
        show()
    }
}
