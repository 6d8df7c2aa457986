package unnamed;

/**
 * Error codes a splash ad adapter reports to the mediation layer.
 */
public class AdErrorCode {
    /** The ad could not be loaded. */
    public static final int LOAD_FAIL = 40001;
    /** The ad was loaded but its picture could not be shown. */
    public static final int RENDER_FAIL = 40002;
}
