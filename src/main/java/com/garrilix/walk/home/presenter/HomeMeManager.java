/*
 * Runs one shared manager that ties a reward view to the models behind it: a reward-report model,
 * a gold-fetch model, a daily-task model and a model for events and listeners. Gold data flows in
 * through loadGoldData, which onPageShow calls, and is cached in goldData. That cache opens the
 * reward dialog and supplies the task id that reportTaskResult sends. A successful report clears
 * the cache, updates the view and passes the formatted gold to rewardCallback. Every model
 * callback first checks that the view exists and the context is still usable, so late network
 * results are dropped once the Activity is finishing or destroyed.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.walk.home.model.DpRewardGoldModel;
import com.garrilix.walk.home.model.DpRewardTaskModel;
import com.garrilix.walk.home.model.MeDataModel;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.MoneyUtils;

import unnamed.DailyTaskModel;
import unnamed.SpUtils;
import unnamed.UserManager;
import unnamed.GoldCallback2;
import unnamed.EventListener;
import unnamed.AppConfig;
import unnamed.ResultCallback2;
import unnamed.EventTracker;
import unnamed.ResultCallback4;
import unnamed.PageLifecycle;

/**
 * 业务 Manager（单例）
 * 统一持有所有子 Model，管理视图生命周期
 */
public class HomeMeManager implements PageLifecycle {

    /**
     * volatile makes the double-checked locking in getInstance work, so other threads never see a
     * partly built manager.
     */
    private static volatile HomeMeManager instance;


    /**
     * Only the context from the first getInstance call is kept, and isContextInvalid checks it
     * before each callback touches the view.
     */
    private Context context;
    private DpRewardView homeMeView;
    private DpRewardTaskModel rewardModel;
    private MeDataModel meDataModel;
    private DpRewardGoldModel goldModel;
    private DailyTaskModel dailyTaskModel;

    /**
     * Cached result of the last gold fetch. reportTaskResult reads its task id, and the gold error
     * callback reuses it. It is cleared after a successful report and by clearGoldData.
     */
    private DpRewardGoldData goldData;
    /**
     * May be null. It receives the formatted gold only after a successful reward report that
     * returned non-null data.
     */
    private GoldCallback2 rewardCallback;
    private boolean rewardLoading;

    /**
     * The view is built first and takes this manager as its listener. Each model then gets an
     * anonymous callback that reads and writes this manager's fields.
     */
    public HomeMeManager(Context context) {
        this.context = context;
        this.homeMeView = new DpRewardView(context, this);
        homeMeView.setRewardListener(this);
        this.rewardModel = new DpRewardTaskModel(new ResultCallback2<DpRewardData>() {
            @Override
            public void onSuccess(DpRewardData object, String reward) {
                rewardLoading = false;
                if (homeMeView == null || isContextInvalid()) return;
                hideLoading();
                // Clearing the cache here means a second reportTaskResult returns early at its
                // null check until loadGoldData fetches new gold data.
                goldData = null;
                homeMeView.onFetchSuccess(object, reward);
                if (rewardCallback != null && object != null)
                    rewardCallback.onGold(MoneyUtils.format(object.getGold()));
                // A reward string of exactly "1" marks the daily task as done. The current daily
                // key is stored under KEY_DP_REWARD, and a toast is shown.
                if ("1".equals(reward)){
                    SpUtils.put("KEY_DP_REWARD", AdConfig.getDailyKey());
                    ToastUtils2.show("今天的奖励任务已完成！");
                }
            }

            @Override
            public void onError(String msg) {
                rewardLoading = false;
                if (homeMeView == null || isContextInvalid()) return;
                homeMeView.onFetchFail(msg);
            }
        });

        this.goldModel = new DpRewardGoldModel(new ResultCallback2<DpRewardGoldData>() {
            @Override
            public void onSuccess(DpRewardGoldData object, String msg) {
                // The result is stored before the view guard, so it stays cached even when the
                // screen is gone and can serve a later error fallback.
                goldData = object;
                if (homeMeView == null || isContextInvalid()) return;
                if (goldData != null) homeMeView.showRewardDialog(goldData.getGold());
            }

            @Override
            public void onError(String result) {
                if (homeMeView == null || isContextInvalid()) return;
                // On failure the dialog opens with the last cached gold. If nothing was cached
                // yet, the error is silently dropped.
                if (goldData != null) {
                    homeMeView.showRewardDialog(goldData.getGold());
                } // 请求失败时沿用已有数据
            }
        });
        this.dailyTaskModel = new DailyTaskModel(new ResultCallback4<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result result, int dailyMaxNum) {
                if (homeMeView == null || isContextInvalid()) return;
                if (result == null) return;
                homeMeView.checkWithdrawTask(result);
            }

            @Override
            public void onError(String msg, int dailyMaxNum) {

            }
        });
        this.meDataModel = new MeDataModel();
    }

    /**
     * 检查Context是否已失效（防止Activity销毁后操作View）
     */
    private boolean isContextInvalid() {
        // A context that is not an Activity, such as an application context, always counts as
        // valid.
        if (context == null) return true;
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists. The context
     * argument is ignored once an instance exists, until release clears it.
     */
    public static HomeMeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeMeManager.class) {
                if (instance == null) {
                    instance = new HomeMeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置金币回调
     */
    public void setRewardCallback(GoldCallback2 callback) {
        this.rewardCallback = callback;
    }

    /**
     * 释放单例（注意：释放后再次调用getInstance会重新创建）
     */
    public void release() {
        // Tears down the view and three of the models, then clears the static instance so the next
        // getInstance builds a fresh manager.
        if (homeMeView != null) {
            homeMeView.onDestroy();
        }
        if (rewardModel != null) {
            rewardModel.release();
        }
        if (meDataModel != null) {
            meDataModel.release();
        }
        if (goldModel != null) {
            goldModel.release();
        }
        instance = null;
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        if (homeMeView == null) return;
        homeMeView.resetView();
    }

    /**
     * 上报任务结果
     */
    public void reportTaskResult(boolean success) {
        String userId = UserManager.getInstance().getUserId();
        // This needs a logged-in user and gold data from an earlier fetch that carries a non-empty
        // task id. Otherwise nothing is reported.
        if (rewardModel == null || goldData == null || TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(goldData.getTaskId())) return;

        // success=true is sent as "2" and false as "1". For example, reportTaskResult(true) with
        // task id "t9" calls reportReward(userId, "t9", "2").
        String taskResult = success ? "2" : "1";
        String taskId = goldData.getTaskId();
        rewardModel.reportReward(userId, taskId, taskResult);
    }

    public void reportEvent(String eventType, String from) {
        String userId = UserManager.getInstance().getUserId();
        if (meDataModel == null || TextUtils.isEmpty(userId)) return;
        meDataModel.reportEvent(userId, eventType, from);
    }

    /**
     * 注册事件监听器
     */
    public void registerEventListener(EventListener listener) {
        if (null != meDataModel) {
            meDataModel.addListener(listener);
        }
    }

    /**
     * 保存状态
     */
    public void saveState(Bundle bundle) {
        // The bundle goes to the view and then to three models in turn. None of them is
        // null-checked here, so this assumes the constructor has run fully.
        homeMeView.init(bundle);
        rewardModel.saveState(bundle);
        meDataModel.saveState(bundle);
        goldModel.saveState(bundle);
    }

    public void loadDailyTask() {
        if (null != dailyTaskModel) {
            dailyTaskModel.fetch();
        }
    }

    @Override
    public void clearGoldData() {
        goldData = null;
    }

    public void onPageResume() {
        // Tracking and view changes run only when the red switch is not 1. When it is 1, resume
        // and start do nothing.
        if (null != homeMeView && AppConfig.config.getRedSwitch() != 1) {
            EventTracker.getInstance().logView(null, "shipinpage_view");
            homeMeView.hideView();
        }
    }

    public void onPageStart(FragmentActivity activity) {
        if (null != homeMeView && AppConfig.config.getRedSwitch() != 1) {
            EventTracker.getInstance().logStart(null, "shipinpage_view");
            homeMeView.showView(activity);
        }
    }

    @Override
    public void onPageShow() {
        // Every page show starts a new gold fetch, which refreshes goldData for the next report.
        loadGoldData();
    }

    /**
     * 加载金币数据
     */
    public void loadGoldData() {
        String userId = UserManager.getInstance().getUserId();
        // A missing user id skips the fetch, so goldData keeps its previous value.
        if (rewardModel == null || TextUtils.isEmpty(userId)) {
            return;
        }
        goldModel.fetchGold(userId);
    }
}
