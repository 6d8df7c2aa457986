package unnamed;

/**
 * Reports a failed YiDun verification to the home presenter.
 */
public interface AdCallback {
    void onYiDunError(String msg);
}
