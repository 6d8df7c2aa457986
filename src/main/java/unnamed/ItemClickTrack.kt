package unnamed

/** Marks an item click handler whose every call is reported. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemClickTrack
