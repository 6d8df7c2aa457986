package unnamed;

/**
 * Error codes a native ad adapter reports to the mediation layer; the same codes as AdErrorCode.
 */
public class AdErrorCodes {
    public static final int LOAD_FAILED = AdErrorCode.LOAD_FAIL;
    public static final int RENDER_FAILED = AdErrorCode.RENDER_FAIL;
}
