package unnamed;

/**
 * A call with no arguments.
 */
public interface NoArgCallback {
    void invoke();
}
