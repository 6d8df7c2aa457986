package unnamed;

/**
 * Shows the sign-in gold result on the home step page.
 */
public interface RewardCallback {
    void showSignGoldResult(String gold, boolean isSignInSuccess);
}
