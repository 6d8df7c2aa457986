package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean;

/**
 * Callbacks a view implements. A withdraw ends in onWithdrawFinished, with a success flag, or in
 * onWithdrawFailed.
 */
public interface StepViewListener {
    void showLoading();
    void hideLoading();
    void onError();
    void showWithdrawInfo(HomeWithdrawMoneyInfo data);
    void onLoadFinished();
    void showSevenDaySignIn(NewerSevenSignInBean result, boolean isBubble);
    void onWithdrawFinished(String errMsg, boolean success);
    void onWithdrawFailed(String errMsg);
    void onRefresh();
}
