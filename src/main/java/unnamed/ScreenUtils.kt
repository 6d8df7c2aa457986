/*
 * Forwards dp, sp and screen size calls to DensityUtils; dp and both dpToPx overloads give the
 * same pixels for the same value.
 */
package unnamed

import android.content.Context

/** Screen size and dp/sp to pixels, as DensityUtils does it. */
object ScreenUtils {
    @JvmStatic
    fun dp(dp: Float): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)

    /**
     * toInt truncates, so adding 0.5 first rounds a positive fractional result to the nearest
     * pixel: 12.6 becomes 13 and 12.4 becomes 12.
     */
    @JvmStatic
    fun spToPx(sp: Float): Int = (DensityUtils.sp(null, sp) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DensityUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = DensityUtils.getScreenHeight(context)
}
