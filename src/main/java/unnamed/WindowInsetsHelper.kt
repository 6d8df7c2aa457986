package unnamed

import android.view.View

/**
 * Keeps content clear of a transparent status bar: either the view's top padding becomes the bar's
 * height (its other paddings stay), or the view itself, a spacer, is made that tall.
 */
object WindowInsetsHelper {

    @JvmStatic
    fun applyTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setViewHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun applyTopInset(view: View, top: Int) = applyTopPadding(view, top)

    @JvmStatic
    fun applyPadding(view: View, top: Int) = applyTopPadding(view, top)

    @JvmStatic
    fun applyStatusBarInset(view: View, top: Int) = applyTopPadding(view, top)
}
