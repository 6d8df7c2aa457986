package unnamed;

/**
 * Told when the page becomes visible.
 */
public interface VisibleListener {
    void onVisible();
}
