package unnamed;

import com.garrilix.common.bean.ccy.RuleBean;

/**
 * Actions the wallet view asks of its page. The view and the page name them differently, so every
 * one is optional.
 */
public interface WalletActionListener {
    default void showAd() {
    }

    default void openRuleUrl(String url) {
    }

    default void showRuleDetail(RuleBean ruleBean) {
    }

    default void showInterstitialAd() {
    }

    default void showRulesDialog(String ruleUrl) {
    }

    default void showTxFailDialog(RuleBean ruleBean) {
    }
}
