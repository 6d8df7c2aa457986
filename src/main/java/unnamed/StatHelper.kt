package unnamed

/**
 * A result of a step (an event, its status such as "1" for success or "0" for failure, and
 * optionally the time it took), written by EventTracker at once.
 */
object StatHelper {
    @JvmStatic
    fun track(event: String?, status: String? = null, time: String? = null) = EventTracker.onEvent(null, event, status, time)

    @JvmStatic
    fun onEvent(event: String?, status: String? = null, time: String? = null) = track(event, status, time)
}
