/*
 * A sign-in reward dialog. It fills its texts from the NewHomeMainUserInfo given to setData, logs
 * a show event, and reports the user's choice to an AddLifeListener as an int sign type before
 * dismissing. It also has a calendar reminder switch. Toggling the switch asks ChannelUtils to
 * change the reminder and reverts the switch. The switch is later synced from the stored setting
 * when a CalendarRemindEvent arrives on EventBus. show registers for these events and onDetach
 * unregisters.
 */
package com.garrilix.walk.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.event.CalendarRemindEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.ChannelUtils;
import com.garrilix.walk.utils.CoinToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddLifeListener;
import unnamed.EventTracker;

public class NewRedPackSignInDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private AddLifeListener signListener;

    private NewHomeMainUserInfo userInfo;

    private Switch reminderSwitch;

    /**
     * This must be called before the view is built, because initView returns early when userInfo
     * is null and leaves no click listeners attached.
     */
    public void setData(NewHomeMainUserInfo userInfo, AddLifeListener signListener) {
        this.userInfo = userInfo;
        this.signListener = signListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_sign_in;
    }

    @Override
    protected void initView(View view) {
        // Without user info the layout is shown without data or listeners.
        if (userInfo == null){
            return;
        }

        EventTracker.getInstance().track(AppContext.pageName,"count_show_qd");
        closeIv = view.findViewById(R.id.closeIv);
        TextView signDayTv = view.findViewById(R.id.signDayTv);
        TextView signGoldTv = view.findViewById(R.id.signGoldTv);
        TextView singInDesTv = view.findViewById(R.id.singInDesTv);
        TextView highSignTv = view.findViewById(R.id.highSignTv);
        TextView normalSignTv = view.findViewById(R.id.normalSignTv);
        TextView highSignMaxRewardTv = view.findViewById(R.id.highSignMaxRewardTv);
        FrameLayout highSignLay = view.findViewById(R.id.highSignLay);

        highSignTv.setOnClickListener(this);
        normalSignTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // Each text is set only when non-empty. The HTML strings are parsed with Html.fromHtml,
        // while the max reward is set as plain text.
        if (!TextUtils.isEmpty(userInfo.getData().getSign_day_text())){
            signDayTv.setText(Html.fromHtml(userInfo.getData().getSign_day_text()));
        }

        if (!TextUtils.isEmpty(userInfo.getData().getSign_reward_text())){
            signGoldTv.setText(Html.fromHtml(userInfo.getData().getSign_reward_text()));
        }

        if (!TextUtils.isEmpty(userInfo.getData().getTask_reward_text())){
            singInDesTv.setText(Html.fromHtml(userInfo.getData().getTask_reward_text()));
        }

        if (!TextUtils.isEmpty(userInfo.getData().getSign_max_reward())){
            highSignMaxRewardTv.setText(userInfo.getData().getSign_max_reward());
        }

        // The animation is attached to the high-sign container so it plays when the view is drawn.
        highSignLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim));

        reminderSwitch = view.findViewById(R.id.reminder_sign_switch);
        if(reminderSwitch != null){
            reminderSwitch.setShowText(false);
            reminderSwitch.setChecked(ChannelUtils.instance.isSignRemindOn(context));
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A value that already matches the stored setting is ignored. This also makes
                    // the nested callback fired by setChecked(!b) below return early when the
                    // reverted value equals the stored one.
                    if(b == ChannelUtils.instance.isSignRemindOn(context)){
                        return;
                    }
                    // Only turning the reminder on is tracked. Turning it off is not.
                    if(b){
                        //只上报开启
                        EventTracker.getInstance().track(AppContext.pageName,"homepg_signbegin_click");
                    }
                  new ChannelUtils().setSignRemind(39321,context,b);
                    // The switch goes back to its old state. Its real state is set from the stored
                    // setting in onSignCalendarRemindEvent.
                    reminderSwitch.setChecked(!b);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Sign types are 0 for close, 1 for high sign-in and 2 for normal sign-in. Any other view
        // id reports -1.
        int signType = -1;
        if (viewId == R.id.closeIv){
            signType = 0;
        }else if (viewId == R.id.highSignTv){
            signType = 1;
        }else if (viewId == R.id.normalSignTv){
            signType = 2;
        }

        if (signListener != null){
            signListener.onSignSelected(signType);
        }

        // Every click, including close, dismisses the dialog after notifying the listener.
        dismissDialog(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The isRegistered check pairs with the registration in show, so a dialog detached without
        // being shown does not unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 日历签到提醒添加或删除后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onSignCalendarRemindEvent(CalendarRemindEvent event){
        if(event == null){
            return;
        }
        // Events arriving while the dialog is not ready are dropped, with no toast and no switch
        // update.
        if(!isReady){return;}
        if(event.isAdded()){
            CoinToast.instance.show(context,"已成功添加至日历");
        }else{
            CoinToast.instance.show(context,"删除成功！");
        }
        if(reminderSwitch != null){
            reminderSwitch.setChecked(ChannelUtils.instance.isSignRemindOn(context));
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Registration happens here rather than in initView. The guard avoids registering the same
        // instance twice when show is called again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        source ="签到弹框";
        super.show(manager, tag);
    }
}
