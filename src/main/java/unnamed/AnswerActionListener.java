package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/**
 * Actions the idiom answer views ask of their page. The views and the page name some of them
 * differently: those the views call hand on to the page's name; every one is optional.
 */
public interface AnswerActionListener {
    default void showInterstitialAd() {
    }

    default void openLifeUrl(String url) {
        showRulesDialog(url);
    }

    default void showNoLife(LiveBean live) {
        showAddLifeDialog(live);
    }

    default void openRedPackage(String index) {
    }

    default void showTxDialog() {
        showTxTaskDialog();
    }

    default void onLevelReward(int levelIndex, boolean firstGet) {
        showRandomRedPack(levelIndex, firstGet);
    }

    default void showHowAnswer() {
        showIdiomGuide();
    }

    default void onRedPackReward() {
    }

    default void openLive(LiveBean live) {
        showAddLifeDialog(live);
    }

    default void onRedPackResult(RedPackageBean red) {
        showRedPackResult(red);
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
