package unnamed;

/**
 * Callbacks of a full-screen or interstitial ad. Every listener handles show and close; the other
 * events are optional.
 */
public interface AdListener {
    void onAdShow();

    void onAdClose();

    default void onAdError() {
    }

    default void onAdFail() {
    }

    default void onAdReward() {
    }

    default void onAdFinish() {
    }

    default void onAdClick() {
    }

    default void onCallback() {
    }
}
