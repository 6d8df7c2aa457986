package unnamed

/** dp to pixels, as DensityUtils does it; dpToPx keeps the fraction. */
object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Float = DensityUtils.dpF(dp.toFloat())

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp(dp)
}
