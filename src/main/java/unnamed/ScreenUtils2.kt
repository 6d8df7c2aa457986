package unnamed

import android.content.Context

/** The screen size as {width, height} in pixels, from DensityUtils. */
object ScreenUtils2 {
    @JvmStatic
    fun getScreenSize(context: Context?): IntArray =
        intArrayOf(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context))
}
