package unnamed;

import com.valdanor.amiibo.RequestHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs request handlers one at a time on its own thread, each after a delay in milliseconds, and
 * then tells the task's callback.
 */
public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("TaskScheduler"));

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(final RequestHandler handler, final TaskCallback2 callback, long delayMillis) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.handle();
                } finally {
                    callback.onComplete();
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
