package unnamed

/**
 * Marks a function, or a click lambda, whose every call is reported as the event key of the page
 * name with the description desc.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackEvent(val key: String = "", val name: String = "", val desc: String = "")
