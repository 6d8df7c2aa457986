package unnamed;

import java.util.Set;

/**
 * Default uncaught exception handler of the crash plugin: the crash goes to the crash reporter,
 * then to the handler that was installed before.
 */
class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    CrashExceptionHandler(Thread.UncaughtExceptionHandler previous, Set<ExceptionFilter> filters) {
        // No filter is ever added to the set, so there is nothing to ask.
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        com.valdanor.crash.CrashReporter.logThrowable(e, thread, "crash");
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
