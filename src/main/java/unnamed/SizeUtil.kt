package unnamed

/** dp to pixels, as DensityUtils does it. */
object SizeUtil {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp(dp)
}
