/*
 * Drives a wallet screen: it inflates the layout, asks a WithdrawPresenter for wallet data, and
 * shows a grid of normal withdrawal amounts plus a list of level-gated withdrawals. Every
 * withdrawal attempt passes through checkWithdrawable, which either lets a request go out or stops
 * it with a status dialog, a prepay request, a captcha, a large-amount dialog or a phone check.
 * The presenter answers through the public callbacks, which update the shared walletBean,
 * selectedRule and prepayPending state and often call withdraw again. onCreateView must run before
 * any callback that touches views, because views are only bound in initViews.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppRouter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.auth.yidun.YiDunHelper;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdConfig;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.MoneyFormatter;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.utils.RouteUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.WithdrawPresenter;
import unnamed.WalletActionListener;
import unnamed.SpUtils;
import unnamed.LogUtils2;

/**
 * Also serves as the click listener for the back icon, the rules subtitle, the normal withdraw
 * button and the bottom withdraw button, all dispatched by view id in onClick.
 */
public class UserWalletView implements View.OnClickListener {

    private FrameLayout rootLayout;

    private Activity hostActivity;

    private TextView pageTitle;

    private TextView pageSubtitle;

    private TextView balanceText;

    private TextView normalTitleText;

    private RecyclerView gridRecycler;

    private RecyclerView speedRecycler;

    private PullRefreshLayout refreshLayout;

    private View speedLayout;

    private CommonRecyclerAdapter<UserWalletRuleListBean> normalAdapter;

    private CommonRecyclerAdapter<UserWalletRuleListBean> speedAdapter;

    private WalletActionListener listener;

    private TextView normalWithdrawTv;

    private TextView levelTitleTv;

    private TextView levelDescTv;

    private StrokeTextView withdrawBtnTv;

    // 普通提现区域所有金额,默认选中第一个
    private List<UserWalletRuleListBean> normalRules;

    /**
     * Rules for the level-gated list; when null or empty the whole speed section is hidden instead
     * of bound.
     */
    private List<UserWalletRuleListBean> levelRules;

    private String logTag = "UserWalletView";

    /**
     * Latest wallet from setWallet; some fields (bind_wx, captcha_verify_out and its text) are
     * also changed locally so later checks see them before the next reload.
     */
    private UserWalletBean walletBean;

    /**
     * The rule the next withdraw acts on; set while binding the selected grid row, when the normal
     * withdraw button is tapped, or when a speed-row button is tapped.
     */
    private UserWalletRuleListBean selectedRule;

    /**
     * Drives the two-phase request: while true, a response with prepay "1" triggers a second
     * request with isPrepay 2. Starts true, is cleared by that response and is set again whenever
     * withdraw(1) passes its checks.
     */
    private boolean prepayPending = true;

    /**
     * Only stores collaborators; no views exist until onCreateView runs.
     */
    public UserWalletView(Activity activity, WithdrawPresenter p, WalletActionListener l) {
        this.hostActivity = activity;
        this.presenter = p;
        this.listener = l;
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Reuses the listener's rule-detail display to show a transfer failure with a fixed title;
     * nothing is shown without a listener.
     */
    private void showTransferFailedDialog(String reason) {
        if (this.listener != null) {
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(reason);
            this.listener.showRuleDetail(ruleBean);
        }
    }

    /**
     * Kotlin-typed callback for the auth check started in onWithdrawFailed; any failure leads to
     * the message-auth screen, and null is returned to satisfy the Unit return type.
     */
    private Unit onAuthFailure() {
        onPhoneBindRequired("", "");
        return null;
    }

    /**
     * Registers the result callback on the shared helper; the outcome arrives later in
     * onYiDunResult. When the activity is gone or there is no network it returns silently, so the
     * user gets no feedback.
     */
    private void startYiDunCheck() {
        if (isActivityGone())
            return;
        if (!NetworkUtils.isNetworkAvailable())
            return;
        YiDunHelper.INSTANCE.getHelper().setYiDunCallback((token, validateStr) -> onYiDunResult(token, validateStr));
    }

    /**
     * Callbacks use this guard so that no view is touched and no dialog is shown on a finishing or
     * destroyed window.
     */
    private boolean isActivityGone() {
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed())
            return true;
        return false;
    }

    /**
     * Each new rule list starts with index 0 selected, so an earlier selection is not carried over
     * a reload. The adapter is created once; later loads swap its data with replaceAll.
     */
    private void setupNormalList() {
        if (this.normalRules != null && !this.normalRules.isEmpty()) {
            this.normalRules.get(0).setSelect(true);
        }
        if (this.normalAdapter == null) {
            this.normalAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(this.hostActivity, R.layout.item_wallet_normal, this.normalRules) {
                @Override
                public void onUpdate(BaseAdapterHelper holder, UserWalletRuleListBean bean, int position) {
                    TextView moneyText = holder.getView(R.id.goldTv);
                    moneyText.setSelected(bean.isSelect());
                    moneyText.setText(MoneyFormatter.format(bean.getMoney()) + "元");

                    if (bean.isSelect()) {
                        // selectedRule changes here only as a side effect of binding, so it
                        // follows the selection once the selected row has been rebound.
                        selectedRule = bean;
                    }
                    moneyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Makes the tapped position the only selected row, then rebinds
                            // everything, which also moves selectedRule. Example: tapping index 2
                            // of 3 leaves the flags false, false, true.
                            int itemCount = normalRules.size();
                            for (int i = 0; i < itemCount; i++) {
                                if (position == i) {
                                    normalRules.get(i).setSelect(true);
                                } else {
                                    normalRules.get(i).setSelect(false);
                                }
                            }
                            normalAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            this.gridRecycler.setAdapter(this.normalAdapter);
        } else {
            // The click handler iterates the normalRules field, so the field and the adapter data
            // must be the same list.
            this.normalAdapter.replaceAll(this.normalRules);
        }
    }

    /**
     * Expects walletBean and both its normal and level items to be non-null; the level list
     * decides whether the speed section is visible.
     */
    private void bindWalletData() {
        this.balanceText.setText(MoneyFormatter.format(this.walletBean.getMoney()));
        UserWalletItemBean normalItem = this.walletBean.getNormal_withdraw();
        UserWalletItemBean speedItem = this.walletBean.getLevel_withdraw();

        this.normalTitleText.setText(normalItem.getTitle());
        this.levelTitleTv.setText(speedItem.getTitle());
        this.levelDescTv.setText(speedItem.getDesc());

        this.normalRules = normalItem.getRule_list();
        setupNormalList();

        this.levelRules = speedItem.getRule_list();
        if (this.levelRules != null && !this.levelRules.isEmpty()) {
            this.speedLayout.setVisibility(View.VISIBLE);
            setupSpeedList();
        } else {
            this.speedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ordered gate for a withdrawal: returns true only when every check passes and no extra
     * verification is needed. Every other branch shows a dialog or starts a side flow and returns
     * false; those flows later call withdraw(1) again.
     */
    private boolean checkWithdrawable() {
        // Missing data or a missing selection shows the generic type-2 failure dialog.
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null) {
            showWithdrawStatus(2);
            return false;
        }
        List<UserWalletRuleListBean> normalRuleList = walletBean.getNormal_withdraw().getRule_list();
        double selectedMoney = selectedRule.getMoney();
        if (normalRuleList == null || normalRuleList.isEmpty()) {
            this.showWithdrawStatus(2);
            return false;
        }

        // Balance comes first: for example, choosing 5.0 with a balance of 3.2 shows the type-1
        // insufficient-balance dialog and nothing else.
        if (selectedMoney > walletBean.getMoney()) {
            this.showWithdrawStatus(1);
        } else {
            // Type 0 offers WeChat binding; onWechatBindSuccess then marks the wallet bound and
            // retries.
            if (!walletBean.isBind_wx()) {
                this.showWithdrawStatus(0);
            } else {
                // Captcha rules take two passes. With prepayPending true, a prepay request ("1")
                // is sent from here. onWithdrawResult then clears the flag and calls withdraw(2),
                // which comes back here and reaches the captcha branch.
                if (selectedRule.isIs_verify_captcha()) {
                    if (prepayPending) {
                        if (presenter != null)
                            presenter.requestWithdraw(selectedRule.getWithdraw_id() + "", "1");
                    } else {
                        // Once the server has reported that captcha attempts are used up, the
                        // stored warning text is shown instead of another challenge.
                        if (!walletBean.isCaptcha_verify_out()) {
                            // 如果大额验证就弹窗
                            if (selectedRule.isIs_big()) {
                                showVerifyDialog();
                            } else {
                                showCaptcha();
                            }
                        } else {
                            ToastUtils2.showWarning(walletBean.getCaptcha_verify_out_text());
                        }
                    }
                } else if (selectedRule.getIs_verify_phone() != 0) {
                    // Phone verification path; onPhoneVerifySuccess zeroes the rule's flag and
                    // retries, so this branch is not reached twice for the same rule.
                    startYiDunCheck();
                } else {
                    // A wallet status of 2 blocks the withdrawal with the type-5 account dialog.
                    if (walletBean.getStatus() == 2) {
                        showWithdrawStatus(5);
                    } else {
                        return true;
                    }
                }
            }
        }
        // Every branch that did not return true ends here, so the caller sends no request.
        return false;
    }

    /**
     * Created lazily and reused for every captcha shown afterwards.
     */
    private CaptchaListener captchaListener;

    /**
     * Sets the shared captcha-showing flag, which hideLoading clears, then builds a fresh
     * configuration from selectedRule on each call.
     */
    private void showCaptcha() {
        AppContext.loadingManager.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onClose(Captcha.CloseType type) {
                    // Close events are only logged; a user close leaves the withdrawal stopped
                    // without any dialog.
                    if (type == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (type == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (type == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtils2.log(logTag, "YiDunVerify code = " + errorCode + " msg = " + msg);
                    // errorCode为整型，String为具体错误信息
                }

                @Override
                public void onReady() {
                    LogUtils2.log(logTag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtils2.log(logTag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // result 验证结果,validate二次校验数据
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.log(logTag, "YiDunVerify 验证成功 ");
                        if (presenter != null && selectedRule != null) {
                            presenter.submitCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        LogUtils2.log(logTag, "YiDunVerify 验证失败 ");
                        if (presenter != null) presenter.resetCaptcha();
                    }
                }
            };
        }
        // Without a selected rule or captcha id no challenge is shown.
        if (selectedRule == null || TextUtils.isEmpty(selectedRule.getCaptcha_id())) return;
        String captchaId = selectedRule.getCaptcha_id();
        // Compares the rule's verify_mode with the enum's name; any other value, null included,
        // selects the no-sense intelligent mode.
        boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
        LogUtils2.log(logTag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) // 验证码模式
                .listener(captchaListener) // 设置验证结果监听者
                .timeout(10000) // 设置超时时间10s
                .build(hostActivity);
        // init applies the configuration and validate starts the challenge; the outcome arrives in
        // captchaListener.
        Captcha.getInstance().init(config).validate();
    }

    /**
     * Binds every view reference used elsewhere, so setWallet and the dialogs rely on this having
     * run.
     */
    private void initViews(FrameLayout view) {
        ImageView backButton = view.findViewById(R.id.backIv);
        this.pageTitle = view.findViewById(R.id.titleTv);
        this.pageSubtitle = view.findViewById(R.id.subtitleTv);
        this.balanceText = view.findViewById(R.id.goldTv);
        this.normalWithdrawTv = view.findViewById(R.id.normalTxTv);
        this.gridRecycler = view.findViewById(R.id.gridView);
        this.speedRecycler = view.findViewById(R.id.recyclerView);
        this.normalTitleText = view.findViewById(R.id.des2Tv);
        levelTitleTv = view.findViewById(R.id.des3Tv);
        levelDescTv = view.findViewById(R.id.des4Tv);
        speedLayout = view.findViewById(R.id.speedTxLay);
        this.withdrawBtnTv = view.findViewById(R.id.tv_btn_withdraw);
        this.refreshLayout = view.findViewById(R.id.pull_refresh_layout);

        // The normal amounts are laid out three per row.
        this.gridRecycler.setLayoutManager(new XGridLayoutManager(this.hostActivity, 3));
        this.speedRecycler.setLayoutManager(new XLinearLayoutManager(this.hostActivity));

        this.pageTitle.setText("我的钱包");
        this.pageSubtitle.setText("提现规则");

        this.refreshLayout.setOnRefreshListener(() -> onPullRefresh());
        backButton.setOnClickListener(this);
        this.pageSubtitle.setOnClickListener(this);
        this.normalWithdrawTv.setOnClickListener(this);
        this.withdrawBtnTv.setOnClickListener(this);
        // Runs the helper's auth check at startup; a failure sends the user to the message-auth
        // screen.
        YiDunHelper.INSTANCE.getHelper().checkAuth(hostActivity, () -> onCaptchaAuthFailure());
    }

    private Unit onCaptchaAuthFailure() {
        onPhoneBindRequired("", "");
        return null;
    }

    /**
     * Same create-once, replaceAll-later pattern as the normal grid, but rows show progress toward
     * a level and a status-dependent action button.
     */
    private void setupSpeedList() {
        if (this.speedAdapter == null) {
            this.speedAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(this.hostActivity, R.layout.item_wallet_speed, this.levelRules) {
                @Override
                public void onUpdate(BaseAdapterHelper holder, UserWalletRuleListBean bean, int position) {
                    TextView titleText = holder.getView(R.id.taskTargetTextTv);
                    TextProgressBar progressBar = holder.getView(R.id.taskTargetPb);
                    TextView statusText = holder.getView(R.id.taskTargetTipsTv);
                    StrokeTextView actionBtn = holder.getView(R.id.txTargetTv);

                    progressBar.setMax(bean.getLevel());
                    // Progress is capped at the target: a user level of 7 against a level of 5
                    // shows 5 of 5.
                    progressBar.setProgress(Math.min(bean.getUser_level(), bean.getLevel()));
                    titleText.setText(bean.getDescribe());
                    // Statuses 3 and 5 disable the button, so those rows ignore taps.
                    actionBtn.setEnabled(bean.getWithdraw_status() != 3 && bean.getWithdraw_status() != 5);
                    if (bean.getWithdraw_status() == 4) {
                        statusText.setText("提现失败");
                    } else {
                        statusText.setText(MoneyFormatter.format(bean.getMoney()) + "元");
                    }

                    // Status 1 waits to be withdrawn, 2 can be withdrawn now, 3 is done, 4 failed,
                    // and any other value is shown as a transfer in progress.
                    if (bean.getWithdraw_status() == 1) {
                        actionBtn.setStrokeColor(Color.parseColor("#36A231"));
                        actionBtn.setText("待提现");
                        actionBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    } else if (bean.getWithdraw_status() == 2) {
                        actionBtn.setStrokeColor(Color.parseColor("#CD660A"));
                        actionBtn.setText("立即提现");
                        actionBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    } else if (bean.getWithdraw_status() == 3) {
                        actionBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                        actionBtn.setText("已提现");
                        actionBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    } else if (bean.getWithdraw_status() == 4) {
                        actionBtn.setStrokeColor(Color.parseColor("#C01B21"));
                        actionBtn.setText("查看原因");
                        actionBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    } else {
                        actionBtn.setStrokeColor(Color.parseColor("#A2A2A2"));
                        actionBtn.setText("正在转账");
                        actionBtn.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }
                    // The click reads the rule from the button's tag, so the button acts on
                    // whichever bean was last bound to it.
                    actionBtn.setTag(R.id.tagId, bean);
                    actionBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            UserWalletRuleListBean rule = (UserWalletRuleListBean) view.getTag(R.id.tagId);
                            // Overrides selectedRule so that the following withdraw and
                            // onWithdrawResult act on this level rule.
                            selectedRule = rule;
                            // Status 2 withdraws, 4 shows the stored failure reason, 1 shows the
                            // type-3 unfinished-task dialog; other statuses do nothing.
                            if (rule.getWithdraw_status() == 2) {
                                withdraw(1);
                            } else if (rule.getWithdraw_status() == 4) {
                                showTransferFailedDialog(rule.getWithdraw_error_msg());
                            } else if (rule.getWithdraw_status() == 1) {
                                showWithdrawStatus(3);
                            }
                        }
                    });
                }
            };
            this.speedRecycler.setAdapter(this.speedAdapter);
        } else {
            this.speedAdapter.replaceAll(this.levelRules);
        }
    }

    /**
     * Reloads the wallet and stops the spinner after a fixed 4 seconds, whether or not the reply
     * has arrived.
     */
    private void onPullRefresh() {
        this.requestWalletInfo();
        this.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        }, 4000l);
    }

    /**
     * The activity is looked up by class name, so this class starts it without a compile-time
     * reference; any failure, such as the class being absent, is printed and ignored.
     */
    private void goToMessageAuth() {
        try {
            Class<?> activityClass = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity");
            Intent intent = new Intent(hostActivity, activityClass);
            intent.putExtra("position", EventCodes.WALLET_POSITION);
            hostActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts ad-close events in a stored integer that defaults to 1 and is raised by one on each
     * call. With ad slot 6 disabled, the current value is rewritten and the ad key saved. The ad
     * is shown only when the slot is enabled and the count is exactly 2. Example: first call
     * stores 2, the next enabled call shows the ad and stores 3, and since the count only grows it
     * never shows again.
     */
    private void updateAdCounter() {
        if (!AdConfig.isEnabled(6)) {
            SpUtils.INSTANCE.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtils.INSTANCE.getInt("KEY_AD_USERWALLETVIEW_NUM", 1));
            SpUtils.INSTANCE.putString("KEY_AD_USERWALLETVIEW", AdConfig.getAdKey());
        }
        if (AdConfig.isEnabled(6) && SpUtils.INSTANCE.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2) {
            listener.showAd();
            SpUtils.INSTANCE.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtils.INSTANCE.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        } else {
            SpUtils.INSTANCE.putInt("KEY_AD_USERWALLETVIEW_NUM", SpUtils.INSTANCE.getInt("KEY_AD_USERWALLETVIEW_NUM", 1) + 1);
        }
    }

    /**
     * Shown for large amounts before the captcha; the optional text is HTML from the wallet's zysm
     * field. Verify dismisses and opens the captcha, while close only dismisses and ends the
     * attempt.
     */
    private void showVerifyDialog() {
        CommonDialog dialog = new CommonDialog(hostActivity, true);
        dialog.setCanceledOnTouchOutside(true);
        View dialogContent = View.inflate(hostActivity, R.layout.dialog_withdraw_verify, null);
        TextView msgText = dialogContent.findViewById(R.id.tv_msg);
        Button verifyButton = dialogContent.findViewById(R.id.verify_btn);
        ImageView closeBtn = dialogContent.findViewById(R.id.closeIv);
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            msgText.setText(Html.fromHtml(walletBean.getZysm()));
        }

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) dialog.dismiss();
                showCaptcha();
            }
        });

        closeBtn.setOnClickListener(view -> {
            if (dialog != null) dialog.dismiss();
        });

        dialog.setView(dialogContent);
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * May be null; every call on it is guarded, so without a presenter the screen shows but sends
     * nothing.
     */
    private WithdrawPresenter presenter;

    private void requestWalletInfo() {
        if (this.presenter != null) {
            this.presenter.loadWallet();
        }
    }

    /**
     * isPrepay 1 is the first phase and 2 the second; a request goes out only after
     * checkWithdrawable passes, and the first phase rearms prepayPending.
     */
    private void withdraw(int isPrepay) {
        if (checkWithdrawable()) {
            if (this.presenter != null) {
                if (isPrepay == 1) {
                    prepayPending = true;
                }
                presenter.requestWithdraw(selectedRule.getWithdraw_id() + "", isPrepay + "");
            }
        }
    }

    /**
     * Dispatches the header and button taps registered in initViews by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIv) {
            if (this.hostActivity != null) {
                this.hostActivity.onBackPressed();
            }
        } else if (id == R.id.subtitleTv) {
            if (this.listener != null && this.walletBean != null) {
                this.listener.openRuleUrl(this.walletBean.getWithdraw_rule_url());
            }
        } else if (id == R.id.normalTxTv) {
            // Re-derives selectedRule from the selection flags, overriding any level rule picked
            // earlier; if several were flagged, the last one wins.
            if (normalRules != null) {
                for (UserWalletRuleListBean rule : normalRules) {
                    if (rule.isSelect()) selectedRule = rule;
                }
            }
            withdraw(1);
        } else if (id == R.id.tv_btn_withdraw) {
            // The bottom button routes to another screen rather than withdrawing here.
            RouteUtils.navigate("/b_walk_feed/AtmWithDrawActivity", null);
        }
    }

    /**
     * Dialog type codes: 0 bind WeChat, 1 low balance, 2 generic failure, 3 unfinished task, 4
     * account problem, 5 withdrawal-account problem, 6 daily limit, 8 submitted; unknown types
     * reuse the type-2 text. Type 4 cannot be cancelled, so the user can only close it or exit the
     * app.
     */
    public void showWithdrawStatusDialog(int type, String message) {
        CommonDialog dialog = new CommonDialog(hostActivity, true);
        if (type == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View content = View.inflate(hostActivity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = content.findViewById(R.id.titleTv);
        TextView contentTv = content.findViewById(R.id.contentTv);
        ImageView closeBtn = content.findViewById(R.id.close_btn);
        TextView submitBtn = content.findViewById(R.id.submitBtnTv);
        if (type == 0) {
            submitBtn.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (type == 1) {
            submitBtn.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (type == 3) {
            submitBtn.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (type == 2) {
            submitBtn.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (type == 4) {//账号状态异常
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtn.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(message)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(message);
            }
        } else if (type == 5) {//当前提现账户异常
            submitBtn.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (type == 6) {//今日提现次数超过限制
            submitBtn.setText("好的");
            contentTv.setText(TextUtils.isEmpty(message) ? "今日提现次数超过限制！请明日再来" : message);
        } else if (type == 8) {
            submitBtn.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            submitBtn.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types 0, 4 and 8 carry an action (bind WeChat, exit the app, leave the
                // screen); every type then dismisses the dialog.
                if (type == 0) {
                    if (presenter != null) presenter.bindWechat();
                } else if (type == 4) {
                    AppRouter.getInstance().exitApp();
                } else if (type == 8) {
                    if (hostActivity != null) {
                        hostActivity.onBackPressed();
                    }
                }
                dialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(content);
        // The dialog is built first but shown only when the activity is still alive.
        if (isActivityGone()) {
            return;
        }
        dialog.show();
    }

    /**
     * 请求提交易盾：Token和校验数据
     */
    private Unit onYiDunResult(String token, String validateStr) {
        // An empty token or validate string is treated like an auth failure and leads to the
        // message-auth screen; otherwise both go to the presenter.
        if (token.isEmpty() || validateStr.isEmpty()) {
            onPhoneBindRequired("", "");
            return null;
        }
        submitYiDunValidate(token, validateStr);
        return null;
    }

    /**
     * Server code 11007 shows the non-cancelable type-4 dialog with the server message and 11004
     * the daily-limit dialog; every other code becomes an error toast.
     */
    public void onWithdrawError(int code, String message) {
        if (isActivityGone())
            return;
        if (code == 11007) {
            showWithdrawStatusDialog(4, message);
        } else if (code == 11004) {
            showWithdrawStatusDialog(6, message);
        } else {
            ToastUtils2.showError(message);
        }
    }

    public void submitYiDunValidate(String token, String validateStr) {
        if (isActivityGone())
            return;
        if (presenter != null) {
            presenter.validateYiDun(token, validateStr);
        }
    }

    // 状态 : 0未绑定微信 1 未满足提现条件 3未完成一个提现任务  2 提交失败      5当前提现账户异常   4账号异常
    public void showWithdrawStatus(int status) {
        // With an empty message, types 4 and 6 fall back to their built-in texts.
        showWithdrawStatusDialog(status, "");
    }

    /**
     * Re-runs the helper's auth check before showing the error, so an auth failure also opens the
     * message-auth screen.
     */
    public void onWithdrawFailed(String errorMsg, int erroCode) {
        if (isActivityGone())
            return;
        YiDunHelper.INSTANCE.getHelper().checkAuth(hostActivity, () -> onAuthFailure());
        ToastUtils2.showError(errorMsg);
    }

    /**
     * Clears the captcha-showing flag that showCaptcha sets.
     */
    public void hideLoading() {
        AppContext.loadingManager.setCaptchaShowing(false);
    }

    /**
     * Both arguments are ignored; the only effect is opening the message-auth screen while the
     * activity is alive.
     */
    public void onPhoneBindRequired(String s, String s1) {
        if (isActivityGone())
            return;
        goToMessageAuth();
    }

    /**
     * Stores the exhaustion state on walletBean so the next checkWithdrawable shows the warning
     * instead of a captcha; an open captcha is destroyed when attempts are used up.
     */
    public void onYiDunVerifyError(YiDunVerifyErrorBean yiDunError) {
        LogUtils2.log(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone())
            return;
        if (yiDunError != null && walletBean != null) {
            boolean isVerifyOut = yiDunError.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isVerifyOut);
            if (isVerifyOut) {
                // 验证次数用尽,关闭验证窗口，提示文案
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(yiDunError.getCaptchaVerifyOutText())) {
                String tips = yiDunError.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(tips);
                ToastUtils2.showWarning(tips);
            }
            LogUtils2.log(logTag, "YiDunVerify isCaptchaVerifyOut = " + isVerifyOut + " tips = " + yiDunError.getCaptchaVerifyOutText());
        }
    }

    /**
     * Null until onCreateView has inflated the layout.
     */
    public View getRootView() {
        return this.rootLayout;
    }

    /**
     * Must be the first call: it inflates with no parent, so the host attaches getRootView itself,
     * then starts the first wallet load.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (hostActivity == null)
            return;

        this.rootLayout = (FrameLayout) LayoutInflater.from(this.hostActivity).inflate(R.layout.view_user_wallet, null);

        initViews(this.rootLayout);
        requestWalletInfo();
    }

    /*
     * 微信绑定成功
     * */
    public void onWechatBindSuccess(WechatBean wechatBean) {
        // With a wallet loaded, marks it bound locally and retries at once; otherwise reloads and
        // only shows a toast.
        if (isActivityGone())
            return;
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            withdraw(1);
        } else {
            requestWalletInfo();
            ToastUtils2.showSuccess("绑定成功！");
        }
    }

    /*
     * 微信绑定失败
     * */
    public void onWechatBindFailed() {
        if (isActivityGone())
            return;
        ToastUtils2.showError("绑定失败！");
    }

    public void onAdClosed() {
        updateAdCounter();
    }

    /**
     * Clearing the phone flag on the selected rule keeps the retried withdraw from starting the
     * phone check again.
     */
    public void onPhoneVerifySuccess() {
        if (isActivityGone())
            return;
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            withdraw(1);
        } else {
            requestWalletInfo();
            ToastUtils2.showWarning("恭喜认证成功，请继续提现！");
        }
    }

    public void retryWithdraw() {
        withdraw(1);
    }

    /**
     * Replaces the wallet and rebinds everything, which also resets the grid selection to the
     * first amount.
     */
    public void setWallet(UserWalletBean userWalletBean) {
        if (isActivityGone())
            return;

        walletBean = userWalletBean;
        bindWalletData();
    }

    /**
     * Clearing the captcha flag lets the retried withdraw pass checkWithdrawable and send a real
     * first-phase request.
     */
    public void onServerCaptchaPassed() {
        LogUtils2.log(logTag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone())
            return;

        // 服务端验证通过后，更新规则不再需要识别码验证
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        withdraw(1);
    }

    /**
     * Handles both phases: a prepay answer starts phase two, risk level 2 blocks with the account
     * dialog, and anything else marks the rule as transferring and posts a success event.
     */
    public void onWithdrawResult(UserWithdrawResultBean userWithdrawResultBean) {
        if (isActivityGone())
            return;

        // A prepay answer while prepayPending is false (phase two already sent) is dropped, so
        // phase two is requested at most once per rearm.
        if ("1".equals(userWithdrawResultBean.getPrepay())) {
            if (prepayPending) {
                prepayPending = false;
                withdraw(2);
            }
            return;
        }
        if (userWithdrawResultBean.getRisk() == 2) {
            showWithdrawStatusDialog(4, userWithdrawResultBean.getRisk_tips());
            return;
        }

        // Status 5 greys and disables the selected row's button; only the speed list is refreshed,
        // even when the rule came from the normal grid.
        if (selectedRule != null && speedAdapter != null) {
            selectedRule.setWithdraw_status(5);
            speedAdapter.notifyDataSetChanged();
        }
        // contact_tips 1 shows the submitted dialog, whose button leaves the screen; any other
        // value shows the generic type-2 text, and the success event is posted in both cases.
        if (userWithdrawResultBean.getContact_tips() == 1) {
            showWithdrawStatus(8);
        } else {
            showWithdrawStatus(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

}
