/*
 * Shows a small draggable reward bubble as a floating window, tracks the reward progress bar, and
 * runs the reward dialog and ad flow when the bubble is tapped. The host calls init once, then
 * showView with each activity that should carry the bubble, and forwards fetch results to
 * onFetchSuccess and onFetchFail. The progress bar calls onRewardFinish when full, which arms the
 * click; a click notifies the PageLifecycle listener, and the dialog's callbacks reset the view
 * and pick the ad to show. Dragging moves the window with the finger, and on release a background
 * thread slides it to the nearest horizontal edge.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.HomeMeManager;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.ScreenUtils;
import unnamed.SpUtils;
import unnamed.RewardFinishListener;
import unnamed.AppConfig;
import unnamed.EventTracker;
import unnamed.PageLifecycle;
import unnamed.LogUtils;
import unnamed.RewardDialogListener;

public class DpRewardView implements RewardFinishListener, View.OnClickListener {
    private int screenWidth;
    /**
     * Written on the UI thread and read by the edge-slide thread, which keeps looping while it is
     * true, so clearing it stops any slide.
     */
    private volatile boolean isMoving;
    /**
     * Pixels added to the window x on each 10 ms tick of a slide: -80 heads left, 80 heads right.
     */
    private int moveStep;
    private PageLifecycle listener;

    private Context context;
    private View rootView;
    private ImageView redPacketImage;
    private LottieAnimationView rewardAnimationView;
    private LottieAnimationView guideAnimationView;
    private CustomCircleProgressBar progressBar;
    private RelativeLayout gameAddGoldLayout;
    private String gold;
    private String money;
    /**
     * True once the server reports today's reward as finished; it blocks clicks and showView.
     */
    private boolean isTodayDone;
    private OrientationEventListener orientationListener;
    private ObjectAnimator rotationAnimator;
    private int currentRotation;
    private int padding;
    /**
     * True when the progress bar has filled and the bubble is ready to be tapped for a reward.
     */
    private boolean isTaskDone;
    /**
     * Activity that currently hosts the window; it is set only by showView, so the fetch callbacks
     * and dialog do nothing until showView has run.
     */
    private FragmentActivity preActivity;
    /**
     * Last position reached by a slide, reused by addViewToWindow so the bubble comes back where
     * it was left.
     */
    private int windowX, windowY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Touch-down position, compared with later positions to tell a drag (more than 20 px) from a
     * tap.
     */
    private float downRawX;
    private float downRawY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Number of dialog finishes since the last full-screen ad or dialog button press.
     */
    private int clickCount = 0;
    private DpRewardDialogFragment rewardDialog;

    private HomeMeManager presenter;

    public DpRewardView(Context context, HomeMeManager presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Inflates the bubble, sizes the progress bar, registers this as the bar's finish listener,
     * adds the window and starts orientation tracking; it does nothing when the context is null.
     */
    public void init(Bundle savedInstanceState) {
        if (context == null) return;

        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        rewardAnimationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        gameAddGoldLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        padding = DensityUtils.dp2px(context, 4.0F);
        updateMaxProgress();
        progressBar.setRewardListener(this);
        isTaskDone = false;

        // Adds the window using the constructor's context; showView later swaps in the hosting
        // activity.
        addViewToWindow();

        // 设置屏幕方向监听器
        orientationListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // An unknown orientation (-1) is treated as upright so the bubble returns to 0
                // degrees.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    orientation = 0;
                }
                int rotation = 0;
                // Sensor angle buckets map to a rotation; for example 100 gives 90, 200 gives 180,
                // while 20, 340 and the exact boundaries 45, 135, 225 and 315 all give 0.
                if (orientation <= 315 && orientation >= 45) {
                    if (orientation > 45 && orientation < 135) {
                        rotation = 90;
                    } else if (orientation > 135 && orientation < 225) {
                        rotation = 180;
                    } else if (orientation > 225 && orientation < 315) {
                        rotation = 270;
                    }
                }
                animateRotation(rotation);
            }
        };

        // 检查方向监听器是否可用并启用它
        if (orientationListener.canDetectOrientation()) {
            LogUtils.i("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else {
            LogUtils.i("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }


    /**
     * Stops orientation updates and any running rotation, then removes the window, swallowing any
     * removal error.
     */
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        try {
            removeView();
            LogUtils.d("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the bubble against the device turn so it stays readable: a 90 bucket turns the view
     * to -90 degrees and 270 to 90, each over 300 ms. Repeated readings in the same bucket start
     * no new animation.
     */
    private void animateRotation(int rotation) {
        if (rootView == null) return;
        if (currentRotation != rotation) {
            currentRotation = rotation;
            if (currentRotation == 90) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (currentRotation == 180) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (currentRotation == 270) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("DpRewardView", "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);
        if (isTodayDone) {
            ToastUtils2.showShort("今天的奖励任务已完成！");
            return;
        }
        if (!isTaskDone) {
            return;
        }
        if (listener != null) {
            listener.onPageShow();
        }
        EventTracker.getInstance().trackEvent(AppContext.PAGE_NAME, "vediopg_circle_click");
    }

    /**
     * Returns the bubble to its idle state: red packet visible, progress at zero, both animations
     * hidden and stopped, and the guide padding removed.
     */
    public void resetView() {
        isTaskDone = false;
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (rewardAnimationView != null) {
            rewardAnimationView.setVisibility(View.GONE);
            rewardAnimationView.loop(false);
            rewardAnimationView.cancelAnimation();
        }
        if (guideAnimationView != null) {
            // Undoes the padding playGuideAnimation added for the guide gesture.
            gameAddGoldLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

    /**
     * Only the message "done" changes state: the bubble is hidden, marked done, and today's date
     * string is stored under KEY_DP_REWARD. Other messages are only logged.
     */
    public void onFetchFail(String message) {
        if (isActivityUnavailable()) return;
        if ("done".equals(message)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            SpUtils.INSTANCE.putString("KEY_DP_REWARD", AdConfig.getDateString());
            ToastUtils2.showShort("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + message);
    }

    /**
     * Moves the bubble to the given activity. When it differs from the previous one, hideView
     * detaches it from the old window and clears the window manager, so addViewToWindow rebuilds
     * it with the new activity's window manager. For the same activity addViewToWindow returns at
     * once.
     */
    public void showView(FragmentActivity context) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + context + " mPreActivity = " + preActivity);
        if (isTodayDone) {
            return;
        }
        try {
            if (!context.equals(preActivity)) {
                hideView();
                preActivity = context;
                this.context = context;
            }
            addViewToWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast once the task's finish count is positive and equals its need count while is_tx
     * is false; for example 3 of 3 shows it, but 0 of 0 does not.
     */
    public void checkWithdrawTask(DailyTaskResultBean.Result result) {
        if (result == null) return;

        DailyTaskResultBean.Result.Task zqrwtx = result.getZqrwtx();
        if (zqrwtx != null) {
            int finishNum = zqrwtx.getFinish_num();
            if (finishNum > 0 &&
                    finishNum == zqrwtx.getNeed_num() && !zqrwtx.is_tx()) {
                ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false, true);
            }
        }
    }

    /**
     * Detaches the window but keeps rootView, so a later addViewToWindow can attach the same view
     * again; clearing isMoving also ends any edge slide.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    /**
     * 检查activity是否可用
     */
    private boolean isActivityUnavailable() {
        // True before showView has supplied an activity, or once that activity is finishing or
        // destroyed.
        return preActivity == null || preActivity.isFinishing() || preActivity.isDestroyed();
    }

    /**
     * 媒体奖励
     */
    public void onFetchSuccess(DpRewardData data, String message) {
        // Reloads the daily task list, stores the amounts, then resizes the bar from the returned
        // count before deciding whether today is done.
        if (isActivityUnavailable() || data == null) return;
        
        presenter.loadDailyTask();
        gold = data.getGold();
        money = data.getRedAmount();
        isTaskDone = false;
        SpUtils.INSTANCE.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);

        int redNeedNewsNum = data.getRedNeedNewsNum();
        AppConfig.INSTANCE.setRed_need_news_num(redNeedNewsNum);
        // This also clears isTaskDone, so a bar that had filled must fill again under the new
        // maximum.
        updateMaxProgress();
        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils2.showShort("今天的奖励任务已完成！");
            // A finished day removes the window and drops rootView, so the bubble is gone for this
            // instance.
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e("DpRewardView", "onFetchSuccess money = " + money + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + redNeedNewsNum);
    }

    /**
     * The bar needs six steps per required item; for example a required count of 5 gives a maximum
     * of 30, and a count of zero or less falls back to 6.
     */
    private void updateMaxProgress() {
        if (progressBar == null) return;
        int max = AppConfig.INSTANCE.getRed_need_news_num() * 6;
        LogUtils.d("DpRewardView", "maxProgress = " + max);
        if (max <= 0) {
            max = 6;
        }
        isTaskDone = false;
        progressBar.setMaxProgress(max);
    }

    /**
     * Needs a live activity and a network connection. The dialog is created once and reused, shown
     * again only if it is not already on screen, and its callback is replaced on every call.
     */
    public void showRewardDialog(String name) {
        if (isActivityUnavailable()) return;
        if (!NetworkUtils.isNetworkAvailable()) return;

        if (rewardDialog == null) {
            rewardDialog = DpRewardDialogFragment.newInstance();
            rewardDialog.show(preActivity.getSupportFragmentManager(), "RewardDialog", name);
        } else {
            if (!rewardDialog.isShowing()) {
                rewardDialog.show(preActivity.getSupportFragmentManager(), "RewardDialog", name);
            }
        }
        rewardDialog.setCallback(new RewardDialogListener() {
            @Override
            public void onFinish() {
                // Every second finish in a row shows the full-screen ad and resets the count;
                // other finishes show the interstitial. For example, finish then finish gives
                // count 1 (interstitial) and then 2 (full-screen, back to 0).
                resetView();
                clickCount++;
                if (clickCount == 2) {
                    showFullScreenAd();
                    clickCount = 0;
                } else {
                    showInterstitialAd();
                }
                updateMaxProgress();
                if (listener != null) {
                    listener.onPageFinish();
                }
            }

            @Override
            public void onNormalClick() {
                // Pressing either reward button restarts the finish count, so the alternation
                // begins again after a video.
                clickCount = 0;
                showNormalRewardVideo();
                EventTracker.getInstance().trackEvent(AppContext.PAGE_NAME, "spzqjl_normal_click");
            }

            @Override
            public void onDoubleClick() {
                clickCount = 0;
                showDoubleRewardVideo();
                EventTracker.getInstance().trackEvent(AppContext.PAGE_NAME, "spzqjl_double_click");
            }
        });
    }

    /**
     * Both video paths need the stored context to be an Activity, since the ad presenters take
     * one.
     */
    private void showNormalRewardVideo() {
        if (isActivityUnavailable()) return;
        if (!(context instanceof Activity)) return;
        
        RewardVideoPresenter
                .getInstance((Activity) context)
                .showAd((Activity) context, 1050);
    }

    private void showDoubleRewardVideo() {
        if (isActivityUnavailable()) return;
        if (!(context instanceof Activity)) return;
        
        AdPresenter adPresenter = AdPresenter.getInstance((Activity) context);
        adPresenter.loadAd(EventCodes.REWARD_VIDEO, "", "");
        adPresenter.setListener(null);
        adPresenter.show(16000, (Activity) context);
    }

    /**
     * 完成一次奖励任务
     */
    @Override
    public void onRewardFinish() {
        LogUtils.d("DpRewardView", " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        playGuideAnimation();
        playRewardAnimation();
    }

    /**
     * 展示奖励动画
     */
    private void playRewardAnimation() {
        // The end callback shows the red packet again, hides this animation and zeroes the bar;
        // the start callback hides the red packet while the animation plays.
        if (rewardAnimationView == null) return;
        
        rewardAnimationView.setVisibility(View.VISIBLE);
        rewardAnimationView.loop(true);
        rewardAnimationView.setImageAssetsFolder("dpreward");
        rewardAnimationView.setAnimation("dp_reward.json");
        rewardAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (rewardAnimationView != null) {
                    rewardAnimationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);  // 重置进度
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        rewardAnimationView.playAnimation();
    }

    /**
     * 引导手势动画
     */
    private void playGuideAnimation() {
        if (guideAnimationView == null) return;
        
        // Left, top and right padding of 4 dp make room for the looping guide gesture around the
        // bubble.
        gameAddGoldLayout.setPadding(padding, padding, padding, 0);
        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");

        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        guideAnimationView.playAnimation();
    }

    // 显示全屏广告
    private void showFullScreenAd() {
        // The full-screen ad is picked on every second dialog finish; it shares the activity check
        // used by the other ad paths.
        if (isActivityUnavailable()) return;
        FullScreenPresenter.INSTANCE.getPresenter((Activity) context).showAd(1016, null, (Activity) context);
    }

    // 显示插屏广告
    private void showInterstitialAd() {
        if (isActivityUnavailable()) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InterFullSinglePresenter.INSTANCE.getPresenter(activity)
                    .showAd(1069, activity);
        }
    }

    /**
     * 移动到两边
     * @param x 现在x的值
     */
    private void snapToEdge(int x) {
        // Stops any slide still running and waits for its thread to end, so two threads never step
        // the same layout params at once.
        isMoving = false;
        if (moveThread != null) {
            try {
                moveThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Chooses the nearer edge; with a 1080 px screen, x = 400 gives -80, and from x = 400 the
        // window reaches 0 after 5 ticks and is clamped there.
        if (x < screenWidth / 2) { // 移到左边
            moveStep = -80;
        } else { // 移到右边
            moveStep = 80;
        }

        isMoving = true;
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        // Runs off the UI thread: it only changes the layout params, and the
                        // window update is posted to the view's thread.
                        layoutParams.x = layoutParams.x + moveStep;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        // If the view or window manager is gone mid-move, the loop ends instead of
                        // touching a removed window.
                        // Both are read once, as hideView and removeView may clear them meanwhile.
                        View view = rootView;
                        WindowManager manager = windowManager;
                        if (view != null && manager != null) {
                            if (!view.isAttachedToWindow()) {
                                manager.addView(view, layoutParams);
                            }
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (windowManager != null && isViewAttached()) {
                                        windowManager.updateViewLayout(rootView, layoutParams);
                                    }
                                }
                            });

                            // Remembers where the slide got to, so a later addViewToWindow
                            // restores this spot.
                            windowX = layoutParams.x;
                            windowY = layoutParams.y;
                        } else {
                            break;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        moveThread = new Thread(moveRunnable);
        moveThread.start();
    }

    private Runnable moveRunnable;
    private Thread moveThread;

    /**
     * 添加到屏幕
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addViewToWindow() {
        // A non-null window manager means the view is already added, so repeat calls do nothing.
        if (windowManager != null) {
            return;
        }
        screenWidth = ScreenUtils.getScreenWidth(context);
        layoutParams = new WindowManager.LayoutParams();
        // An Activity context gives an application window tied to that activity; any other context
        // falls back to a system window type chosen by SDK level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // A first show, with no saved y, places the bubble two thirds of the way down; for example
        // a 2400 px screen gives y = 1600.
        layoutParams.x = Math.max(windowX, 0);
        layoutParams.y = windowY <= 0 ? ScreenUtils.getScreenHeight(context) * 2 / 3 : windowY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measuring with no limits gives the measured size used to center the bubble under the
        // finger while dragging.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            // Clearing the manager after a failed add lets the next addViewToWindow try again.
            windowManager = null;
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The window follows the finger, centered horizontally and raised 25 px above the
                // touch point.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMoving = false;
                        lastRawX = rawX;
                        lastRawY = rawY;
                        downRawX = rawX;
                        downRawY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // Moves smaller than 20 px on both axes are treated as part of a tap, so
                        // the window does not jitter.
                        if (Math.abs(lastRawX - downRawX) > 20 || Math.abs(lastRawY - downRawY) > 20) {
                            if (!isViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!(Math.abs(lastRawX - downRawX) < 20 &&
                                (Math.abs(lastRawY - downRawY) < 20))) {
                            // Only a real drag slides to an edge; a release within 20 px of the
                            // touch-down leaves the position alone.
                            snapToEdge((int) rawX);
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run, which is what delivers
                // onClick.
                return false;
            }
        });
        rootView.setOnClickListener(this);

        // A bubble re-added after its bar had filled plays the ready animations again.
        if (isTaskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    public void setRewardListener(PageLifecycle listener) {
        this.listener = listener;
    }

    /**
     * Unlike hideView it also drops rootView, so the rotation, slide and touch paths stop touching
     * the removed view.
     */
    public void removeView() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }
}
