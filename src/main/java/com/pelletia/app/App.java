/*
 * Tracks every activity in the app through lifecycle callbacks and drives app-wide ad behaviour
 * from them. Created activities are recorded in AppRouter, and a started-activity counter spots
 * moves between foreground and background. A return to the foreground after a long enough
 * background stay relaunches the splash screen, and going to the background clears the ad cache.
 * Third-party reward-video activities get a fading tips overlay. One second after any resume, an
 * interstitial may show, limited by a server-set cooldown whose last-show time is kept in SpUtils.
 * initSdks sets up the ad SDK and, in debug builds only, a crash screen.
 */
package com.pelletia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.ad.msdk.presenter.InsertAdHelper;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppRouter;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.smzs.ui.fragment.ToolScanFragment;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.weldeza.home.R;
import com.weldeza.home.health.activity.AgreementActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;

import java.util.List;

import unnamed.AdCacheCleaner;
import unnamed.AppConfig;
import unnamed.DelayedTask;
import unnamed.DensityUtils;
import unnamed.HandlerUtils;
import unnamed.SpUtils;

public class App extends AppKT {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in Application.onCreate, which runs before any activity is created, so every
        // activity in the process passes through these callbacks.
        registerActivityCallbacks();
    }

    private void registerActivityCallbacks() {
        // Start time used only to log how long registering the callbacks takes.
        long currentTimeMillis = System.currentTimeMillis();
        // 监听 activity 的创建、前后台切换和销毁
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Paired with removeActivity in onActivityDestroyed so the AppRouter list holds
                // only live activities; showRewardTips scans that list.
                AppRouter.getInstance().addActivity(activity);

                // These six types are full-screen ad activities from the bundled ad SDKs; they get
                // the reward tips overlay instead of an interstitial.
                if(activity instanceof Stub_Standard_Portrait_Activity
                        || activity instanceof PortraitADActivity
                        || activity instanceof KsRewardVideoActivity
                        || activity instanceof RewardvideoPortraitADActivity
                        || activity instanceof FeedDownloadActivity
                        || activity instanceof MobRewardVideoActivity
                ){//显示提示
                    showRewardTips(activity);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppRouter.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {
                Log.d(TAG, " onActivityResumed  activity = " + activity);
                // The one second delay lets the resumed screen settle; the activity may finish or
                // be destroyed within that second, hence the check before showing.
                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            showInsertAd(activity);
                        }
                    }
                }, 1000L); //延时1秒显示


            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The HomeActivity visible flag is set on every start of HomeActivity, but it is
                // cleared only when HomeActivity is the activity whose stop brings the count to
                // zero.
                if (activity instanceof HomeActivity) {
                    setHomeActivityVisible(true);
                }
                // activityCount holds activities started but not yet stopped, so a change from 0
                // to 1 means the app has come to the foreground.
                activityCount++;
                if (activityCount == 1) {
                    // Must be set before shouldShowSplash, which measures the background stay from
                    // this value.
                    foregroundStartTime = System.currentTimeMillis();
                    if (shouldShowSplash()) {
                        Log.d(TAG, " 从后台到前台 " + " HomeSplashActivity ");
                        activity.startActivity(new Intent(activity, HomeSplashActivity.class));
                    }
                    Log.d(TAG, " 从后台到前台  ");
                }
                Log.d(TAG, " onActivityStarted  mActivityCount = " + activityCount);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                // A change from 1 to 0 means no activity is visible any more, so the app has gone
                // to the background.
                activityCount--;
                if (activityCount == 0) {

                    if (activity instanceof HomeActivity) {
                        setHomeActivityVisible(false);
                    }
                    // Read by shouldShowSplash on the next return to the foreground.
                    backgroundStartTime = System.currentTimeMillis();
                    Log.d(TAG, " 前台回到了后台 ");
                    AdCacheCleaner.clearCache();

                }

                Log.d(TAG, " onActivityStopped  mActivityCount = " + activityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

        });

        Log.e(TAG, "registerActivity init time  = " + (System.currentTimeMillis() - currentTimeMillis));

    }


    /**
     * The ad SDK gets the debug flag so it can choose its own debug behaviour.
     */
    private void initAds() {
        com.garrilix.ad.msdk.AdSdkInitializer.init(this, isDebug);
    }

    private void initBugReport() {
        Log.i(TAG, "initBugReport isDebug = " + isDebug);
        // The crash screen is set up only in debug builds; after a crash it can restart into
        // HomeSplashActivity, and crashes less than 3000 ms apart are treated as repeated.
        if (isDebug) {
            CaocConfig.Builder.create()
                    .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }
    }

    /**
     * Created lazily with the first activity that qualifies, then reused for later shows; showAd
     * gets the current activity each time.
     */
    private InsertAdHelper interstitialAd;// 插屏广告


    private void showInsertAd(Activity activity) {
        // A missing config or a cooldown of zero or less turns interstitials off completely.
        if (AppConfig.configBean != null && AppConfig.configBean.getApp_cp_cd_time() > 0) {
            // No interstitial over ad SDK pages, splash, agreement, sign-in or answer screens, or
            // while a guide is showing; isInsertAdAllowed adds an inherited gate.
            if (isInsertAdAllowed()
                    && !(activity instanceof Stub_Standard_Portrait_Activity)
                    && !(activity instanceof PortraitADActivity)
                    && !(activity instanceof KsRewardVideoActivity)
                    && !(activity instanceof RewardvideoPortraitADActivity)

                    && !(activity instanceof FeedDownloadActivity)
                    && !(activity instanceof MobRewardVideoActivity)
                    && !(activity instanceof AnswerQYActivity)
                    && !(activity instanceof HomeSplashActivity)
                    && !(activity instanceof AgreementActivity)
                    && !(activity instanceof WeChatSignInActivity)

                    && !GuideMainUtils.isGuideShowing()
                    && !GuideHomeHelper.INSTANCE.isHomeGuideShowing()
            ) {
                // With no stored time yet, the clock starts now, so the first interstitial comes
                // only after a full cooldown has passed, not on the first resume.
                if (SpUtils.getLong("KEY_CP_LAST_SHOW_TIME", 0L) == 0L) {
                    SpUtils.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());
                }
                // Example: a cooldown of 60 gives 60000 ms; last show at T, resume at T+61000
                // gives 61000 > 60000 and shows; at exactly T+60000 the strict > does not.
                if (System.currentTimeMillis() - SpUtils.getLong("KEY_CP_LAST_SHOW_TIME", 0L) > AppConfig.configBean.getApp_cp_cd_time() * 1000L) {


                    // The time is saved before loading, so a load or show that fails still uses up
                    // the cooldown.
                    SpUtils.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());//重新赋值
                    Log.e(TAG, "显示插屏广告 time==" + System.currentTimeMillis());

                    if (interstitialAd == null) {
                        interstitialAd = new InsertAdHelper(activity);
                    }
                    // Loading and showing are called back to back; whether showAd waits for the
                    // load depends on InsertAdHelper.
                    interstitialAd.loadAd(null);
                    interstitialAd.showAd(activity,0);
                }
            }
        }
    }

    // 从后台回到前台超过10秒时需要重新显示开屏页，首次进入前台不显示
    private boolean shouldShowSplash() {
        // Example: background at 1000 and foreground at 12500 gives 11500 ms, which is more than
        // 10000, so the splash shows; backgroundStartTime of 0 means the app was never
        // backgrounded, which gives 0.
        long backgroundDuration = backgroundStartTime == 0L ? 0L : foregroundStartTime - backgroundStartTime;
        long elapsed = 0L;
        // The first call only clears the flag and keeps elapsed at 0, so the first foreground
        // entry never shows the splash.
        if (isFirstLaunch) {
            isFirstLaunch = false;
        } else {
            elapsed = backgroundDuration;
        }
        // Syncing the times makes a repeat call with no new background period measure 0 instead of
        // the old gap.
        backgroundStartTime = foregroundStartTime;
        Log.d(TAG, "showSplash time = " + elapsed);
        return elapsed > 10000L;
    }

    /**
     * Overlays a fading text tip on a reward-video activity when the inherited rewardTipsEnabled
     * flag is set.
     */
    public void showRewardTips(final Activity targetActivity) {
        if (targetActivity == null)
            return;
        if (rewardTipsEnabled) {
            AdCacheCleaner.clearCache();

            Window window = targetActivity.getWindow();
            if (window == null) return;
            View view = window.getDecorView();
            if (view == null) return;
            // Posting to the decor view runs the work after the activity's content has been set
            // up, so the content root can be found.
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (targetActivity == null) return;
                        // Assumes the content root is a FrameLayout; a failed cast, or a null
                        // configBean on the next line, is caught by the outer try and shows
                        // nothing.
                        final FrameLayout rootLayout = (FrameLayout) targetActivity.findViewById(android.R.id.content);
                        if (rootLayout == null) return;
                        // Only a switch value of exactly 1 shows the tip; any other value leaves
                        // the activity untouched.
                        if (AppConfig.configBean.getVideoTextTipsSwitch() == 1) {//开启才显示提示
                            final View tipsView = View.inflate(targetActivity, R.layout.video_tips_view, null);
                            //查找控件
                            if (tipsView == null || rootLayout == null || targetActivity == null) return;
                            final TextView toptTitleTv = (TextView) tipsView.findViewById(R.id.toptTitleTv);
                            // The title id comes from a different module's R class than the layout
                            // and the top title id.
                            final TextView titleTv = (TextView) tipsView.findViewById(com.garrilix.znsm.R.id.titleTv);

                            toptTitleTv.setText("观看完整视频");
                            titleTv.setText("奖励马上到账");

                            // If any tracked AppCompatActivity has a ToolScanFragment as its first
                            // fragment, the image-scan wording replaces the default reward
                            // wording.
                            List<Activity> activities = AppRouter.getActivities();
                            for (int i = 0; i < activities.size(); i++) {
                                Activity activityf = activities.get(i);
                                if (activityf instanceof AppCompatActivity) {
                                    List<Fragment> fragments = ((AppCompatActivity) activityf).getSupportFragmentManager().getFragments();
                                    if (fragments.size() != 0) {
                                        if (fragments.get(0) instanceof ToolScanFragment) {

                                            toptTitleTv.setText("图片正在识别");
                                            titleTv.setText("看视频后解锁");
                                        }
                                    }
                                }
                            }


                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);//width、height
                            layoutParams.gravity = Gravity.CENTER;
                            // Centred, then pushed down by 100 dp converted to pixels for this
                            // screen's density.
                            layoutParams.topMargin = DensityUtils.dp2px(targetActivity,100.0F);// px

                            tipsView.setLayoutParams(layoutParams);
                            rootLayout.addView(tipsView);

                            try {
                                // Each run lasts 3 s; with 4 repeats in REVERSE mode there are 5
                                // runs (out, in, out, in, out), so the tip ends transparent after
                                // 15 s and is then removed.
                                AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);//从不透明到透明
                                anim.setDuration(3000L);//动画持续时间
                                anim.setRepeatCount(4);
                                anim.setRepeatMode(AlphaAnimation.REVERSE);
                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Hiding and then removing the view keeps the tip from
                                        // lingering in the content root after the animation.
                                        try {
                                            if (tipsView != null) {
                                                tipsView.setVisibility(View.GONE);
                                            }
                                            if (rootLayout != null && tipsView != null) {
                                                rootLayout.removeView(tipsView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });


                                tipsView.startAnimation(anim);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void initSdks() {
        // The inherited SDK setup runs first; the ad SDK and crash screen are set up after it, in
        // that order.
        super.initSdks();
        initAds();//初始化广告sdk
        initBugReport();//初始化crash上报

    }
}
