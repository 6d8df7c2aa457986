package unnamed

/** dp to pixels, as DensityUtils does it. */
object DimensionHelper {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp(dp)
}
