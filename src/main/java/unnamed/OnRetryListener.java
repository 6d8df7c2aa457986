package unnamed;

/**
 * Called when a failed step should be tried again. Callers call onRetry, which passes on to
 * onConfirm for listeners that override that one.
 */
public interface OnRetryListener {
    default void onRetry() {
        onConfirm();
    }

    default void onConfirm() {
    }
}
