package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/**
 * Actions the idiom answer views ask of their page. The views and the page name them differently,
 * so every one is optional.
 */
public interface AnswerActionListener {
    default void showInterstitialAd() {
    }

    default void openLifeUrl(String url) {
    }

    default void showNoLife(LiveBean live) {
    }

    default void openRedPackage(String index) {
    }

    default void showTxDialog() {
    }

    default void onLevelReward(int levelIndex, boolean firstGet) {
    }

    default void showHowAnswer() {
    }

    default void onRedPackReward() {
    }

    default void openLive(LiveBean live) {
    }

    default void onRedPackResult(RedPackageBean red) {
    }

    default void showRandomRedPack(int userRedPackId, boolean isLoadAd) {
    }

    default void showRedPackResult(RedPackageBean redPackageBean) {
    }

    default void showIdiomGuide() {
    }

    default void showAddLifeDialog(LiveBean liveBean) {
    }

    default void showRulesDialog(String ruleUrl) {
    }

    default void showTxTaskDialog() {
    }

    default void onCodeReceived(String code) {
    }
}
