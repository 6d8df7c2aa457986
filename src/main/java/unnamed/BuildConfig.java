package unnamed;

/**
 * Build constants. The build's value of the answer ad position was not among the sources: 0 here.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final int CCY_ANSWER_AD_POSITION_ID = 0;
}
