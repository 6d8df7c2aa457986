/*
 * Shows a splash ad image with a 5 second skip countdown, measures exposure, and handles tap,
 * shake and skip. bindAndShow wires the views and starts the image load; its render callback
 * attaches this view to the container, and onAttachedToWindow then registers app lifecycle
 * callbacks, signals onADPresent and starts the countdown. Layout passes, window focus and
 * activity resume or pause all feed onWindowVisibilityChanged, which starts or stops shake
 * detection and drives exposure timing. dismiss stops the countdown, cancels the image load,
 * closes exposure tracking and unregisters the callbacks. The clicked flag makes the next visible
 * event report an OTHER dismissal.
 */
package com.valdanor.amiibo.splashAD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.CloseType;
import com.valdanor.amiibo.R;

import unnamed.ClickHandler;
import unnamed.IdMapper;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.RenderCallback;
import unnamed.RenderInfo;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

/**
 * 开屏广告渲染与业务流程
 */
public class SplashView extends FrameLayout {

    /**
     * Package-visible so SplashRenderCallback can report render failure to it.
     */
    final SplashListener adListener;
    private final AdConfig adConfig;
    private final GuideNoopListener splashAd;
    private final View rootView; // 广告布局容器
    /**
     * Created in bindAndShow and posted in onAttachedToWindow, so bindAndShow must run before the
     * view is attached.
     */
    private CountDownTask countDownTask;  // 倒计时
    private Button skipButton;
    private ImageView adIconView; // 广告logo
    @Nullable
    private ShakeHelper shakeHelper; // 摇一摇
    /**
     * True from the moment the view becomes visible enough until the next hidden event.
     */
    private boolean countingVisibility; // 是否计算曝光
    /**
     * Once true, no more exposure is tracked; dismiss also sets it.
     */
    private boolean impressed; // 是否曝光过
    /**
     * Set when a tap or shake does not open the landing page, or when the countdown ends; the next
     * visible event then sends an OTHER dismissal and clears it.
     */
    private boolean clicked; // 是否点击过
    private long impressionStartTime; // 曝光开始时间

    Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Registers app-wide lifecycle callbacks once attached to a window; dismiss() unregisters them,
     * so an attached view that is never dismissed stays registered.
     */
    public SplashView(Context context, SplashListener splashListener, GuideNoopListener guideNoopListener) {
        super(context);
        this.adListener = splashListener; // 回调入口
        // The GuideNoopListener supplies both the ad config and the ad material, so it must not be
        // null.
        this.adConfig = guideNoopListener.getAdConfig(); // 广告配置
        this.splashAd = guideNoopListener; // 广告素材
        this.countingVisibility = false;
        this.impressed = false;
        this.clicked = false;
        // The callbacks are only built here; they are registered in onAttachedToWindow and removed
        // in dismiss.
        this.initLifecycleCallbacks();
        // With attachToRoot true, inflate returns this view itself, so rootView sizes are the
        // splash view's own sizes.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.splash_view, this, true);
        // Without shake enabled for the slot, shakeHelper stays null and every shake call is
        // skipped.
        if (IdMapper.getInstance().isShakeEnabled(adConfig.getSlotId())) {
            this.initShakeHelper(context);
        }

    }

    // 开屏图片地址
    private String getImageUrl() {
        try {
            // Any failure, such as missing material or an empty URL list, falls back to an empty
            // string instead of throwing; the same value is used to load and to cancel.
            return splashAd.getMaterial().getImageUrls().get(0);
        } catch (Exception e) {
            return "";
        }
    }

    private void reportImpression() {
        Logger.log("SplashView", "onImpression");
        // Runs at most once per view, because impressed is set right after.
        ClickHandler.getInstance().trackExposure(splashAd); //上报曝光
        adListener.onADExposure(); //回调给业务 onADExposure()
        impressed = true;
    }

    private void initShakeHelper(@Nullable Context context) { //摇一摇监听
        this.shakeHelper = new ShakeHelper(context, () -> handleShakeAction(), IdMapper.getInstance().getShakeConfig(adConfig.getSlotId()));
    }

    /**
     * Example: visible enough at t=0 starts the clock; hidden at t=1200 reports, since 1200 >=
     * 1000; hidden at t=800 reports nothing and resets, so counting must start again. Exposure is
     * only reported on a hidden event, never while the view stays visible.
     */
    private void updateImpressionState(boolean visible) { //曝光 是否曝光和状态上报
        if (!impressed) {
            if (visible) {
                if (!countingVisibility && isViewVisibleEnough()) {//可见
                    Logger.log("SplashView", "doImpression becomeVisible");
                    impressionStartTime = System.currentTimeMillis();
                    countingVisibility = true;
                }
            } else if (countingVisibility) {//隐藏
                long currTime = System.currentTimeMillis();
                Logger.log("SplashView", "trackImpression" + (currTime - impressionStartTime));
                if (currTime - impressionStartTime >= 1000) { //超过1000ms曝光
                    reportImpression();
                }
                countingVisibility = false;
            }

        }
    }

    // 监听页面前后台切换
    private void initLifecycleCallbacks() {
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.log("SplashView", "onActivityResumed");
                // These fire for any activity in the app, not only the one hosting this view.
                onWindowVisibilityChanged(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.log("SplashView", "onActivityPaused");
                onWindowVisibilityChanged(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    // 摇一摇 jump
    private void handleShakeAction() {
        Logger.log("SplashView", "onShakingAction.");
        // 记录摇的区域
        ClickHandler.getInstance().recordShakeArea(splashAd, rootView.getWidth(), rootView.getHeight());
        // A triggered shake closes the ad without a landing page (action 1); otherwise the ad
        // closes, action 2 is reported and the landing page opens.
        if (ClickHandler.getInstance().isShakeTriggered(splashAd)) {
            clicked = true;
            dismiss();

            //上报摇一摇结果
            RenderInfo renderInfo = new RenderInfo();
            renderInfo.setActionType(1);
            ReportManager.getInstance().reportRenderInfo(adConfig.getSlotId(), splashAd.getMaterial().getAdId(), renderInfo);

        } else {
            //关闭开屏
            dismiss();

            //上报摇一摇结果
            RenderInfo renderInfo = new RenderInfo();
            renderInfo.setActionType(2);
            ReportManager.getInstance().reportRenderInfo(adConfig.getSlotId(), splashAd.getMaterial().getAdId(), renderInfo);

            ClickHandler.getInstance().openLandingPage(adConfig.getSlotId(), splashAd, adListener);
        }

        // Only here is the listener checked for null; other paths use it directly.
        if (adListener != null) {
            adListener.onADClicked();
        }

    }

    /**
     * Empty ids are reported when the config or the ad is missing.
     */
    private RenderCallback createRenderCallback(ViewGroup container, long startTime) {
        // 上报渲染结果
        return new SplashRenderCallback(this,
                adConfig == null ? "" : adConfig.getSlotId(),
                splashAd != null ? splashAd.getMaterial().getAdId() : "",
                startTime, container);
    }

    //控件可见
    private boolean isViewVisibleEnough() {
        // At least half the area must be on screen: e.g. 1080x1920 is 2073600 px; 1080x960 visible
        // is 1036800, doubled 2073600, so it passes. A view not yet laid out (zero width or
        // height) never counts as visible.
        int splashWidth = this.getWidth();
        int splashHeight = this.getHeight();

        if (splashWidth != 0 && splashHeight != 0) {
            Rect rect = new Rect();
            boolean visible = this.isShown() && getLocalVisibleRect(rect);
            if (!visible) {
                return false;
            } else {
                int visibleArea = (rect.right - rect.left) * (rect.bottom - rect.top);
                int totalArea = splashWidth * splashHeight;
                return totalArea <= visibleArea << 1;
            }
        } else {
            return false;
        }
    }

    // 曝光上报
    private void onWindowVisibilityChanged(boolean visible) {
        if (visible) {
            // Coming back into view after a tap or countdown end reports an OTHER dismissal and
            // returns early, so shake does not restart and exposure is not updated.
            if (clicked) {
                adListener.onADDismissed(CloseType.OTHER);
                clicked = false;
                return;
            }

            if (shakeHelper != null) {
                shakeHelper.start();
            }
        } else {
            if (shakeHelper != null) {
                shakeHelper.stop();
            }

        }

        updateImpressionState(visible);
    }

    // 广告关闭
    private void dismiss() {
        Logger.log("SplashView", "exit");
        TaskExecutor.getHandler().removeCallbacks(countDownTask);
        ImageLoader.getInstance().cancelLoad(getImageUrl());
        // Sending a hidden event before setting impressed lets an exposure already visible for
        // 1000 ms or more be reported before tracking closes; it also stops shake detection.
        onWindowVisibilityChanged(false);
        impressed = true;
        ((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        adListener.onADPresent();
        // The first run shows 5 at once; later runs follow at 1 second steps.
        TaskExecutor.getHandler().post(countDownTask);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipped once clicked is set, so layout passes cannot trigger the OTHER dismissal in
        // onWindowVisibilityChanged.
        if (!clicked) {
            this.onWindowVisibilityChanged(this.isViewVisibleEnough());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.log("SplashView", "onWindowFocusChanged: " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining or losing window focus counts as becoming visible or hidden.
        this.onWindowVisibilityChanged(hasWindowFocus);
    }

    public void bindAndShow(final ViewGroup container) {
        // Passed to the render callback so it can report how long the image took to render.
        long startTime = System.currentTimeMillis();
        ImageView splashImg = (ImageView) this.rootView.findViewById(R.id.splash_img);
        LinearLayout clickHotZone = (LinearLayout) this.rootView.findViewById(R.id.click_hot_zone);

        Button realJump = (Button) this.rootView.findViewById(R.id.real_jump);
        skipButton = (Button) this.rootView.findViewById(R.id.jump);
        this.adIconView = (ImageView) this.rootView.findViewById(R.id.advert_icon);
        // Five seconds: runs at 0 to 4 s show 5 down to 1, and the run at 5 s reaches zero and
        // closes the ad.
        this.countDownTask = new CountDownTask(5);

        if (splashAd.getMaterial().getAdName() != null) {
            ((TextView) this.rootView.findViewById(R.id.advert_name)).setText(splashAd.getMaterial().getAdName());
        }

        // 是否只在热区响应点击
        boolean showImage = IdMapper.getInstance().isImageClickEnabled(adConfig.getSlotId());
        // 是否使用真实跳过按钮
        boolean showJump = IdMapper.getInstance().isRealJumpEnabled(adConfig.getSlotId());
        // 响应点击的区域
        View imageView = showImage ? clickHotZone : splashImg;
        // 跳过按钮
        View jumpView = showJump ? realJump : skipButton;
        // 点击广告进入详情
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录跳转区域
                ClickHandler.getInstance().recordClickArea(splashAd, rootView.getWidth(), rootView.getHeight());
                // Same branching as the shake handler: action 1 without a landing page, or action
                // 2 with one.
                if (ClickHandler.getInstance().isShakeTriggered(splashAd)) {
                    clicked = true;
                    dismiss();
                    //上报点击结果
                    RenderInfo renderInfo = new RenderInfo();
                    renderInfo.setActionType(1);
                    ReportManager.getInstance().reportRenderInfo(adConfig.getSlotId(), splashAd.getMaterial().getAdId(), renderInfo);
                } else {
                    //关闭开屏
                    dismiss();
                    //上报点击结果
                    RenderInfo renderInfo = new RenderInfo();
                    renderInfo.setActionType(2);
                    ReportManager.getInstance().reportRenderInfo(adConfig.getSlotId(), splashAd.getMaterial().getAdId(), renderInfo);
                    ClickHandler.getInstance().openLandingPage(adConfig.getSlotId(), splashAd, adListener);

                }
                adListener.onADClicked();
            }
        });

        // 点击跳过
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("SplashView", "jump");
                // dismiss runs first, so the countdown and tracking stop before USER_CLOSE is
                // reported.
                dismiss();
                adListener.onADDismissed(CloseType.USER_CLOSE);
            }
        });

        if (splashAd.getMaterial().getIconUrl() != null) {
            ImageLoader.getInstance().loadImage(splashAd.getMaterial().getIconUrl(), adIconView, 0, 0, null);
        }

        // The load result goes to the render callback, which attaches this view to the container
        // on success.
        ImageLoader.getInstance().loadImage(this.getImageUrl(), splashImg, adConfig.getImageWidth(), adConfig.getImageHeight(), createRenderCallback(container, startTime));
    }

    // 广告倒计时任务
    class CountDownTask implements Runnable {
        int remainingSeconds;

        CountDownTask(int seconds) {
            remainingSeconds = seconds;
        }

        @Override
        public void run() {
            // OTHER is sent only while the view is being counted as visible or is focused and
            // visible; dismiss() runs either way.
            if (remainingSeconds == 0) {
                // Setting clicked makes the next visible event report an OTHER dismissal, covering
                // the case where none is sent here.
                clicked = true;
                if (countingVisibility || (hasWindowFocus() && isViewVisibleEnough())) {
                    adListener.onADDismissed(CloseType.OTHER);
                }

                dismiss();
            } else {
                // Shows the current value and then decrements it, so the label goes 5, 4, 3, 2, 1
                // before the value reaches zero.
                skipButton.setText("跳过  " + remainingSeconds--);
                TaskExecutor.getHandler().postDelayed(this, 1000L);
            }

        }
    }
}
