package unnamed

import com.garrilix.common.utils.RouteUtils

/** Opens the page registered under a route path (the app's routes are RouteUtils'). */
object RouterUtils {
    @JvmStatic
    fun navigate(path: String) {
        RouteUtils.navigate(path)
    }
}
