package unnamed

import android.content.Context

/** sp to pixels, as DensityUtils does it. */
object DisplayUtils {
    @JvmStatic
    fun sp(context: Context?, sp: Float): Float = DensityUtils.sp(context, sp)
}
