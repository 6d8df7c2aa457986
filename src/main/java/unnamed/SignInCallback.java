package unnamed;

/**
 * Results of the home sign-in requests.
 */
public interface SignInCallback {
    void onDataRefresh();

    void onSignInError(String msg);
}
