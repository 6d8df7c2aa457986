/*
 * Binds rows of the home-screen task list. onBindViewHolder copies a task bean into a holder,
 * loads icons with Glide, decides between a countdown, a claimed button or a normal button, and
 * rounds the corners by the row's first/last place in its group. It then calls
 * updateProgressState, which sets the progress bar and button background from the finish and need
 * counts. A tap on a row goes to the holder's onClick, which routes by rule_id or by URL type to
 * activities, ad display, EventBus posts or a withdraw dialog. A holder is subscribed to EventBus
 * only while its button is attached and its URL ends in one of three suffixes, so guide-step and
 * task-withdraw events can complete the task for that row.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.TaskWithdrawEvent;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.GuideStepEvent;
import com.garrilix.common.event.RecordTaskEvent;
import com.garrilix.common.event.SignWithdrawEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideFingerHelper;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.AppUtils;
import com.garrilix.walk.utils.CountdownFormatter;
import com.garrilix.walk.utils.TaskUrlUtils;

import java.net.URLDecoder;
import java.util.HashMap;

import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.HomeTaskCallback;
import unnamed.LogUtils2;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import unnamed.SpUtils;
import unnamed.TrackManager;
import unnamed.EventTracker;

/**
 * 首页任务列表项binder
 */

public class HomeTaskItemViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskItemViewBinder.HomeTaskViewHolder> {

    /**
     * Single value given to the constructor and copied into every holder at bind time, so all rows
     * bound by one binder instance share it; onClick later sends it as the "position" extra to the
     * web view screen.
     */
    private int position;
    /**
     * Passed to every holder; onClick reads the home response through it to work out the
     * withdraw-record flag for the guide finger.
     */
    private HomeTaskCallback callback;

    public HomeTaskItemViewBinder(int position, HomeTaskCallback callback) {
        this.position = position;
        this.callback = callback;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; each holder
     * gets the binder's callback.
     */
    @NonNull
    @Override
    protected HomeTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.new_home_task_layout, parent, false);
        return new HomeTaskViewHolder(root, callback);
    }

    /**
     * Static, so one map is shared by all binder instances for the life of the process and holds
     * view references. Keys are task indexes, and a later bind of the same index replaces the
     * earlier entry.
     */
    public static HashMap<Integer, ViewGroup> guideLayouts = new HashMap<>(); //按任务index缓存引导按钮区域

    @Override
    protected void onBindViewHolder(@NonNull HomeTaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        // Keeps RecyclerView from putting this holder in the recycled pool, so the per-row fields
        // set below stay with the row they were bound for.
        holder.setIsRecyclable(false);
        // couldAdd is false only when all three checks pass: the URL is a type URL, its parsed
        // type is "sjjetx", and the button text equals the literal. Because && short-circuits, the
        // button text is read only when the first two checks pass.
        boolean couldAdd = !(TaskUrlUtils.isTypeUrl(item.getUrl())
                && "sjjetx".equals(TaskUrlUtils.parseType(item.getUrl()))
                && item.getBtnContent().equals("明日提现"));
        if (couldAdd) {
            // Example: a regular task with index 3 stores map[3] = this row's guide button area;
            // if that row later fails the check, index 3 is removed.
            guideLayouts.put(item.getIndex(), holder.guideButtonLayout);
        } else {
            guideLayouts.remove(item.getIndex());
        }
        //sdk配置
        if ("tencentDownload".equals(TaskUrlUtils.parseType(item.getUrl()))) {
            // Saves the item's times count through SpUtils under a key that depends on the parsed
            // type. The two checks are independent, and any other type writes nothing.
            SpUtils.putInt("key_sdk_app_times", item.getTimes());
        }
        if ("tencentVideo".equals(TaskUrlUtils.parseType(item.getUrl()))) {
            SpUtils.putInt("key_sdk_video_times", item.getTimes());
        }

        // Holder fields are refreshed on every bind; onClick and the EventBus handlers read these
        // copies rather than the adapter's data.
        holder.url = item.getUrl();
        holder.rootLayout.setBackgroundColor(Color.parseColor("#FFEED9"));
        holder.position = position;
        // String concatenation turns a null URL into the text "null", so type is never null;
        // onTaskWithdrawEvent calls type.equals on it, and showCountdownAd sends it with the ad
        // request.
        holder.type = "" + item.getUrl();
        holder.task = item;
        holder.taskId = item.getTask_id();
        holder.viewTime = item.getViewTime();
        // A null or empty reward falls back to "0"; this value is what DispatchActivity.start
        // receives in onClick's fallback branch.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
        holder.title = item.getTitle();
        holder.todaySteps = item.getTodaySteps();
        holder.hasGotStepRed = item.isHasGotStepRed();
        String iconUrl = item.getIcon();
        // The suffix test is case-sensitive, so ".GIF" takes the plain branch. GIFs decode as
        // ARGB_8888 and cache the decoded resource on disk. Both branches load through the
        // application context, so the request follows the application lifecycle rather than the
        // activity's.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            LogUtils2.logInfo("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(AppContext.appContext).asGif().format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(item.getIcon()).into(holder.icon);
        } else {
            Glide.with(AppContext.appContext)
                    .load(item.getIcon())
                    .into(holder.icon);
        }

        // Any exception while parsing the HTML title is handled like an empty title: the text is
        // cleared and the view hidden.
        try {
            if (TextUtils.isEmpty(item.getTitle())) {
                holder.titleView.setText("");
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(Html.fromHtml(item.getTitle()));
                holder.titleView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.titleView.setText("");
            holder.titleView.setVisibility(View.GONE);
        }
        // Same fallback for the detail content. updateProgressState may hide this view again
        // whenever finish_num is not -1.
        try {
            if (TextUtils.isEmpty(item.getContent())) {
                holder.detailContent.setText("");
                holder.detailContent.setVisibility(View.GONE);
            } else {
                holder.detailContent.setText(Html.fromHtml(item.getContent()));
                holder.detailContent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.detailContent.setText("");
            holder.detailContent.setVisibility(View.GONE);
        }

        // Writes the bean's button text first; the claimed branch below and the in-progress branch
        // of updateProgressState overwrite it, and the last write wins.
        holder.button.setText(item.getBtnContent());

        // The amount is shown only when the gold string is non-empty and not "0". For example, "0"
        // or null clears the number, while "50" sets the text "50" and starts loading the reward
        // icon.
        if (TextUtils.isEmpty(item.getRewardGold()) || "0".equals(item.getRewardGold())) {
            holder.goldNumber.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        } else {
            holder.rewardIcon.setVisibility(View.GONE);
            holder.goldNumber.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIcon);
        }

        // The tag icon is loaded only when a URL is present; otherwise the view is hidden, which
        // also clears any state from an earlier bind.
        if (TextUtils.isEmpty(item.getTagIcon())) {
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIcon);
        }

        // && binds tighter than ||, so this reads (times != 0 && max != 0 && times >= max) ||
        // hasGotStepRed. Example: times 3, max 3 gives claimed; times 0, max 0 is not claimed
        // unless hasGotStepRed is true.
        if (item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes() || item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);

            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
        } else {
            holder.buttonIcon.setVisibility(View.GONE);
        }
        // Runs after the claimed block and can override its visibility. A positive countdown with
        // no step reward hides the button area and shows the time; countdown is in seconds, so 90
        // becomes 90000 ms for CountdownFormatter. onClick ignores taps while timeView is visible,
        // so the countdown also blocks the row.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);

            holder.buttonLayout.setVisibility(View.GONE);
            holder.timeView.setText(CountdownFormatter.format(item.getCountdown() * 1000L));
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }

        // The secondary content is shown as tips under the button only when it is present.
        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(item.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }

        // The last row of a group has no divider beneath it.
        if (item.isLast()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The outer shape uses a 15dp radius and the inner content a 20dp radius; padding is 8dp
        // on whichever sides are outer edges of the group.
        int padding8 = DensityUtils.dp2px(8);
        float radius20 = DensityUtils.dp2px(20);
        float radius15 = DensityUtils.dp2px(15);
        // Four cases: a row that is both first and last rounds every corner and pads all sides; a
        // first row sets radius on the first two corner arguments and drops bottom padding; a last
        // row sets it on the last two and drops top padding; a middle row uses no radius and only
        // horizontal padding, so consecutive rows join into one block. Each setRadius is followed
        // by intoBackground, which writes the builder's state into the view background.
        if (item.isFirst() || item.isLast()) {
            if (item.isFirst() && item.isLast()) {
                ShapeDrawableBuilder shapeDrawableBuilder = holder.shapeLayout.getShapeDrawableBuilder();
                shapeDrawableBuilder.setRadius(radius15);
                shapeDrawableBuilder.intoBackground();

                ShapeDrawableBuilder drawableBuilder = holder.contentLayout.getShapeDrawableBuilder();
                drawableBuilder.setRadius(radius20);
                drawableBuilder.intoBackground();
                holder.contentLayout.setPadding(padding8, padding8, padding8, padding8);
            } else if (item.isFirst()) {
                ShapeDrawableBuilder shapeDrawableBuilder = holder.shapeLayout.getShapeDrawableBuilder();
                shapeDrawableBuilder.setRadius(radius15, radius15, 0.0F, 0.0F);
                shapeDrawableBuilder.intoBackground();

                ShapeDrawableBuilder drawableBuilder = holder.contentLayout.getShapeDrawableBuilder();
                drawableBuilder.setRadius(radius20, radius20, 0, 0);
                drawableBuilder.intoBackground();
                holder.contentLayout.setPadding(padding8, padding8, padding8, 0);
            } else if (item.isLast()) {
                ShapeDrawableBuilder shapeDrawableBuilder = holder.shapeLayout.getShapeDrawableBuilder();
                shapeDrawableBuilder.setRadius(0.0f, 0.0f, radius15, radius15);
                shapeDrawableBuilder.intoBackground();

                ShapeDrawableBuilder drawableBuilder = holder.contentLayout.getShapeDrawableBuilder();
                drawableBuilder.setRadius(0, 0, radius20, radius20);
                drawableBuilder.intoBackground();
                holder.contentLayout.setPadding(padding8, 0, padding8, padding8);
            }
        } else {
            ShapeDrawableBuilder shapeDrawableBuilder = holder.shapeLayout.getShapeDrawableBuilder();
            shapeDrawableBuilder.setRadius(0);
            shapeDrawableBuilder.intoBackground();

            ShapeDrawableBuilder drawableBuilder = holder.contentLayout.getShapeDrawableBuilder();
            drawableBuilder.setRadius(0);
            drawableBuilder.intoBackground();
            holder.contentLayout.setPadding(padding8, 0, padding8, 0);
        }
        // Must stay last: it overrides button text, background and detail visibility set above
        // based on the finish counts.
        holder.updateProgressState();
    }

    /**
     * Per-row holder. It handles the row tap and, through attach/detach callbacks on its button,
     * subscribes to EventBus only while that button is on screen.
     */
    static class HomeTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnAttachStateChangeListener {
        /**
         * 每次绑定数据时，都将其赋值回来
         */
        private HomeTask.DataBean.ListBean task;
        private String url;
        private int position;
        private String rewardGold;
        /**
         * Holds the whole URL text from bind, not the parsed type; in the type-URL branch of
         * onClick a local variable with the same name shadows it.
         */
        private String type;
        private String title;
        private int todaySteps;
        /**
         * Mutable after bind: the "appInstall" branch of onClick sets it to true, and it is sent
         * as the "HasGot" extra to the web view screen.
         */
        private boolean hasGotStepRed;

        private ImageView icon;
        private TextView detailContent;
        private TextView goldNumber;
        private ImageView rewardIcon;
        private ShapeTextView button;
        private ConstraintLayout finishProgressLayout;
        private TextView buttonTips;
        private ImageView tagIcon;
        private TextView countDownTips;
        private View divider;
        private ShapeConstraintLayout shapeLayout;
        private ShapeLinearLayout contentLayout;
        private String taskId;
        /**
         * Its visibility is used as a gate in onClick: while it shows a countdown, taps are
         * ignored.
         */
        public TextView timeView;
        private int viewTime;
        private ImageView buttonIcon;
        private RelativeLayout buttonLayout;
        private View rootLayout;
        private ViewGroup guideButtonLayout;
        private TextView titleView;

        private final ProgressBar progressBar;
        private final TextView finishProgressText;

        /**
         * The click listener goes on shapeLayout, so the whole row is the tap target. The attach
         * listener goes on the button, so EventBus registration follows the button's window
         * attachment.
         */
        HomeTaskViewHolder(@NonNull View inflate, HomeTaskCallback callback) {
            super(inflate);
            contentLayout = (ShapeLinearLayout) inflate.findViewById(R.id.contentLay);
            icon = (ImageView) inflate.findViewById(R.id.icon);
            button = (ShapeTextView) inflate.findViewById(R.id.button);
            buttonTips = (TextView) inflate.findViewById(R.id.button_tips);
            buttonLayout = (RelativeLayout) inflate.findViewById(R.id.button_lay);
            divider = inflate.findViewById(R.id.divider);
            detailContent = (TextView) inflate.findViewById(R.id.detail_content);
            titleView = (TextView) inflate.findViewById(R.id.title);
            rewardIcon = (ImageView) inflate.findViewById(R.id.rewardIconIV);
            tagIcon = (ImageView) inflate.findViewById(R.id.tagIcon);
            countDownTips = (TextView) inflate.findViewById(R.id.count_down_view_tips);
            goldNumber = (TextView) inflate.findViewById(R.id.taskGoldNumberTV);
            timeView = (TextView) inflate.findViewById(R.id.tv_time);
            rootLayout = inflate.findViewById(R.id.root_lay);
            buttonIcon = inflate.findViewById(R.id.button_icon);
            progressBar = inflate.findViewById(R.id.pb_finish_progress);
            finishProgressLayout = inflate.findViewById(R.id.cl_finish_progress);
            shapeLayout = inflate.findViewById(R.id.shape_rl);
            guideButtonLayout = (ViewGroup) inflate.findViewById(R.id.guide_btn_lay);
            finishProgressText = inflate.findViewById(R.id.pb_finish_tv);

            shapeLayout.setOnClickListener(this);
            button.addOnAttachStateChangeListener(this);
            // Stored for onClick's guide-finger check; the field is declared further down in the
            // class.
            this.callback = callback;
        }

        /**
         * Picks one of three states from finish_num, which is a string parsed with
         * Integer.parseInt, so non-numeric text throws NumberFormatException. A value of -1 means
         * no progress display. A positive value that is at least need_num means done. Anything
         * else, including 0 and other negatives, means in progress. Example: need 5, finish 5
         * shows 5/5 as done; finish 2 shows 2/5 and the text "去完成"; need 0, finish 0 falls into in
         * progress because finishNum > 0 fails.
         */
        private void updateProgressState() {
            Context context = itemView.getContext();
            int needNum = task.getNeed_num();
            int finishNum = Integer.parseInt(task.getFinish_num());
            boolean isWithdraw = task.isIs_tx();
            LogUtils2.logDebug("每日任务信息", getLayoutPosition() + "   " + needNum + "   " + finishNum);
            if (finishNum == -1) {
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
                // With no progress display, the withdraw flag alone chooses the button background.
                if (isWithdraw) {//提现类型
                    button.setBackgroundResource(R.mipmap.icon_item_task_btn_enable_bg);
                } else {//普通类型
                    button.setBackgroundResource(R.mipmap.icon_item_task_btn_bg);
                }
            } else if (finishNum > 0 &&
                    finishNum >= needNum) {//任务已经完成
                // A finished withdraw-type task with rule 1 also records a persistent flag;
                // handleTaskClick sets the same key for finished non-withdraw rule-1 tasks.
                if (task.rule_id == 1 && isWithdraw) {
                    SpUtils.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                }
                detailContent.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.VISIBLE);
                // Max is set before progress so the new progress is not clamped against the bar's
                // previous maximum.
                progressBar.setMax(needNum);
                progressBar.setProgress(finishNum);
                finishProgressText.setText(finishNum + "/" + needNum);
                if (isWithdraw) {//提现类型
                    button.setBackgroundResource(R.mipmap.icon_item_task_btn_disable_bg);
                } else {//普通类型
                    button.setBackgroundResource(R.mipmap.icon_item_task_btn_enable_bg);
                }
            } else {//任务进行中
                detailContent.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.VISIBLE);
                progressBar.setMax(needNum);
                progressBar.setProgress(finishNum);
                finishProgressText.setText(finishNum + "/" + needNum);
                button.setText("去完成");
                button.setBackgroundResource(R.mipmap.icon_item_task_btn_bg);
            }


        }

        /**
         * Builds a new presenter on every call, requests with the home source and two empty
         * strings, clears the listener, and shows with the fixed argument 9000 (showCountdownAd
         * uses 24000 instead).
         */
        private void showVideoAd(Activity activity) {
            AdPresenter adPresenter = AdPresenter.create(activity);
            adPresenter.requestAd(EventCodes.HOME_SOURCE, "", "");
            adPresenter.setAdListener(null);
            adPresenter.showAd(9000, activity);
        }

        private String extractUrlParam(String urlString) {
            if (TextUtils.isEmpty(urlString)) {
                return "";
            }
            String value = URLDecoder.decode(urlString);
            if (TextUtils.isEmpty(value)) {
                return "";
            }

            String[] params = value.split("&");
            if (params == null) {
                return "";
            }

            for (int i = 0; i < params.length; i++) {
                String tmp = params[i];
                if (!TextUtils.isEmpty(tmp) && tmp.startsWith("url=")) {
                    return tmp.substring(4);
                }
            }
            return "";
        }

        /**
         * Four outcomes from the withdraw flag and whether finish_num reaches need_num. An
         * unfinished withdraw task shows the dialog and then a video ad. A finished withdraw task
         * only shows a toast. An unfinished normal task shows the dialog and then a video ad. A
         * finished normal task shows the dialog and then the countdown ad.
         */
        private void onVideoTaskClick(@NonNull HomeTask.DataBean.ListBean item, Activity activity) {
            boolean isFinish = Integer.parseInt(item.getFinish_num()) >= item.getNeed_num();
            if (item.isIs_tx()) {
                if (!isFinish) {
                    // The lambdas return kotlin.Unit so they can be passed as the dialog's
                    // completion callback.
                    ADTransitionDialog.show(activity, activity.getString(R.string.sending_award_for_you), () -> showRewardAdAndClose(activity));
                } else {
                    ToastHelper.showToast("今日任务已完成，请明日再来!", false, false);
                }
            } else {
                if (!isFinish) {
                    ADTransitionDialog.show(activity, activity.getString(R.string.sending_award_for_you), () -> showAdAndClose(activity));
                } else {
                    ADTransitionDialog.show(activity, activity.getString(R.string.sending_award_for_you), () -> showCountdownAdAndClose(activity));
                }
            }

            // Tracked in every branch above, including the toast-only case.
            TrackManager.INSTANCE.trackEvent("dailytask-vedio-click", "count-dailytask-vedio-click", -1);
        }

        private Unit showRewardAdAndClose(Activity activity) {
            showVideoAd(activity);
            return null;
        }

        /**
         * Requests with the task-withdraw position and this row's type string, the same pair
         * onTaskWithdrawEvent checks before posting a completed RecordTaskEvent.
         */
        private void showCountdownAd(Activity activity) {
            AdPresenter adPresenter = AdPresenter.create(activity);
            adPresenter.requestAd(EventCodes.TASK_WITHDRAW_POSITION, type, "");
            adPresenter.setAdListener(null);
            adPresenter.showAd(24000, activity);
        }

        private Unit showAdAndClose(Activity activity) {
            showVideoAd(activity);
            return null;
        }

        private Unit showCountdownAdAndClose(Activity activity) {
            showCountdownAd(activity);
            return null;
        }

        private HomeTaskCallback callback;

        /**
         * For unfinished tasks, picks a tracking event name by rule_id (1, 2, 3, or the default
         * for any other value), then posts an unfinished RecordTaskEvent whose third flag is true
         * when finish_num is negative. Example: finish 2, need 5, rule 2 tracks
         * "homepg_zqhbtask_click" and posts (item, false, false); finish -1, need 3 posts (item,
         * false, true). A finished task posts a finished event only when it is not withdraw-type.
         */
        private void handleTaskClick(@NonNull HomeTask.DataBean.ListBean item) {
            int finishNum = Integer.parseInt(item.getFinish_num());
            int needNum = item.getNeed_num();

            if (finishNum < needNum) { //任务没有完成
                String event = "homepg_tchbtask_click";
                switch (item.rule_id) {
                    case 1:
                        event = "homepg_cgtask_click";
                        break;
                    case 2:
                        event = "homepg_zqhbtask_click";
                        break;
                    case 3:
                        event = "homepg_hbytask_click";
                        break;
                    default:
                        break;
                }
                EventTracker.getInstance().trackClick(AppContext.appContext, event);
                // Rule 3 in cooldown stops after tracking and before posting, so the click is
                // counted but nothing is recorded.
                if (item.rule_id == 3 && item.getCountdown() > 0) {
                    ToastHelper.showToast("红包雨冷却中，请稍后再来!", false, false);
                    return;
                }
                EventBus.getDefault().post(new RecordTaskEvent(item, false, finishNum < 0));
            } else {//任务完成了
                if (finishNum >= needNum && !item.isIs_tx()) { //任务完成且非提现类型
                    if (item.rule_id == 1) {
                        SpUtils.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                    }
                    EventBus.getDefault().post(new RecordTaskEvent(item, true, false));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // With no network the tap is dropped silently.
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }

            View contentView = this.itemView;
            if (contentView == null) {
                return;
            }
            Context context = contentView.getContext();
            // Rule-3 rows hide their countdown before the visibility gate below, so they get
            // through and reach handleTaskClick, which shows the cooldown toast instead.
            if (task.rule_id == 3) {
                timeView.setVisibility(View.GONE);
            }
            // A visible timeView means a countdown from bind is running, so the tap is ignored.
            if (context == null
                    || timeView == null
                    || timeView.getVisibility() == View.VISIBLE) {
                return;
            }

            // 首个任务点击时通知引导手指
            if (task.isFirst()) {
                // Defaults to false if the callback or any step of the response chain is null.
                boolean hasWithdrawRecord = callback != null
                        && callback.getHomeResponse() != null
                        && callback.getHomeResponse().getData() != null
                        && callback.getHomeResponse().getData().isXjhb_record();
                GuideFingerHelper.INSTANCE.scheduleShow(2, hasWithdrawRecord);
            }

            // Any positive rule_id takes the rule-based path and skips the URL dispatch below.
            if (task.rule_id > 0) {
                handleTaskClick(task);
                return;
            }

            if (TaskUrlUtils.isTypeUrl(url)) {
                String type = TaskUrlUtils.parseType(url);
                LogUtils2.logDebug("HomeTaskItemViewBinder", "-----" + type + "-----");
                // This deep-link prefix opens a hard-coded package if it is installed; otherwise a
                // video ad is shown in its place.
                if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                    if (AppUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
                        AppUtils.openApp(context, "com.jingdong.app.mall", url);
                        LogUtils2.logInfo("HomeTaskItemViewBinder", "JD mUrl = " + url);
                    } else {
                        showVideoAd((Activity) context);
                        LogUtils2.logInfo("HomeTaskItemViewBinder", "is not install JD app");
                    }
                } else {
                    // Exact type matches are checked in order; "appInstall" is matched with
                    // contains further down, so it only catches types that none of the earlier
                    // equals checks took.
                    if ("rewardVideo".equals(type)) {
                        showVideoAd((Activity) context);
                    } else if ("qwccy".equals(type)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("dati".equals(type)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                    } else if ("qunhongbao".equals(type)) {
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                    } else if ("chouhongbao".equals(type)) {

                        // The three InnerSplashActivity launches differ only in the EXTRA_TYPE
                        // value: 3 for "chouhongbao", 0 for "flop", 2 for "index_guideLottery".
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        context.startActivity(intent);
                    } else if ("flop".equals(type)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        context.startActivity(intent);
                        EventTracker.getInstance().trackClick(AppContext.appContext, "homepg_luckycard_click");
                    } else if ("byxjhb".equals(type)) {
                        Intent intent = new Intent(context, CashRedEnvelopeActivity.class);
                        context.startActivity(intent);
                    } else if ("index_guideLottery".equals(type)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        context.startActivity(intent);
                    } else if ("sjjetx".equals(type)) {
                        // The withdraw dialog opens only when the row lives in HomeActivity, since
                        // it needs that activity's fragment manager; the click is tracked either
                        // way.
                        if (context instanceof HomeActivity) {
                            WithdrawFragment instance = WithdrawFragment.getInstance();
                            instance.showDialogWithSelection(((HomeActivity) context).getSupportFragmentManager(), task.getWithdraw_id());
                        }
                        EventTracker.trackTaskClick(AppContext.appContext, "dailytask-click", "count-dailytask-click", "限时提现-立即解锁");
                    } else if ("xinrentixian".equals(type)) {
                        if (context instanceof HomeActivity) {
                            WithdrawFragment instance = WithdrawFragment.getInstance();
                            instance.showDialogWithSelection(((HomeActivity) context).getSupportFragmentManager(), task.getWithdraw_id());
                        }
                        EventTracker.trackTaskClick(AppContext.appContext, "dailytask-click", "count-dailytask-click", "新人提现-去提现");
                    } else if ("qiandaotixian".equals(type)) {
                        SignWithdrawEvent signEvent = new SignWithdrawEvent();
                        EventBus.getDefault().post(signEvent);
                        EventTracker.trackTaskClick(AppContext.appContext, "dailytask-click", "count-dailytask-click", "签到提现-去提现");
                    } else if (type.contains("appInstall")) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // Already-claimed rows get a toast but still go on to open the link.
                        if (hasGotStepRed) {
                            ToastUtils2.showToast("任务已经领取");
                        }
                        // A task with no reward gold is marked claimed locally on the bean and the
                        // holder, and the button changes before the link opens; none of this goes
                        // back to a server here.
                        if (task != null && TextUtils.isEmpty(task.getRewardGold())) {
                            task.setBtnContent("已领取");
                            task.setHasGotStepRed(true);
                            hasGotStepRed = true;
                            button.setText("已领取");
                            button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                        }
                        String value = extractUrlParam(url);
                        LogUtils2.logInfo("HomeTaskItemViewBinder", "url =" + value);
                        // startActivity runs inside try, so an empty or unhandled link, for
                        // example one with no matching activity, is caught and logged instead of
                        // crashing the tap.
                        try {
                            Intent goMarket = new Intent();
                            goMarket.setAction(Intent.ACTION_VIEW);
                            goMarket.setData(Uri.parse(value));
                            context.startActivity(goMarket);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("kanguanggao".equals(type)) {
                        onVideoTaskClick(this.task, (Activity) context);
                        EventTracker.trackTaskClick(AppContext.appContext, "dailytask-click", "count-dailytask-click", "看视频提现-去完成");
                    } else {
                        // Any other type goes to DispatchActivity with the raw type, the reward
                        // fallback and the home source code.
                        DispatchActivity.start(context, type, rewardGold, EventCodes.HOME_SOURCE);
                    }
                }
            } else if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://") || url.startsWith("tmall://") ||
                    url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {
                // Non-type URLs starting with one of the four listed shop prefixes open a
                // hard-coded package when it is installed, and fall back to a video ad when it is
                // not.
                if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                    AppUtils.openApp(context, "com.taobao.taobao", url);
                    LogUtils2.logInfo("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                } else {
                    showVideoAd((Activity) context);
                    LogUtils2.logInfo("HomeTaskItemViewBinder", "is not install taobao app");
                }
            } else {
                LogUtils2.logInfo("HomeTaskItemViewBinder", "url =" + url);
                // Titles containing the literal open HbyActivity with the link under "url"; every
                // other plain URL opens WebViewActivity with the link under "Url", so the two
                // screens get the address under different keys.
                if (title != null && title.contains("红包雨")) {
                    Intent intent = new Intent(context, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle data = new Bundle();
                    data.putString("Url", url);
                    data.putString("Title", title);
                    data.putString("TaskId", taskId);
                    data.putString("Task", "cashRed");
                    data.putInt("ViewTime", viewTime);
                    data.putBoolean("HasGot", hasGotStepRed);
                    data.putInt("position", position);

                    intent.putExtras(data);
                    context.startActivity(intent);
                }
                // Tracked for both screens, but only when there is a title to attach as the value.
                if (!TextUtils.isEmpty(title)) {
                    EventTracker.getInstance().trackClickWithValue(AppContext.appContext, "homepg_h5ad_click", title);
                }
            }


        }

        /**
         * 新手引导事件
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGuide7TouchEvent(GuideStepEvent event) {
            // Delivered on the main thread, and only to holders registered in
            // onViewAttachedToWindow. Only "chengyu" and "zhuanquan" rows react: step 0 triggers
            // the first and step 1 the second. It calls handleTaskClick directly, so it skips the
            // network, countdown and guide-finger checks in onClick.
            String path = task.getUrl();
            if (!path.endsWith("chengyu") && !path.endsWith("zhuanquan")) { //成语&转圈
                return;
            }
            if (event == null) {
                return;
            }
            switch (event.getStep()) {
                case 0:
                    if (path.endsWith("chengyu")) {
                        handleTaskClick(task);
                    }
                    break;
                case 1:
                    if (path.endsWith("zhuanquan")) {
                        handleTaskClick(task);
                    }
                    break;
                default:
                    break;

            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTaskWithdrawEvent(TaskWithdrawEvent event) {
            if (event == null) {
                return;
            }
            if (event.getPosition() == EventCodes.TASK_WITHDRAW_POSITION && type.equals(event.getType())) {
                EventBus.getDefault().post(new RecordTaskEvent(task, true, false));
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            String path = task.getUrl();
            if (!path.endsWith("chengyu") && !path.endsWith("zhuanquan") && !path.endsWith("kanguanggao")) { //成语&转圈&看广告
                return;
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }


}
