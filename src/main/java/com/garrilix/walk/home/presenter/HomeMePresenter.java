/*
 * Ties a page view to two models: the view and a page data model are built around this presenter,
 * and a gold model reports to the caller's GoldCallback. The data model's results come back
 * through showList and onError, which pass them straight to the view. Lifecycle calls fan out to
 * the view and both models behind null checks. onRefresh asks the data model for the current
 * user's data with the fixed scene "mine" and type 2.
 */
package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.walk.home.model.GoldModel;
import com.garrilix.walk.home.model.MineDataModel;
import com.garrilix.walk.home.view.HomeMeListPresenter;
import com.garrilix.walk.home.view.HomeMeView;

import java.util.List;

import unnamed.GoldCallback;
import unnamed.LogUtils2;
import unnamed.UserInfoListener;
import unnamed.UserManager;

public class HomeMePresenter implements HomeMeListPresenter {
    private Context context;
    private HomeMeView meView;
    private MineDataModel mineDataModel;
    private GoldModel taskModel;
    /**
     * The view and data model receive this presenter so they can call back into it; the gold model
     * is given the caller's goldCallback instead, so its results bypass this class.
     */
    public HomeMePresenter(Context context, UserInfoListener listener, GoldCallback goldCallback) {
        this.context = context;
        this.meView = new HomeMeView(context, this, listener);
        this.mineDataModel = new MineDataModel(this);
        this.taskModel = new GoldModel(goldCallback);
    }

    public void onResume() {
        if (meView != null) {
            meView.onPause();
        }
        if (mineDataModel != null) {
            mineDataModel.onResume();
        }
        if (taskModel != null) {
            taskModel.onResume();
        }
    }

    public void onPause() {
        if (meView != null) {
            meView.unregisterEvents();
        }
        if (mineDataModel != null) {
            mineDataModel.onPause();
        }
        if (taskModel != null) {
            taskModel.onPause();
        }
    }

    public void onAttach() {
    }
    public void onDestroy() {
        if (meView != null) {
            meView.refreshAfterSync();
        }
    }

    public void onRefresh(int currentPage) {
        // Context is only set by the constructor, so a null passed there makes every refresh a
        // no-op.
        if (context == null) {
            return;
        }
        LogUtils2.debug("HomeMePresenter", "onRefresh  currentPage = " + currentPage);
        String userId = UserManager.getInstance().getUserId();
        mineDataModel.request(userId, "mine", 2);
    }
    public void showList(List<Object> mList, int currentPage) {
        meView.onDataLoaded(mList);
    }
    public void loadTaskData(String scene) {
        String userId = UserManager.getInstance().getUserId();
        // TextUtils.isEmpty covers both null and an empty string, so no gold request goes out
        // without a user id.
        if (taskModel != null && !TextUtils.isEmpty(userId)) {
            taskModel.request(userId, scene);
        }
    }
    public void onError(String msg, int requestType) {
        meView.onDataError(msg);
    }

    public View getView() {
        if (meView != null) {
            return meView.getView();
        }
        return null;
    }
    public void refreshView() {
        if (meView != null) {
            meView.openSettings();
        }
    }
    public void restoreState(Bundle bundle) {
        // Unlike the lifecycle methods there are no null checks here; this relies on the
        // constructor having set all three fields.
        meView.initView(bundle);
        mineDataModel.restoreState(bundle);
        taskModel.restoreState(bundle);
    }
}
