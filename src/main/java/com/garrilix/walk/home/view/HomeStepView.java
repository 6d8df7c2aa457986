/*
 * Builds the home feed screen: inflates a layout holding a RecyclerView backed by a
 * MultiTypeAdapter, registers one binder per item class, and asks the presenter for page data. The
 * presenter answers through showData or onLoadFailed. showData copies the rows into the shared
 * items list, sets up the floating widget and banner, and may start up to three java.util.Timer
 * countdowns. Each countdown ticks every 1100 ms, switches to the UI thread, lowers a
 * remaining-time field and redraws the changed rows. EventBus subscriptions refresh the header
 * gold and react to sign-in. onCreate must run first, because it registers with EventBus and
 * creates the views; onDestroy unregisters and cancels the timers.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder;
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder;
import com.garrilix.walk.home.view.binder.HomeToolImageViewBinder;
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder;
import com.garrilix.walk.home.view.binder.MainFlowTopItemViewBinder;
import com.garrilix.walk.home.view.binder.VideoTaskInfoViewBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.CountdownHandler;
import unnamed.DelayedTask;
import unnamed.GoldCallback;
import unnamed.HandlerUtils;
import unnamed.MainFlowListener;
import unnamed.HomeUserInfoHelper;
import unnamed.LogUtils2;
import unnamed.NumberUtils;
import unnamed.SpUtils;
import unnamed.StepViewListener;

public class HomeStepView implements CountdownHandler.MessageCallback, PullRefreshLayout.OnRefreshListener, GoldCallback, MainFlowListener {

    private String TAG = "HomeStepView";
    private Timer floatTimer;
    /**
     * Created with this as its MessageCallback, so its messages arrive in handleMsg; onDestroy
     * clears anything still queued on it.
     */
    private final CountdownHandler handler = new CountdownHandler(this);
    private final Activity activity;
    private RelativeLayout rootView;
    private MultiTypeAdapter adapter;
    private HomeMainUserInfo userInfo;
    private Timer countdownTimer;
    /**
     * These start flags, and taskTimerStarted below, are set to true by the start methods and
     * never set back to false in this class, so each countdown Timer is created at most once per
     * instance.
     */
    private boolean videoCountdownStarted;
    private boolean stepCountdownStarted;
    private Timer stepTimer;

    /**
     * Set by onLoadFailed and cleared by showData and onResume, so that the next onResume retries
     * a load that failed.
     */
    private boolean needRefresh;

    /**
     * The list instance handed to the adapter; showData replaces its contents in place, and the
     * timer tasks, onGoldUpdateEvent and updateTaskBeans all find rows by position in it, with
     * index 0 expected to hold the HomeMainUserInfo header.
     */
    private List<Object> items = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private XLinearLayoutManager layoutManager;

    private HomeNetSpeedPresenter presenter;
    private StepViewListener callback;
    private LinearLayout animationLayout;

    /**
     * Only stores its arguments; no view exists until onCreate. Any argument may be null: methods
     * check presenter and callback before using them.
     */
    public HomeStepView(Activity activity, HomeNetSpeedPresenter presenter, StepViewListener callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.callback = callback;
    }

    private FloatingWidget floatingWidget;

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    /**
     * Cancels the timer, purges its cancelled tasks and drops the reference, so a second call does
     * nothing.
     */
    public void cancelFloatTimer() {
        if (floatTimer != null) {
            floatTimer.cancel();
            floatTimer.purge();
            floatTimer = null;
        }
    }

    /**
     * A null activity returns before anything is built, leaving rootView null for getRootView.
     * initViews runs before loadData so that a presenter reply arriving in showData finds the
     * adapter and views already created.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null) return;
        EventBus.getDefault().register(this);
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initViews();
        SpUtils.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        NetworkUtils.checkNetwork();
        loadData();
        initData();
    }

    /**
     * Requests page data with 2, the same value onEmptyClick uses, while pull-to-refresh passes 1.
     */
    private void loadData() {
        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    private void hideEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the loading bar and the empty view before asking again; the empty view's click
     * listener calls this only while the network is available.
     */
    public void onEmptyClick() {
        hideLoading();
        hideEmptyView();
        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    private void initData() {
    }

    /**
     * Goes on only while HomeActivity.signTaskState is 0, a value onLoadFailed also writes;
     * onSignTask has an empty body in this class.
     */
    private void onDelayedSignIn() {
        if (HomeActivity.signTaskState != 0) return;
        onSignTask(null);
    }

    /**
     * Returns true for a null, finishing or destroyed activity; showData checks it before setting
     * up the floating widget.
     */
    private boolean isActivityInvalid() {
        if (activity == null) return true;
        if (activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed())) {
            return true;
        }
        return false;
    }

    /**
     * Each item class in the adapter maps to exactly one binder. The header binder receives this
     * as its MainFlowListener, and the tool image binder receives onFloatingClick as its click
     * handler.
     */
    private void initViews() {
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new MainFlowTopItemViewBinder(this));
        adapter.register(HomeLotteryTask.class, new HomeLotteryTaskViewBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageTaskViewBinder());
        adapter.register(HomeImageTask.class, new HorizontalImageViewBinder());
        adapter.register(HomeToolImageTask.class, new HomeToolImageViewBinder(this::onFloatingClick));
        adapter.register(HomeMeDivider.class, new HomeMeDividerViewBinder());
        // 添加 HomeTaskCategoryTitle 的绑定器
        adapter.register(HomeTaskCategoryTitle.class, new HomeTaskCategoryTitleViewBinder());
        // 添加 VideoTaskInfo 的绑定器
        adapter.register(VideoTaskInfo.class, new VideoTaskInfoViewBinder());
        adapter.register(ATMTaskInfo.class, new ATMTaskViewBinder());
        // 添加 Task的绑定器
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(EventCodes.HOME_TASK));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);
        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A null item animator removes change animations, so the once-a-second notifyItemChanged
        // calls from the timers redraw rows without flicker.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Clicks on the empty view are ignored while offline, so a retry is only sent when the
        // network is up.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    onEmptyClick();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        // The floating widget only forwards its click to the callback; the callback decides what
        // happens.
        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFloatingWidgetClick();
                }
            }
        });
        // Tapping the banner layout opens CashRedEnvelopeActivity; showData hides this layout once
        // isBaiYuanFinish is true.
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) return;
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    private void hideLoading() {
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Only guards and returns, so messages sent to the handler have no effect here.
     */
    @Override
    public void handleMsg(Message msg) {
        if (activity == null || handler == null) return;
    }

    /**
     * Ignores the event's contents. It re-reads the gold from SpUtils "KEY_USER_GOLD" (default
     * "0"), writes it into the header data and redraws row 0. It does this only when row 0 is a
     * HomeMainUserInfo with data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event != null && items != null && !items.isEmpty()) {
            Object obj = items.get(0);
            if (obj instanceof HomeMainUserInfo) {
                HomeMainUserInfo userInfo = (HomeMainUserInfo) obj;
                HomeMainUserDataBean data = userInfo.getData();
                if (data != null) {
                    //更新金币
                    data.setGold(NumberUtils.parse(SpUtils.INSTANCE.getString("KEY_USER_GOLD", "0")));
                    RecyclerView.Adapter adapter = this.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                }
            }
        }
    }

    /**
     * Posts TabConfigEvent before requesting page data with 1; showData or onLoadFailed later
     * stops the refresh spinner.
     */
    @Override
    public void onRefresh() {
        if (presenter == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadPageData(1);
    }

    /**
     * 签到成功后，延迟200毫秒处理签到任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        if (event != null && event.isSuccess()) {
            // Posting on rootView runs onDelayedSignIn on the main thread after 200 ms, which
            // needs onCreate to have created rootView.
            rootView.postDelayed(this::onDelayedSignIn, 200);
        }
    }

    /**
     * Reloads only after a failed load has set needRefresh, so ordinary resumes cause no network
     * request.
     */
    public void onResume() {
        if (needRefresh) {
            needRefresh = false;
            loadData();
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onReset() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    /**
     * Removes queued handler work, unregisters from EventBus and cancels all four timers. The
     * start flags stay true, so the start methods will not create their timers again after this.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        cancelCountdownTimer();
        cancelStepTimer();
        cancelFloatTimer();
        cancelTaskTimer();
    }

    /**
     * Empty or null input keeps the rows already shown and shows the empty view only if nothing is
     * displayed. A first item that is not HomeMainUserInfo shows the empty view and leaves the
     * list unchanged. A header with null data returns before the list is replaced.
     */
    public void showData(List<Object> items) {
        hideLoading();
        needRefresh = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) return;
        if (items == null || items.isEmpty()) {
            if (adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }
        // From here the first item is the header, and its data drives the floating widget, the
        // banner and the step countdown.
        Object obj = items.get(0);
        if (obj instanceof HomeMainUserInfo) {
            userInfo = (HomeMainUserInfo) items.get(0);
            HomeMainUserDataBean data = userInfo.getData();
            if (data == null) {
                showEmptyView();
                return;
            }
            if (floatingWidget != null && !isActivityInvalid()) {
                String floatUrl = data.getPfhbIcon();
                LogUtils2.e(TAG, "floatUrl = " + floatUrl);
                // An empty or null icon URL stops the widget. Otherwise the icon is loaded through
                // Glide, falling back to home_icon_piao on error, and the widget is started.
                if (TextUtils.isEmpty(floatUrl)) {
                    floatingWidget.stop();
                    LogUtils2.e(TAG, "floatingWidget stop ");
                } else {
                    floatingWidget.init();
                    // Loading with the application context keeps the image request from being tied
                    // to the activity's lifecycle.
                    Glide.with(AppContext.appContext)
                            .load(floatUrl)
                            .error(R.mipmap.home_icon_piao)
                            .into(floatingWidget);
                    floatingWidget.setActivity(activity);
                    floatingWidget.setHideVisibility(View.GONE);
                    floatingWidget.start();
                    LogUtils2.e(TAG, "floatingWidget start ");
                }
            }
            // Only the first VideoTaskInfo after the header is checked, because the loop breaks
            // either way. For example, [header, video remain 0, video remain 30] starts no video
            // timer.
            for (int i = 1; i < items.size(); i++) {
                Object videoTask = items.get(i);
                if (videoTask instanceof VideoTaskInfo) {
                    VideoTaskInfo video = (VideoTaskInfo) videoTask;
                    // Any remaining time above 0 starts the timer, matching the tick.
                    if (video.getData() != null && video.getData().getRemain_time() > 0) {
                        startVideoCountdown();
                    }
                    break;
                }
            }
            // Unlike the video scan, this keeps looking past task items whose countdown is 0 and
            // stops at the first one above 0; one running timer ticks every task item.
            for (int i = 1; i < items.size(); i++) {
                Object videoTask = items.get(i);
                if (videoTask instanceof HomeTask.DataBean.ListBean) {
                    int video = ((HomeTask.DataBean.ListBean) videoTask).getCountdown();
                    if (video > 0) {
                        startTaskCountdown();
                        break;
                    }
                }
            }
            if (animationLayout != null) {
                // The banner shows until the header data reports isBaiYuanFinish as true.
                if (data.isBaiYuanFinish()) {
                    animationLayout.setVisibility(View.GONE);
                } else
                    animationLayout.setVisibility(View.VISIBLE);
            }
            hideEmptyView();
            // Copies into this class's own list instead of keeping the caller's list, so the
            // adapter and the running timers keep reading the same instance and see the new rows.
            this.items.clear();
            this.items.addAll(items);
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            if (userInfo != null) {
                if (userInfo.getData() != null) {
                    // The threshold is above 1 to match the step tick, which stops at 1. A time of
                    // 3 ticks to 2 and then 1 and stays there; a time of 1 starts no timer.
                    if (userInfo.getData().getYundongRedTime() > 1) {
                        startStepCountdown();
                    }
                }
            }
        } else {
            showEmptyView();
        }
        // Posted after the not-a-header branch and after a full update, but not after the early
        // returns for empty input, a null adapter or null header data.
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    /**
     * The Timer thread never touches the views. Each tick, first at once and then every 1100 ms,
     * switches to the UI thread through HandlerUtils, then lowers each VideoTaskInfo remaining
     * time above 0 by one and redraws that row. For example, 3 goes to 2, 1 and 0 over about 3.3 s
     * and then stays, while the timer keeps running.
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted) {
            return;
        }
        LogUtils2.d(TAG, "countdown== startTime");
        videoCountdownStarted = true;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnUiThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null) return;
                        if (items == null || items.isEmpty()) return;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null) continue;
                            if (obj instanceof VideoTaskInfo) {
                                VideoTaskInfo info = (VideoTaskInfo) obj;
                                int remain_time = info.getData().getRemain_time();
                                if (remain_time > 0) {
                                    remain_time = remain_time - 1;
                                    info.getData().setRemain_time(remain_time);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Lowers each header task's times, and the header's YundongRedTime, by one per tick while the
     * value is above 1, so both stop at 1 rather than 0. For example, times 2 becomes 1 after one
     * tick and then stays. A row is redrawn only when something changed.
     */
    public void startStepCountdown() {
        if (stepCountdownStarted) {
            return;
        }
        LogUtils2.d(TAG, "countdown== startStepTime");
        stepCountdownStarted = true;
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnUiThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null) return;
                        if (items == null || items.isEmpty()) return;
                        boolean refresh = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null) continue;
                            if (obj instanceof HomeMainUserInfo) {
                                HomeMainUserInfo info = (HomeMainUserInfo) obj;
                                if (info.getTaskBeanList() != null) {
                                    //刷新计时
                                    for (int j = 0; j < info.getTaskBeanList().size(); j++) {
                                        MainHeaderTaskBean bean = info.getTaskBeanList().get(j);
                                        if (bean != null) {
                                            int times = bean.getTimes();
                                            if (times > 1) {
                                                times = times - 1;
                                                bean.setTimes(times);
                                                refresh = true;
                                            }
                                        }
                                    }
                                }

                                if (info.getData() != null) {
                                    //刷新计时
                                    if (info.getData().getYundongRedTime() > 1) {
                                        int countSecond = info.getData().getYundongRedTime();
                                        countSecond = countSecond - 1;
                                        info.getData().setYundongRedTime(countSecond);
                                        refresh = true;
                                    }
                                }
                                if (refresh) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Guarded the same way as the video and step timers: set once by startTaskCountdown, cancelled
     * by cancelTaskTimer.
     */
    private Timer taskTimer;
    private boolean taskTimerStarted;

    /**
     * Every 1100 ms on the UI thread, lowers each task row's countdown by one while it is above 0
     * and redraws that row. One timer serves every task row.
     */
    public void startTaskCountdown() {
        if (taskTimerStarted) {
            return;
        }
        LogUtils2.d(TAG, "startTaskTime == startTime");
        taskTimerStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.runOnUiThread(new DelayedTask() {
                    @Override
                    public void run() {
                        if (adapter == null) return;
                        if (items == null || items.isEmpty()) return;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj == null) continue;
                            if (obj instanceof HomeTask.DataBean.ListBean) {
                                HomeTask.DataBean.ListBean info = (HomeTask.DataBean.ListBean) obj;
                                int countdown = info.getCountdown();
                                if (countdown > 0) {
                                    countdown = countdown - 1;
                                    info.setCountdown(countdown);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Does nothing until showData has set userInfo; after that, adapter is known to exist. It
     * replaces the header's task list, redraws row 0, and starts the step timer if any bean has
     * times above 1.
     */
    public void updateTaskBeans(List<MainHeaderTaskBean> beans) {
        if (beans == null) return;
        if (userInfo != null) {
            userInfo.setTaskBeanList(beans);
            adapter.notifyItemChanged(0);
            for (int i = 0; i < beans.size(); i++) {
                MainHeaderTaskBean bean = beans.get(i);
                if (bean == null) continue;
                if (bean.getTimes() > 1) {
                    startStepCountdown();
                    break;
                }
            }
        }
    }

    /**
     * Cancel stops future ticks, purge drops the cancelled task, and nulling lets a repeated call
     * skip. videoCountdownStarted stays true, so startVideoCountdown will not restart the timer.
     */
    public void cancelCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    public void cancelTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    /**
     * Sets needRefresh so the next onResume retries, and resets HomeActivity.signTaskState to 0,
     * which lets a later onDelayedSignIn proceed. The empty view appears only if nothing is
     * displayed yet.
     */
    public void onLoadFailed(String errMsg) {
        LogUtils2.d(TAG, errMsg);
        needRefresh = true;
        hideLoading();
        HomeActivity.signTaskState = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    /**
     * Shows the gold dialog with false, where onSignReward passes true for the same amount field.
     */
    public void onFlowReward(FlowRewardBean bean) {
        if(callback!=null){
            callback.showGoldDialog(bean.getGold(),false);
        }
    }

    public void onSignReward(SignRewardBean bean) {
        LogUtils2.d("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if(callback!=null){
            callback.showGoldDialog(bean.getGold(),true);
        }
    }

    public void onFloatingClick() {
        if(callback!=null) callback.onToolImageClick();
    }

    public void onShowDialog() {
        if(callback!=null) callback.showDialog();
    }

    /**
     * Forwards the gold as a string built by concatenation, and only when both the callback and
     * the response are non-null.
     */
    @Override
    public void onGoldReceived(GoldBean response, String message) {
        if(callback!=null){
            if(response!=null){
                callback.updateGold(response.getGold()+"");
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        LogUtils2.e(TAG, "errMsg = " + errorMessage);
    }

    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Delegates to HomeUserInfoHelper, passing this view.
     */
    @Override
    public NewHomeMainUserInfo getNewUserInfo() {
        return HomeUserInfoHelper.getNewUserInfo(this);
    }

    @Override
    public void onSignTask(HomeSignTask bean){
    }

    @Override
    public void onAction() {
        if(callback!=null) callback.onAction();
    }
}
