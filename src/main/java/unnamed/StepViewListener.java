package unnamed;

import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean;

import org.greenrobot.eventbus.EventBus;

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

    /** A sign-in or step reward of gold; isSign tells a sign-in reward. */
    void onGoldReward(String gold, boolean isSign);

    /** Today's sign-in to show; isClick is true when the user asked for it. */
    void onSignDialog(SignInDataHomeBean signData, boolean isClick);

    void onFloatingWidgetClicked();

    // The step views call the members above and the ones below under these names.

    default void onLoading() {
        showLoading();
    }

    default void onWithdrawMoney(HomeWithdrawMoneyInfo data) {
        showWithdrawInfo(data);
    }

    default void onRefreshRequested() {
        onRefresh();
    }

    default void onBannerClicked() {
        onRefresh();
    }

    default void onToolImageClick() {
        onRefreshRequested();
    }

    default void showGoldDialog(String gold, boolean isSign) {
        onGoldReward(gold, isSign);
    }

    default void onFloatingWidgetClick() {
        onFloatingWidgetClicked();
    }

    /** The pass entry opens the idiom pass page of the home pager. */
    default void onThousandsYuanClick() {
        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
    }

    default void onGoldAmount(String gold) {
    }

    default void updateGold(String gold) {
        onGoldAmount(gold);
    }

    default void onAction() {
    }

    default void showDialog() {
    }
}
