package unnamed;

/**
 * Clicks of the reward dialog and its end.
 */
public interface RewardDialogListener {
    void onNormalClick();

    void onDoubleClick();

    void onFinish();
}
