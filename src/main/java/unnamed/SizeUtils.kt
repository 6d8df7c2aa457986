package unnamed

/** dp to pixels, as DensityUtils does it. */
object SizeUtils {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dp(dp: Float): Int = DensityUtils.dp(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp(dp)
}
