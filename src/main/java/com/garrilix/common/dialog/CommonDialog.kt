package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/**
 * 描述：无标题的通用弹框，内容由调用方通过 setView 传入
 */
class CommonDialog(context: Context, transparentBackground: Boolean) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window lets the content's own rounded background show.
        if (transparentBackground) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setView(view: View) {
        setContentView(view)
    }
}
