package unnamed

import android.app.Activity
import android.content.Context

/**
 * Whether an activity can still take a dialog or an ad: it exists, is not finishing and is not
 * destroyed. A context that is no activity counts as alive.
 */
object ActivityChecker {

    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        if (context == null) return false
        return context !is Activity || !(context.isFinishing || context.isDestroyed)
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = isAlive(activity)

    @JvmStatic
    fun isActivityAvailable(activity: Activity?): Boolean = isAlive(activity)

    @JvmStatic
    fun isValid(activity: Activity?): Boolean = isAlive(activity)
}
