package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;

/**
 * Dialogs and refreshes the home step page shows for its tab.
 */
public interface HomeTabCallback {
    void showRandomTxRewardDialog();

    void refreshHomeData();

    void showMoneyWithdrawDialog(HomeWithdrawMoneyInfo info);

    void showRedPackAnswerDialog();

    void showHelpDialog();
}
