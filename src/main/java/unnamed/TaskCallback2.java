package unnamed;

/**
 * Told on the scheduler's thread once a scheduled request handler has run.
 */
public interface TaskCallback2 {
    void onComplete();
}
