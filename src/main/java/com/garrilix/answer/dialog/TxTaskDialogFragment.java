/*
 * Shows a withdrawal dialog that loads the user's wallet, lists its withdrawal rules as rows with
 * progress bars and status buttons, and runs a withdrawal request for the row the user taps.
 * Wallet data goes from loadWalletInfo into walletBean and withdrawRules, then through
 * refreshWalletUi into setupTaskList and updateBottomRule. A row tap sets selectedRule, which the
 * later steps read. startWithdraw chooses withdrawType and may bind an account first,
 * submitWithdraw gates through checkWithdrawCondition before requestWithdraw, and captcha,
 * phone-verify and bind callbacks feed back into submitWithdraw(1). The fragment registers on the
 * default EventBus in onCreate and unregisters in dismissDialog, and firstWithdraw together with
 * the rule's jlsp_num decides how a prepay reply continues.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppRouter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.auth.yidun.YiDunAuthUtilV2;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.MoneyFormatter;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.SpUtils;
import unnamed.UserManager;
import unnamed.BindCallback;
import unnamed.WalletPresenter;
import unnamed.GuideStyle;
import unnamed.CaptchaPresenter;
import unnamed.PhoneVerifyPresenter;
import unnamed.AppConfig;
import unnamed.OnRetryListener;
import unnamed.WithdrawPresenter2;
import unnamed.ResultCallback4;
import unnamed.LogUtils2;
import unnamed.WechatBindListener;
import unnamed.WechatLoginHelper;
import unnamed.AlipayHelper;

/**
 * 任务提现弹窗
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, ResultCallback4<Object> {
    private String TAG = TxTaskDialogFragment.class.getSimpleName();
    /**
     * Index of the row the guide overlay targets, or -1 when checkGuide finds no row with status
     * 2; scrollToGuidePosition does nothing when it is out of range.
     */
    private int guidePosition;
    /**
     * True while the guide overlay is on screen, set and cleared by its visibility listener;
     * showGuideView refuses to open a second overlay while it is set, and show() resets it.
     */
    private boolean guideShowing;
    /**
     * The rule the guide points at; onDismiss of the overlay appends its withdraw id to the stored
     * guide record, so checkGuide skips that rule later.
     */
    private UserWalletRuleListBean guideRule;
    private FrameLayout rootLayout;
    /**
     * Set from the tapped row's tag; the verify, bind and retry callbacks resubmit whatever rule
     * this still holds when they fire.
     */
    private UserWalletRuleListBean selectedRule;     //存前台的选择
    private TextView goldTextView;
    private Dialog dialog;
    private String userId;
    private UserWalletBean walletBean;
    private RecyclerView taskRecyclerView;
    private TextView targetTextView;
    private ProgressBar progressBar;
    private View bottomLayout;
    /**
     * Set by showWithVerifyFlag before show; when false, checkGuide returns at once and the guide
     * overlay is never scrolled to or shown.
     */
    private boolean taskMode;
    private WalletPresenter walletPresenter;
    private WechatLoginHelper wechatLoginHelper;
    private AlipayHelper alipayHelper;
    /**
     * Set in initViews and cleared in dismissDialog and onDismiss; isDialogShowing reports it to
     * callers.
     */
    private boolean dialogShowing;
    /**
     * Rows are built from this list; the code mutates its items (showGuide, withdraw_status) and
     * then notifies the adapter so the changed rows redraw.
     */
    private List<UserWalletRuleListBean> withdrawRules;
    private OnRetryListener dismissListener;
    private TxFailDialogFragment failDialog;
    private WithdrawPresenter2 withdrawPresenter;
    private FragmentActivity hostActivity;
    private CaptchaPresenter verifyPresenter;
    /**
     * Reset to true by each submitWithdraw(1) and cleared when the first prepay reply triggers
     * submitWithdraw(2); checkWithdrawCondition reads it to decide whether a captcha rule sends
     * the request directly.
     */
    private boolean firstWithdraw = true;      //第一次提现的标志
    private AdPresenter adPresenter;
    private CommonRecyclerAdapter<UserWalletRuleListBean> taskAdapter;
    private CaptchaListener captchaListener;
    /**
     * Chosen in startWithdraw and sent with every submit in requestWithdraw; it also picks the
     * icon of the success dialog. It stays 0 until startWithdraw has run.
     */
    private int withdrawType; //1微信

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment dialogFragment = new TxTaskDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Main-thread EventBus handler; it resumes the withdrawal only for events whose position is
     * "TxTaskDialogFragment", the same extra openMessageAuthActivity puts on its intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent verityEvent) {
        if (isActivityGone()) {
            return;
        }
        if (verityEvent != null && TextUtils.equals("TxTaskDialogFragment", verityEvent.getPosition())) {
            onPhoneVerified();
        }
    }

    /**
     * Reacts only to type 5000, the value showRewardAd passes to showAd, together with code
     * WITHDRAW_CONTINUE, the code showRewardAd loads the ad with; it resubmits with num 2, which
     * leaves firstWithdraw unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent ub) {
        if (isActivityGone()) {
            return;
        }
        if (ub != null) {
            int type = ub.getType();
            int code = ub.getCode();
            if (type == 5000) {
                if (code == EventCodes.WITHDRAW_CONTINUE) {
                    submitWithdraw(2);      //使用看视频免除的提现机会
                }
            }
        }
    }

    /**
     * dismissDialog calls this listener's onRetry each time it runs.
     */
    public void setDismissListener(OnRetryListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Builds a fresh adapter over withdrawRules each time the wallet loads, then looks for a guide
     * row; with a null or empty list nothing happens and any previous adapter stays on the list.
     */
    @SuppressLint("SetTextI18n")
    private void setupTaskList() {
        if (withdrawRules != null && !withdrawRules.isEmpty()) {
            taskAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(hostActivity, R.layout.item_tx_task, withdrawRules) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean t, int postion) {
                    View itemLayout = helper.getView(R.id.itemView);

                    TextView taskTargetTextTv = (TextView) helper.getView(R.id.taskTargetTextTv);
                    TextProgressBar taskTargetPb = (TextProgressBar) helper.getView(R.id.taskTargetPb);
                    TextView taskTargetTipsTv = (TextView) helper.getView(R.id.taskTargetTipsTv);
                    StrokeTextView txTargetTv = (StrokeTextView) helper.getView(R.id.txTargetTv);

                    // Bar max is the rule's target level and progress is capped at it: level 10
                    // with user_level 12 shows 10 of 10.
                    taskTargetPb.setMax(t.getLevel());
                    taskTargetPb.setProgress(Math.min(t.getUser_level(), t.getLevel()));
                    taskTargetTextTv.setText(t.getDescribe());
                    // Statuses 3 and 5 disable the button so those rows ignore taps; every other
                    // status, including values outside 1 to 5, leaves it clickable.
                    txTargetTv.setEnabled(t.getWithdraw_status() != 3 && t.getWithdraw_status() != 5);
                    if (t.getWithdraw_status() == 4) {
                        taskTargetTipsTv.setText("提现失败");
                    }
                    // Statuses 1 and 2 show the maximum amount in the tips line, while 3, 4 and 5
                    // hide it; each status sets its own stroke colour, label and background.
                    if (t.getWithdraw_status() == 1) {  //进度未满足的
                        taskTargetTipsTv.setVisibility(View.VISIBLE);
                        taskTargetTipsTv.setText("最高" + t.getMax_tx_money() + "元");
                        txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                        txTargetTv.setText("待提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    } else if (t.getWithdraw_status() == 2) {       //提现可以用
                        taskTargetTipsTv.setVisibility(View.VISIBLE);
                        taskTargetTipsTv.setText("最高" + t.getMax_tx_money() + "元");
                        txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                        txTargetTv.setText("立即提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    } else if (t.getWithdraw_status() == 3) {
                        taskTargetTipsTv.setVisibility(View.GONE);
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("已提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    } else if (t.getWithdraw_status() == 4) {
                        taskTargetTipsTv.setVisibility(View.GONE);
                        txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                        txTargetTv.setText("查看原因");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    } else if (t.getWithdraw_status() == 5) {
                        taskTargetTipsTv.setVisibility(View.GONE);
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("正在转账");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }
                    // The rule is stored on the button under tagId so onItemWithdrawClick can
                    // recover it without knowing the adapter position.
                    txTargetTv.setTag(R.id.tagId, t);
                    txTargetTv.setOnClickListener(v -> onItemWithdrawClick(v));
                    // Posted so the guide is measured against the laid-out row; showGuide is
                    // cleared before opening so a later rebind of the same row does not open the
                    // guide again.
                    itemLayout.post(() -> {
                        if (t.isShowGuide()) {
                            t.setShowGuide(false);
                            showGuideView(itemLayout);
                        }
                    });
                }
            };
            taskRecyclerView.setAdapter(taskAdapter);
            // Runs after setAdapter so scrollToGuidePosition can notify the new adapter about the
            // guide row.
            checkGuide();
        }
    }

    /**
     * Routes a row tap by status: 2 starts the payout flow, 4 shows the stored error message, 1
     * shows tip type 3. Rows with 3 or 5 have disabled buttons, and other values fall through with
     * no action.
     */
    private void onItemWithdrawClick(View v) {
        selectedRule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
        if (selectedRule.getWithdraw_status() == 2) {
            startWithdraw();
        } else if (selectedRule.getWithdraw_status() == 4) {
            showTransferFail(selectedRule.getWithdraw_error_msg());
        } else if (selectedRule.getWithdraw_status() == 1) {
            showTipDialog(3);
        }
    }

    /**
     * The loop keeps overwriting, so the last row with status 2 wins. It scrolls only when that
     * rule's user_level has reached its level, the config's is_guide contains "3", and the
     * withdraw id is not yet in the stored record.
     */
    private void checkGuide() {
        if (!taskMode) {
            return;
        }
        final int ruleSize = withdrawRules.size();
        guidePosition = -1;
        UserWalletRuleListBean item;
        for (int i = 0; i < ruleSize; i++) {
            item = withdrawRules.get(i);
            if (item.getWithdraw_status() == 2) { //可提现
                guidePosition = i;
                guideRule = item;
            }
        }
        if (guideRule != null && guideRule.getUser_level() >= guideRule.getLevel()) {
            // The record is ids each followed by "_", e.g. "12_34_"; prefixing "_" gives
            // "_12_34_", so looking for "_34_" matches the whole id 34 and not 4 or 134.
            final String guideRecord = SpUtils.getString("KEY_ANSWER_GUIDE_5", "");
            String is_guide = AppConfig.configBean.getIs_guide();
            if (!TextUtils.isEmpty(is_guide) && is_guide.contains("3") && !("_" + guideRecord).contains("_" + guideRule.getWithdraw_id() + "_")) {
                scrollToGuidePosition();  //滚动位置
            }
        }
    }

    /**
     * Marks exactly one item with showGuide and redraws that row; the posted check in onUpdate
     * then opens the overlay once the row is bound and laid out.
     */
    private void scrollToGuidePosition() {
        if (guidePosition >= 0 && withdrawRules.size() > guidePosition) {
            if (taskRecyclerView != null) {
                taskRecyclerView.scrollToPosition(guidePosition);
            }
            final int ruleSize = withdrawRules.size();
            for (int i = 0; i < ruleSize; i++) {
                withdrawRules.get(i).setShowGuide(guidePosition == i);
            }
            if (taskAdapter != null) {
                taskAdapter.notifyItemChanged(guidePosition);
            }
        }
    }

    /**
     * Highlights the target row with a rounded, padded cutout drawn over rootLayout, with outside
     * touches allowed; the overlay must not open while another is showing or after the activity is
     * gone.
     */
    @SuppressLint("ResourceType")
    private void showGuideView(View targetView) {
        LogUtils2.logDebug(TAG, "showGuideView");
        if (targetView == null || isActivityGone() || guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                // Reads the record again at dismiss time and appends the id plus "_", keeping the
                // format checkGuide searches.
                SpUtils.putString("KEY_ANSWER_GUIDE_5", SpUtils.getString("KEY_ANSWER_GUIDE_5", "") + guideRule.getWithdraw_id() + "_");
            }

            @Override
            public void ᎀ() {

            }

            @Override
            public void ᨒ() {
            }
        });
        builder.addComponent(new GuideStyle());
        builder.createGuide().show(hostActivity, rootLayout);
    }

    /**
     * Wires the views, then starts the wallet load, initialises the phone verifier and creates the
     * bind helpers; the list is filled only when the wallet callback reaches refreshWalletUi.
     */
    private void initViews(View rootView) {
        dialogShowing = true;
        // Preloads ads through AdPresenter.getInstance, the same accessor showRewardAd uses later.
        AdPresenter.getInstance(hostActivity).preload();
        ImageView closeIv = rootView.findViewById(R.id.closeIv);      //关闭按钮
        goldTextView = rootView.findViewById(R.id.userGoldTv);
        taskRecyclerView = rootView.findViewById(R.id.taskRecyclerView);      //列表
        targetTextView = rootView.findViewById(R.id.txTargetTextTv);
        progressBar = rootView.findViewById(R.id.txTargetPb);
        bottomLayout = rootView.findViewById(R.id.bottomLay);
        closeIv.setOnClickListener(this);
        taskRecyclerView.setLayoutManager(new XLinearLayoutManager(hostActivity));
        // Turning off change animations stops rows from cross-fading when notifyItemChanged or
        // notifyDataSetChanged redraws them after a status or guide flag change.
        if (taskRecyclerView.getItemAnimator() != null && taskRecyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) taskRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Read once here and later sent with the phone verification request in
        // verifyCaptchaRequest.
        userId = UserManager.getInstance().getUserId();
        loadWalletInfo();   //获取提现钱包信息
        YiDunAuthUtilV2.instance.getVerifier().init(hostActivity);
        initLoginHelpers();   //初始化登录的Helper
    }

    /**
     * Both helpers report success into onWechatBound or onAlipayBound, which mark the wallet bound
     * and resubmit; a failure only shows a toast and the flow stops there.
     */
    private void initLoginHelpers() {
        wechatLoginHelper = new WechatLoginHelper(hostActivity, new WechatBindListener() {
            @Override
            public void onBindSuccess(WechatBean bean) {
                TxTaskDialogFragment.this.onWechatBound(bean);
            }

            @Override
            public void onBindFail(String errorMgr) {
                ToastUtils2.showErrorToast("绑定失败！");
            }
        });
        alipayHelper = new AlipayHelper(hostActivity, new BindCallback() {
            @Override
            public void onBindSuccess() {
                TxTaskDialogFragment.this.onAlipayBound();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils2.showErrorToast("绑定失败！");
            }
        });
    }


    /**
     * Checked at the start of many callbacks because presenter and EventBus replies can arrive
     * after the activity or this fragment has gone; it is also true before onCreateView sets
     * hostActivity.
     */
    protected boolean isActivityGone() {
        return hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing() || !isAdded() || isDetached();
    }

    /**
     * Removes this instance from the manager first so the same object can be shown again; if that
     * or the normal show throws, showDialogCompat adds it with a state-loss-tolerant commit.
     */
    public void show(FragmentManager manager, String tag) {
        guideShowing = false;
        try {
            FragmentTransaction mTransaction = manager.beginTransaction();
            mTransaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //同一实例使用dialog.show(getSupportFragmentManager(), TAG)也会崩溃，
            // 所以在这个地方捕获一下。实际上我们需要做的就是弹出对话框。
            showDialogCompat(manager, tag);
        }
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true by reflection, then
     * adds the fragment with commitAllowingStateLoss so it can be committed even after state is
     * saved. If a field lookup fails, the error is printed and the add still runs.
     */
    public void showDialogCompat(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * The flag must be set before show so it is already in place when the wallet loads and
     * checkGuide runs.
     */
    public void showWithVerifyFlag(FragmentManager manager, final String tag, boolean task) {
        this.taskMode = task;
        this.show(manager, tag);
    }

    /**
     * The close icon goes through dismissDialog so the listener call and EventBus cleanup run as
     * well.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txTargetTv) {
            selectedRule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            if (selectedRule != null) {
                submitWithdraw(1);
            }
        } else if (v.getId() == R.id.closeIv) {
            dismissDialog();
        }
    }

    /**
     * Close path used by the close icon, back key, cancel, wallet errors and tip type 8. It clears
     * the captcha flag, notifies the listener, unregisters from EventBus so no further events
     * reach a closed dialog, then dismisses allowing state loss; exceptions are printed and
     * swallowed.
     */
    public void dismissDialog() {
        AppContext.instance.setCaptchaShowing(false);
        dialogShowing = false;
        if (dismissListener != null) {
            dismissListener.onRetry();
        }
        if (EventBus.getDefault().isRegistered(TxTaskDialogFragment.this)) {
            EventBus.getDefault().unregister(TxTaskDialogFragment.this);
        }
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a reward ad for the given event code and shows it with 5000, the type onContinueEvent
     * listens for; no callback is set here, and onContinueEvent is where a matching event resumes
     * the withdrawal.
     */
    private void showRewardAd(int code) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(hostActivity);
        }
        adPresenter.loadRewardAd(code, "", "");
        adPresenter.setCallback(null);
        adPresenter.showAd(5000, hostActivity);
    }

    /**
     * num 1 is a user-started attempt and resets firstWithdraw; num 2 comes from the prepay
     * follow-up or the reward-ad event and keeps it. The request here runs only when
     * checkWithdrawCondition returns true, though that check itself may send one for captcha
     * rules.
     */
    private void submitWithdraw(int num) {
        if (checkWithdrawCondition() && selectedRule != null) {
            if (num == 1) {
                firstWithdraw = true;
            }
            requestWithdraw(selectedRule.getWithdraw_id() + "", num + "");
        }
    }

    /**
     * Returns true only when the balance covers the rule, no captcha or phone verification is
     * pending and wallet status is not 2; every other branch starts a side step and returns false.
     * Order matters: rule money 1.0 with wallet money 0.5 shows tip type 1 even if a captcha is
     * also required.
     */
    private boolean checkWithdrawCondition() {
        if (walletBean == null || selectedRule == null) {
            showTipDialog(2);
            return false;
        }
        if (selectedRule.getMoney() > walletBean.getMoney()) {
            showTipDialog(1); //余额不足
        } else if (selectedRule.isIs_verify_captcha()) {
            // While firstWithdraw is set, a captcha rule sends the request directly; the captcha
            // only appears after the prepay reply has cleared firstWithdraw.
            if (firstWithdraw) {
                requestWithdraw(selectedRule.getWithdraw_id() + "", "1");
            } else {
                // captcha_verify_out is filled in by onVerifyErrorReported; once it is true, only
                // its text is shown and no captcha opens.
                if (walletBean.isCaptcha_verify_out()) {        //点击了不可以验证
                    ToastUtils2.showInfoToast(walletBean.getCaptcha_verify_out_text());
                } else {
                    // Rules flagged is_big show an explanation dialog first, and its button starts
                    // the same captcha as the small-amount path.
                    if (selectedRule.isIs_big()) {        //大额提现
                        showWithdrawVerifyDialog();
                    } else {
                        startCaptchaVerify();        //进行易盾验证
                    }
                }
            }
        } else if (selectedRule.getIs_verify_phone() != 0) {
            startPhoneVerify();  //手机号验证
        } else if (walletBean.getStatus() == 2) {
            showTipDialog(5);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The wallet's zysm HTML becomes the body when present; the verify button closes this dialog
     * before starting the captcha, and the close icon only dismisses it.
     */
    private void showWithdrawVerifyDialog() {
        CommonDialog mDialog = new CommonDialog(hostActivity, true);
        mDialog.setCanceledOnTouchOutside(true);

        View rootView = View.inflate(hostActivity, R.layout.dialog_withdraw_verify, null);
        TextView tvMsg = rootView.findViewById(R.id.tv_msg);
        Button verifyBtn = rootView.findViewById(R.id.verify_btn);
        ImageView closeIv = rootView.findViewById(R.id.closeIv);

        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            tvMsg.setText(Html.fromHtml(walletBean.getZysm()));
        }

        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                startCaptchaVerify();
            }
        });
        closeIv.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(rootView);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The app-wide captcha flag is set on entry and cleared again in dismissDialog; the listener
     * is created on the first call and reused for later attempts.
     */
    private void startCaptchaVerify() {     //二次验证的验证码
        AppContext.instance.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    LogUtils2.logDebug(TAG, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtils2.logDebug(TAG, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate string is checked on the server with the rule's captcha
                    // id; an empty one goes to retryVerify through CaptchaPresenter.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.logDebug(TAG, "YiDunVerify 验证成功 ");
                        if (selectedRule != null) {
                            verifyCaptchaOnServer(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtils2.logDebug(TAG, "YiDunVerify 验证失败 ");
                        retryVerify();  //数据核验错误
                    }
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.logDebug(TAG, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.logDebug(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.logDebug(TAG, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    LogUtils2.logDebug(TAG, "YiDunVerify code = " + errorCode + " msg = " + errorMsg);
                }
            };
        }
        // Without a captcha id on the selected rule no check starts.
        if (selectedRule == null || TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            return;
        }

        String captchaId = selectedRule.getCaptcha_id();
        // MODE_CAPTCHA is used only when verify_mode equals MODE_CAPTCHA.toString() exactly; any
        // other value, including null, selects MODE_INTELLIGENT_NO_SENSE, with a 10 second timeout
        // either way.
        boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
        LogUtils2.logDebug(TAG, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);

        // 若使用自定义配置项，则在build方法中传入CaptchaConfiguration object
        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)    // 易盾分配的验证码id
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)   // 选择验证类型，有MODE_INTELLIGENT_NO_SENSE、MODE_CAPTCHA、MODE_POPUP
                .listener(captchaListener)               // 设置监听器
                .timeout(10000l)                          // 设置超时时间，单位：毫秒
                .build(hostActivity);
        // Each attempt passes a new configuration to the shared Captcha instance before validate
        // starts the check.
        Captcha.getInstance().init(config).validate();
    }

    /**
     * Receives replies from CaptchaPresenter, which is built with this fragment as its callback. A
     * YiDunVerifyBean carries the server verdict, where false goes through onError and only
     * toasts; a YiDunVerifyErrorBean carries the reply to an error report.
     */
    @Override
    public void onSuccess(Object data, int code) {
        if (data instanceof YiDunVerifyBean) {
            LogUtils2.logInfo("YiDunVerify Model", " success ");
            if (((YiDunVerifyBean) data).isResult()) {
                onCaptchaPassed();
            } else {
                onError("验证失败，请重新验证!", 101);
            }
        }
        if (data instanceof YiDunVerifyErrorBean) {
            LogUtils2.logInfo("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            onVerifyErrorReported((YiDunVerifyErrorBean) data);
        }
    }

    @Override
    public void onError(String msg, int code) {
        if (isActivityGone()) {
            return;
        }
        ToastUtils2.showToast(msg);
    }

    /**
     * The presenter and its callback are created on the first call and reused, so the callback
     * always reads the current selectedRule and firstWithdraw.
     */
    private void requestWithdraw(String ruleId, String isUseChance) {
        if (withdrawPresenter == null) {
            withdrawPresenter = new WithdrawPresenter2(new ResultCallback4<UserWithdrawResultBean>() {
                @Override
                public void onSuccess(UserWithdrawResultBean s, int code) {
                    if (isActivityGone()) {
                        return;
                    }
                    // With jlsp_num above 0 the count is zeroed and a reward ad is shown;
                    // otherwise the first pass repeats the request via submitWithdraw(2). A prepay
                    // reply with jlsp_num 0 and firstWithdraw already false takes no action.
                    if (("1").equals(s.getPrepay())) { //预下单成功
                        if (selectedRule.getJlsp_num() > 0) {   //可以减免提现
                            selectedRule.setJlsp_num(0);
                            showRewardAd(EventCodes.WITHDRAW_CONTINUE);
                            return;
                        } else {
                            if (firstWithdraw) {
                                firstWithdraw = false;
                                submitWithdraw(2);
                                return;
                            }
                        }
                    } else if (s.getRisk() == 2) {
                        showTipDialogWithMessage(4, s.getRisk_tips());
                        return;
                    } else {
                        // Any other reply is handled as a completed withdrawal.
                        onWithdrawSuccess(s);
                    }
                }

                @Override
                public void onError(String msg, int error_code) {
                    // Code 11007 shows the blocking risk dialog while the host activity is alive,
                    // even after this dialog has closed.
                    if (error_code == 11007) {  //风险提示
                        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
                            return;
                        }
                        showTipDialogWithMessage(4, msg);
                    } else {
                        if (isActivityGone()) {
                            return;
                        }
                        ToastUtils2.showToast(msg);
                    }
                }
            });
        }
        withdrawPresenter.submit(ruleId, "", "", withdrawType + "", "1");
    }

    /**
     * Marks the rule as status 5 so its row turns into a disabled button. With contact_tips 1 it
     * shows the success dialog and closes this fragment, otherwise it shows tip type 2, and the
     * success event is posted in both cases.
     */
    public void onWithdrawSuccess(UserWithdrawResultBean s) {
        if (selectedRule != null && taskAdapter != null) {
            selectedRule.setWithdraw_status(5);
            taskAdapter.notifyDataSetChanged();
        }
        if (s.getContact_tips() == 1) {
            showWithdrawSuccessDialog(s);
            dismissDialog();
        } else {
            showTipDialog(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * The presenter is created once and reused on reloads; any load error closes the whole dialog,
     * after a toast if the activity is still there, while success stores the wallet and redraws.
     */
    private void loadWalletInfo() {
        if (walletPresenter == null) {
            walletPresenter = new WalletPresenter(new ResultCallback4<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean o, int code) {
                    walletBean = o;
                    refreshWalletUi();
                }

                @Override
                public void onError(String msg, int error_code) {
                    if (!isActivityGone()) {
                        ToastUtils2.showToast(msg);
                    }
                    dismissDialog();
                }
            });
        }
        walletPresenter.loadWallet();
    }

    /**
     * Registered before any view exists, so events can arrive early; the handlers guard with
     * isActivityGone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // hostActivity must be set here before initViews, which hands it to the presenters and
        // helpers; window styling is applied only when both dialog and activity exist.
        dialog = getDialog();
        hostActivity = getActivity();
        if (dialog != null && hostActivity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        rootLayout = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        initViews(rootLayout);
        // The back key is consumed and routed to dismissDialog, so the default cancel handling
        // does not also run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    /**
     * Runs for any dismissal, including ones not started by dismissDialog, so dialogShowing is
     * cleared either way.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        dialogShowing = false;
    }

    /**
     * Touch-outside cancel goes through dismissDialog so the listener call and EventBus cleanup
     * also run.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        dismissDialog();
    }

    /**
     * Requires level_withdraw to be non-null; without it the balance, the list and the bottom bar
     * all keep their previous content.
     */
    private void refreshWalletUi() {
        if (!isActivityGone() && walletBean != null && walletBean.getLevel_withdraw() != null) {
            goldTextView.setText(getString(R.string.money, MoneyFormatter.format(walletBean.getMoney())));
            withdrawRules = walletBean.getLevel_withdraw().getRule_list();
            setupTaskList();
            updateBottomRule();
        }
    }

    /**
     * Wraps the rule's error message in a RuleBean titled as a transfer failure for the shared
     * fail dialog.
     */
    private void showTransferFail(String msg) {
        RuleBean bean = new RuleBean();
        bean.setTitle("转账失败");
        bean.setContent(msg);
        showFailDialog(bean);
    }

    /**
     * Nothing is shown while the network is unavailable. One fail dialog instance is reused, and
     * its retry listener, set on each call, runs submitWithdraw(1) for whatever selectedRule holds
     * at that time.
     */
    public void showFailDialog(RuleBean bean) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        if (!failDialog.isShowing()) {
            failDialog.showDialog(getChildFragmentManager(), TxTaskDialogFragment.class.getSimpleName(), bean);
        }
        failDialog.setListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                submitWithdraw(1);
            }
        });
    }

    /**
     * Chooses the channel by amount with 0.5 as the split. Money 0.3 with zfb unbound gives type 2
     * and startAlipayBind, and onAlipayBound resubmits later; money 1.0 with wx unbound and the
     * helper reporting the app installed calls bindWechat; money 1.0 without wx or the app falls
     * back to type 2, binding zfb first if needed.
     */
    public void startWithdraw() {
        if (walletBean == null || selectedRule == null) {
            return;
        }
        if (isActivityGone()) {
            return;
        }
        if (selectedRule.getMoney() < 0.5 && walletBean.isBind_zfb()) {
            withdrawType = 2;
        } else if (selectedRule.getMoney() >= 0.5 && walletBean.isBind_wx()) {
            withdrawType = 1;
        } else if (selectedRule.getMoney() < 0.5 && !walletBean.isBind_zfb()) { //如果没有绑定支付宝且 用支付宝提现
            withdrawType = 2;
            startAlipayBind();
            return;
        } else {
            if (wechatLoginHelper != null && wechatLoginHelper.isWechatInstalled() && !walletBean.isBind_wx()) {
                withdrawType = 1;
                bindWechat();
                return;
            }
            if (wechatLoginHelper != null && wechatLoginHelper.isWechatInstalled() && walletBean.isBind_wx()) {
                withdrawType = 1;
            } else {
                if (!walletBean.isBind_zfb()) {
                    withdrawType = 2;
                    startAlipayBind();
                    return;
                }
                withdrawType = 2;
            }
        }

        submitWithdraw(1);
    }

    /**
     * Passes WECHAT_BIND as the position; onBindWxEvent handles only events carrying that position
     * and hands their code back to the helper.
     */
    public void bindWechat() {
        if (wechatLoginHelper != null) {
            wechatLoginHelper.login("" + EventCodes.WECHAT_BIND);
        }
    }

    /**
     * Called from refreshWalletUi after walletBean is known. Bar max is cashMoney and progress is
     * cashMoney minus distanceGk, each truncated to int: 10.0 and 3.5 give 6 of 10.
     */
    private void updateBottomRule() {

        UserWalletBean.BottomRuleBean bottomRuleBean = walletBean.getWithdraw_rule();
        if (bottomRuleBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            targetTextView.setText(bottomRuleBean.getMsg());
            progressBar.setMax((int) bottomRuleBean.getCashMoney());
            progressBar.setProgress((int) (bottomRuleBean.getCashMoney() - bottomRuleBean.getDistanceGk()));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void startAlipayBind() {
        if (alipayHelper != null) {
            alipayHelper.startBind();
        }
    }

    public void showTipDialog(int dialogType) {
        showTipDialogWithMessage(dialogType, "");
    }

    /**
     * Ignored when the code is empty or the event's position does not match the WECHAT_BIND value
     * bindWechat sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isActivityGone()) {
            return;
        }
        if (wechatLoginHelper != null && event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals(event.getPosition(), EventCodes.WECHAT_BIND + "")) {
            wechatLoginHelper.handleAuthCode(event.getCode());
        }
    }

    /**
     * Builds a new CommonDialog on each call. Type 4 cannot be cancelled by back or outside touch
     * and its button exits the app; type 0's button starts bindWechat, type 8's closes this
     * fragment too, and the buttons of other types only close the tip. Types outside 0 to 6 and 8
     * show the same text as type 2.
     */
    public void showTipDialogWithMessage(int dialogType, String msg) {
        final CommonDialog mDialog = new CommonDialog(hostActivity, true);
        if (dialogType == 4) {
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
        }
        View rootView = View.inflate(hostActivity, R.layout.dialog_withdraw_task, null);

        TextView titleTv = rootView.findViewById(R.id.titleTv);
        TextView contentTv = rootView.findViewById(R.id.contentTv);
        ImageView cancel_btn = rootView.findViewById(R.id.close_btn);
        TextView submitBtnTv = rootView.findViewById(R.id.submitBtnTv);

        if (dialogType == 0) {
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (dialogType == 1) {
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (dialogType == 3) {
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (dialogType == 2) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (dialogType == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Type 4 shows the server message when given, else a default text.
            if (TextUtils.isEmpty(msg)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(msg);
            }
        } else if (dialogType == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (dialogType == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (dialogType == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        submitBtnTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogType == 0) {
                    bindWechat();
                } else if (dialogType == 4) {
                    AppRouter.getInstance().exitApp();
                } else if (dialogType == 8) {
                    dismissDialog();
                }
                mDialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(rootView);
        mDialog.show();
    }

    /**
     * 显示提现成功弹窗
     */
    private void showWithdrawSuccessDialog(final UserWithdrawResultBean bean) {
        final CommonDialog mDialog = new CommonDialog(hostActivity, true);
        mDialog.setCanceledOnTouchOutside(true);
        final View rootView = View.inflate(hostActivity, R.layout.dialog_pass_withdraw_cash_task, null);

        TextView titleTv = rootView.findViewById(R.id.titleTv);
        TextView money_tv = rootView.findViewById(R.id.moneyTv);
        ImageView cancel_btn = rootView.findViewById(R.id.close_btn);
        TextView desTv = rootView.findViewById(R.id.submitBtnTv);
        TextView tipsTv = rootView.findViewById(R.id.tipsTv);
        TextView tvSure = rootView.findViewById(R.id.desTv);
        ImageView topIv = rootView.findViewById(R.id.topIv);

        titleTv.setText("提现成功");
        // withdrawType 1 picks the wechat icon; any other value picks the alipay one.
        topIv.setImageResource(withdrawType == 1 ? R.mipmap.ic_wechat_withdraw_success : R.mipmap.ic_alipay_withdraw_success);
        // The appended 元 is drawn at 21dp: money 0.3 gives "0.3元" of length 4, so the span covers
        // index 3 to 4.
        SpannableString sp = new SpannableString(bean.getMoney() + "元");
        int length = sp.length();
        sp.setSpan(new AbsoluteSizeSpan(21, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        money_tv.setText(sp);
        String withdraw_tips = bean.getWithdraw_tips();
        if (!TextUtils.isEmpty(withdraw_tips)) {
            tipsTv.setText(Html.fromHtml(withdraw_tips, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tipsTv.setText(Html.fromHtml("已全部完成", Html.FROM_HTML_MODE_LEGACY));
        }
        cancel_btn.setOnClickListener(v -> mDialog.dismiss());
        desTv.setOnClickListener(v -> onPassDialogSubmit(mDialog, v));
        // The dialog is not shown if the fragment is already detached, even though its views and
        // listeners are set up.
        if (isDetached()) {
            return;
        }
        mDialog.setView(rootView);
        mDialog.show();
    }

    /**
     * Only closes the success dialog.
     */
    private void onPassDialogSubmit(CommonDialog mDialog, View v) {
        //处理 退出
        mDialog.dismiss();
    }

    /**
     * Returns silently when offline. A fresh listener is installed on each call: an empty token or
     * authInfo falls back to the message auth screen via onAuthFail, otherwise both go to the
     * server check.
     */
    private void startPhoneVerify() {
        if (isActivityGone()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        YiDunAuthUtilV2.instance.getVerifier().setOnValidateListener(new kotlin.jvm.functions.Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String token, String authInfo) {
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(authInfo)) {
                    onAuthFail("", "");
                } else {
                    onCaptchaValidated(token, authInfo);
                }
                return null;
            }
        });
        YiDunAuthUtilV2.instance.getVerifier().validate();
    }

    /**
     * Sends userId, token and authInfo through a new PhoneVerifyPresenter; only reply code 211
     * counts as passed, and on error the verifier is initialised again before the toast.
     */
    public void verifyCaptchaRequest(String token, String authInfo) {
        new PhoneVerifyPresenter(new ResultCallback4() {
            @Override
            public void onSuccess(Object data, int code) {
                if (isActivityGone()) {
                    return;
                }
                if (code == 211) {
                    onPhoneVerified();
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (isActivityGone()) {
                    return;
                }
                YiDunAuthUtilV2.instance.getVerifier().init(hostActivity);
                ToastUtils2.showToast(msg);
            }
        }).requestVerify(userId, token, authInfo);
    }

    /**
     * With a wallet loaded it marks zfb bound locally and resubmits; without one it reloads the
     * wallet and only toasts, so the user has to tap the row again.
     */
    public void onAlipayBound() {
        if (walletBean != null) {
            walletBean.setBind_zfb(true);
            submitWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showSuccessToast("绑定成功！");
        }
    }

    /**
     * Same pattern as onAlipayBound for wx, guarded by isActivityGone.
     */
    public void onWechatBound(WechatBean bean) {
        if (isActivityGone()) {
            return;
        }
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            submitWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showSuccessToast("绑定成功！");
        }
    }

    /**
     * Clearing the phone flag locally lets the next checkWithdrawCondition move past that branch;
     * without a selected rule it reloads the wallet instead.
     */
    public void onPhoneVerified() {
        if (isActivityGone()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            submitWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showInfoToast("恭喜认证成功，请继续提现！");
        }
    }

    /**
     * Both arguments are ignored; the fallback is the message auth screen, and onUserVerityEvent
     * handles events carrying the position that screen is given.
     */
    public void onAuthFail(String token, String msg) {
        if (isActivityGone()) {
            return;
        }
        openMessageAuthActivity();
    }

    /**
     * Passes both values straight to verifyCaptchaRequest after the activity check.
     */
    public void onCaptchaValidated(String validate, String captchaId) {
        if (isActivityGone()) {
            return;
        }
        verifyCaptchaRequest(validate, captchaId);
    }

    /**
     * Clearing the rule's captcha flag lets checkWithdrawCondition skip the captcha branch on the
     * resubmit that follows.
     */
    public void onCaptchaPassed() {
        LogUtils2.logDebug(TAG, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        submitWithdraw(1);
    }

    /**
     * Stores the server's verify-out flag on the wallet; when set, the captcha instance is
     * destroyed and later attempts stop at the toast branch of checkWithdrawCondition. The tip
     * text is stored and shown only when non-empty.
     */
    public void onVerifyErrorReported(YiDunVerifyErrorBean data) {
        LogUtils2.logDebug(TAG, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone()) {
            return;
        }
        if (data != null && walletBean != null) {
            boolean isCaptchaVerifyOut = data.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(data.getCaptchaVerifyOutText())) {
                String tips = data.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtils2.showInfoToast(tips);
            }
            LogUtils2.logDebug(TAG, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + data.getCaptchaVerifyOutText());
        }
    }

    /**
     * The activity is loaded by class name at runtime, so no compile-time reference to it exists
     * here; if lookup or start fails, the exception is printed and nothing opens.
     */
    private void openMessageAuthActivity() {
        try {
            Intent it = new Intent(hostActivity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            it.putExtra("position", "TxTaskDialogFragment");
            hostActivity.startActivity(it);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares the lazily created CaptchaPresenter with verifyCaptchaOnServer; its replies come back
     * through onSuccess and onError of this fragment.
     */
    private void retryVerify() {
        if (verifyPresenter == null) {
            verifyPresenter = new CaptchaPresenter(this);
        }
        verifyPresenter.retry();
    }

    /**
     * Sends the validate string and captcha id for the server-side check, whose verdict arrives in
     * onSuccess.
     */
    private void verifyCaptchaOnServer(String validate, String captchaId) {
        if (verifyPresenter == null) {
            verifyPresenter = new CaptchaPresenter(this);
        }
        verifyPresenter.verify(validate, captchaId);
    }

}
