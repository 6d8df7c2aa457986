/*
 * Hands out one Handler bound to a single background HandlerThread, which is started on first
 * request and then reused. Work posted through it runs in order on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The crash plugin's background thread.
 */
public final class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private Handler backgroundHandler;

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The thread is started on the first call.
     */
    public synchronized Handler getBackgroundHandler() {
        // The method is synchronized, so two concurrent first calls still start only one thread.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("Papm.Background");
            thread.start();
            // getLooper blocks until the just-started thread has prepared its looper, so the
            // Handler is never built without one.
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
