package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Binding adapters that size and place views from constant values of the layouts, all in dp.
 */
object BindingAdapters2 {

    /** Sets the four margins. A view whose parent gives no margins is left as it is. */
    @JvmStatic
    fun applyMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(DensityUtils.dp(left), DensityUtils.dp(top), DensityUtils.dp(right), DensityUtils.dp(bottom))
        view.layoutParams = params
    }

    /** Sets the width and height (0 keeps the laid-out one) and the padding on all sides. */
    @JvmStatic
    fun applyBounds(view: View, width: Int, height: Int, padding: Int) {
        val params = view.layoutParams
        if (params != null) {
            if (width > 0) params.width = DensityUtils.dp(width)
            if (height > 0) params.height = DensityUtils.dp(height)
            view.layoutParams = params
        }
        val p = DensityUtils.dp(padding)
        view.setPadding(p, p, p, p)
    }

    /** A background of one colour (ARGB), with a stroke colour and corner radius. */
    @JvmStatic
    fun applyBackground(view: View, color: Int, strokeColor: Int, radius: Int) {
        view.background = GradientDrawable().apply {
            setColor(color)
            setStroke(DensityUtils.dp(1), strokeColor)
            cornerRadius = DensityUtils.dp(radius).toFloat()
        }
    }
}
