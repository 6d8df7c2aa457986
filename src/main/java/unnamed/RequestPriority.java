package unnamed;

/**
 * Priorities that tracking requests are sent with.
 */
public final class RequestPriority {

    public static final int NORMAL = 0;
    public static final int HIGH = 1;

    private RequestPriority() {
    }
}
