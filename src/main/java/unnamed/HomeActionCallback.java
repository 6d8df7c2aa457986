package unnamed;

/**
 * Actions the home step page takes for its presenter: message verification, gold results and the
 * splash page.
 */
public interface HomeActionCallback {
    void openMessageAuth(String className, String avatar);

    void notifyMessageAuth(String type, String text);

    void onGoldReward(String gold);

    void openSplashPage();
}
