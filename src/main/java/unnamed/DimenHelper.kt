package unnamed

/** dp to pixels, as DensityUtils does it. */
object DimenHelper {
    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp(dp)
}
