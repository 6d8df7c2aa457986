package unnamed

/**
 * A result of a step (an event and its status, "1" for success or "0" for failure), written by
 * EventTracker at once.
 */
object BuriedPointUtils {
    @JvmStatic
    fun track(event: String?, status: String? = null) = EventTracker.onEvent(null, event, status)
}
