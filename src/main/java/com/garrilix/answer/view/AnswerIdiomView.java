/*
 * Runs an idiom fill-in puzzle screen on top of an Activity, using a 9-column board of character
 * cells and a 6-column board of shuffled answer keys. bindQuestion fills the cells and keys from a
 * question. A key tap writes its character into the selected blank, and checkIdiomComplete marks
 * solved idioms; once every idiom with blanks is solved, the answer goes to the presenter after
 * 1.5 s. The state is shared through three links: cells sit in grids at the index equal to their
 * id, idioms hold the same cell beans, and each placed key stores the id of the cell it fills.
 * Call initView first; the presenter's callbacks then drive the rest.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.AdManager;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppRouter;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.MoneyFormatter;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.utils.AnimHelper;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdCacheCleaner;
import unnamed.AnswerActionListener;
import unnamed.AnswerPresenter;
import unnamed.BuildConfig;
import unnamed.DelayedTask;
import unnamed.EventTracker;
import unnamed.GuideComponentBottom;
import unnamed.GuideComponentFade;
import unnamed.HandlerUtils;
import unnamed.LogUtils2;
import unnamed.RefreshEvent;
import unnamed.SpUtils;

/**
 * A controller object rather than a View: it inflates and owns rootLayout, answers clicks and
 * pull-to-refresh itself, and reports user-level events through listener and network work through
 * presenter.
 */
public class AnswerIdiomView implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    private Activity activity;
    private ImageView luckyPackTipsIv;
    private PullRefreshLayout pullRefreshLayout;
    private AnswerPresenter presenter;
    private AnswerActionListener listener;
    /**
     * Keys for the current question. A key's id is set to the id of the cell it was placed into,
     * and reset to -1 when the key is returned to the board.
     */
    private List<AnswerKeyBean> answerKeys;
    /**
     * Always 81 entries once setupAdapters has run; a real cell sits at the index equal to its id,
     * and the remaining slots keep placeholder beans created with id -1, which the adapter
     * collapses.
     */
    private List<IdiomCharsBean.GridsBean> grids;
    private ScaleAnimation pulseAnim;
    private Animation shakeAnim;
    /**
     * Stagger in milliseconds for cells flying to the lucky pack; each newly completed cell adds
     * 80, so a batch of three starts at 80, 160 and 240 ms.
     */
    private int animDelay = 0;
    /**
     * Guards showLuckyPackAnim so a batch of completed cells plays the pack animation once;
     * checkIdiomComplete clears it before each full rebind.
     */
    private boolean luckyAnimStarted;
    /**
     * Idioms of the current question; fillIdiomGrids places their cell beans into grids, so both
     * lists reach the same objects by id.
     */
    private List<IdiomCharsBean> idioms;
    /**
     * Number of solved idioms, recounted from zero on every checkIdiomComplete call and read by
     * updateProgress.
     */
    private int completeCount;
    private View toolBarLay;
    private FrameLayout moneyAnimLay;
    private LottieAnimationView addMoneyLav;
    private TextView addMoneyTv;
    private FrameLayout luckyPackFl;
    private ScaleAnimation luckyAnim;
    /**
     * True while either guide overlay is on screen; both guide builders refuse to open a second
     * overlay while it is set.
     */
    private boolean guideShowing;
    private View txTargetLay;
    private NestedScrollView scrollView;
    private FrameLayout fastPassFl;
    private ProgressBar luckyPackPb;
    private ProgressBar redPackPb;
    private TextView redPackTipsText;
    private TextView txMoneyTv;
    /**
     * Counts grid guides built; the grid adapter only asks for the wrong-answer guide while this
     * is still zero.
     */
    private int guideCount;
    /**
     * Right character of the selected blank, used by swapHintKey to find the matching key on the
     * board.
     */
    private String rightKey;
    /**
     * Key most recently tapped; checkIdiomComplete uses its id, the id of the cell it filled, to
     * decide whether the selection may move on.
     */
    private AnswerKeyBean selectedKey;
    private FrameLayout rootLayout;
    /**
     * Set when a custom red pack animation is started, so the reward step after the money
     * animation picks ad switch 8 and its preference key instead of switch 9.
     */
    private boolean pendingRedPack;
    private RecyclerView recyclerView;
    private TextView levelTv;
    private RecyclerView answerRecycler;
    private QuestionIdiomBean questionBean;
    private TuiAAdView tuiAd;
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> gridAdapter;
    private CommonRecyclerAdapter<AnswerKeyBean> keyAdapter;
    /**
     * Stays null until the first answer result arrives; while it is null, setViewVisible(false)
     * refreshes the question instead of hiding the view.
     */
    private AnswerResultBean answerResult;

    public AnswerIdiomView(Activity activity, AnswerPresenter presenter, AnswerActionListener listener) {
        this.activity = activity;
        this.presenter = presenter;
        this.listener = listener;
    }


    /**
     * Rebuilds the key list from the question's answer strings and shuffles it, creating the key
     * adapter on first use and rebinding it each time. If the key board is not bound yet or there
     * are no strings, the previous keys stay untouched.
     */
    private void showAnswerKeys(QuestionsBean bean) {

        List<String> answerStrs = bean.getAnswer_str();
        if (answerRecycler == null || answerStrs == null) return;


        if (answerKeys == null) {
            answerKeys = new ArrayList<>();
        }
        // Clearing in place keeps the same list object that swapHintKey later reorders and hands
        // back to the adapter.
        answerKeys.clear();
        for (String str : answerStrs) {
            answerKeys.add(new AnswerKeyBean(str));
        }

        // Key order is random for each question; swapHintKey may later move the hinted key away
        // from the first slot.
        Collections.shuffle(answerKeys);

        if (keyAdapter == null) {
            keyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(activity, R.layout.model_item_answer_idiom_key) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean item, int position) {
                    int id = R.id.idiomKeyTv;
                    helper.setText(id, item.getAnswer_str());
                    // Keys flagged complete are disabled and hidden for good; other keys are
                    // hidden only while placed in a cell (isHide).
                    if (item.isComplete()) {
                        helper.getView().setEnabled(false);
                        helper.setVisible(id, false);
                    } else {
                        helper.setVisible(id, !item.isHide());
                    }
                }
            };
        }

        answerRecycler.setAdapter(keyAdapter);

        keyAdapter.replaceAll(answerKeys);


        answerRecycler.setVisibility(View.VISIBLE);

        // The click listener is reattached on every rebind, so it always routes to onKeyClick on
        // this instance.
        keyAdapter.setOnItemClickListener((holder, view, pos) -> onKeyClick(holder, view, pos));

    }

    /**
     * Recounts solved idioms, marks newly solved ones on the board, moves the selection to the
     * next empty blank, and schedules the answer report when every idiom with blanks is solved. It
     * returns without doing anything when no idioms are loaded.
     */
    private void checkIdiomComplete() {
        if (idioms == null || idioms.isEmpty()) return;

        //计算完成了几个
        completeCount = 0;

        for (IdiomCharsBean bean : idioms) {
            if (bean.isComplete()) {
                completeCount += 1;
                continue;
            }

            List<IdiomCharsBean.GridsBean> grids = bean.getGrids();
            boolean completed = false;
            // Only blank cells are checked. The idiom counts as solved only if every blank holds
            // its right character; the first blank that is empty or wrong breaks out with false.
            // An idiom with no blank cell leaves completed false.
            for (IdiomCharsBean.GridsBean gridsBean : grids) {
                if (gridsBean == null) continue;
                if (!gridsBean.isSpace()) continue;

                // For example, blanks with right keys "A" and "B" holding "A" and "" give true and
                // then false, so the idiom stays unsolved.
                completed = !TextUtils.isEmpty(gridsBean.getIdiom()) && TextUtils.equals(gridsBean.getIdiom(), gridsBean.getRightKey());
                if (!completed) break;
            }

            bean.setComplete(completed);

            if (completed) {
                completeCount += 1;

                //标记已完成的格子
                if (this.grids != null && !this.grids.isEmpty()) {

                    //第一步：拷贝
                    for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
                        for (IdiomCharsBean.GridsBean entry : grids) {
                            if (entry.getId() == gridsBean.getId()) {
                                gridsBean.setComplete(true);
                                // Clearing showAnim makes the grid adapter play the pulse and fly
                                // animation for this cell exactly once on its next bind.
                                gridsBean.setShowAnim(false);
                            }
                        }
                    }

                    //第二步：选中
                    for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
                        if (gridsBean.isComplete()) {
                            gridsBean.setSelect(false);
                        }

                        if (gridsBean.isSpace() && TextUtils.isEmpty(gridsBean.getIdiom())) {
                            gridsBean.setSelect(true);
                            break;
                        }
                    }


                    if (gridAdapter != null) {
                        // The stagger and the lucky-pack guard are reset before a full rebind, so
                        // this batch's fly delays start again at 80 ms and the pack animation can
                        // run again.
                        animDelay = 0;
                        luckyAnimStarted = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }

                // The ad-caching step is only logged here, and only for the first solved idiom of
                // a question.
                if (completeCount == 1) {
                    if (presenter != null) {
                        LogUtils2.d("AnswerIdiomView", "cacheFeedAd");
                    }
                }

                LogUtils2.d("AnswerIdiomView", "completeSum = " + completeCount);

            } else {

                //未完成的 切换选中的
                if (this.grids != null && !this.grids.isEmpty()) {
                    // Stays true unless the cell holding the last tapped key has a wrong
                    // character. In that case the selection stays on that cell, so the adapter
                    // shows the error animation and shake there.
                    boolean noRight = true;
                    for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
                        if (selectedKey != null) {
                            if (selectedKey.getId() == gridsBean.getId()) {
                                if (!TextUtils.equals(gridsBean.getIdiom(), gridsBean.getRightKey())) {
                                    noRight = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (noRight) {
                        for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
                            gridsBean.setSelect(false);
                        }

                        // The selection jumps to the first empty blank in board order, which need
                        // not be in the same idiom.
                        for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
                            if (gridsBean.isSpace() && TextUtils.isEmpty(gridsBean.getIdiom())) {
                                gridsBean.setSelect(true);
                                break;
                            }
                        }
                    }
                    if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
                }
            }
        }

        // Solved means every idiom that has blanks is complete; idioms without blanks are ignored.
        // The report waits 1.5 s, letting completion animations play, and is skipped if the
        // activity has gone by then.
        boolean finished = true;
        for (IdiomCharsBean bean : idioms) {
            if (bean.isHasSpace() && !bean.isComplete()) {
                finished = false;
                break;
            }
        }

        if (finished) {
            HandlerUtils.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (!isActivityGone()) {
                        reportResult(0);
                    }
                }
            }, 1500);
        }
    }

    /**
     * The dialog opens only while the stored flag is false; bindQuestion and onAnswerResult set
     * that flag just before calling this.
     */
    private void showTxDialog() {
        boolean showed = SpUtils.INSTANCE.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
        if (listener != null && !showed) {
            listener.showTxDialog();
        }
    }


    /**
     * One-time hint over a cell with a wrong character, shown with a fully transparent mask (alpha
     * 0). Once the preference flag is stored it never shows again. On dismiss it stores that flag
     * and performs a click on the cell, so the tap the user made on the overlay still reaches
     * onGridClick and clears the wrong character.
     */
    @SuppressLint("ResourceType")
    private void showGuideOnGrid(View targetView) {
        if (isActivityGone() || targetView == null) return;

        boolean guideShowed = SpUtils.INSTANCE.getBoolean("KEY_ANSWER_GUIDE_3", false);
        if (guideShowed) return;
        if (guideShowing) return;

        // Counting happens before the guide shows, so the adapter does not request a second grid
        // guide while this one is building.
        guideCount += 1;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setAlpha(0);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                SpUtils.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_3", true);
                if (targetView != null) {
                    targetView.performClick();
                }
            }

            @Override
            public void ᎀ() {
            }

            @Override
            public void onTargetClick(RectF rectF, MotionEvent event) {
                GuideBuilder.OnVisibilityChangedListener.super.onTargetClick(rectF, event);
            }

            @Override
            public void ᨒ() {

            }
        });
        builder.addComponent(new GuideComponentFade());
        Guide controller = builder.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(activity);
    }

    //展示提示引导
    @SuppressLint("ResourceType")
    private void showGuide(View targetView, View deleteView) {
        if (isActivityGone()) {
            return;
        }
        if (targetView == null) {
            EventBus.getDefault().post(new RefreshEvent(false));
            return;
        }
        if (guideShowing) return;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setAlpha(180);
        builder.setHighTargetCorner(DensityUtils.dp2px(activity, 10.0F));
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            // On dismiss it tells the presenter to update its guide state, stores the guide
            // preference flag, clicks deleteView (the key's item view passed by swapHintKey), and
            // posts RefreshEvent(false).
            @Override
            public void onDismiss() {
                guideShowing = false;
                if (presenter != null) {
                    presenter.requestGuide("update");
                }
                SpUtils.INSTANCE.putBoolean("KEY_ANSWER_GUIDE_2", true);
                if (deleteView != null) {
                    deleteView.performClick();
                }
                EventBus.getDefault().post(new RefreshEvent(false));
            }

            @Override
            public void ᎀ() {
            }

            @Override
            public void onTargetClick(RectF rectF, MotionEvent event) {
                GuideBuilder.OnVisibilityChangedListener.super.onTargetClick(rectF, event);
            }

            @Override
            public void ᨒ() {
            }
        });
        builder.addComponent(new GuideComponentBottom());
        Guide controller = builder.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(activity);
    }

    /**
     * Tapping a filled blank selects it, empties it, and returns its key to the board by finding
     * the key whose id equals the cell id and resetting that id to -1. Tapping an empty blank only
     * selects it. Completed cells, fixed characters and out-of-range positions are ignored.
     */
    private void onGridClick(RecyclerView.ViewHolder holder, View view, int pos) {
        if (grids == null || grids.size() <= pos || pos < 0) return;

        IdiomCharsBean.GridsBean bean = grids.get(pos);

        //点击了
        AdCacheCleaner.INSTANCE.onInteract();

        if (bean == null || bean.isComplete() || !bean.isSpace()) return;

        if (!TextUtils.isEmpty(bean.getIdiom())) {

            selectGrid(bean.getId());

            bean.setIdiom("");
            gridAdapter.notifyDataSetChanged();

            // Copies the emptied character into the idiom lists so checkIdiomComplete sees the
            // cell as blank again.
            syncGridToIdioms(bean);

            if (answerKeys == null || answerKeys.isEmpty()) return;

            for (AnswerKeyBean entry : answerKeys) {
                if (entry.getId() == bean.getId()) {
                    entry.setHide(false);
                    entry.setId(-1);
                    break;
                }
            }

            if (keyAdapter != null) keyAdapter.notifyDataSetChanged();
        } else {
            selectGrid(bean.getId());
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the presenter for a fresh question and reloads the ad banner; used by initView, the
     * retry button, pull-to-refresh and setViewVisible.
     */
    private void refresh() {
        if (presenter != null) {
            presenter.refreshAnswer();
        }
        refreshAd();
    }

    /**
     * Pulses the lucky pack 750 ms after the first fly in a batch and refreshes its progress bar
     * 100 ms later; repeated calls in the same batch are ignored through luckyAnimStarted.
     */
    private void showLuckyPackAnim() {
        if (luckyAnimStarted) return;
        luckyAnimStarted = true;

        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isActivityGone()) return;
                LogUtils2.d("AnswerIdiomView", "---showLuckyPackAnim---");
                playScaleAnim(luckyPackFl);

                AdCacheCleaner.INSTANCE.onLuckyShow();
            }
        }, 750);

        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 850);
    }


    /**
     * Shows the reward overlay with "+" and the amount, then plays the Lottie animation. The end
     * listener set in setupRewardAnim reloads the page and then offers the red pack reward.
     */
    private void showAddMoney(String money) {
        if (moneyAnimLay == null || addMoneyLav == null || addMoneyTv == null)
            return;

        addMoneyTv.setText("+" + money);
        moneyAnimLay.setVisibility(View.VISIBLE);
        addMoneyLav.playAnimation();
    }

    private void requestNext() {
        if (presenter != null) {
            presenter.nextQuestion();
        }
    }

    /**
     * Sends the question number and the interact value as strings, plus a fixed "1", then reloads
     * the ad. questionBean is read before any check, so it must already be set by bindQuestion.
     */
    private void reportResult(int interact) {
        QuestionsBean questions = questionBean.getQuestions();
        if (presenter != null && questions != null) {
            presenter.sendAnswer(questions.getQuestion_num() + "", interact + "", "1");
        }

        //reset ad data
        refreshAd();
    }

    //同步格子数据到items
    private void syncGridToIdioms(IdiomCharsBean.GridsBean selected) {
        if (idioms == null || idioms.isEmpty()) return;

        for (IdiomCharsBean idiomCharsBean : idioms) {
            List<IdiomCharsBean.GridsBean> gridsBeans = idiomCharsBean.getGrids();
            for (IdiomCharsBean.GridsBean entry : gridsBeans) {
                if (entry.getId() == selected.getId()) {
                    entry.setIdiom(selected.getIdiom());
                }
            }
        }
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Combines the level start with the fraction of solved idioms, scaled by 100. Example: start
     * 2, end 3 and 3 of 4 idioms solved give num 2.75, progress 275 and max 300. The float cast
     * keeps 3/4 from truncating to 0.
     */
    private void updateProgress() {
        if (isActivityGone()) {
            return;
        }

        if (luckyPackPb == null) return;

        if (idioms.isEmpty()) return;

        if (questionBean != null) {
            float num = questionBean.getLevel_rate_start() + (float) completeCount / idioms.size();
            luckyPackPb.setMax(questionBean.getLevel_rate_end() * 100);
            luckyPackPb.setProgress((int) (num * 100));

        }
    }


    /**
     * Looks up every view, wires the click and refresh listeners, and sets the board to 9 columns
     * and the key board to 6 columns. It then builds the adapters and the reward animation, both
     * of which need the views found here.
     */
    private void bindViews(FrameLayout root) {
        ImageView topHomeIv = root.findViewById(R.id.topHomeIv);
        levelTv = root.findViewById(R.id.levelTv);
        recyclerView = root.findViewById(R.id.recyclerView);
        luckyPackFl = root.findViewById(R.id.luckyPackFl);
        txTargetLay = root.findViewById(R.id.txTargetLay);
        luckyPackPb = root.findViewById(R.id.luckyPackPb);
        fastPassFl = root.findViewById(R.id.fastPassFl);
        redPackPb = root.findViewById(R.id.redPackPb);
        redPackTipsText = root.findViewById(R.id.redPackTipsText);
        ImageView againAnswerIv = root.findViewById(R.id.againAnswerIv);
        ImageView howAnswerIv = root.findViewById(R.id.howAnswerIv);
        answerRecycler = root.findViewById(R.id.answerLLy);
        pullRefreshLayout = root.findViewById(R.id.pull_refresh_layout);
        moneyAnimLay = root.findViewById(R.id.moneyAnimLay);
        addMoneyLav = root.findViewById(R.id.addMoneyLav);
        addMoneyTv = root.findViewById(R.id.addMoneyTv);
        luckyPackTipsIv = root.findViewById(R.id.luckyPackTipsIv);
        tuiAd = root.findViewById(R.id.tui_a);
        toolBarLay = root.findViewById(R.id.tool_bar_lay);
        txMoneyTv = root.findViewById(R.id.txMoneyTv);
        scrollView = root.findViewById(R.id.scrollView);


        againAnswerIv.setOnClickListener(this);
        howAnswerIv.setOnClickListener(this);
        topHomeIv.setOnClickListener(this);
        luckyPackFl.setOnClickListener(this);
        fastPassFl.setOnClickListener(this);
        pullRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new XGridLayoutManager(activity, 9));
        answerRecycler.setLayoutManager(new XGridLayoutManager(activity, 6));

        setupAdapters();
        setupRewardAnim();
    }

    private void onLevelReward(int levelIndex, boolean firstGet) {
        if (listener != null) {
            listener.onLevelReward(levelIndex, firstGet);
        }
    }

    /**
     * Selects exactly the cell with this id and sets showAnim on every cell, so completed cells do
     * not replay their pulse and fly on the rebind that follows.
     */
    private void selectGrid(int selectedId) {
        for (IdiomCharsBean.GridsBean entry : grids) {
            entry.setShowAnim(true);
            entry.setSelect(entry.getId() == selectedId);
        }
    }

    private void onHowAnswer() {
        if (listener != null) {
            listener.showHowAnswer();
        }
    }

    /**
     * The slot id comes from build configuration; the second argument is a fixed label string.
     */
    private void refreshAd() {
        if (tuiAd != null) {
            tuiAd.loadAd("" + BuildConfig.CCY_ANSWER_AD_POSITION_ID, "答题支付宝sdk");
        }
    }


    /**
     * Creates the 81 placeholder cells, the two cell animations and the grid adapter only on first
     * use, then rebinds grids to the board on every call, including each new question through
     * fillIdiomGrids.
     */
    private void setupAdapters() {

        if (grids == null) {
            grids = new ArrayList<>();
            // 9 × 9 cells, matching the 9 columns set in bindViews.
            for (int i = 0; i < 9 * 9; i++) {
                grids.add(new IdiomCharsBean.GridsBean(-1));
            }
        }

        if (pulseAnim == null) {
            //脉搏
            pulseAnim = new ScaleAnimation(1.0f, 1.08f, 1.0f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnim.setDuration(500);//设置动画持续时间
        }

        if (shakeAnim == null) {
            //抖动
            shakeAnim = new TranslateAnimation(0, 10, 0, 0);
            shakeAnim.setInterpolator(new CycleInterpolator(2f));
            shakeAnim.setRepeatCount(1);
            shakeAnim.setDuration(300);
        }


        // Every full rebind starts the fly stagger again from zero.
        animDelay = 0;

        if (gridAdapter == null) {

            gridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(activity, R.layout.model_item_answer_idiom) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean item, int position) {
                    View view = helper.getView();
                    // A bean shows as a cell only when its id equals its adapter position;
                    // placeholder beans (id -1) are collapsed to zero size and GONE.
                    if (item.getId() == position) {
                        setVisibility(true, view);
                        view.setVisibility(View.VISIBLE);

                        FrameLayout itemLay = helper.getView(R.id.itemLay);
                        TextView idiomTv = helper.getView(R.id.idiomTv);
                        ImageView animIv = helper.getView(R.id.animIv);
                        LottieAnimationView selectAnimal = helper.getView(R.id.selectAnimal);
                        LottieAnimationView errorAnimal = helper.getView(R.id.errorAnimal);

                        idiomTv.setText(item.getIdiom());

                        //是否猜正确了
                        if (item.isComplete()) {

                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                            idiomTv.setTextColor(activity.getColor(R.color.white));

                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);

                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                            if (!item.isShowAnim()) {
                                item.setShowAnim(true);
                                idiomTv.startAnimation(pulseAnim);

                                // The delay grows with each cell bound in the same pass, so cells
                                // fly one after another rather than together.
                                animDelay += 80;
                                animIv.postDelayed(() -> flyToRedPack(animIv), animDelay);
                            }

                        } else if (item.isSpace() && !TextUtils.isEmpty(item.getIdiom())) {
                            // A filled blank with a wrong character shows red text. If it is
                            // selected, it plays the error animation and the shake, reports the
                            // wrong-answer hook, and, before any grid guide has been built, posts
                            // the guide once the row is laid out.
                            if (!TextUtils.equals(item.getIdiom(), item.getRightKey())) {
                                idiomTv.setTextColor(activity.getColor(R.color.color_ff2b2b));

                                selectAnimal.cancelAnimation();
                                selectAnimal.setVisibility(View.GONE);

                                if (item.isSelect()) {
                                    //show err animal
                                    idiomTv.setBackgroundResource(0);

                                    errorAnimal.setVisibility(View.VISIBLE);
                                    errorAnimal.playAnimation();

                                    //失败了 抖动
                                    itemLay.startAnimation(shakeAnim);

                                    AdCacheCleaner.INSTANCE.onWrongShow();

                                    if (guideCount == 0) {
                                        itemLay.post(() -> guideGrid(view));
                                    }
                                } else {
                                    idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);

                                    errorAnimal.cancelAnimation();
                                    errorAnimal.setVisibility(View.GONE);
                                }
                            } else {
                                idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);

                                errorAnimal.cancelAnimation();
                                errorAnimal.setVisibility(View.GONE);
                            }
                        } else if (item.isSpace() && item.isSelect()) {
                            //selected
                            idiomTv.setBackgroundResource(0);

                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);

                            selectAnimal.setVisibility(View.VISIBLE);
                            selectAnimal.playAnimation();

                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            //reset
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));

                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);

                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                        }

                    } else {
                        setVisibility(false, view);
                        view.setVisibility(View.GONE);
                    }
                }

                private void guideGrid(View targetView) {
                    showGuideOnGrid(targetView);
                }

                /**
                 * 完成格子飞向福袋的动画
                 */
                private void flyToRedPack(ImageView animIv) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (luckyPackFl == null || rootLayout == null) return;

                    AnimHelper.startFly(animIv, luckyPackFl, activity, rootLayout, 1);
                    showLuckyPackAnim();
                }

                /**
                 * @param show true 展示布局，false 隐藏布局
                 * @param view 操作的view
                 */
                public void setVisibility(boolean show, View view) {
                    final RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();//取控件当前的布局参数
                    if (show) {
                        param.height = ViewGroup.LayoutParams.WRAP_CONTENT; //控制view高度
                        param.width = ViewGroup.LayoutParams.MATCH_PARENT; //控制view宽度
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                        param.height = 0; //控制view高度
                        param.width = 0; //控制view宽度
                    }
                    view.setLayoutParams(param);//使设置好的布局参数应用到控件

                }
            };

        }


        recyclerView.setAdapter(gridAdapter);

        gridAdapter.replaceAll(grids);

        recyclerView.setVisibility(View.VISIBLE);

        gridAdapter.setOnItemClickListener((holder, view, pos) -> onGridClick(holder, view, pos));

    }

    /**
     * Restarts the top-in animation with linear timing, clearing any animation still running on
     * the view.
     */
    private void animateTopIn(View targetView) {

        if (targetView == null || isActivityGone()) {
            return;
        }
        Animation topIn = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        topIn.setInterpolator(new LinearInterpolator());
        targetView.clearAnimation();
        targetView.startAnimation(topIn);
    }


    /**
     * 加载草稿格子
     */
    private void fillIdiomGrids(QuestionsBean bean) {

        // idioms is replaced before the checks, so an empty question still clears the previous
        // idioms.
        idioms = bean.getIdiom();

        if (idioms == null || idioms.isEmpty()) return;

        if (grids == null || grids.isEmpty()) return;

        for (IdiomCharsBean.GridsBean entry : this.grids) {
            entry.resetBean();
        }


        for (IdiomCharsBean idiomCharsBean : idioms) {
            List<String> chars = idiomCharsBean.getChars();
            List<IdiomCharsBean.GridsBean> entries = idiomCharsBean.getGrids();


            if (entries == null || entries.isEmpty()) continue;
            if (chars == null || entries.size() != chars.size()) continue;

            final int size = entries.size();
            for (int i = 0; i < size; i++) {
                IdiomCharsBean.GridsBean gridsBean = entries.get(i);
                gridsBean.setIdiom(gridsBean.isSpace() ? "" : chars.get(i));
                if (gridsBean.isSpace()) {
                    gridsBean.setRightKey(chars.get(i));
                    idiomCharsBean.setHasSpace(true);
                }
                // The id is used as the board index, so it must lie between 0 and 80; List.set
                // throws for anything else.
                this.grids.set(gridsBean.getId(), gridsBean);
            }
        }

        // The first blank in board order becomes the selected cell, and its right character is
        // kept for the hint.
        for (IdiomCharsBean.GridsBean gridsBean : this.grids) {
            if (gridsBean.isSpace()) {
                gridsBean.setSelect(true);

                //right answer
                this.rightKey = gridsBean.getRightKey();

                break;
            }
        }

        setupAdapters();
    }

    private void loadUserInfo() {
        if (presenter != null) {
            presenter.requestAnswerPage();
        }
    }

    /**
     * Places the tapped key into the selected cell. With no network the tap is ignored without
     * feedback, and hidden keys are ignored. If the cell already holds a key, that key goes back
     * to the board first. The new key is then hidden and linked to the cell by id, and completion
     * is rechecked.
     */
    private void onKeyClick(RecyclerView.ViewHolder holder, View view, int pos) {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }

        if (answerKeys == null || answerKeys.size() <= pos || pos < 0)
            return;

        selectedKey = answerKeys.get(pos);


        //点击按钮
        AdCacheCleaner.INSTANCE.onInteract();

        if (selectedKey == null || selectedKey.isHide())
            return;

        boolean targetFilled = false;


        if (grids == null || grids.isEmpty()) return;

        // Only the first selected cell in board order is used; with no selection the tap does
        // nothing.
        IdiomCharsBean.GridsBean targetGrid = null;
        for (IdiomCharsBean.GridsBean entry : grids) {
            if (entry.isSelect()) {
                targetGrid = entry;
                targetFilled = !TextUtils.isEmpty(entry.getIdiom());
                break;
            }
        }

        if (targetGrid == null) return;

        if (targetFilled) {
            //点亮
            if (answerKeys != null && !answerKeys.isEmpty()) {
                for (AnswerKeyBean entry : answerKeys) {
                    if (entry.getId() == targetGrid.getId()) {
                        entry.setHide(false);
                        entry.setId(-1);
                        break;
                    }
                }
                keyAdapter.notifyDataSetChanged();
            }
        }

        //选中
        targetGrid.setIdiom(selectedKey.getAnswer_str());

        // The id can be used as the adapter position because each real cell sits at the index
        // equal to its id.
        if (gridAdapter != null) gridAdapter.notifyItemChanged(targetGrid.getId());

        selectedKey.setHide(true);
        selectedKey.setId(targetGrid.getId());

        keyAdapter.notifyItemChanged(pos);

        // The idiom lists must hold the new character before checkIdiomComplete reads them.
        syncGridToIdioms(targetGrid);

        checkIdiomComplete();
    }


    private void releaseResources() {
    }

    /**
     * Loads the reward Lottie from assets and plays it once. On start the toolbar is shown. On end
     * the overlay is hidden and the page data and next question are requested, then 300 ms later
     * red pack reward is offered unless the matching ad switch is on. Switch 8 with its key
     * applies after a custom red pack, switch 9 otherwise, and today's date is stored under the
     * chosen key.
     */
    private void setupRewardAnim() {
        if (addMoneyLav == null) return;

        addMoneyLav.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyLav.setImageAssetsFolder("reward_tips");
        addMoneyLav.setAnimation("reward_tips.json");
        addMoneyLav.setRepeatCount(0);
        addMoneyLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) return;
                if (addMoneyLav == null || moneyAnimLay == null) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.INVISIBLE);
                }
                addMoneyLav.cancelAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                LogUtils2.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");

                loadUserInfo();
                loadQuestion();

                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (isActivityGone()) {
                            return;
                        }

                        if (pendingRedPack) {
                            pendingRedPack = false;
                            if (!AdConfig.isAdOpen(8) && listener != null) {
                                listener.onRedPackReward();
                                SpUtils.INSTANCE.putString("KEY_CP_AD_PASS_RED", AdConfig.today());
                            }
                        } else {
                            if (!AdConfig.isAdOpen(9) && listener != null) {
                                listener.onRedPackReward();
                                SpUtils.INSTANCE.putString("KEY_CP_AD_OPEN_RED", AdConfig.today());
                            }

                        }

                    }
                }, 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Every click is ignored without network. The lucky pack toggles its tips image, which hides
     * itself after 1.5 s. The fast-pass button only records a tracking event.
     */
    @Override
    public void onClick(View v) {

        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.luckyPackFl) {
            if (luckyPackTipsIv != null) {
                if (luckyPackTipsIv.getVisibility() != View.VISIBLE) {
                    luckyPackTipsIv.setVisibility(View.VISIBLE);
                    HandlerUtils.postDelayed(new DelayedTask() {
                        @Override
                        public void run() {
                            if (isActivityGone()) {
                                return;
                            }
                            luckyPackTipsIv.setVisibility(View.GONE);
                        }
                    }, 1500);
                } else {
                    luckyPackTipsIv.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.howAnswerIv) {

            //"【怎么解成语】"
            onHowAnswer();

        } else if (id == R.id.againAnswerIv) {

            //"【再来1题】"
            refresh();

        } else if (id == R.id.topHomeIv && activity != null) {

            //返回
            activity.onBackPressed();

        } else if (id == R.id.fastPassFl) {

            EventTracker.getInstance().trackEvent(activity, "jdcg_quicklypass_click");

        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * CycleInterpolator(1) makes the scale swing between 0.9 and 1.1 and back within each 200 ms
     * run; repeatCount 3 gives four runs, 800 ms in all. The animation object is created once and
     * reused.
     */
    public void playScaleAnim(View view) {
        if (luckyAnim == null) {
            luckyAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        luckyAnim.setInterpolator(new CycleInterpolator(1));
        luckyAnim.setRepeatCount(3);
        luckyAnim.setDuration(200);
        view.startAnimation(luckyAnim);
    }

    /**
     * Inflates the layout without a parent; the host adds it through getRootView. A question is
     * then requested at once, so presenter callbacks may follow.
     */
    public void initView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_idiom, null);
        bindViews(rootLayout);
        refresh();
    }

    /**
     * Shows a toast when the withdrawal task count is positive, equals the needed count, and is_tx
     * is false.
     */
    public void onDailyTask(DailyTaskResultBean.Result result) {

        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = result.getCgrwtx();
        if (task != null) {
            int finishNum = task.getFinish_num();
            if (finishNum > 0 && finishNum == task.getNeed_num() && !task.is_tx()) {
                String message = "恭喜完成提现任务！\n返回首页可领取提现奖励";
                ToastHelper.show(message, false, false);
            }
        }
    }

    /**
     * Hiding before any answer result exists only refreshes the question and leaves the view
     * shown. Otherwise hiding makes both boards invisible and the root GONE, and showing replays
     * the top-in animation on the scroll view.
     */
    public void setViewVisible(boolean isVisible) {
        if (rootLayout == null) return;
        if (!isVisible && answerResult == null) {
            refresh();
            return;
        }
        if (isVisible) {
            rootLayout.setVisibility(View.VISIBLE);
            animateTopIn(scrollView);
        } else {
            //游戏view 隐藏
            if (recyclerView != null && answerRecycler != null) {
                recyclerView.setVisibility(View.INVISIBLE);
                answerRecycler.setVisibility(View.INVISIBLE);
            }
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows ad 10018 on entry; when switch 59 is on, it shows only if no date was ever stored
     * under the entry key. It then stops the refresh spinner, finishes the activity on a missing
     * question, and fills the limit, level, cells and keys. Last, it sets up the lucky pack and
     * withdrawal progress, then posts requestNext.
     */
    public void bindQuestion(QuestionIdiomBean data) {
        if (isActivityGone()) {
            return;
        }
        //进入答题页时展示广告，开关打开时仅在未记录过时展示

        if (AdConfig.isAdOpen(59)) {
            String date = SpUtils.INSTANCE.getString("KEY_ENTER_CLASSIC_ANSWER", "");
            if (TextUtils.isEmpty(date)) {
                AdManager.getInstance(activity).showAd(activity, 10018);
                SpUtils.INSTANCE.putString("KEY_ENTER_CLASSIC_ANSWER", AdConfig.today());
            }
        } else {

            AdManager.getInstance(activity).showAd(activity, 10018);
            SpUtils.INSTANCE.putString("KEY_ENTER_CLASSIC_ANSWER", AdConfig.today());

        }

        if (pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (data == null || data.getQuestions() == null) {
            ToastUtils2.showToast("获取题目失败！");
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        this.questionBean = data;
        QuestionsBean questions = data.getQuestions();

        txMoneyTv.setText(MoneyFormatter.formatLimit(data.getWithdrawal_limit()));

        levelTv.setText("第" + questions.getQuestion_num() + "关");

        // Cells are filled before keys so that idioms and grids are current when keys become
        // tappable.
        fillIdiomGrids(questions);
        showAnswerKeys(questions);

        // Negative level values hide the lucky pack. A full bar (start equals end) whose red pack
        // has not been recorded triggers the level reward at once.
        if (data.getLevel_rate_start() >= 0 && data.getLevel_rate_end() >= 0) {
            luckyPackFl.setVisibility(View.VISIBLE);
            luckyPackPb.setMax(data.getLevel_rate_end());
            luckyPackPb.setProgress(data.getLevel_rate_start());
            if (data.getLevel_rate_start() == data.getLevel_rate_end() && !data.isQuestion_red_record()) {
                onLevelReward(data.getLevel_rate_start(), data.isIs_first_get_question_red());
            }
        } else {
            luckyPackFl.setVisibility(View.GONE);
        }

        if (data.getWithdraw_rate_end() > 0) {
            txTargetLay.setVisibility(View.VISIBLE);
            redPackPb.setMax(data.getWithdraw_rate_end());
            redPackPb.setProgress(data.getWithdraw_rate_start());
            redPackTipsText.setText(Html.fromHtml(activity.getString(R.string.answer_red_pack_tips, "" + data.getWithdraw_rule_num(), MoneyFormatter.formatMoney(data.getWithdraw_rule_money())), Html.FROM_HTML_MODE_COMPACT));

            // A full withdrawal bar opens the dialog only the first time per end value. Example:
            // stored index 0 and end 5 store 5 and clear the flag, so the dialog shows; a later
            // question with end 5 sets the flag, so showTxDialog skips it.
            if (data.getWithdraw_rate_start() == data.getWithdraw_rate_end()) {
                boolean show = SpUtils.INSTANCE.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != data.getWithdraw_rate_end();
                if (show) {
                    SpUtils.INSTANCE.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", data.getWithdraw_rate_end());
                    SpUtils.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
                } else {
                    SpUtils.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
                }

                showTxDialog();
            }

        } else {
            txTargetLay.setVisibility(View.GONE);
        }

        releaseResources();

        // Posting to the board's queue runs requestNext after the current setup work has been
        // handled.
        recyclerView.post(() -> {
            requestNext();
        });
    }

    /**
     * Code 11007 shows the message and routes to login. Code 3002 opens the live item kept in
     * questionBean, if any. Other codes only show a non-empty message.
     */
    public void onError(int errorCode, String msg) {
        if (isActivityGone()) {
            return;
        }
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setRefreshing(false);
        }
        if (errorCode == 11007) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils2.showErrorToast(msg);
            }
            AppRouter.getInstance().toLogin();
            return;
        }

        if (errorCode == 3002) {
            if (questionBean != null && questionBean.getLive() != null && listener != null) {
                listener.openLive(questionBean.getLive());
            }
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        }
    }

    public void resetAnimState() {
        AdCacheCleaner.INSTANCE.onReset();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Null until initView has inflated the layout.
     */
    public View getRootView() {
        return rootLayout;
    }

    public void loadQuestion() {
        if (presenter != null) {
            presenter.getQuestion(true);
        }
    }

    /**
     * A user eligible for the first red pack with at most one flow count gets the level reward
     * with index 99999999 instead of a new question; otherwise the next question is loaded.
     */
    public void checkFirstRed() {
        if (!isActivityGone()) {
            if (questionBean != null && questionBean.isIs_first_get_question_red() && questionBean.getUser_flow_Nums() <= 1) {
                onLevelReward(99999999, questionBean.isIs_first_get_question_red());
                return;
            }
        }
        loadQuestion();
    }

    /**
     * A custom red pack plays the in-view money animation and marks pendingRedPack for the reward
     * step afterwards; otherwise the listener handles the red pack.
     */
    public void onRedPackResult(RedPackageBean red, boolean custom) {
        if (isActivityGone()) return;

        if (custom) {
            pendingRedPack = true;
            showRedPackAnim(red);
        } else if (listener != null) {
            listener.onRedPackResult(red);
        }
    }

    public void showRedPackAnim(RedPackageBean red) {
        if (isActivityGone())
            return;

        showAddMoney(MoneyFormatter.formatMoney(red.getRed()));
    }

    /**
     * Stores the result and repeats the once-per-end-value withdrawal dialog check from
     * bindQuestion, for start equal to end and at least 0. An unrecorded full level bar triggers
     * the level reward. The next question loads here only when neither case fired; otherwise
     * loading is left to other flows, such as the reward animation's end.
     * presenter.setHidden(true) runs before any check.
     */
    public void onAnswerResult(AnswerResultBean data) {
        presenter.setHidden(true);
        if (isActivityGone() || questionBean == null)
            return;
        answerResult = data;

        boolean showTipDialog = false;

        int startTx = data.getWithdraw_rate_start();
        int endTx = data.getWithdraw_rate_end();

        if (startTx == endTx && startTx >= 0) {
            //提现进度已满
            boolean show = SpUtils.INSTANCE.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != endTx;
            if (show) {
                showTipDialog = true;
                SpUtils.INSTANCE.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", endTx);
                SpUtils.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
            } else {
                SpUtils.INSTANCE.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
            }

            showTxDialog();
        }

        if (data.getLevel_rate_start() == data.getLevel_rate_end() && !data.isQuestion_red_record() && data.getLevel_rate_start() >= 0) {
            onLevelReward(data.getLevel_rate_start(), data.isIs_first_get_question_red());
            showTipDialog = true;
        }

        if (!showTipDialog) {
            loadQuestion();
        }

    }

    /**
     * Copies the red-removal count, withdrawal limit and, when present, the live item into the
     * current question. It does nothing until a question has been bound.
     */
    public void updatePage(AnswerPageBean data) {
        if (isActivityGone()) return;

        if (data == null || questionBean == null)
            return;

        questionBean.setRemove_red_num(data.getRemove_red_num());
        questionBean.setWithdrawal_limit(data.getWithdrawalLimit());

        if (data.getLive() != null) {
            questionBean.setLive(data.getLive());
        }
    }

    /**
     * It finds the visible key showing the selected blank's right answer and highlights it with a
     * guide. If that key sits at position 0, it is swapped to position 2, or to 1 when only two
     * keys exist, so the guide does not target the first slot.
     */
    public void swapHintKey() {
        if (isActivityGone()) {
            return;
        }
        if (answerRecycler == null || answerRecycler.getChildCount() <= 0 || questionBean == null || questionBean.getQuestions() == null) {
            EventBus.getDefault().post(new RefreshEvent(false));
            return;
        }
        View target = null;
        View targetParent = null;
        // rightKey is refreshed from the selected blank; with no selected blank it keeps its
        // previous value.
        if (grids != null) {
            for (IdiomCharsBean.GridsBean entry : grids) {
                if (entry.isSelect() && entry.isSpace()) {
                    rightKey = entry.getRightKey();
                    break;
                }
            }
        }
        //-----------查看当前children中的答案key
        int id = R.id.idiomKeyTv;
        // Only key views currently attached to the board are searched. A match after index 0 does
        // not break, so the last matching child becomes the target.
        for (int i = 0; i < answerRecycler.getChildCount(); i++) {
            if (i < answerRecycler.getChildCount()) {
                View childAt = answerRecycler.getChildAt(i);
                TextView childTV = childAt.findViewById(id);
                if (childTV != null && childTV.getVisibility() == View.VISIBLE && TextUtils.equals(rightKey, childTV.getText())) {
                    if (i == 0 && answerRecycler.getChildCount() > 2) {  //answer index=0 交换3
                        Collections.swap(answerKeys, 0, 2);
                        //adapter更新
                        if (keyAdapter != null)
                            keyAdapter.replaceAll(answerKeys);
                        targetParent = answerRecycler.getChildAt(2);
                        target = targetParent.findViewById(id);
                        break;
                    } else if (i == 0 && answerRecycler.getChildCount() > 1) {
                        Collections.swap(answerKeys, 0, 1);
                        //adapter更新
                        if (keyAdapter != null)
                            keyAdapter.replaceAll(answerKeys);
                        targetParent = answerRecycler.getChildAt(1);
                        target = targetParent.findViewById(id);
                        break;
                    }
                    target = childTV;
                    targetParent = childAt;
                }
            }
        }
        // A null target makes showGuide post RefreshEvent(false) instead of opening a guide.
        showGuide(target, targetParent);
    }

}
