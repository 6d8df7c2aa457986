/*
 * Shows text and custom-view toasts from any thread by running each one on the main thread, at
 * once or posted through one shared Handler. setGravity stores a position that later toasts read,
 * and the many show names all end in showText with a short duration.
 */
package com.garrilix.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppContext

/**
 * 吐司工具：文字吐司与自定义布局吐司
 */
object ToastUtils2 {
    /**
     * Bound to the main looper, so posted blocks run on the UI thread where the toasts are built.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // -1 keeps the system position; setGravity applies to every later toast.
    private var gravity = -1
    private var xOffset = 0
    private var yOffset = 0

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        // Stored for later toasts, which read these fields when their block runs on the main
        // thread, not when show is called.
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    @JvmStatic
    fun show(text: CharSequence?) = showText(text, false, false)

    @JvmStatic
    fun showLong(text: CharSequence?) = showText(text, true, false)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showSuccess(text: CharSequence?) = show(text)

    @JvmStatic
    fun showSuccessToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showInfoToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showWarn(text: CharSequence?) = show(text)

    @JvmStatic
    fun showWarning(text: CharSequence?) = show(text)

    @JvmStatic
    fun showError(text: CharSequence?) = show(text)

    @JvmStatic
    fun showErrorToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showFail(text: CharSequence?) = show(text)

    /** 以自定义布局展示吐司 */
    @JvmStatic
    fun showCustom(context: Context?, view: View) {
        runOnMain {
            // A null context falls back to the app context.
            val toast = Toast(context ?: AppContext.context)
            // Setting a toast view is deprecated in the platform API, hence the suppression.
            @Suppress("DEPRECATION")
            toast.view = view
            toast.duration = Toast.LENGTH_SHORT
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset)
            toast.show()
        }
    }

    @JvmStatic
    fun showView(context: Context?, view: View) = showCustom(context, view)

    /**
     * Empty texts are skipped. Toasts from a background thread are posted to the main thread.
     */
    internal fun showText(text: CharSequence?, long: Boolean, center: Boolean) {
        // TextUtils.isEmpty treats null and "" alike, so neither makes a toast.
        if (TextUtils.isEmpty(text)) return
        runOnMain {
            val toast = Toast.makeText(
                AppContext.context, text,
                if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            )
            // center wins over a stored gravity; show and showLong here both pass false.
            if (center) {
                toast.setGravity(android.view.Gravity.CENTER, 0, 0)
            } else if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset)
            }
            toast.show()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs at once, so the toast is shown before the call
        // returns; elsewhere it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
