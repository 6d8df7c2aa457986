package unnamed;

/**
 * Actions the home step page offers its views.
 */
public interface ActionCallback {
    void showStrideHelpDialog();

    void showCalorieHelpDialog();

    void onWithdrawClick();
}
