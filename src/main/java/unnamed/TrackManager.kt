/*
 * Four names for the same call: each forwards the event and its labels to EventTracker.onEvent
 * with a null context, so no Context is needed at the call site.
 */
package unnamed

/** Events without a context, written by EventTracker. */
object TrackManager {
    @JvmStatic
    fun trackEvent(event: String?, vararg labels: Any?) = EventTracker.onEvent(null, event, *labels)

    @JvmStatic
    fun trackCount(event: String?, vararg labels: Any?) = EventTracker.onEvent(null, event, *labels)

    @JvmStatic
    fun onCount(event: String?, vararg labels: Any?) = EventTracker.onEvent(null, event, *labels)

    @JvmStatic
    fun onEvent(event: String?, vararg labels: Any?) = EventTracker.onEvent(null, event, *labels)
}
