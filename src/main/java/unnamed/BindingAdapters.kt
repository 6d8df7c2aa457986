package unnamed

import android.view.View

/**
 * Binding adapters that the binding classes call, and click helpers for views built in code.
 */
object BindingAdapters {

    /** VISIBLE when visible is true, else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = setVisible(view, visible)

    /** A click listener that ignores taps within delayMs of the last one that counted. */
    @JvmStatic
    fun setOnThrottledClick(view: View, delayMs: Long = 500L, action: (View) -> kotlin.Unit) =
        view.click(delayMs, action)

    @JvmStatic
    fun onClick(view: View, action: (View) -> kotlin.Unit) = view.click(action = action)
}
