package unnamed

/**
 * A result of a step (an event, its status such as "1" for success or "0" for failure, and
 * optionally the time it took), written by EventTracker at once.
 */
object StatisticsHelper {
    @JvmStatic
    fun track(event: String?, status: String? = null, time: String? = null) = EventTracker.onEvent(null, event, status, time)
}
