/*
 * Runs the home step screen. The constructor builds a HomeStepView and several models, most of
 * them given this presenter as their DataCallback, so their results arrive in onSuccess and
 * onError. Those two methods drop results once the Activity is gone and otherwise update the view.
 * A successful page load schedules loadSignData 300 ms later, and the sign data's own result stops
 * that chain. Lifecycle methods fan out to the view and models behind null checks, while gold,
 * coin stats and the lazily built random reward model report elsewhere; startCountdown only
 * reaches a timer once setListener has supplied one.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.walk.home.model.CoinStatsModel;
import com.garrilix.walk.home.model.DefaultHomeModel;
import com.garrilix.walk.home.model.GoldModel;
import com.garrilix.walk.home.model.HomeSignModel;
import com.garrilix.walk.home.model.NetSpeedModel;
import com.garrilix.walk.home.model.RandomRewardModel;
import com.garrilix.walk.home.model.SpeedTimerModel;
import com.garrilix.walk.home.model.TaskRewardModel;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.DataCallback;
import unnamed.DelayedTask;
import unnamed.GoldCallback;
import unnamed.HandlerUtils;
import unnamed.LogUtils2;
import unnamed.ResultCallback4;
import unnamed.SpUtils;
import unnamed.StepViewListener;
import unnamed.TimerCallback;
import unnamed.UserManager;

public class HomeNetSpeedPresenter implements DataCallback<Object> {
    private HomeStepView netSpeedView;
    private NetSpeedModel netSpeedModel;
    private HomeSignModel signModel;
    private TaskRewardModel taskRewardModel;
    private SpeedTimerModel speedTimerModel;
    private Activity activity;
    private CoinStatsModel coinStatsModel;
    private GoldModel taskModel;
    private TimerCallback listener;
    private RandomRewardModel rewardModel;
    /**
     * Public and static, so it is shared by every instance; it stays empty until loadPageData
     * stores the id it requested with.
     */
    public static String userId = "";

    public HomeNetSpeedPresenter(Activity activity, StepViewListener listener, GoldCallback goldCallback) {
        this.activity = activity;
        this.netSpeedView = new HomeStepView(activity, this, listener);
        this.netSpeedModel = new NetSpeedModel(this);
        this.signModel = new HomeSignModel(this);
        taskRewardModel = new TaskRewardModel(this);
        this.speedTimerModel = new SpeedTimerModel(this);
        this.taskModel = new GoldModel(goldCallback);
        new DefaultHomeModel();
        this.coinStatsModel = new CoinStatsModel(goldCallback);
    }

    /**
     * True means results should be dropped: there is no Activity, or it is finishing or destroyed,
     * so a network reply arriving after the screen closes never touches its view.
     */
    private boolean isViewInvalid() {
        // 1. 检查Activity是否为null
        if (activity == null) {
            return true;
        }
        // 2. 检查Activity是否正在结束或已销毁
        if ( this.activity instanceof Activity) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public void queryCoinStats(String userId) {
        if (coinStatsModel != null) {
            coinStatsModel.request(userId);
        }
    }

    /**
     * Results that are not a List skip the view update. The sign data reload is scheduled unless
     * the result is the sign data's own (request 8113).
     */
    @Override
    public void onSuccess(Object result, int requestType) {
        if (netSpeedView == null) return;
        if (isViewInvalid()) return;
        if (result instanceof List) {
            List netBeanList = (List) result;
            netSpeedView.showData(netBeanList);
        }
        // Without this return each sign result would post another loadSignData, and the sign data
        // would reload every 300 ms for as long as requests succeed.
        if (requestType == 8113) {
            return;
        }
        //页面数据刷新后 延迟加载签到数据
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                loadSignData();
            }
        }, 300L);
    }

    public void stopRollAnim() {
        if (netSpeedView != null) {
            netSpeedView.onPause();
        }
    }

    public void onDestroy() {
        if (netSpeedView != null) {
            netSpeedView.onDestroy();
        }
        if (netSpeedModel != null) {
            netSpeedModel.onDestroy();
        }

        if (signModel != null) {
            signModel.onDestroy();
        }
        if (speedTimerModel != null) {
            speedTimerModel.onDestroy();
        }


    }

    public void startCountdown(int countdownSeconds, int remainingSeconds) {
        // Seconds become milliseconds in long arithmetic, so 90 gives 90000 and a large count
        // cannot overflow int; remainingSeconds is passed on unconverted.
        long countdownMs = countdownSeconds * 1000L;
        if (listener != null) {
            listener.start(countdownMs, remainingSeconds);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // Unlike the other lifecycle methods there are no null checks, so this relies on the
        // constructor having set the view and both models.
        netSpeedView.onCreate(savedInstanceState);
        netSpeedModel.restoreState(savedInstanceState);
        signModel.restoreState(savedInstanceState);
    }

    public void onTimerTick(int hours, int minutes) {

    }

    /**
     * After the view shows the reward, the stored flow gold and flow count are both set to zero,
     * so a later read of those keys returns zero.
     */
    public void onFlowReward(FlowRewardBean flowRewardBean) {
        if (netSpeedView != null){
            netSpeedView.onFlowReward(flowRewardBean);
        }
        SpUtils.INSTANCE.putDouble("KEY_FLOW_REWARD_GOLD",0.0);
        SpUtils.INSTANCE.putLong("KEY_FLOW_COUNT",0L);
    }

    @Override
    public void onError(String msg, int requestType) {
        if (netSpeedView == null) return;
        // Same guard as onSuccess, so a failure that arrives after the Activity closes shows
        // nothing.
        if (isViewInvalid()) return;
        netSpeedView.onLoadFailed(msg);
    }

    public View getNetSpeedView() {
        if (netSpeedView != null) {
            return netSpeedView.getRootView();
        }
        return null;
    }

    public void onResume() {
        if (netSpeedView != null) {
            netSpeedView.onResume();
        }
    }

    public void loadSignData() {
        // Reads the current user id on each call rather than the static userId, so it does not
        // depend on loadPageData having run first.
        if (activity == null || signModel == null) return;
        String userId = UserManager.getInstance().getUserId();
        signModel.loadData(userId);
    }

    public HomeStepView getView() {
        if (netSpeedView != null) {
            return netSpeedView;
        }
        return null;
    }

    /**
     * The only setter for the countdown listener; until it is called, startCountdown does nothing.
     */
    public void setListener(TimerCallback listener) {
        this.listener = listener;
    }

    public void refreshSpeed() {
        if (netSpeedView != null) {
            netSpeedView.onStop();
        }
    }

    public void showTasks(List<MainHeaderTaskBean> taskList, String scene) {
        if (netSpeedView == null) return;
        netSpeedView.updateTaskBeans(taskList);
    }

    public void showSignReward(SignRewardBean rewardBean) {
        if (netSpeedView != null) {
            netSpeedView.onSignReward(rewardBean);
        }
    }

    public void onFlowEnd() {
        if (netSpeedView != null) {
            netSpeedView.onShow();
        }
    }

    public void onStop() {
        if (netSpeedView != null) {
            netSpeedView.onHide();
        }
    }

    public void loadCoinData(String userId) {
        if (coinStatsModel != null) {
            coinStatsModel.load(userId);
        }
    }

    public void loadRandomReward() {

        // The model and its callback are built on the first call and reused afterwards; success
        // opens the view's dialog and failure shows the message as a toast.
        if (rewardModel == null) {
            rewardModel = new RandomRewardModel(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object result, int requestType) {
                    if (netSpeedView != null) {
                        netSpeedView.onShowDialog();
                    }
                }

                @Override
                public void onError(String msg, int requestType) {
                    ToastUtils2.showToast(msg);
                }
            });
        }
        rewardModel.request();

    }

    public void loadTaskList(String scene) {
        String userId = UserManager.getInstance().getUserId();
        // TextUtils.isEmpty treats null like an empty string, so no task request is sent without a
        // user id.
        if (taskModel != null && !TextUtils.isEmpty(userId)) {
            taskModel.request(userId, scene);
        }
    }

    public void onPause() {
        if (netSpeedView != null) {
            netSpeedView.onPause();
        }
        if (netSpeedModel != null) {
            netSpeedModel.onPause();
        }

        if (signModel != null) {
            signModel.onPause();
        }
        if (speedTimerModel != null) {
            speedTimerModel.onPause();
        }
    }

    public void loadPageData(int type) {
        if (activity == null || netSpeedModel == null) return;
        LogUtils2.info("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + type);
        // Writes the static field before requesting, so userId holds the id of the latest page
        // request for all instances.
        userId = UserManager.getInstance().getUserId();
        netSpeedModel.request(userId, type);
    }

    public void onStart() {
        if (netSpeedView != null) {
            netSpeedView.stopFloatingWidget();
        }
    }

    public void loadFlowReward(int step) {
        if (taskRewardModel != null) {
            String userId = UserManager.getInstance().getUserId();
            // The step count is sent as text along with the current user id, e.g. step 250 becomes
            // "250".
            taskRewardModel.request(userId,"" + step);
        }
    }
}
