/*
 * Binds the home feed's header item: step count, user id, gold balance, an ad view, up to three
 * task slots and a timed countdown whose end opens a claim. onBindViewHolder copies the item, its
 * sign task and the binder's MainFlowListener onto the holder and sets the per-slot enable flags.
 * The holder's single onClick reads those fields and answers by view id, either posting EventBus
 * events, starting InnerSplashActivity with a type code, or calling the listener. The countdown's
 * remaining time is kept in two ways: each second it is written back into the bound item's data,
 * so a later bind restarts from it, and the holder saves it on detach and resumes it on attach.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GetTaskListEvent;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.MoneyUtils;
import com.garrilix.walk.utils.TimeUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfig;
import unnamed.DelayedTask;
import unnamed.EventTracker;
import unnamed.GoldCallback;
import unnamed.HandlerUtils;
import unnamed.LogUtils2;
import unnamed.MainFlowListener;
import unnamed.SpUtils;

public class MainFlowTopItemViewBinder extends ItemViewBinder<HomeMainUserInfo, MainFlowTopItemViewBinder.MainFlowTopViewHolder> {

    /**
     * Static so that the holder's anonymous listeners can log under the same tag.
     */
    private static String logTag = "MainFlowTopItemViewBinder";
    /**
     * Handed to the holder on every bind; a null value is tolerated because the holder checks it
     * before the sign and help calls.
     */
    private MainFlowListener listener;

    public MainFlowTopItemViewBinder(MainFlowListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected MainFlowTopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LogUtils2.log(logTag, "onCreateViewHolder  ");
        final View view = inflater.inflate(R.layout.home_main_step_top_layout, parent, false);
        return new MainFlowTopViewHolder(view);
    }

    /**
     * Restarts a slot's shake: any running animation is cleared first, then the holder's shared
     * animation is started on the view.
     */
    private void startShake(MainFlowTopViewHolder holder, View view) {
        if (view == null || holder == null) {
            return;
        }

        clearAnimation(view);
        // 开始摇晃
        if (holder.shakeAnimation == null) {
            // Created lazily and kept per holder, so the three slots of one holder share a single
            // animation object; it moves 15 px down over 500 ms, then reverses, with no end.
            holder.shakeAnimation = new TranslateAnimation(0, 0, 0, 15);
            holder.shakeAnimation.setDuration(500);
            holder.shakeAnimation.setRepeatMode(Animation.REVERSE);
            holder.shakeAnimation.setRepeatCount(Animation.INFINITE);
        }
        view.startAnimation(holder.shakeAnimation);
    }

    private void clearAnimation(View view) {
        if (view == null) {
            return;
        }

        view.clearAnimation();
    }

    @Override
    protected void onBindViewHolder(@NonNull final MainFlowTopViewHolder holder, @NonNull HomeMainUserInfo item) {

        LogUtils2.log(logTag, "onBindViewHolder  ");

        // Without user data nothing is rebound, so a recycled holder keeps every value from its
        // previous item.
        HomeMainUserDataBean data = item.getData();
        if (data == null) {
            return;
        }

        holder.stepCountTv.setText(Html.fromHtml(holder.itemView.getContext()
                .getString(R.string.home_step_count, item.getStepSum())));
        // Refreshed on every bind so that clicks act on the item now shown, not on the item the
        // recycled holder showed before.
        holder.listener = listener;
        holder.userInfo = item;
        holder.signTask = item.getHomeSignTask();
        // The id comes from the global AppContext, not from the item.
        holder.uidTv.setText("ID:" + AppContext.INSTANCE.getUid());

        LogUtils2.log(logTag, "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + data.getGold());
        // 金币数变化时才刷新显示
        if (holder.coinCount != data.getGold()) {
            holder.userGoldTv.setText("" + data.getGold());
        }
        // Stored after the comparison, so the next bind compares against this value and skips
        // setText when the gold is unchanged.
        holder.coinCount = data.getGold();

        if (NetworkUtils.isNetworkAvailable()) {
            // Ad requests run only while the network is available.
            holder.adView.loadAd("" + AdConfig.HOME_AD_ID);
            // 延迟后再加载一次广告
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (holder.adView != null) {
                        holder.adView.loadAd("" + AdConfig.HOME_AD_ID);
                    }
                }
            }, 3000L);
        }

        List<MainHeaderTaskBean> taskBeanList = item.getTaskBeanList();
        // Sizes 1 to 3 set visibility per slot; the size == 0 branch can't run behind the
        // isEmpty check. An empty or null list hides all slots and clears their tasks; with
        // more than three tasks the slots keep their earlier state.
        if (taskBeanList != null && !taskBeanList.isEmpty()) {
            int size = taskBeanList.size();
            if (size == 0) {
                holder.leftTopLay.setVisibility(View.GONE);
                holder.leftBottomLay.setVisibility(View.GONE);
                holder.rightTopLay.setVisibility(View.GONE);
            } else if (size == 1) {
                holder.leftTopLay.setVisibility(View.VISIBLE);
                holder.leftBottomLay.setVisibility(View.GONE);
                holder.rightTopLay.setVisibility(View.GONE);
            } else if (size == 2) {
                holder.leftTopLay.setVisibility(View.VISIBLE);
                holder.leftBottomLay.setVisibility(View.VISIBLE);
                holder.rightTopLay.setVisibility(View.GONE);
            } else if (size == 3) {
                holder.leftTopLay.setVisibility(View.VISIBLE);
                holder.leftBottomLay.setVisibility(View.VISIBLE);
                holder.rightTopLay.setVisibility(View.VISIBLE);
            }
        } else {
            holder.leftTopLay.setVisibility(View.GONE);
            holder.leftBottomLay.setVisibility(View.GONE);
            holder.rightTopLay.setVisibility(View.GONE);
            holder.leftTopTask = null;
            holder.leftBottomTask = null;
            holder.rightTopTask = null;
        }

        if (taskBeanList != null && !taskBeanList.isEmpty()) {
            // Indexes 0, 1 and 2 fill the left-top, left-bottom and right-top slots, and later
            // entries are ignored. Each filled slot is made visible and set shaking, whatever the
            // size branch above did.
            for (int i = 0; i < taskBeanList.size(); i++) {
                MainHeaderTaskBean bean = taskBeanList.get(i);
                if (i == 0) {
                    holder.leftTopTask = bean;
                    // 剩余时间大于1秒时显示倒计时，否则显示任务名
                    if (bean.getTimes() > 1) {
                        // A times value above 1 marks the slot as cooling down: the label shows
                        // TimeUtils.formatTime of times in milliseconds (for example, 90 becomes
                        // formatTime(90000)), and a click only shows a toast. At 1 or below the
                        // slot shows the task name, and a click posts its task id.
                        holder.leftTopEnable = false;
                        holder.leftTopName.setText(TimeUtils.formatTime(bean.getTimes() * 1000));
                    } else {
                        holder.leftTopEnable = true;
                        holder.leftTopName.setText(bean.getName());
                    }
                    holder.leftTopLay.setVisibility(View.VISIBLE);
                    startShake(holder, holder.leftTopLay);
                } else if (i == 1) {
                    holder.leftBottomTask = bean;
                    // Same rule as the first slot, applied to the left-bottom slot.
                    if (bean.getTimes() > 1) {
                        holder.leftBottomEnable = false;
                        holder.leftBottomName.setText(TimeUtils.formatTime(bean.getTimes() * 1000));
                    } else {
                        holder.leftBottomEnable = true;
                        holder.leftBottomName.setText(bean.getName());
                    }
                    holder.leftBottomLay.setVisibility(View.VISIBLE);
                    startShake(holder, holder.leftBottomLay);
                } else if (i == 2) {
                    holder.rightTopTask = bean;
                    if (bean.getTimes() > 1) {
                        holder.rightTopEnable = false;
                        holder.rightTopName.setText(TimeUtils.formatTime(bean.getTimes() * 1000));
                    } else {
                        holder.rightTopEnable = true;
                        holder.rightTopName.setText(bean.getName());
                    }
                    holder.rightTopLay.setVisibility(View.VISIBLE);
                    startShake(holder, holder.rightTopLay);
                }
            }
        }

        // Gates the clickGetGoldTv click: a value above 1 disables it so a click only shows a
        // toast, while 1 or below lets a click post the step event.
        if (data.getYundongRedTime() > 1) {
            holder.stepGoldEnable = false;
        } else {
            holder.stepGoldEnable = true;
        }

        // The timed red packet counts down from the remaining seconds the server gives; its end
        // listener then opens the claim.
        if (data.getSqhbResiduetime() > 0) {
            // Until the countdown's end listener runs, clicks on the countdown area only show a
            // toast. The seconds are multiplied by 1000L, so 120 starts a 120000 ms countdown. A
            // value of 0 or less skips this block and leaves the views and the flag as the last
            // bind or the end listener set them.
            holder.enableClickLuckCountDownImg = false;
            holder.countDownTips.setVisibility(View.GONE);
            holder.luckCountDownView.setVisibility(View.VISIBLE);
            holder.luckCountDownView.start(data.getSqhbResiduetime() * 1000L);
        }

        // The formatted sign amount is saved under "KEY_SIGN_RMB_COUNT" only when the formatter
        // returns a non-empty string; an empty result leaves the stored value untouched.
        String rmbCount = MoneyUtils.formatRmb(data.getSign_hot());
        if (!TextUtils.isEmpty(rmbCount)) {
            SpUtils spUtils = SpUtils.INSTANCE;
            SpUtils.putString("KEY_SIGN_RMB_COUNT", rmbCount);
        }
    }


    /**
     * Holds the header's views and the per-bind state that its click, countdown, attach and gold
     * callbacks read. Fields set in onBindViewHolder (tasks, enable flags, item, listener, sign
     * task) keep their values until the next bind overwrites them.
     */
    static class MainFlowTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GoldCallback,
            View.OnAttachStateChangeListener {
        private MainHeaderTaskBean leftTopTask;
        private HomeMainUserInfo userInfo;
        /**
         * Remaining countdown milliseconds saved at detach; the value stays 0 until the first
         * detach, so the first attach restarts nothing.
         */
        private long countDownTime;
        private Animation shakeAnimation;
        private MainHeaderTaskBean rightTopTask;
        public MainFlowListener listener;
        /**
         * When true, the countdown area only shows a toast, whatever the enable flag says; the end
         * listener sets it to false.
         */
        private boolean disableClickLuckCountDownImg;
        private MainHeaderTaskBean leftBottomTask;
        /**
         * A bind that starts a countdown sets this to false, and the countdown's end listener sets
         * it to true; while it is true, a click posts the claim event.
         */
        private boolean enableClickLuckCountDownImg;
        public HomeSignTask signTask;
        /**
         * The starting value only serves the change check in onBindViewHolder.
         */
        private int coinCount = Integer.MIN_VALUE;
        /**
         * These flags start true; each bind rewrites the flags of the slots it fills and the step
         * flag.
         */
        private boolean leftTopEnable = true;
        private boolean rightTopEnable = true;
        private boolean leftBottomEnable = true;
        private boolean stepGoldEnable = true;
        private RelativeLayout leftTopLay;
        private TextView leftTopName;
        private RelativeLayout rightTopLay;
        private TextView rightTopName;
        private RelativeLayout leftBottomLay;
        private TextView leftBottomName;
        private RelativeLayout countDownLay;
        private CountdownView luckCountDownView;
        private TextView countDownTips;
        private TextView withdrawTv;
        private TextView userGoldTv;
        private TuiAAdView adView;
        private TextView helpTv;
        private TextView clickGetGoldTv;
        private ImageView chbImg;
        private ImageView qdImg;
        private ImageView chargeImg;
        private TextView uidTv;
        private TextView stepCountTv;

        MainFlowTopViewHolder(@NonNull View itemView) {
            super(itemView);
            leftTopLay = (RelativeLayout) itemView.findViewById(R.id.task_lay_left_top);
            TextView leftTopGold = (TextView) itemView.findViewById(R.id.task_gold_left_top);
            leftTopName = (TextView) itemView.findViewById(R.id.task_name_left_top);
            rightTopLay = (RelativeLayout) itemView.findViewById(R.id.task_lay_right_top);
            TextView rightTopGold = (TextView) itemView.findViewById(R.id.task_gold_right_top);
            rightTopName = (TextView) itemView.findViewById(R.id.task_name_right_top);
            leftBottomLay = (RelativeLayout) itemView.findViewById(R.id.task_lay_left_bottom);
            TextView leftBottomGold = (TextView) itemView.findViewById(R.id.task_gold_left_bottom);
            leftBottomName = (TextView) itemView.findViewById(R.id.task_name_left_bottom);
            countDownLay = (RelativeLayout) itemView.findViewById(R.id.count_down_lay_1);
            luckCountDownView = (CountdownView) itemView.findViewById(R.id.count_down_view_1);
            countDownTips = (TextView) itemView.findViewById(R.id.count_down_tips_1);
            withdrawTv = (TextView) itemView.findViewById(R.id.withdrawTv);
            userGoldTv = (TextView) itemView.findViewById(R.id.userGoldTv);
            adView = (TuiAAdView) itemView.findViewById(R.id.ta_ad);
            helpTv = (TextView) itemView.findViewById(R.id.helpTv);
            clickGetGoldTv = (TextView) itemView.findViewById(R.id.clickGetGoldTv);
            chbImg = (ImageView) itemView.findViewById(R.id.chb_img);
            qdImg = (ImageView) itemView.findViewById(R.id.qd_img);
            chargeImg = (ImageView) itemView.findViewById(R.id.charge_img);
            uidTv = (TextView) itemView.findViewById(R.id.uid);
            stepCountTv = (TextView) itemView.findViewById(R.id.stepCountTv);
            // The ten clickable views all share this holder as their listener, and onClick tells
            // them apart by view id.
            helpTv.setOnClickListener(this);
            clickGetGoldTv.setOnClickListener(this);
            chbImg.setOnClickListener(this);
            qdImg.setOnClickListener(this);
            chargeImg.setOnClickListener(this);
            withdrawTv.setOnClickListener(this);
            countDownLay.setOnClickListener(this);
            leftTopLay.setOnClickListener(this);
            rightTopLay.setOnClickListener(this);
            leftBottomLay.setOnClickListener(this);
            // Listening on the countdown view itself lets the holder save and resume its time as
            // the row scrolls out of and back into the window.
            luckCountDownView.addOnAttachStateChangeListener(this);
            // 每秒同步剩余时间到数据中
            luckCountDownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView view, long remainTime) {
                    if (MainFlowTopViewHolder.this.userInfo != null && MainFlowTopViewHolder.this.userInfo.getData() != null) {
                        // The cast binds before the division, so remainTime is cast to int and
                        // then divided: 59500 ms becomes 59 seconds. Because the value is written
                        // into the item's data, a rebind of the same item starts the countdown
                        // from it.
                        MainFlowTopViewHolder.this.userInfo.getData().setSqhbResiduetime((int) remainTime / 1000);
                    }
                    LogUtils2.log(MainFlowTopItemViewBinder.logTag, "mLuckCountDownView onInterval  SqhbResiduetime = " + remainTime);
                }
            });
            luckCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView view) {
                    if (view == null) {
                        return;
                    }
                    // Switches the countdown area to its text label and opens the claim, so the
                    // next click on it posts the event instead of showing a toast.
                    if (MainFlowTopViewHolder.this.luckCountDownView != null && MainFlowTopViewHolder.this.countDownTips != null) {
                        long remainTime = view.getRemainTime();
                        LogUtils2.log(MainFlowTopItemViewBinder.logTag, "mLuckCountDownView end RemainTime = " + remainTime);
                        MainFlowTopViewHolder.this.luckCountDownView.setVisibility(View.GONE);
                        MainFlowTopViewHolder.this.countDownTips.setVisibility(View.VISIBLE);
                        MainFlowTopViewHolder.this.countDownTips.setText("\u7acb\u5373\u9886\u53d6");
                        MainFlowTopViewHolder.this.enableClickLuckCountDownImg = true;
                        MainFlowTopViewHolder.this.disableClickLuckCountDownImg = false;
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // With no connection, every click is dropped silently, with no toast.
            if (!NetworkUtils.isNetworkConnected()) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            int id = v.getId();
            // The withdraw, chb_img and charge_img branches each start InnerSplashActivity and
            // differ only in the EXTRA_TYPE code: 10, 3 and 4.
            if (id == R.id.withdrawTv) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);
            } else if (id == R.id.task_lay_left_top) {
                // A slot with no task, from an empty list or a bind that never filled it, ignores
                // clicks.
                if (leftTopTask == null) {
                    return;
                }
                if (!leftTopEnable) {
                    ToastUtils2.showShort("\u7ea2\u5305\u51b7\u5374\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u6765!");
                    return;
                }
                // The task id is sent as a string together with POSITION_RED; the holder itself
                // only posts the event.
                EventBus.getDefault().post(new YunDongEvent("" + leftTopTask.getTask_id(), false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.task_lay_left_bottom) {
                if (leftBottomTask == null) {
                    return;
                }
                if (!leftBottomEnable) {
                    ToastUtils2.showShort("\u7ea2\u5305\u51b7\u5374\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u6765!");
                    return;
                }
                EventBus.getDefault().post(new YunDongEvent("" + leftBottomTask.getTask_id(), false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.task_lay_right_top) {
                if (rightTopTask == null) {
                    return;
                }
                if (!rightTopEnable) {
                    ToastUtils2.showShort("\u7ea2\u5305\u51b7\u5374\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u6765!");
                    return;
                }
                EventBus.getDefault().post(new YunDongEvent("" + rightTopTask.getTask_id(), false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.count_down_lay_1) {
                Log.e(MainFlowTopItemViewBinder.logTag,
                        "\u624b\u6c14\u7ea2\u5305 mDisableClickLuckCountDownImg = " + disableClickLuckCountDownImg
                        + " mEnableClickLuckCountDownImg = " + enableClickLuckCountDownImg);
                // The disable flag is checked before the enable flag, so it wins when both are
                // true.
                if (disableClickLuckCountDownImg) {
                    ToastUtils2.showShort("\u4eca\u65e5\u624b\u6c14\u7ea2\u5305\u9886\u53d6\u5b8c\u6bd5\uff0c\u8bf7\u660e\u5929\u518d\u6765");
                    return;
                }
                if (enableClickLuckCountDownImg) {
                    // Posts the "limitSqhb" event with SOURCE_HOME. The flags are not reset here,
                    // so repeated clicks post again until a bind with a positive remaining time
                    // clears the enable flag.
                    EventBus.getDefault()
                            .post(new EventCodes(true, "limitSqhb", EventCodes.SOURCE_HOME, ""));
                } else {
                    ToastUtils2.showShort("\u624b\u6c14\u7ea2\u5305\u51b7\u5374\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u6765");
                }
            } else if (id == R.id.chb_img) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);
            } else if (id == R.id.qd_img) {
                // Read into a local before the null check; with no listener set, the click does
                // nothing.
                MainFlowListener mainFlowListener = listener;
                if (mainFlowListener != null) {
                    mainFlowListener.onSignClick(signTask);
                }
            } else if (id == R.id.charge_img) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 4);
                context.startActivity(intent);
            } else if (id == R.id.clickGetGoldTv) {
                if (!stepGoldEnable) {
                    ToastUtils2.showShort("\u4f60\u521a\u5151\u6362\u4e86\u91d1\u5e01\uff0c\u8bf7\u518d\u79ef\u7d2f\u6b65\u6570\u540e\u6765\u9886\u53d6\u5427!");
                    return;
                }
                // Posts a step event with an empty task id and also records a tracker event under
                // "count_click_llq".
                EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_STEP));
                EventTracker.getInstance().onEvent(context, "count_click_llq");
            } else if (id == R.id.helpTv) {
                MainFlowListener mainFlowListener = listener;
                if (mainFlowListener != null) {
                    mainFlowListener.onHelpClick();
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // 重新挂载时从保存的剩余时间继续倒计时
            CountdownView countdownView = luckCountDownView;
            if (countdownView != null) {
                // Resumes only when a positive time was saved at the last detach.
                long time = countDownTime;
                if (time > 0L) {
                    countdownView.start(time);
                }
            }
            LogUtils2.log(MainFlowTopItemViewBinder.logTag, "CountDown onViewAttachedToWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CountdownView countdownView = luckCountDownView;
            if (countdownView != null) {
                // Saved here because the view's remaining time is what onViewAttachedToWindow
                // passes back to start.
                countDownTime = countdownView.getRemainTime();
            }
            LogUtils2.log(MainFlowTopItemViewBinder.logTag, "CountDown onViewDetachedFromWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onGoldFail(String errMsg) {
            // A failed gold request is only logged, and no state or view changes.
            LogUtils2.log(MainFlowTopItemViewBinder.logTag, "errMsg = " + errMsg);
        }

        @Override
        public void onGoldSuccess(GoldBean bean, String message) {
            // Success posts GetTaskListEvent after a fixed 1200 ms delay.
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GetTaskListEvent());
                }
            }, 1200L);
        }
    }
}
