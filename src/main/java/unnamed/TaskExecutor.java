/*
 * A process-wide holder of one cached thread pool for background runnables and one Handler on the
 * main looper for posting results back. Both are built when the class loads, so every caller
 * shares the same pair.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work on a cached thread pool, and a Handler for the main thread.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A cached pool starts a new thread whenever none is idle, so runnables passed to execute do
     * not wait behind one another.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory("TaskExecutor"));

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
