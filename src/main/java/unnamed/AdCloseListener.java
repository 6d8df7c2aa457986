package unnamed;

/**
 * Callbacks of an interstitial ad; onAdError and onAdReward are optional.
 */
public interface AdCloseListener {
    void onAdShow();

    void onAdClose();

    default void onAdError() {
    }

    default void onAdReward() {
    }
}
