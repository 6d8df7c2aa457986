package unnamed;

/**
 * Step timer results for the home page; start is only used by the net speed page.
 */
public interface TimerCallback<T> {
    void onRequestResult(T step, int type);

    default void start(long countdownMs, int remainingSeconds) {
    }
}
