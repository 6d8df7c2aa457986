/*
 * Runs the idiom quiz screen: AnswerPresenter builds the question and red-package views, and this
 * fragment shows the dialogs the presenter asks for through AnswerActionListener. Any step that
 * needs a rewarded ad first saves its payload in a field (pendingRedPackId or pendingCode), then
 * loads an ad tagged with an event code. The step finishes in onContinueEvent when a ContinueEvent
 * of type 5000 arrives with the matching action. EventBus registration lasts from onCreate to
 * onDestroy, while the presenter is rebuilt on every onCreateView and the old one is stopped and
 * destroyed first.
 */
package com.garrilix.answer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.AddLifeDialogFragment;
import com.garrilix.answer.dialog.IdiomGuideDialogFragment;
import com.garrilix.answer.dialog.RandomRedPackDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AdCacheCleaner;
import unnamed.AnswerActionListener;
import unnamed.SpUtils;
import unnamed.AddLifeListener;
import unnamed.DelayedTask;
import unnamed.OnRetryListener;
import unnamed.HandlerUtils;
import unnamed.LogUtils2;
import unnamed.AnswerPresenter;

/**
 * 成语答题主模块
 */
public class AnswerIdiomNewFragment extends BaseFragment implements AnswerActionListener {

    /**
     * Set from getLifecycleActivity in onCreateView, and used as the context for ads, dialogs and
     * launched intents.
     */
    private FragmentActivity activity;
    private String logTag = "AnswerFragment";
    /**
     * Replaced on every onCreateView, so callbacks always reach the presenter that owns the views
     * currently attached.
     */
    private AnswerPresenter presenter;
    /**
     * Registered in onCreateView; whatever activity it starts, the result (any result code)
     * triggers presenter.refreshAnswer.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    private View presenterView;
    /**
     * Its visibility decides whether add-life choice 1 does anything.
     */
    private View extraView;

    // 弹窗
    private RandomRedPackDialogFragment randomRedPackDialog;
    /**
     * Each dialog is created lazily on first need and reused after that, so its listener is
     * replaced on every show request.
     */
    private ShowRedPackDialogFragment redPackDialog;
    private AddLifeDialogFragment addLifeDialog;
    private RulesH5DialogFragment rulesDialog;
    IdiomGuideDialogFragment guideDialog;
    private TxTaskDialogFragment txTaskDialog;

    private AdPresenter adPresenter;
    /**
     * Zero means nothing is waiting to be claimed; set by showRandomRedPack and reset after the
     * claim.
     */
    private int pendingRedPackId;
    /**
     * An empty or null value means no code is waiting; it is filled by onCodeReceived and consumed
     * by the SUBMIT_CODE event.
     */
    private String pendingCode;

    /** 领取待处理的红包 */
    private void sendPendingRedPack() {
        // Resetting the id to zero after the claim means a repeated RED_PACK event cannot open the
        // same pack twice; for example, id 42 is sent as "42" once.
        if (presenter != null && 0 != pendingRedPackId) {
            presenter.openAnswerRed(pendingRedPackId + "");
            pendingRedPackId = 0;
        }
    }

    /** TX 任务弹窗关闭后通知 presenter */
    private void onTxTaskClosed() {
        if (presenter != null) {
            presenter.requestAnswerPage();
        }
    }

    private void clearQuestionView() {
        if (presenter != null) {
            // Only passes false to the presenter's setHidden; the presenter holds the question
            // state itself.
            presenter.setHidden(false);
        }
    }

    /** 加载广告，eventCode 用于在 onContinueEvent 中区分后续流程 */
    private void loadRewardAd(int eventCode) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity);
        }
        // The event code is stored with the ad so the follow-up can be matched to its action
        // later.
        adPresenter.setAdParams(eventCode, "", "");
        // No direct listener is set, so the follow-up work happens in onContinueEvent.
        adPresenter.setListener(null);
        // The first argument, 5000, is the same value onContinueEvent requires of event.getType().
        adPresenter.loadAd(5000, activity);
    }

    private void stopCountdown() {
        if (presenter != null) {
            presenter.stopCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        // Events that arrive after the fragment is no longer valid are dropped, so no dialog or
        // presenter call runs on a detached screen.
        if (isFragmentInvalid()) {
            return;
        }
        if (null == event) {
            return;
        }
        // Events of any other type are ignored, and so are type-5000 events whose action is not
        // one of the four handled below.
        if (event.getType() == 5000) {
            if (event.getAction() == EventCodes.ADD_LIFE) {
                if (null != presenter) {
                    presenter.loadLive();
                }
            } else if (event.getAction() == EventCodes.RED_PACK) {
                // 领取红包
                sendPendingRedPack();
            } else if (event.getAction() == EventCodes.SUBMIT_CODE) {
                // The code is cleared after it is sent, so a duplicate event does not submit it
                // again.
                if (presenter != null && !TextUtils.isEmpty(pendingCode)) {
                    presenter.submitCode(pendingCode);
                    pendingCode = "";
                }
            } else if (event.getAction() == EventCodes.RESET_QUESTION) {
                // The countdown is stopped before the view is reset and a new question is fetched
                // with false.
                stopCountdown();
                clearQuestionView();
                presenter.getQuestion(false);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance rather than per view, because onCreateView can run
        // several times.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getLifecycleActivity();
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        // When the view is recreated while the fragment survives, the old presenter's countdown
        // and resources are released first.
        if (null != presenter) {
            presenter.stopCountdown();
            presenter.onDestroy();
        }
        presenter = new AnswerPresenter(activity, this);
        presenter.onSaveInstanceState(savedInstanceState);
        // The red-package view is added after the answer view, so the RelativeLayout draws it on
        // top.
        extraView = presenter.getRedPackageView();
        presenterView = presenter.getAnswerView();
        if (null != presenterView) {
            rootView.addView(presenterView);
        }
        if (null != extraView) {
            rootView.addView(extraView);
        }
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (presenter != null && !isFragmentInvalid()) {
                            presenter.refreshAnswer();
                        }
                    }
                }
        );
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The countdown is stopped before the presenter is destroyed.
        if (null != presenter) {
            presenter.stopCountdown();
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
        // Counts every resume of this screen in persistent storage; the first resume stores 1, the
        // next stores 2.
        int anInt = SpUtils.INSTANCE.getInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        anInt++;
        SpUtils.INSTANCE.putInt("KEY_CP_AD_OPEN_ANSWER2", anInt);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils2.d(logTag, "---onVisible---");
        // Runs AdCacheCleaner.clean each time the fragment becomes visible.
        AdCacheCleaner.clean();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        LogUtils2.d(logTag, "---onInvisible---");
    }

    @Override
    public void showRandomRedPack(int userRedPackId, boolean isLoadAd) {
        // When the NetworkUtils gate fails, the id is not stored and no dialog appears.
        if (!NetworkUtils.checkRandomRedPack() || isFragmentInvalid()) {
            return;
        }
        // Stored before the dialog opens so that both onOpen paths can claim it later.
        this.pendingRedPackId = userRedPackId;
        if (null == randomRedPackDialog) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        randomRedPackDialog.setListener(new RandomRedPackDialogFragment.OnRedPackListener() {
            @Override
            public void onOpen() {
                // A false isLoadAd means the pack is claimed only after a rewarded ad; true claims
                // it at once. The dialog also receives !isLoadAd.
                if (!isLoadAd) {
                    // 看广告后领取红包
                    loadRewardAd(EventCodes.RED_PACK);
                } else {
                    // 直接领取红包
                    sendPendingRedPack();
                }
            }

            @Override
            public void onClose() {
                if (null != presenter) {
                    // Closing the pack without opening it moves on to the next question with true.
                    presenter.getQuestion(true);
                }
            }
        });
        // The listener above is replaced even if the dialog is already showing, so the newest
        // isLoadAd applies.
        if (!randomRedPackDialog.isShowing()) {
            randomRedPackDialog.showDialog(getChildFragmentManager(), logTag, "闯关红包", !isLoadAd);
        }
    }

    @Override
    public void showInterstitialAd() {
        if (isFragmentInvalid()) {
            return;
        }
        // Slot 1004 here; the wallet screen uses 1003.
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, activity);
    }

    @Override
    public void showRedPackResult(RedPackageBean redPackageBean) {
        if (!NetworkUtils.checkShowRedPack()) {
            return;
        }
        if (null == redPackDialog) {
            redPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!redPackDialog.isShowing()) {
            redPackDialog.showDialog(getChildFragmentManager(), logTag, redPackageBean);
        }
        // The listener is attached after the dialog is shown and replaced on every call.
        redPackDialog.setListener(new OnRetryListener() {
            @Override
            public void onConfirm() {
                if (null != presenter) {
                    presenter.getQuestion(true);
                }
                // A 300 ms delay runs before the interstitial check, and the fragment's validity
                // is checked again because it may have gone away in the meantime.
                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isFragmentInvalid()) {
                            return;
                        }
                        // The interstitial is shown only when AdConfig.check(8) is false, and
                        // AdConfig.getCurrent is then saved under KEY_CP_AD_PASS_RED.
                        if (!AdConfig.check(8)) {
                            showInterstitialAd();
                            SpUtils.INSTANCE.putValue("KEY_CP_AD_PASS_RED", AdConfig.getCurrent());
                        }
                    }
                }, 300L);
            }
        });
    }

    public void initStatusBar() {
        // White status and navigation bars with dark icons.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.navigationBarDarkIcon(true, 0.2f);
        bar.init();
    }

    @Override
    public void showIdiomGuide() {
        if (!NetworkUtils.checkIdiomGuide()) {
            return;
        }
        if (null == guideDialog) {
            guideDialog = IdiomGuideDialogFragment.newInstance();
        }
        // The guide is shown only while isReady returns false.
        if (!guideDialog.isReady()) {
            guideDialog.show(getChildFragmentManager(), logTag);
        }
    }

    @Override
    public void showAddLifeDialog(LiveBean liveBean) {
        if (!NetworkUtils.checkAddLife()) {
            return;
        }
        if (null == addLifeDialog) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setListener(new AddLifeListener() {
            @Override
            public void onClick(int type) {
                if (type == 0) {
                    // 加命
                    if (null != liveBean && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (null != presenter) {
                            presenter.loadLive();
                        }
                    } else {
                        // 看广告加命
                        loadRewardAd(EventCodes.ADD_LIFE);
                    }
                } else if (type == 1) {
                    // Choice 1 does nothing unless the red-package view is currently visible.
                    if (null != extraView && extraView.getVisibility() == View.VISIBLE) {
                        clearQuestionView();
                    }
                } else if (type == 2) {
                    try {
                        if (null != activityLauncher) {
                            // The lottery activity is looked up by class name at run time, so this
                            // module needs no compile-time link to it; if the class is absent, the
                            // exception is printed and nothing is launched.
                            Class<?> walkClazz = Class.forName("com.garrilix.walk.plays.activity.CircleLotteryActivity");
                            Intent intent = new Intent(activity, walkClazz);
                            activityLauncher.launch(intent);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
        if (!addLifeDialog.isShowingDialog()) {
            addLifeDialog.showWithBean(getChildFragmentManager(), logTag, liveBean);
        }
    }

    @Override
    public void showRulesDialog(String ruleUrl) {
        // An empty URL is rejected before the NetworkUtils gate is checked.
        if (TextUtils.isEmpty(ruleUrl)) {
            return;
        }
        if (!NetworkUtils.checkRules()) {
            return;
        }
        if (null == rulesDialog) {
            rulesDialog = RulesH5DialogFragment.newInstance();
        }
        if (!rulesDialog.isShowing()) {
            rulesDialog.showWithUrl(getChildFragmentManager(), ruleUrl, "RulesH5Dialog");
        }
    }

    @Override
    public void showTxTaskDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        if (!NetworkUtils.checkTxTask()) {
            return;
        }
        // The first request creates and shows the dialog, and later requests show it again only if
        // it is not already showing.
        if (null == txTaskDialog) {
            txTaskDialog = TxTaskDialogFragment.newInstance();
            txTaskDialog.showWithVerifyFlag(getChildFragmentManager(), "TxTaskDialog", true);
        } else if (!txTaskDialog.isDialogShowing()) {
            txTaskDialog.showWithVerifyFlag(getChildFragmentManager(), "TxTaskDialog", true);
        }
        // The dismiss listener is set after showing and on every call; closing the dialog asks the
        // presenter for the answer page.
        txTaskDialog.setDismissListener(new OnRetryListener() {
            @Override
            public void onConfirm() {
                onTxTaskClosed();
            }
        });
    }

    @Override
    public void onCodeReceived(String code) {
        // A newer code overwrites any code still waiting; it is submitted only when the
        // SUBMIT_CODE event arrives after the ad.
        this.pendingCode = code;
        loadRewardAd(EventCodes.SUBMIT_CODE);
    }

}
