package unnamed;

/**
 * The result of work done on a worker thread, handed to a WorkerCallback.
 */
public class WorkResult {
}
