package unnamed;

/**
 * Called when a reward has been handed out.
 */
public interface RewardFinishListener {
    void onRewardFinish();
}
