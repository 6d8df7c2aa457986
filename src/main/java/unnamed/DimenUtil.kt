package unnamed

/** dp to pixels, as DensityUtils does it. */
object DimenUtil {
    @JvmStatic
    fun toPx(dp: Int): Int = DensityUtils.dp(dp)
}
