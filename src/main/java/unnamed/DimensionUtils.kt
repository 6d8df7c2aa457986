package unnamed

/** dp to pixels, as DensityUtils does it. */
object DimensionUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp(dp)
}
