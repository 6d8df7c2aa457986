package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * Result of a gold reward: the gold bean with a message, or an error message. Callers call
 * showGoldReward or onSuccess, and onGoldError or onError; implementers override one name of each
 * kind, and every name passes the call on to the next one.
 */
public interface GoldCallback {
    default void showGoldReward(GoldBean goldBean, String msg) {
        onSuccess(goldBean, msg);
    }

    default void onSuccess(GoldBean goldBean, String msg) {
        onGoldReward(goldBean, msg);
    }

    default void onGoldReward(GoldBean goldBean, String msg) {
        onGoldReceived(goldBean, msg);
    }

    default void onGoldReceived(GoldBean goldBean, String msg) {
        onGold(goldBean, msg);
    }

    default void onGold(GoldBean goldBean, String msg) {
        onGoldSuccess(goldBean, msg);
    }

    default void onGoldSuccess(GoldBean goldBean, String msg) {
    }

    default void onGoldError(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
        onError3(msg);
    }

    default void onError3(String msg) {
        onRewardFinished(msg);
    }

    default void onRewardFinished(String msg) {
        onClose(msg);
    }

    default void onClose(String msg) {
        onGoldFail(msg);
    }

    default void onGoldFail(String msg) {
    }
}
