package unnamed

/**
 * A task for HandlerUtils: the callers subclass it and write run.
 */
abstract class DelayedTask : Runnable {

    companion object {
        @JvmStatic
        fun postDelayed(runnable: Runnable, delayMillis: Long) = HandlerUtils.postDelayed(runnable, delayMillis)
    }
}
