package unnamed

import android.app.Activity
import android.content.Context

/** The status bar calls of StatusBarHelper under the names of this caller. */
object StatusBarUtils {
    @JvmStatic
    fun setStatusBarTransparent(activity: Activity?) = StatusBarHelper.setTransparent(activity)

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?) = StatusBarHelper.setLightMode(activity)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = StatusBarHelper.getStatusBarHeight(context)
}
