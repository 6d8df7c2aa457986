package unnamed

/**
 * A task for HandlerUtils and DelayedTask.postDelayed: the callers subclass it and write run.
 */
abstract class DelayedRunnable : Runnable
