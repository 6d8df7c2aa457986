/*
 * Shows a red-packet reward dialog with a claim button and a close button. showWithCallback stores
 * taskId, position and the confirm callback before showing the dialog, and initView routes both
 * image views to onClick. On claim, a callback that returns TRUE gets a GoldCloseEvent with true
 * for the red or step position; otherwise a reward video is requested from taskId and position.
 * Either way a tracking event is recorded and the dialog is dismissed. On close, a GoldCloseEvent
 * with false is posted for those positions, followed by a ShowCpEvent.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.ShowCpEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdRandomSelector;
import unnamed.AppConfig;
import unnamed.DelayedTask;
import unnamed.EventTracker;
import unnamed.HandlerUtils;
import unnamed.LogUtils2;

/**
 * @Description: 运动红包弹窗
 */
public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set only by showWithCallback; while it is null, every claim tap takes the reward-video
     * branch.
     */
    private ConfirmCallback callback;
    private String taskId;
    /**
     * Compared with YunDongEvent.POSITION_RED and POSITION_STEP to choose the GoldCloseEvent
     * label; any other value posts no GoldCloseEvent. It is also copied into the reward-video
     * request.
     */
    private int position;

    /**
     * 请求激励
     */
    private void requestRewardVideo() {
        // Built from the fields stored by showWithCallback; if the dialog is shown another way,
        // taskId stays null and position stays 0.
        RewardVideoParam rewardVideoParam = new RewardVideoParam();
        rewardVideoParam.setType(21000);
        rewardVideoParam.setTaskId(taskId);
        rewardVideoParam.setPosition(position);
        loadRewardVideo(rewardVideoParam);
    }

    private void dismissDialog() {
        // Drops the caller's callback reference before dismissing, so a dismissed dialog no longer
        // holds it.
        callback = null;
        dismissInternal(true);
    }

    public static NewYunDongRedDialogFragment newInstance() {

        NewYunDongRedDialogFragment fragment = new NewYunDongRedDialogFragment();
        // The arguments stay empty; all data reaches the dialog through showWithCallback instead.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == R.id.closeIv) {//关闭弹窗
            // When the switch is 1 and rollAdChoice returns 111, dismissal is postponed by 1500
            // ms; every other combination dismisses at once.
            int xxLWrongClickSwitch = AppConfig.INSTANCE.getXxlWrongClickSwitch();
            if (xxLWrongClickSwitch == 1) {//后台控制误触功能，1为开
                int i = AdRandomSelector.rollAdChoice();
                if (i == 111) {//为111命中，不为命中正常点击逻辑走
                    HandlerUtils.postDelayed(new DelayedTask() {
                        @Override
                        public void run() {
                            //走正常点击逻辑
                            dismissDialog();
                        }
                    }, 1500);
                } else {
                    dismissDialog();
                }
            } else {
                dismissDialog();
            }
            // These events are posted immediately in every case, so listeners hear of the close
            // before a postponed dismissal actually happens.
            if (YunDongEvent.POSITION_RED == position) {
                EventBus.getDefault().post(new GoldCloseEvent("手气红包金币结果", false));
            } else if (YunDongEvent.POSITION_STEP == position) {
                //步数奖励领取关闭按钮
                EventBus.getDefault().post(new GoldCloseEvent("步数奖励", false));
            }
            // Posted on every close, whatever the position.
            EventBus.getDefault().post(new ShowCpEvent(true));
        } else if (viewId == R.id.btnIv) {//立即领取
            // A null callback, or onConfirm returning false or null, takes the reward-video path.
            // A null Boolean is not unboxed here because the result is compared with Boolean.TRUE.
            if (callback != null && Boolean.TRUE.equals(callback.onConfirm())) {
                if (YunDongEvent.POSITION_RED == position) {
                    EventBus.getDefault().post(new GoldCloseEvent("手气红包金币结果", true));
                } else if (YunDongEvent.POSITION_STEP == position) {
                    EventBus.getDefault().post(new GoldCloseEvent("步数奖励", true));
                }
                // The same tracking event is recorded on both claim branches.
                EventTracker.getInstance().onEvent(AppContext.PAGE_HOME, "homepg_athletehbopen_click");
                dismissDialog();
            } else {
                // The reward request is issued before dismissDialog; loadRewardVideo comes from
                // the base class.
                requestRewardVideo();
                EventTracker.getInstance().onEvent(AppContext.PAGE_HOME, "homepg_athletehbopen_click");
                dismissDialog();
            }
        }

    }

    /**
     * show dialog
     *
     * @param manager
     * @param tag
     */
    public void showWithCallback(FragmentManager manager, String tag, String taskId, int position, ConfirmCallback callback) {
        // Stored before the dialog is shown so that onClick and the reward request see them.
        this.taskId = taskId;
        this.position = position;
        this.callback = callback;
        LogUtils2.d(logTag, "taskId = " + taskId);
        super.show(manager, tag);
        pageName = "运动红包弹窗";
    }

    @Override
    protected void initView(View inflate) {

        Dialog dialog = getDialog();
        if (null != dialog) {
            // Removes the title bar and dims the background to 0.8; both steps are skipped when
            // the fragment has no dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setDimAmount(0.8f);
            }
        }
        logTag = "YunDongRedDialogFragment";
        // btnIv is local, while closeIv is a field inherited from the base class.
        ImageView btnIv = (ImageView) inflate.findViewById(R.id.btnIv);
        closeIv = (ImageView) inflate.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);
        btnIv.setOnClickListener(this);
        btnIv.setVisibility(View.VISIBLE);
        btnIv.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }

    /**
     * Only Boolean.TRUE counts as handled; false or null sends the claim tap to the reward video.
     */
    public interface ConfirmCallback {
        Boolean onConfirm();
    }
}
