package unnamed

/** dp to pixels, as DensityUtils does it; dpF keeps the fraction. */
object DimenUtils {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dp(dp: Float): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dpF(dp: Float): Float = DensityUtils.dpF(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp(dp)
}
