package unnamed

/** Marks a function whose every call is reported as the event key of the page name with the description desc. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAnnotation(val key: String = "", val name: String = "", val desc: String = "")
