package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp and sp to pixels and reads the screen size. Without a context the system display
 * metrics are used. Pixel results are rounded to the nearest whole pixel.
 */
object DensityUtils {

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dpF(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(null))

    @JvmStatic
    fun dp(dp: Float): Int = (dpF(dp) + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dp(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Int): Int = dp(dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f).toInt()

    @JvmStatic
    fun sp(context: Context?, sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context))

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
