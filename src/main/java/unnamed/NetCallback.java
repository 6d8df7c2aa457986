package unnamed;

/**
 * Reports a failed home data load.
 */
public interface NetCallback {
    void onLoadError(String msg);
}
