package unnamed

/**
 * Marks a red-envelope rain dialog callback whose calls the tracking aspect reports.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RedRainEventTrack
