/*
 * Every entry point here ends in onEvent, which writes one debug line under the tag EventTracker
 * and returns nothing. That line is the event name, a space, and then the labels joined by single
 * spaces. The many names below differ only in what callers call them: each hands its arguments to
 * onEvent unchanged.
 */
package unnamed

/**
 * Records analytics events (an event id and its labels) in the log; the analytics server is not
 * reached from here. The first argument, the context or page the callers pass, is not recorded.
 * The callers reach the tracker as EventTracker.x, getInstance(), instance, instance() and get();
 * all are this one object, and every event name below is written by onEvent.
 */
object EventTracker {

    private const val TAG = "EventTracker"

    /**
     * A shared event name; onEvent logs it like any other string.
     */
    const val CLICK_COUNT_SLEEP = "click_count_sleep"

    @JvmStatic
    fun onEvent(context: Any?, event: String?, vararg labels: Any?) {
        // Example: onEvent(page, "click_count_sleep", 3, null) logs "click_count_sleep 3 null". A
        // null event prints as "null", and with no labels the line ends in a trailing space.
        Logger.d(TAG, "$event ${labels.joinToString(" ")}")
    }

    @JvmStatic
    fun getInstance(): EventTracker = this

    @JvmStatic
    fun instance(): EventTracker = this

    @JvmStatic
    fun get(): EventTracker = this

    @get:JvmName("instanceObject")
    val instance: EventTracker
        get() = this

    /**
     * Each alias spreads its labels back with *, so they reach onEvent as separate labels; passing
     * the array itself would log it as one array value.
     */
    @JvmStatic
    fun trackEvent(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun track(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun report(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun reportEvent(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun userEvent(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun udDataEvent(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackTaskClick(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackWithValue(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackClick(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackClickWithValue(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackCount(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackShow(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackPageView(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun trackPageEnd(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun onPageStart(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun onPageEnd(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun logStart(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun countClick(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun onPageReady(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)

    @JvmStatic
    fun logView(context: Any?, event: String?, vararg labels: Any?) = onEvent(context, event, *labels)
}
