/*
 * Shows a sign-in coin reward. When ChannelUtils.INSTANCE.checkEnabled reports the feature off for
 * the activity, it swaps the plain button for a second button that starts the calendar-reminder
 * action. show registers the fragment with EventBus and onDetach unregisters it, so
 * onSignCalendarRemindEvent runs on the main thread between those two calls. initView adds
 * goldCount to the total stored under KEY_USER_GOLD and posts a GoldUpdateEvent after 300 ms.
 * onClick ignores taps for 2000 ms after the enable action starts.
 */
package com.garrilix.walk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.CloseSignEvent;
import com.garrilix.common.event.CalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.MoneyUtils;
import com.garrilix.walk.utils.ChannelUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DelayedTask;
import unnamed.EventTracker;
import unnamed.HandlerUtils;
import unnamed.SpUtils;

public class ShowSignGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String goldCount;
    private String rewardText;//奖励文案（html）
    private int refreshType;//刷新首页类型
    /**
     * Set only when the enable action starts; 0 lets the first tap through. For example, starting
     * at t=10000 and tapping at t=11500 gives 1500 < 2000, so the tap is ignored; a tap at t=12000
     * passes.
     */
    private long lastClickTime = 0;

    public static ShowSignGoldDialogFragment newInstance() {

        ShowSignGoldDialogFragment fragment = new ShowSignGoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void dismissDialog() {
        dismissInternal(true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        long current = System.currentTimeMillis();
        // The debounce applies to every view id, before the id is checked.
        if (current - lastClickTime < 2000) {
            return;
        }

        // The close icon and the plain button dismiss in the same way.
        if (viewId == R.id.closeIv || viewId == R.id.doubleBtnIv) {//关闭

            dismissDialog();

            if (!TextUtils.isEmpty(pageName)) {
                EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
            }
            //刷新首页
            EventBus.getDefault().post(new RefreshHomeEvent(true, refreshType));
        } else if (viewId == R.id.doubleBtnIv2 || viewId == R.id.doubleBtnIv2_iv) {//点击了按钮2，开启功能
            //点击埋点
            EventTracker.getInstance().onEvent(AppContext.PAGE_HOME, "homepg_signending_click");

            //执行日历提醒开启操作
            if (activity != null && !ChannelUtils.INSTANCE.checkEnabled(activity)) {
                lastClickTime = System.currentTimeMillis();
                ChannelUtils channelUtils = new ChannelUtils();
                // The dialog stays open on this branch; it closes later through
                // onSignCalendarRemindEvent or another tap.
                channelUtils.handleAction(39321, (Activity) activity, true);
            } else {
                dismissDialog();
            }

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The guard skips unregistering a fragment that show never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(CalendarRemindEvent event) {
        // remindEnabled is inherited and is not set in this class; events are ignored while it is
        // false.
        if (event == null || !remindEnabled) {
            return;
        }
        //防止重复点击关闭按钮
        if (closeIv != null) {
            // The close view stops taking taps before the dismissal below.
            closeIv.setClickable(false);
        }
        // CloseSignEvent is posted only if the check now reports enabled; the dialog is dismissed
        // either way.
        if (activity != null && ChannelUtils.INSTANCE.checkEnabled(activity)) {
            EventBus.getDefault().post(new CloseSignEvent());
        }

        dismissDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        // EventBus throws when the same subscriber registers twice, so calling show again on this
        // instance must not register it a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initView(View inflate) {

        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setDimAmount(0.85f);
        logTag = "ShowGoldDialogFragment";
        TextView goldTv = inflate.findViewById(R.id.goldTv);
        TextView btnTv = inflate.findViewById(R.id.doubleBtnIv);
        TextView userGoldTv = inflate.findViewById(R.id.userGoldTv);
        View btnTv2 = inflate.findViewById(R.id.doubleBtnIv2);
        View btnTv2Iv = inflate.findViewById(R.id.doubleBtnIv2_iv);
        closeIv = inflate.findViewById(R.id.closeIv);
        TextView userMoneyTv = inflate.findViewById(R.id.userMoneyTv);
        closeIv.setOnClickListener(this);
        btnTv.setOnClickListener(this);
        // With a null activity, neither branch runs and both buttons keep their layout defaults.
        if (activity != null) {
            if (ChannelUtils.INSTANCE.checkEnabled((Activity) activity)) {
                btnTv.setVisibility(View.VISIBLE);
                btnTv.setText("开心收下");
                btnTv2Iv.setVisibility(View.GONE);
                btnTv2.setVisibility(View.GONE);
                btnTv.setOnClickListener(this);
            } else {
                btnTv.setVisibility(View.INVISIBLE);
                btnTv2Iv.setVisibility(View.VISIBLE);
                btnTv2.setVisibility(View.VISIBLE);
                btnTv2.setOnClickListener(this);
            }
        }
        // When rewardText is empty, the dialog_gold string formatted with goldCount is shown
        // instead.
        if (TextUtils.isEmpty(rewardText)) {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + goldCount)));
        } else {
            goldTv.setText(Html.fromHtml(rewardText));
        }
        // The reward is added to the stored total and written back before the coin and money
        // figures are shown.
        int currentGold = MoneyUtils.toGold(SpUtils.getString("KEY_USER_GOLD", "0")) + MoneyUtils.toGold(goldCount);
        SpUtils.putString("KEY_USER_GOLD", String.valueOf(currentGold));
        userGoldTv.setText(String.valueOf(currentGold));
        userMoneyTv.setText(getString(R.string.dialog_user_money, MoneyUtils.formatMoney(currentGold)));
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_sign;
    }

    /**
     * 传入数据
     */
    public void setData(String goldCount, int refreshType, boolean canDouble, String pageName) {
        // These must be set before the view is built, because initView and onClick read them.
        this.goldCount = goldCount;
        this.refreshType = refreshType;
        this.pageName = pageName;
    }
}
