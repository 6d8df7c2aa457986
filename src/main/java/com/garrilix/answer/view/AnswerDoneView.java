/*
 * Drives the screen shown after an answer is submitted. createView inflates the layout and binds
 * the views, and setQuestionData must then supply the question state; until it does,
 * showAnswerResult and updatePageInfo return early and addLife only shows its toast. The shared
 * QuestionIdiomBean holds lives, red-package count and withdrawal limit, and refreshLifeInfo
 * redraws the header from it after each update. onClick hands work to the AnswerPresenter
 * (reloading page data, fetching red packages, preloading ads) or to the AnswerActionListener
 * (opening red packages, the life URL, the no-life prompt). A CountDownTimer shows the time to the
 * next life and, like the reward animation, ends by asking the presenter to reload the answer
 * page.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter2;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.MoneyFormatter;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AdCacheCleaner;
import unnamed.AnswerActionListener;
import unnamed.SpUtils;
import unnamed.TimeFormatter;
import unnamed.LogUtils2;
import unnamed.AnswerPresenter;

/**
 * Implements OnClickListener so that one onClick serves every clickable view registered in
 * bindViews.
 */
public class AnswerDoneView implements View.OnClickListener {


    private LottieAnimationView addMoneyAnim;
    private LottieAnimationView clickRightAnim;
    private TextView addMoneyTv;
    private Activity activity;
    private GridView openRedGrid;
    private ImageView toHomeIv;
    private ImageView toNextIv;
    private ImageView toExplainIv;

    private TextView levelTv;
    private TextView lifeSumTv;
    private TextView lifeTimeTv;
    private TextView txMoneyTv;
    private TextView redPackageTipsTv;
    private TextView getMoneyTipsTv;

    /**
     * True while a timer runs; startCountDown ignores new requests while it is set, and
     * cancelCountDown clears it.
     */
    private boolean countingDown;
    /**
     * Seconds still to show; onTick displays it and then decrements it, and refreshLifeInfo
     * compares it with the server's next_live_time to decide whether to restart the timer.
     */
    private int remainingSeconds;
    private CountDownTimer countDownTimer;

    private FrameLayout adContainer;

    private View analyzeLayout;
    private View openRedLayout;
    private FrameLayout moneyAnimLayout;
    private FrameLayout topRedPackageLayout;
    private FrameLayout rootLayout;

    /**
     * Latest list passed to showRedPackets; the grid click listener reads this field at click
     * time, so it follows each replaceAll.
     */
    private List<AnswerRedBean> redList;
    private CommonAdapter<AnswerRedBean> redAdapter;
    /**
     * Last red package tapped; kept between clicks.
     */
    private AnswerRedBean selectedRed;

    /**
     * Shared question state; it stays null until setQuestionData receives data with questions, and
     * the public update methods return early while it is null.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Result of the last answer; the next button does nothing until showAnswerResult sets it.
     */
    private AnswerResultBean answerResult;
    /**
     * Created on the first reward ad for a right answer and reused afterwards.
     */
    private AdPresenter expressAdPresenter;
    private AnswerPresenter answerPresenter;
    private AnswerActionListener actionListener;


    /**
     * Returns null until createView has inflated the layout.
     */
    public View getRootView() {
        return rootLayout;
    }

    public AnswerDoneView(Activity activity, AnswerPresenter answerPresenter, AnswerActionListener actionListener) {
        this.activity = activity;
        this.answerPresenter = answerPresenter;
        this.actionListener = actionListener;
    }

    /**
     * 更新视图
     *
     * @param answerResultBean
     */
    private void updateResultView(AnswerResultBean answerResultBean, QuestionsBean questionsBean, UserProfileBean userProfileBean) {


        // Shows the level as 第N关; for example, question_num 12 gives 第12关.
        levelTv.setText("第" + questionsBean.getQuestion_num() + "关");

        // A right answer turns the main button into "next" and offers the analysis; a wrong one
        // makes it "revive" and hides the analysis button, matching the branches in onClick.
        if (answerResultBean.isRight()) {
            toNextIv.setImageResource(R.mipmap.dialog_answer_next);
            toExplainIv.setVisibility(View.VISIBLE);
        } else {
            toNextIv.setImageResource(R.mipmap.dialog_answer_revive);
            toExplainIv.setVisibility(View.GONE);
        }

        // Null or empty rule text hides the tips; otherwise the HTML is rendered in compact mode
        // with line breaks after list items and paragraphs.
        if (TextUtils.isEmpty(answerResultBean.getWithdraw_rule_msg())) {
            getMoneyTipsTv.setVisibility(View.GONE);
        } else {
            getMoneyTipsTv.setVisibility(View.VISIBLE);
            int flag = Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH;
            getMoneyTipsTv.setText(Html.fromHtml(answerResultBean.getWithdraw_rule_msg(), flag));
        }

        showRightAnim(answerResultBean.isRight());
    }

    private void hideAnalyze() {
        if (null != analyzeLayout && analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        }
    }

    private void showAddMoney(String money) {
        // Returns without doing anything if createView has not bound the animation views.
        if (null == moneyAnimLayout || null == addMoneyAnim || null == addMoneyTv) {
            return;
        }
        String moneyStr = "+" + money;
        addMoneyTv.setText(moneyStr);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        // The layout is hidden again by the listener set in initAddMoneyAnim when playback ends.
        addMoneyAnim.playAnimation();
    }


    private void showExpressAd() {
        // No ad is shown when ads are disabled app-wide or the container was not found.
        if (AppContext.INSTANCE.isAdDisabled()) {
            return;
        }
        if (null == adContainer) return;

        adContainer.setVisibility(View.VISIBLE);

        // Uses the shared AdPresenter2 instance, labelled with the result-page name and rendered
        // into adContainer.
        AdPresenter2 ft = AdPresenter2.getInstance(activity);
        ft.setAdInfo(false, "答题结果页", "");
        ft.showAd(activity, adContainer);
    }


    private void toggleAnalyze() {
        if (analyzeLayout == null) return;

        if (analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        } else {
            analyzeLayout.setVisibility(View.VISIBLE);
        }

    }

    private void refreshLifeInfo() {
        // Needs both question data and its life info; it also relies on createView having bound
        // the header views.
        if (null == questionBean || null == questionBean.getLive()) {
            return;
        }
        LiveBean liveBean = questionBean.getLive();
        lifeSumTv.setText(liveBean.getLives() + "");
        int nextLiveTime = liveBean.getNext_live_time();
        // There are three cases: positive seconds run the countdown, zero shows 00:00, and a
        // negative value shows 已满.
        if (nextLiveTime > 0) {
            // A differing value restarts the timer. For example, with 85 seconds left and a new
            // value of 90, the timer is cancelled and restarted from 90. An equal value leaves a
            // running timer untouched, because startCountDown returns early.
            if (remainingSeconds != nextLiveTime) {
                cancelCountDown();
            }
            startCountDown(nextLiveTime);
        } else if (nextLiveTime == 0) {
            cancelCountDown();
            lifeTimeTv.setText("00:00");
        } else {
            cancelCountDown();
            lifeTimeTv.setText("已满");
        }


        // A remove_red_num below zero hides the red-package entry. Zero keeps the entry but makes
        // the badge invisible while it still takes space. Above zero, the badge shows the count.
        if (questionBean.getRemove_red_num() < 0) {
            topRedPackageLayout.setVisibility(View.GONE);
        } else {
            int redNum = questionBean.getRemove_red_num();
            topRedPackageLayout.setVisibility(View.VISIBLE);
            redPackageTipsTv.setVisibility(redNum == 0 ? View.INVISIBLE : View.VISIBLE);
            redPackageTipsTv.setText(redNum + "");
        }
        // 提现总额
        String str = MoneyFormatter.formatLimit(questionBean.getWithdrawal_limit());
        txMoneyTv.setText(str);
    }

    private void showRightAnim(boolean isRight) {
        if (null == clickRightAnim) {
            return;
        }
        // Right answers play the tick animation; wrong ones cancel it and remove it from the
        // layout, so an earlier play does not linger.
        if (isRight) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    private void startCountDown(int seconds) {
        // A running countdown is never restarted here; callers cancel first to force a new value.
        if (countingDown) {
            return;
        }
        remainingSeconds = seconds;
        // Drops any old timer. This also resets countingDown, which is why the flag is set again
        // on the next line.
        cancelCountDown();
        countingDown = true;
        // Runs for seconds×1000 ms with 1-second ticks; the text comes from remainingSeconds, not
        // from millisUntilFinished.
        countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone() || lifeTimeTv == null) return;
                // Shows the value before decrementing, so the first tick shows the full start
                // value, and the count stops at 0.
                lifeTimeTv.setText(TimeFormatter.formatSeconds(remainingSeconds));
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                }
            }

            @Override
            public void onFinish() {
                // Ignored once the activity is gone; otherwise it resets the timer state, shows
                // 00:00 and asks the presenter to reload the answer page.
                if (isActivityGone()) return;
                cancelCountDown();
                lifeTimeTv.setText("00:00");
                refreshUserInfo();
            }
        };
        countDownTimer.start();
    }

    private void initAddMoneyAnim() {
        if (null == addMoneyAnim) {
            return;
        }
        // Plays the reward_tips.json Lottie animation once, taking its images from the reward_tips
        // assets folder.
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can arrive after the activity closes or before the views exist,
                // hence the guard.
                if (isActivityGone() || null == addMoneyAnim || null == moneyAnimLayout) {
                    return;
                }
                // Stops the animation and hides the money layout, then asks the presenter for
                // fresh page data.
                addMoneyAnim.cancelAnimation();
                moneyAnimLayout.setVisibility(View.GONE);

                LogUtils2.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                // 更新用户信息
                refreshUserInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private boolean isActivityGone() {
        // Guards every callback that may run after the activity is finishing or destroyed.
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    private void refreshUserInfo() {
        if (null != answerPresenter) {
            answerPresenter.requestAnswerPage();
        }
    }

    public void cancelCountDown() {
        // Can be called any number of times; with no timer, it only clears the flag.
        countingDown = false;
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Views not kept in fields are looked up only to register their clicks; every registered click
     * goes to onClick.
     */
    private void bindViews(FrameLayout rootView) {
        lifeTimeTv = rootView.findViewById(R.id.lifeTimeTv);
        lifeSumTv = rootView.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIv = rootView.findViewById(R.id.lifeAddIv);
        txMoneyTv = rootView.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = rootView.findViewById(R.id.toTxIv);
        topRedPackageLayout = rootView.findViewById(R.id.topRedPackageLay);
        ImageView packageIv = rootView.findViewById(R.id.topRedPackageIv);
        redPackageTipsTv = rootView.findViewById(R.id.topRedPackageTipsTv);
        levelTv = rootView.findViewById(R.id.levelTv);
        ImageView titleIv = rootView.findViewById(R.id.titleIv);
        toHomeIv = rootView.findViewById(R.id.toHomeIv);
        toNextIv = rootView.findViewById(R.id.toNextIv);

        toExplainIv = rootView.findViewById(R.id.toExplainIv);

        getMoneyTipsTv = rootView.findViewById(R.id.getMoneyTipsTv);

        adContainer = rootView.findViewById(R.id.tt_express_container);
        analyzeLayout = rootView.findViewById(R.id.questionAnalyzeLay);  /// 题目解析布局
        View dialogLayout = rootView.findViewById(R.id.dialogLay);
        clickRightAnim = rootView.findViewById(R.id.clickRightLav); // 答对时的动画

        dialogLayout.setOnClickListener(this);
        toHomeIv.setOnClickListener(this);
        toNextIv.setOnClickListener(this);
        toExplainIv.setOnClickListener(this);

        openRedLayout = rootView.findViewById(R.id.openRedLay);      /// 拆红包布局
        openRedGrid = rootView.findViewById(R.id.openRedGv);  // 红包列表
        moneyAnimLayout = rootView.findViewById(R.id.moneyAnimLay);   // 增加金额的布局
        addMoneyAnim = rootView.findViewById(R.id.addMoneyLav);  // 增加金额的动画
        addMoneyTv = rootView.findViewById(R.id.addMoneyTv);   // 增加金额的文字

        openRedLayout.setOnClickListener(this);
        lifeAddIv.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        packageIv.setOnClickListener(this);

        // Configures the reward animation once, so showAddMoney only has to play it.
        initAddMoneyAnim();
    }

    private void loadRewardAd(boolean isWrong, int ecpm) {
        // A wrong answer shows the full-screen ad from InterFullSinglePresenter. Otherwise the
        // cached AdPresenter gets the int argument through setAdInfo, has its listener cleared,
        // and is shown with 5000 as its first argument.
        if (isWrong) {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(ecpm, activity);
        } else {
            if (expressAdPresenter == null) {
                expressAdPresenter = AdPresenter.getInstance(activity);
            }
            expressAdPresenter.setAdInfo(ecpm, "", "");
            expressAdPresenter.setListener(null);
            expressAdPresenter.showAd(5000, activity);
        }
    }

    @Override
    public void onClick(View v) {
        // With no network, every click is ignored, including the back button.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.openRedLay) {
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            // Only with packages left does the icon toggle: an open panel is closed, and a closed
            // one triggers the presenter's red-list request.
            if (questionBean != null && questionBean.getRemove_red_num() > 0) {
                if (openRedLayout.getVisibility() == View.VISIBLE) {
                    openRedLayout.setVisibility(View.GONE);
                } else {
                    if (null != answerPresenter) {
                        answerPresenter.requestRedList();
                    }
                }
            } else {
                ToastUtils2.show("今日红包已拆完，请明日再来");
            }
        } else if (id == R.id.toTxIv) {
            BaseReplaceFragmentActivity.Companion.start(new UserWalletFragment(), activity);
        } else if (id == R.id.lifeAddIv) {       //  增加体力
            if (null != questionBean && actionListener != null) {
                actionListener.openLifeUrl(questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {       // 返回按钮
            hideAnalyze();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            // Clears the ad cache and hides the analysis before any check, so both happen even
            // when the button then does nothing else.
            AdCacheCleaner.clear();
            hideAnalyze();

            if (null == answerResult || null == questionBean.getUser_profile()) {
                return;
            }
            if (null == answerPresenter) {
                return;
            }
            // With zero or fewer lives, the listener shows the no-life prompt instead of moving
            // on; when life info is missing, this check is skipped.
            if (questionBean.getLive() != null) {
                int liveNum = questionBean.getLive().getLives();
                if (liveNum <= 0) {
                    if (null != actionListener) {
                        actionListener.showNoLife(questionBean.getLive());
                    }
                    return;
                }
            }

            if (answerResult.isRight()) {  // 如果答对啦
                // For a right answer, a close_red_num below 2 (for example 0 or 1) only preloads
                // the interstitial and reward ads, while 2 or more shows the reward ad with
                // REWARD_TYPE_NEXT. A wrong answer shows the full-screen ad with
                // REWARD_TYPE_REVIVE.
                if (questionBean.getUser_profile().getClose_red_num() < 2) {
                    answerPresenter.preloadInterstitialAd();
                    answerPresenter.preloadRewardAd(false);
                } else {
                    loadRewardAd(false, EventCodes.REWARD_TYPE_NEXT);
                }
            } else {
                loadRewardAd(true, EventCodes.REWARD_TYPE_REVIVE);
            }
        } else if (id == R.id.dialogLay) {
            hideAnalyze();
        } else if (id == R.id.toExplainIv) {   /// 解析页面
            toggleAnalyze();
        }
    }

    /**
     * 增加体力时调用 刷新体力的ui
     *
     * @param liveBean
     */
    public void addLife(LiveBean liveBean) {
        // The toast shows even when lives cannot be updated because question data or the new
        // LiveBean is missing.
        if (isActivityGone()) return;
        ToastUtils2.show("增加体力成功！");
        if (null != questionBean && null != liveBean) {
            questionBean.setLive(liveBean);
            refreshLifeInfo();
        }

        // When switch 7 is off and a listener exists, the listener shows an interstitial and the
        // current date is stored under KEY_CP_AD_LIFE.
        if (!AdConfig.isSwitchOn(7)) {
            if (null != actionListener) {
                actionListener.showInterstitialAd();
                SpUtils.put("KEY_CP_AD_LIFE", AdConfig.getCurrentDate());
            }
        }
    }

    /**
     * 显示拆红包界面
     */
    public void showRedPackets(List<AnswerRedBean> dataList) {
        if (isActivityGone()) return;
        // A null or empty list leaves the panel as it is.
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        if (null == openRedLayout) {
            return;
        }
        redList = dataList;
        openRedLayout.setVisibility(View.VISIBLE);
        // The adapter is built on the first call; later calls swap its data through replaceAll.
        if (null == redAdapter) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView redIv = (ImageView) helper.getView(R.id.redIv);
                    // Only status 1 leaves the image enabled; opened packages, with status 0, are
                    // disabled.
                    redIv.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGrid.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(redList);
        }

        // The listener is set again on every call and reads redList when clicked.
        openRedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = redList.size();
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        selectedRed = redList.get(i);
                        break;
                    }
                }
                if (null == selectedRed) {
                    return;
                }
                // Status 0 marks an opened package, so repeat taps are ignored. Otherwise the
                // package is marked opened locally, and the listener is asked to open it by its
                // index as a string, for example index 3 sent as "3".
                if (selectedRed.getStatus() == 0) {
                    return;
                }
                selectedRed.setStatus(0);
                redAdapter.notifyDataSetChanged();


                if (actionListener != null && selectedRed != null){
                    actionListener.openRedPackage(selectedRed.getIndex()+"");
                }
            }
        });
    }

    /**
     * 拆红包弹窗
     *
     * @param redBean
     */
    public void showRedPackageReward(RedPackageBean redBean) {
        if (isActivityGone()) {
            return;
        }
        // Formats the red amount and plays the "+amount" animation; when that ends, page data is
        // reloaded.
        showAddMoney(MoneyFormatter.formatMoney(redBean.getRed()));
    }

    /**
     * 显示答题结果界面
     *
     * @param answerResultBean
     */
    public void showAnswerResult(AnswerResultBean answerResultBean) {
        // Ignored until setQuestionData has stored question data.
        if (isActivityGone() || null == questionBean) {
            return;
        }
        this.answerResult = answerResultBean;
        // Lives carried in the result replace the stored ones before the result view is drawn.
        if (answerResultBean.getUser_live() != null) {
            questionBean.setLive(answerResultBean.getUser_live());
            refreshLifeInfo();
        }
        updateResultView(answerResultBean, questionBean.getQuestions(), questionBean.getUser_profile());
        //展现广告
        showExpressAd();
    }

    /**
     * 设置题目信息
     *
     * @param data
     */
    public void setQuestionData(QuestionIdiomBean data) {
        if (isActivityGone()) {
            return;
        }
        // Data without questions is dropped, and the previous state is kept.
        if (data != null && data.getQuestions() != null) {
            questionBean = data;
            refreshLifeInfo();
        }
    }

    /**
     * 更新页面信息
     *
     * @param data
     */
    public void updatePageInfo(AnswerPageBean data) {
        if (isActivityGone()) return;
        if (data != null && questionBean != null) {
            // Copies the red count, the withdrawal limit and, when present, the lives into the
            // shared question state, then redraws the header.
            questionBean.setRemove_red_num(data.getRemove_red_num());
            questionBean.setWithdrawal_limit(data.getWithdrawalLimit());      // 可提现的金额
            if (data.getLive() != null) {
                questionBean.setLive(data.getLive());
            }
            refreshLifeInfo();
        }
    }

    public void createView(Bundle bundle) {
        if (activity == null) return;

        // Inflated with no parent, so nothing is attached to a view hierarchy here.
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        // Views must be bound before any update method runs, since refreshLifeInfo and
        // updateResultView use them directly.
        bindViews(rootLayout);
        initData();
    }

    private void initData() {

    }


    /**
     * Hiding uses GONE, so the view takes no layout space.
     */
    public void setRootVisible(boolean isVisible) {
        if (null == rootLayout) return;
        if (isVisible) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The lifecycle hooks have empty bodies; the countdown stops only through cancelCountDown or
     * its own finish.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }
}
