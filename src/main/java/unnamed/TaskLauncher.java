package unnamed;

import com.valdanor.amiibo.RequestHandler;

public class TaskLauncher {
    /**
     * Submits the handler and callback to the scheduler.
     */
    public static void submitTask(RequestHandler handler, TaskCallback2 callback) {
        // The third argument is always 0 for tasks submitted here.
        TaskScheduler.getInstance().schedule(handler, callback, 0);
    }
}
