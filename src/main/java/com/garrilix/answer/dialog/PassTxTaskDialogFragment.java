/*
 * Lists withdrawal tiers from the wallet response and carries a tap on one tier through to a
 * withdraw request. Opening the view loads the wallet through WalletPresenter; its reply fills
 * ruleList, rebuilds the rows and header, and may highlight the last tier ready to withdraw. A tap
 * stores the tier in currentRule, checkAndWithdraw picks withdrawType or starts an account
 * binding, and doWithdraw runs checkWithdrawConditions, which may detour through captcha, phone
 * verification or a tip dialog before requestWithdraw. Binding, verification and reward video
 * results arrive by callbacks or EventBus and re-enter doWithdraw, so currentRule, walletBean,
 * withdrawType and firstWithdraw carry the state between steps.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppRouter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.auth.yidun.YiDunAuthUtilV2;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.Qianyuan_data;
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
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.common.utils.NetworkUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.TextProgressBar;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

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
import unnamed.AddLifeListener;
import unnamed.OnRetryListener;
import unnamed.WithdrawPresenter2;
import unnamed.EventTracker;
import unnamed.ResultCallback4;
import unnamed.LogUtils2;
import unnamed.WechatBindListener;
import unnamed.WechatLoginHelper;
import unnamed.AlipayHelper;

/**
 * Also acts as the ResultCallback4 for CaptchaPresenter, so captcha check replies reach onResult
 * and onError2 below; the wallet, withdraw and phone requests use their own anonymous callbacks
 * instead.
 */
public class PassTxTaskDialogFragment extends DialogFragment implements View.OnClickListener, ResultCallback4<Object> {
    private ConstraintLayout rootLayout;
    private RecyclerView taskRecyclerView;
    private TextView targetTextTv;
    private TextProgressBar targetProgressBar;
    private StrokeTextView thousandsYuanTv;
    /**
     * Replaced on every wallet load; the adapter, the finger snapshot and the guide search all
     * index into it.
     */
    private List<UserWalletRuleListBean> ruleList;

    /**
     * Either 1 or 2, chosen by checkAndWithdraw (1 goes with the WeChat binding, 2 with the zfb
     * binding). It is sent as text with every withdraw request and picks the image in the success
     * dialog.
     */
    private int withdrawType;
    private WithdrawPresenter2 withdrawRequest;
    private WalletPresenter walletPresenter;
    private UserWalletBean walletBean;
    /**
     * Set true by doWithdraw(1) at the start of each attempt. While true, a rule that needs a
     * captcha sends a prepay "1" request instead of showing the captcha; the prepay reply, when no
     * reward video is due, clears it and calls doWithdraw(2), which keeps it false so the captcha
     * is shown then.
     */
    private boolean firstWithdraw = true;
    private String logTag = "TxTaskDialogFragment";
    /**
     * Created on the first startCaptcha call and reused for every later Captcha init.
     */
    private CaptchaListener captchaListener;
    /**
     * Created on demand with this fragment as callback, by either submitCaptchaResult or
     * onCaptchaFailed, whichever runs first.
     */
    private CaptchaPresenter captchaVerifier;
    private AlipayHelper zfbAuthHelper;
    private WechatLoginHelper wechatAuthHelper;
    private Group groupOne;
    private AdPresenter adPresenter;
    /**
     * Receives the close code from dismissWithResult: 0 only after the success dialog is shown, 1
     * for every other close path in this class.
     */
    private AddLifeListener txResultListener;
    /**
     * Kept across calls so showTxFailDialog reuses one instance and skips showing it while it is
     * already up.
     */
    private TxFailDialogFragment txFailDialog;

    /**
     * Index of the last rule with status 2, or -1 when there is none; scrollToGuide returns early
     * for -1.
     */
    private int guidePosition;
    /**
     * Only overwritten when findGuideTarget finds a status 2 rule, so after a reload with none it
     * still holds the earlier rule. The guide's onDismiss records this rule's withdraw id.
     */
    private UserWalletRuleListBean guideRule;
    /**
     * The rule the user last tapped. The withdraw reply, captcha, phone and binding callbacks all
     * read it when they fire, not when their request was sent.
     */
    private UserWalletRuleListBean currentRule;
    private String userId;

    private Dialog dialog;
    private FragmentActivity activity;
    /**
     * True from initViews until a dismiss; read through isShown.
     */
    private boolean shown;
    /**
     * Set by showWithFlag before show; while false, findGuideTarget returns at once.
     */
    private boolean guideEnabled;
    /**
     * Set and cleared by the guide's visibility listener; showGuideView returns while it is true,
     * and show resets it.
     */
    private boolean isGuideShowing;
    private CommonRecyclerAdapter<UserWalletRuleListBean> taskAdapter;

    /**
     * Rebuilds the adapter over ruleList and then looks for a guide target. With a null or empty
     * list it returns before touching the adapter, so the RecyclerView keeps whatever it showed
     * before.
     */
    private void setupTaskList() {
        if (ruleList == null || ruleList.isEmpty()) {
            return;
        }

        // Ready-to-withdraw rules in list order, taken once per rebuild. Rows compare by identity
        // against the first of them, so only that rule gets the finger, and a later status change
        // does not move the finger to another row until the next rebuild. Example: statuses [3, 2,
        // 2] put the finger on index 1 only.
        List<UserWalletRuleListBean> greenList = ruleList.stream().filter((x) -> x.getWithdraw_status() == 2).collect(Collectors.toList());
        taskAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_pass_tx_task, ruleList) {
            // Binds one rule into a recycled row. Each status branch sets the label, stroke color
            // and button background, and every branch hides the finger except for the first green
            // row, so state left from the rule previously bound here is cleared.
            @Override
            @SuppressLint("SetTextI18n")
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean rules, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView taskTargetTextTv = helper.getView(R.id.taskTargetTextTv);
                TextProgressBar taskTargetPb = helper.getView(R.id.taskTargetPb);
                TextView taskTargetTipsTv = helper.getView(R.id.taskTargetTipsTv);
                StrokeTextView txTargetTv = helper.getView(R.id.txTargetTv);
                ConstraintLayout cl_btn = helper.getView(R.id.cl_btn);
                ImageView iv_video = helper.getView(R.id.iv_video);
                LottieAnimationView lav_finger_guide = helper.getView(R.id.lav_finger_guide);
                ImageView iv_bg = helper.getView(R.id.iv_bg);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_bg.getLayoutParams();
                // The last row drops its 10dp bottom margin; getItemCount is read on each bind, so
                // this follows the current list size.
                layoutParams.bottomMargin = position == taskAdapter.getItemCount() - 1 ? 0 : DensityUtils.dp2px(activity, 10F);
                iv_bg.setLayoutParams(layoutParams);

                taskTargetPb.setMax(rules.getLevel());
                // Progress is clamped to the target. Example: level 5 and user_level 7 draw a full
                // 5 of 5 bar.
                taskTargetPb.setProgress(Math.min(rules.getUser_level(), rules.getLevel()));
                taskTargetTextTv.setText(rules.getDescribe());

                // Statuses 3 and 5 disable the button; a disabled view delivers no clicks, so
                // those rows never reach onTaskClick.
                txTargetTv.setEnabled(rules.getWithdraw_status() != 3 && rules.getWithdraw_status() != 5);

                if (rules.getWithdraw_status() == 4) {
                    taskTargetTipsTv.setText("提现失败");
                }
                // Reset on every bind because the row is recycled; only the status 2 branch may
                // show the video icon again.
                iv_video.setVisibility(View.GONE);
                if (rules.getWithdraw_status() == 1) { // 去闯关
                    taskTargetTipsTv.setVisibility(View.VISIBLE);
                    taskTargetTipsTv.setText("最高" + rules.getMax_tx_money() + "元");
                    txTargetTv.setStrokeColor(Color.parseColor("#782F17"));
                    txTargetTv.setText("去闯关");
                    cl_btn.setBackgroundResource(R.mipmap.bg_pass_withdraw_orange);

                    lav_finger_guide.setVisibility(View.GONE);
                } else if (rules.getWithdraw_status() == 2) { // 待提现
                    taskTargetTipsTv.setVisibility(View.VISIBLE);
                    taskTargetTipsTv.setText("最高" + rules.getMax_tx_money() + "元");
                    txTargetTv.setStrokeColor(Color.parseColor("#326F0F"));
                    txTargetTv.setText("待提现");
                    cl_btn.setBackgroundResource(R.mipmap.bg_pass_withdraw_green);

                    // The view is recycled, so the finger is only turned on here and is hidden in
                    // every other case, including a green row that is not first.
                    if (!greenList.isEmpty() && rules == greenList.get(0)) {
                        lav_finger_guide.setVisibility(View.VISIBLE);
                    } else {
                        lav_finger_guide.setVisibility(View.GONE);
                    }

                    // The icon shows only when jlsp_num is exactly 1, while the withdraw reply
                    // treats any jlsp_num above 0 as a reward video still due and then sets it to
                    // 0.
                    iv_video.setVisibility(rules.getJlsp_num() == 1 ? View.VISIBLE : View.GONE);
                } else if (rules.getWithdraw_status() == 3) { // 已提现
                    taskTargetTipsTv.setVisibility(View.GONE);
                    txTargetTv.setStrokeColor(Color.parseColor("#808080"));
                    txTargetTv.setText("已提现");
                    cl_btn.setBackgroundResource(R.mipmap.bg_pass_withdraw_gray);

                    lav_finger_guide.setVisibility(View.GONE);
                } else if (rules.getWithdraw_status() == 4) {
                    taskTargetTipsTv.setVisibility(View.GONE);
                    txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                    txTargetTv.setText("查看原因");
                    cl_btn.setBackgroundResource(R.mipmap.icon_wallet_btn_red);

                    lav_finger_guide.setVisibility(View.GONE);
                } else if (rules.getWithdraw_status() == 5) { // 正在转账
                    taskTargetTipsTv.setVisibility(View.GONE);
                    txTargetTv.setStrokeColor(Color.parseColor("#808080"));
                    txTargetTv.setText("正在转账");
                    cl_btn.setBackgroundResource(R.mipmap.bg_pass_withdraw_gray);

                    lav_finger_guide.setVisibility(View.GONE);
                } else {
                    // Any other status only hides the finger; text, colors and background keep
                    // what this recycled row last showed.
                    lav_finger_guide.setVisibility(View.GONE);
                }

                // The rule rides on the button as a tag so onTaskClick can recover it without a
                // position lookup.
                txTargetTv.setTag(R.id.tagId, rules);
                txTargetTv.setOnClickListener(v -> onButtonClick(v));
                // Posted so the guide runs after the row is laid out and the target has real
                // bounds. onItemShowGuide clears the rule's flag before showing, so a later rebind
                // of the same row does not start the guide again.
                itemView.post(() -> onItemShowGuide(rules, itemView));
            }

            private void onItemShowGuide(UserWalletRuleListBean rules, View itemView) {
                if (rules.isShowGuide()) {
                    rules.setShowGuide(false);
                    showGuideView(itemView);
                }
            }

            private void onButtonClick(View v) {
                PassTxTaskDialogFragment.this.onTaskClick(v);
            }
        };
        // findGuideTarget must run after the adapter is attached, because scrollToGuide notifies
        // it.
        taskRecyclerView.setAdapter(taskAdapter);
        findGuideTarget();
    }

    /**
     * Marks the dialog as shown, asks AdPresenter to preload, binds the header views and starts
     * the asynchronous wallet load; the rows are only filled later by onWalletDataLoaded.
     */
    private void initViews(View rootView) {
        shown = true;
        AdPresenter.getInstance(activity).preload();

        ImageView closeIv = rootView.findViewById(R.id.closeIv);
        taskRecyclerView = rootView.findViewById(R.id.taskRecyclerView);
        targetTextTv = rootView.findViewById(R.id.txTargetTextTv);
        targetProgressBar = rootView.findViewById(R.id.txTargetPb);
        View bottomLay = rootView.findViewById(R.id.bottomLay);
        LottieAnimationView lav_all_withdraw = rootView.findViewById(R.id.lav_all_withdraw);
        groupOne = rootView.findViewById(R.id.gp_one);
        thousandsYuanTv = rootView.findViewById(R.id.st_thousands_yuan);

        closeIv.setOnClickListener(this);

        taskRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        // Change animations are turned off, so notifyItemChanged from scrollToGuide and the
        // refresh in onWithdrawSuccess redraw rows without a cross-fade.
        if (taskRecyclerView.getItemAnimator() != null && taskRecyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) taskRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Cached here for requestPhoneVerify, which sends it with the phone token.
        userId = UserManager.getInstance().getUserId();
        loadWalletInfo();
        // YiDunAuthUtilV2 is initialised before any phone verification can start;
        // requestPhoneVerify initialises it again after an error.
        YiDunAuthUtilV2.Companion.getInstance().init(activity);
        initAuthHelpers();
    }

    /**
     * Picks the guide target and, if it qualifies, scrolls to it. The loop keeps overwriting, so
     * the last status 2 rule wins: statuses [2, 1, 2, 3] give guidePosition 2.
     */
    private void findGuideTarget() {
        if (!guideEnabled) {
            return;
        }
        int itemCount = ruleList.size();
        int guide = -1;

        UserWalletRuleListBean highestUnlockedRule = null;
        for (int i = 0; i < itemCount; i++) {
            UserWalletRuleListBean ruleListBean = ruleList.get(i);
            if (ruleListBean.getWithdraw_status() == 2) {
                guide = i;
                highestUnlockedRule = ruleListBean;
            }
        }

        guidePosition = guide;
        if (highestUnlockedRule != null) {
            guideRule = highestUnlockedRule;
        }

        // The guide only appears once the user's level has reached the rule's target level.
        if (guideRule != null && guideRule.getUser_level() >= guideRule.getLevel()) {
            String showedRules = SpUtils.getString("KEY_ANSWER_GUIDE_5", "");
            String guideWay = AppConfig.configBean.getIs_guide();
            // Needs the config is_guide to be non-empty and contain "3", and this withdraw id to
            // be absent from the stored string. A "_" is put in front of the stored string so the
            // first id also has a separator on both sides. Example: stored "12_30_" becomes
            // "_12_30_"; id 3 looks for "_3_", finds none, and the guide is shown, while id 30
            // matches and is skipped.
            if (!TextUtils.isEmpty(guideWay) && guideWay.contains("3") && !("_" + showedRules).contains("_" + guideRule.getWithdraw_id() + "_")) {
                scrollToGuide();
            }
        }
    }

    /**
     * Wraps the server's error text in a RuleBean under a fixed transfer failure title and hands
     * it to showTxFailDialog, which shows nothing while the network is unavailable.
     */
    private void showTransferFail(String msg) {
        RuleBean ruleBean = new RuleBean();
        ruleBean.setTitle("转账失败");
        ruleBean.setContent(msg);
        showTxFailDialog(ruleBean);
    }

    /**
     * Like onRewardDialogClose, only dismisses the success dialog; onWithdrawSuccess has already
     * closed this fragment by the time that dialog is visible.
     */
    private void onRewardDialogSubmit(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onRewardDialogClose(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs on each wallet reply, including reloads after a binding or phone check. It stops
     * without a message when the host is gone, the reply is null or it has no level_withdraw
     * block; otherwise it swaps in the new rule list, rebuilds the rows and refreshes the header.
     */
    private void onWalletDataLoaded() {
        if (isActivityInvalid()) {
            return;
        }
        if (walletBean == null) {
            return;
        }
        if (walletBean.getLevel_withdraw() == null) {
            return;
        }
        ruleList = walletBean.getLevel_withdraw().getRule_list();

        setupTaskList();

        refreshWalletUi();
    }

    /**
     * The auth screen class is looked up by name at run time; if it cannot be loaded the exception
     * is printed and nothing opens, so the withdrawal waits.
     */
    private void openAuthActivity() {
        try {
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            // onUserVerityEvent recognises the result of this verification by this same position
            // value and then calls onPhoneVerified.
            intent.putExtra("position", "TxTaskDialogFragment");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown before the captcha for rules marked big. The body comes from the wallet's zysm HTML
     * when present; the verify button closes it and starts the captcha, while the close icon only
     * dismisses it and leaves the withdrawal unsent.
     */
    private void showVerifyDialog() {
        CommonDialog verifyDialog = new CommonDialog(activity, true);
        verifyDialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView msgTv = view.findViewById(R.id.tv_msg);
        Button verifyBtn = view.findViewById(R.id.verify_btn);
        ImageView closeIv = view.findViewById(R.id.closeIv);

        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            CharSequence result = Html.fromHtml(walletBean.getZysm());
            msgTv.setText(result);
        }
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyDialog != null) {
                    verifyDialog.dismiss();
                }
                startCaptcha();
            }
        });
        closeIv.setOnClickListener(v -> {
            if (verifyDialog != null) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.setView(view);
        if (!verifyDialog.isShowing()) {
            verifyDialog.show();
        }
    }

    /**
     * Handles row button taps. currentRule is set before branching, even for rules that do not
     * withdraw. Status 2 starts the withdraw, 4 shows the server's failure reason, and 1 closes
     * the dialog with code 1; any other status does nothing.
     */
    private void onTaskClick(View view) {
        UserWalletRuleListBean tag = (UserWalletRuleListBean) view.getTag(R.id.tagId);
        this.currentRule = tag;
        if (tag.getWithdraw_status() == 2) {
            checkAndWithdraw();
        } else if (tag.getWithdraw_status() == 4) {
            showTransferFail(tag.getWithdraw_error_msg());
        } else if (tag.getWithdraw_status() == 1) {
            dismissWithResult(1);
        }
    }

    /**
     * Scrolls the guide row into view and marks only that row for the guide. Every other rule's
     * flag is set false, so at most one row can trigger showGuideView; notifyItemChanged rebinds
     * the row, and the check posted from onUpdate then shows the guide.
     */
    private void scrollToGuide() {
        if (guidePosition < 0 || ruleList.size() <= guidePosition) {
            return;
        }
        if (taskRecyclerView != null) {
            taskRecyclerView.scrollToPosition(guidePosition);
        }

        for (int i = 0, size = ruleList.size(); i < size; i++) {
            ruleList.get(i).setShowGuide(guidePosition == i);
        }

        if (taskAdapter != null) {
            taskAdapter.notifyItemChanged(guidePosition);
        }
    }

    /**
     * Sends the captcha token with the rule's captcha id to the server; the reply reaches onResult
     * as a YiDunVerifyBean.
     */
    private void submitCaptchaResult(String resultData, String captchaId) {
        if (captchaVerifier == null) {
            captchaVerifier = new CaptchaPresenter(this);
        }
        captchaVerifier.verifyCaptcha(resultData, captchaId);
    }

    /**
     * The presenter's listener is cleared, so the end of the video is not seen here;
     * onContinueEvent waits for an event with type 5000 and source WITHDRAW_VIDEO_TYPE, the two
     * values requestWithdraw passes in, and then calls doWithdraw(2).
     */
    private void showRewardAd(int ecpmType) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity);
        }
        adPresenter.setAdConfig(ecpmType, "", "");

        adPresenter.setListener(null);
        adPresenter.showRewardVideo(5000, activity);
    }

    /**
     * Runs the gates in a fixed order and returns true only when the caller may send the request
     * itself. Each false return has already taken an action: a tip dialog, a captcha or phone
     * flow, a toast, or a prepay request. Example: a 1.0 rule with a 0.3 balance shows tip type 1;
     * missing data shows type 2; wallet status 2 shows type 5.
     */
    private boolean checkWithdrawConditions() {
        if (walletBean == null || currentRule == null) {
            showFailDialog(2);
            return false;
        }
        if (currentRule.getMoney() > walletBean.getMoney()) {
            showFailDialog(1);
            return false;
        }
        if (currentRule.isIs_verify_captcha()) {
            // On the first pass of an attempt no captcha is shown: a prepay "1" request goes out,
            // and its reply calls doWithdraw(2), which then lands in the branches below.
            if (firstWithdraw) {
                requestWithdraw("" + currentRule.getWithdraw_id(), "1");
                return false;
            } else if (!walletBean.isCaptcha_verify_out()) {
                if (currentRule.isIs_big()) {
                    showVerifyDialog();
                } else {
                    startCaptcha();
                }
                return false;
            } else {
                ToastUtils2.showLong(walletBean.getCaptcha_verify_out_text());
                return false;
            }
        }

        // Any non-zero is_verify_phone starts phone verification; onPhoneVerified sets it to 0 and
        // retries.
        if (currentRule.getIs_verify_phone() != 0) {
            startPhoneVerify();
            return false;
        }
        if (walletBean.getStatus() == 2) {
            showFailDialog(5);
            return false;
        }

        return true;
    }

    /**
     * prepay 1 marks a fresh attempt and resets firstWithdraw; prepay 2 is the follow-up after the
     * prepay reply or the reward video and leaves it as it is. Only when every gate passes is the
     * request sent here, with the same prepay value.
     */
    private void doWithdraw(int prepay) {
        if (prepay == 1) {
            this.firstWithdraw = true;
        }
        if (!checkWithdrawConditions()) {
            return;
        }
        if (currentRule == null) {
            return;
        }
        requestWithdraw("" + currentRule.getWithdraw_id(), "" + prepay);
    }

    /**
     * The presenter is built once and reused. A reply stores walletBean and redraws; an error
     * toasts when the host is still valid and closes the dialog with code 1 in either case.
     */
    private void loadWalletInfo() {
        if (walletPresenter == null) {
            walletPresenter = new WalletPresenter(new ResultCallback4<UserWalletBean>() {
                @Override
                public void onResult(UserWalletBean result, int code) {
                    walletBean = result;
                    onWalletDataLoaded();
                }

                @Override
                public void onError2(String error, int code) {
                    if (!isActivityInvalid()) {
                        ToastUtils2.show(error);
                    }
                    dismissWithResult(1);
                }
            });
        }
        walletPresenter.requestWallet();
    }

    /**
     * Marks the app as withdrawing, cleared again in dismissWithResult, then runs the captcha for
     * currentRule. Only onValidate acts on the result: a non-empty validate token goes to the
     * server check, an empty one is reported as a failure.
     */
    private void startCaptcha() {
        AppContext.instance.setWithdrawing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.d(logTag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.d(logTag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LogUtils2.d(logTag, "YiDunVerify code = " + errorCode + " msg = " + msg);
                }

                @Override
                public void onReady() {
                    LogUtils2.d(logTag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    LogUtils2.d(logTag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(logTag, "YiDunVerify 验证成功 ");
                        if (currentRule != null) {
                            submitCaptchaResult(validate, currentRule.getCaptcha_id());
                        }
                    } else {
                        LogUtils2.d(logTag, "YiDunVerify 验证失败 ");
                        onCaptchaFailed();
                    }
                }
            };
        }
        // Without a rule or a captcha id nothing starts, though the withdrawing flag stays set
        // until the dialog closes.
        if (currentRule == null || TextUtils.isEmpty(currentRule.getCaptcha_id())) {
            return;
        }
        String captchaId = currentRule.getCaptcha_id();
        // The rule's verify_mode must equal the MODE_CAPTCHA enum name exactly; any other value,
        // null included, selects the no-sense mode.
        boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(currentRule.getVerify_mode());
        LogUtils2.d(logTag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000L)
                .build(activity);
        // Captcha is a shared instance, so each call re-inits it with this rule's id before
        // validating; the timeout is 10 seconds.
        Captcha.getInstance().init(configuration).validate();
    }

    /**
     * Both binding helpers send success back into a withdraw retry through onWechatBound or
     * onZfbBindSuccess; failure only toasts.
     */
    private void initAuthHelpers() {
        wechatAuthHelper = new WechatLoginHelper(activity, new WechatBindListener() {
            @Override
            public void onBindSuccess(WechatBean wechatBean) {
                onWechatBound(wechatBean);
            }

            @Override
            public void onBindFail(String msg) {
                ToastUtils2.showFail("绑定失败！");
            }
        });

        zfbAuthHelper = new AlipayHelper(activity, new BindCallback() {
            @Override
            public void onSuccess() {
                onZfbBindSuccess();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils2.showFail("绑定失败！");
            }
        });
    }

    /**
     * Counts shown success dialogs in preferences and tags the tracking event with a count bucket:
     * stored 0 gives the first label, 1 the second, 2 or more the third. The dialog is built on
     * the activity, so it stays up after onWithdrawSuccess closes this fragment.
     */
    private void showWithdrawSuccess(UserWithdrawResultBean result) {
        int num = SpUtils.getInt("KEY_CLICK_WIN_ANSWER_AD_FREE_PASS_COUNT", 0) + 1;
        String source = num == 1 ? "到账弹窗-1次" : (num == 2 ? "到账弹窗-2次" : "到账弹窗-3次及以上");
        EventTracker.onEvent(AppContext.instance, "cashout-popup", "cashout-popup-show", source);
        SpUtils.putInt("KEY_CLICK_WIN_ANSWER_AD_FREE_PASS_COUNT", num);
        CommonDialog successDialog = new CommonDialog(activity, true);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.getWindow().setDimAmount(0.82F);
        View successView = View.inflate(activity, R.layout.dialog_pass_withdraw_cash_task, null);
        TextView titleTv = successView.findViewById(R.id.titleTv);
        TextView moneyTv = successView.findViewById(R.id.moneyTv);
        ImageView closeBtn = successView.findViewById(R.id.close_btn);
        TextView submitBtnTv = successView.findViewById(R.id.submitBtnTv);
        TextView tipsTv = successView.findViewById(R.id.tipsTv);
        TextView desTv = successView.findViewById(R.id.desTv);
        ImageView topIv = successView.findViewById(R.id.topIv);

        titleTv.setText("提现成功");
        topIv.setImageResource(withdrawType == 1 ? R.mipmap.ic_wechat_withdraw_success : R.mipmap.ic_alipay_withdraw_success);
        // Only the final character, the currency unit, gets a 21dp size span. Example: money 0.3
        // gives "0.3元" of length 4, so the span covers index 3 to 4.
        SpannableString ss = new SpannableString(result.getMoney() + "元");
        int position = ss.length();
        ss.setSpan(new AbsoluteSizeSpan(21, true), position - 1, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTv.setText(ss);
        String tips = result.getWithdraw_tips();
        if (!TextUtils.isEmpty(tips)) {
            CharSequence charSequence = Html.fromHtml(tips, 0);
            tipsTv.setText(charSequence);
        } else {
            tipsTv.setText(Html.fromHtml("已全部完成", 0));
        }
        closeBtn.setOnClickListener(view -> {
            onRewardDialogClose(successDialog, view);
        });
        submitBtnTv.setOnClickListener(view -> {
            onRewardDialogSubmit(successDialog, view);
        });
        // When this returns early for a detached fragment, the counter and the tracking event have
        // already been recorded.
        if (isDetached()) {
            return;
        }

        successDialog.setView(successView);
        successDialog.show();
    }

    /**
     * Fills the header goal from qianyuan_data, or hides the group when it is absent. The bar max
     * is the level and the progress is user_level: level 1000 and user_level 350 draw 350 of 1000,
     * and the label reads "1000元".
     */
    private void refreshWalletUi() {
        Qianyuan_data qianyuan_data = walletBean.getQianyuan_data();
        if (qianyuan_data != null) {
            groupOne.setVisibility(View.VISIBLE);

            targetTextTv.setText(qianyuan_data.getDescribe());

            String level = String.valueOf(qianyuan_data.getLevel());
            thousandsYuanTv.setText(level + "元");

            if (TextUtils.isEmpty(level)) {
                level = "1000";
            }

            targetProgressBar.setMax(Integer.parseInt(level));
            targetProgressBar.setProgress(qianyuan_data.getUser_level());
        } else {
            groupOne.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without a message when the host is gone or the device is offline, so the tap leads
     * nowhere. In the result callback, validate and msg both present go to the server check
     * through onPhoneCaptchaPass; otherwise the manual auth screen opens.
     */
    private void startPhoneVerify() {
        if (isActivityInvalid()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        YiDunAuthUtilV2.Companion authHelper = YiDunAuthUtilV2.Companion;
        authHelper.getInstance().setOnVerifyResult(new kotlin.jvm.functions.Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String validate, String msg) {
                if (!TextUtils.isEmpty(validate) && !TextUtils.isEmpty(msg)) {
                    PassTxTaskDialogFragment.this.onPhoneCaptchaPass(validate, msg);
                } else {
                    PassTxTaskDialogFragment.this.onPhoneAuthRequired("", "");
                }
                return null;
            }
        });
        authHelper.getInstance().startVerify();
    }

    /**
     * Reports a failed captcha to the server; the reply arrives in onResult as a
     * YiDunVerifyErrorBean and goes to reportVerifyError.
     */
    private void onCaptchaFailed() {
        if (captchaVerifier == null) {
            captchaVerifier = new CaptchaPresenter(this);
        }

        captchaVerifier.reportCaptchaFail();
    }

    /**
     * The arguments bundle is empty; all setup arrives later through showWithFlag and
     * setTxResultListener.
     */
    public static PassTxTaskDialogFragment newInstance() {
        PassTxTaskDialogFragment fragment = new PassTxTaskDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Highlights the given row with a rounded cutout drawn over rootLayout, overlay alpha 0 and
     * outside touch enabled. Returns when the target is null, the host is gone or a guide is
     * already up.
     */
    @SuppressLint("ResourceType")
    private void showGuideView(View target) {
        LogUtils2.d(logTag, "showGuideView");
        if (null == target
                || isActivityInvalid()
                || isGuideShowing) return;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                isGuideShowing = true;
            }

            @Override
            public void onDismiss() {
                // Appending the id here makes findGuideTarget skip this rule afterwards, so each
                // withdraw id gets the guide once while the stored string is kept.
                isGuideShowing = false;
                String showedRules = SpUtils.getString("KEY_ANSWER_GUIDE_5", "");
                // Ids are stored as one string with "_" after each one. The check in
                // findGuideTarget matches whole ids between the separators.
                SpUtils.putString("KEY_ANSWER_GUIDE_5", showedRules + guideRule.getWithdraw_id() + "_");
            }

            @Override
            public void ᎀ() {
            }

            @Override
            public void ᨒ() {
            }
        });
        builder.addComponent(new GuideStyle());
        builder.createGuide().show(activity, rootLayout);
    }

    /**
     * 绑定微信码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent bindWXEvent) {
        // Acts only on WeChat codes tagged with BIND_WX_POSITION, the value bindWechat passes to
        // login, so codes from logins started elsewhere are ignored here.
        if (isActivityInvalid()) {
            return;
        }
        if (wechatAuthHelper == null) {
            return;
        }
        if (bindWXEvent == null || TextUtils.isEmpty(bindWXEvent.getCode())) {
            return;
        }
        if (TextUtils.equals(bindWXEvent.getPosition(), "" + EventCodes.BIND_WX_POSITION)) {
            wechatAuthHelper.bindWithCode(bindWXEvent.getCode());
        }
    }

    /**
     * Handles the close icon. The txTargetTv branch reports a first-click event once per new-user
     * or old-user flag and calls doWithdraw(1) directly, skipping checkAndWithdraw, so
     * withdrawType keeps its previous value; row buttons use onTaskClick through their own
     * listener.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.txTargetTv) {
            AppConfigBean.UserDataBean userData = AppConfig.configBean.getUserData();
            if (userData != null && !userData.isOld() && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_PASS_WITHDRAW", false)) {
                EventTracker.onEvent(AppContext.instance, "cashout-popup", "cashout-button-click", "新用户");
                SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_PASS_WITHDRAW", true);
            } else if (userData != null && userData.isOld() && !SpUtils.getBoolean("KEY_IS_REPORT_OLD_USER_PASS_WITHDRAW", false)) {
                EventTracker.onEvent(AppContext.instance, "cashout-popup", "cashout-button-click", "老用户");
                SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_PASS_WITHDRAW", true);
            }

            currentRule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            if (currentRule != null) {
                doWithdraw(1);
            }
        } else if (viewId == R.id.closeIv) {
            dismissWithResult(1);
        }
    }

    /**
     * 激励视频获取完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent continueEvent) {
        if (isActivityInvalid()) {
            return;
        }
        // Only the reward video started by the prepay reply in requestWithdraw matches;
        // doWithdraw(2) continues the same attempt without resetting firstWithdraw.
        if (continueEvent != null && continueEvent.getType() == 5000 && continueEvent.getSource() == EventCodes.WITHDRAW_VIDEO_TYPE) {
            doWithdraw(2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice; it is undone only in dismissWithResult.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();

        // Centers the window, dims behind it to 0.82 and makes its background transparent, so only
        // the inflated layout is drawn.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setDimAmount(0.82F);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.dialog_new_tx_task, container, false);
        initViews(rootLayout);
        // The back key closes through dismissWithResult and returns true, which keeps the default
        // cancel from running as well.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissWithResult(1);
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    /**
     * Every dismiss clears shown, including ones that do not pass through dismissWithResult.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        shown = false;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Touch-outside and other cancels still report code 1 and unregister from EventBus.
        dismissWithResult(1);
    }

    /**
     * 实名认证结果监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent data) {
        if (isActivityInvalid()) {
            return;
        }
        if (data == null) {
            return;
        }
        // openAuthActivity puts this same position on its intent, so only that verification
        // continues the withdrawal here.
        if (TextUtils.equals("TxTaskDialogFragment", data.getPosition())) {
            onPhoneVerified();
        }
    }

    /**
     * Resets the guide flag, removes any earlier attachment of this instance, then shows normally.
     * If that throws, showByReflection adds the fragment with a state-loss commit instead.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        isGuideShowing = false;

        try {
            manager.beginTransaction().remove(this).commit();

            super.show(manager, tag);
        } catch (Exception e) {
            showByReflection(manager, tag);
        }
    }

    /**
     * Does nothing until initViews has created the helper.
     */
    public void startZfbAuth() {
        if (zfbAuthHelper != null) {
            zfbAuthHelper.startAuth();
        }
    }

    /**
     * After a zfb binding the local wallet is marked bound and the attempt restarts with
     * doWithdraw(1); withdrawType is already 2 from checkAndWithdraw. Without wallet data it
     * reloads and only toasts.
     */
    public void onZfbBindSuccess() {
        if (walletBean != null) {
            walletBean.setBind_zfb(true);
            doWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showSuccess("绑定成功！");
        }
    }

    /**
     * A passed server captcha check continues the withdraw and a failed one shows a retry toast
     * through onError2; a reply to a failure report updates the captcha limit.
     */
    @Override
    public void onResult(Object result, int type) {
        if (result instanceof YiDunVerifyBean) {
            LogUtils2.i("YiDunVerify Model", " success ");
            if (((YiDunVerifyBean) result).isResult()) {
                onCaptchaSuccess();
            } else {
                onError2("验证失败，请重新验证!", 101);
            }
        }
        if (result instanceof YiDunVerifyErrorBean) {
            LogUtils2.i("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            reportVerifyError(((YiDunVerifyErrorBean) result));
        }
    }

    /**
     * Builds a tip dialog from a type code. Type 4 cannot be cancelled and its button exits the
     * app; 0 offers WeChat binding; 8 closes this fragment with code 1; the rest only dismiss.
     * Unknown codes, 7 included, fall back to the same text as type 2.
     */
    public void showTipDialog(final int type, String content) {
        final CommonDialog messageDialog = new CommonDialog(activity, true);
        if (type == 4) {
            messageDialog.setCancelable(false);
            messageDialog.setCanceledOnTouchOutside(false);
        } else {
            messageDialog.setCancelable(true);
            messageDialog.setCanceledOnTouchOutside(true);
        }
        View view = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        TextView submitBtnTv = view.findViewById(R.id.submitBtnTv);

        if (type == 0) {//绑定微信
            EventTracker.onEvent(AppContext.instance, "cashout-popup", "cashout-popup-show", "打款失败弹窗");
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (type == 1) { //余额不足
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (type == 3) { //任务
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (type == 2) { //请求接口失败
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (type == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // Type 4 shows the server's text when given, else a fixed account warning.
            if (TextUtils.isEmpty(content)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(content);
            }
        } else if (type == 5) {
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (type == 6) {
            submitBtnTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (type == 8) {
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }
        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    bindWechat();
                } else if (type == 4) {
                    AppRouter.getInstance().exitApp();
                } else if (type == 8) {
                    dismissWithResult(1);
                }
                messageDialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.setView(view);
        messageDialog.show();
    }

    /**
     * Marks the tapped rule as in transfer (status 5) and redraws all rows. contact_tips 1 shows
     * the success dialog and closes with code 0; any other value shows the type 2 tip and keeps
     * the dialog open. withDrawSuccessEvent is posted in both cases.
     */
    public void onWithdrawSuccess(UserWithdrawResultBean result) {
        UserWalletRuleListBean rule = currentRule;
        if (rule != null && taskAdapter != null) {
            rule.setWithdraw_status(5);
            taskAdapter.notifyDataSetChanged();
        }

        if (result.getContact_tips() == 1) {
            showWithdrawSuccess(result);
            dismissWithResult(0);
        } else {
            showFailDialog(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * Used as the guard before most callbacks touch views or show dialogs, since replies can
     * arrive after the fragment or activity has gone.
     */
    protected boolean isActivityInvalid() {
        return activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }

    /**
     * Stores the server's captcha limit on the wallet. When the limit is reached the shared
     * Captcha is destroyed, and checkWithdrawConditions later shows the stored text instead of a
     * new captcha.
     */
    public void reportVerifyError(YiDunVerifyErrorBean bean) {
        LogUtils2.d(logTag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityInvalid()) {
            return;
        }
        if (bean == null || walletBean == null) {
            return;
        }
        boolean captchaVerifyOut = bean.isCaptchaVerifyOut();
        walletBean.setCaptcha_verify_out(captchaVerifyOut);
        if (captchaVerifyOut) {
            try {
                Captcha.getInstance().destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(bean.getCaptchaVerifyOutText())) {
            String text = bean.getCaptchaVerifyOutText();
            walletBean.setCaptcha_verify_out_text(text);
            ToastUtils2.showLong(text);
        }

        LogUtils2.d(logTag, "YiDunVerify isCaptchaVerifyOut = " + captchaVerifyOut + " tips = " + bean.getCaptchaVerifyOutText());
    }

    /**
     * Errors from CaptchaPresenter end in a toast; the withdraw attempt stops there until the user
     * taps again.
     */
    @Override
    public void onError2(String msg, int type) {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils2.show(msg);
    }

    /**
     * Mirrors onZfbBindSuccess for WeChat: mark bound and restart with doWithdraw(1), or reload
     * and toast when no wallet data is loaded.
     */
    public void onWechatBound(WechatBean wechatBean) {
        if (isActivityInvalid()) {
            return;
        }
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            doWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showSuccess("绑定成功！");
        }
    }

    /**
     * The validate and msg arguments are not used; it only opens the manual auth screen.
     */
    public void onPhoneAuthRequired(String validate, String msg) {
        if (isActivityInvalid()) {
            return;
        }
        openAuthActivity();
    }

    public void showFailDialog(int type) {
        showTipDialog(type, "");
    }

    /**
     * Sends one withdraw request. The presenter and its callback are created once, and the
     * callback reads currentRule and firstWithdraw at reply time.
     */
    public void requestWithdraw(String id, String originPrepay) {
        if (withdrawRequest == null) {
            withdrawRequest = new WithdrawPresenter2(new ResultCallback4<UserWithdrawResultBean>() {
                @Override
                public void onResult(UserWithdrawResultBean result, int code) {
                    if (isActivityInvalid()) {
                        return;
                    }
                    // A prepay "1" reply means the request was not final. With jlsp_num above 0
                    // the reward video plays first and its event calls doWithdraw(2); with
                    // jlsp_num 0 on the first pass doWithdraw(2) runs at once. Example: jlsp_num 0
                    // and firstWithdraw true make firstWithdraw false, and a prepay "2" request
                    // follows if every gate passes.
                    if ("1".equals(result.getPrepay())) {
                        if (currentRule.getJlsp_num() > 0) {
                            currentRule.setJlsp_num(0);
                            showRewardAd(EventCodes.WITHDRAW_VIDEO_TYPE);
                        } else if (firstWithdraw) {
                            firstWithdraw = false;
                            doWithdraw(2);
                        }
                    } else if (result.getRisk() == 2) {
                        // Risk 2 shows the blocking exit dialog with the server's text instead of
                        // treating the reply as a success.
                        showTipDialog(4, result.getRisk_tips());
                    } else {
                        onWithdrawSuccess(result);
                    }
                }

                @Override
                public void onError2(String error, int code) {
                    // Code 11007 shows the blocking type 4 dialog even after this fragment has
                    // gone, while the host activity is alive. Every other error is dropped once
                    // the activity is invalid.
                    if (code == 11007) {
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        showTipDialog(4, error);
                    } else {
                        if (isActivityInvalid()) {
                            return;
                        }
                        ToastUtils2.show(error);
                    }
                }
            });
        }
        // withdrawType goes out as text, for example "1".
        withdrawRequest.withdraw(id, originPrepay, "", withdrawType + "", "1");
    }

    /**
     * guideEnabled must be set before show, because the guide check runs when the wallet reply
     * arrives.
     */
    public void showWithFlag(FragmentManager manager, String tag, boolean enableGuide) {
        guideEnabled = enableGuide;
        this.show(manager, tag);
    }

    public void onPhoneVerified() {
        if (isActivityInvalid()) {
            return;
        }
        // Clearing the phone flag on the rule lets checkWithdrawConditions pass that gate on the
        // restart.
        if (currentRule != null) {
            currentRule.setIs_verify_phone(0);
            doWithdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils2.showLong("恭喜认证成功，请继续提现！");
        }
    }

    /**
     * The child fragment manager ties the fail dialog to this fragment. The retry listener is set
     * on every call, so retry runs doWithdraw(1) for the rule that is current at that moment.
     */
    public void showTxFailDialog(RuleBean rule) {
        if (!NetworkUtils.isAvailable()) {
            return;
        }
        if (txFailDialog == null) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        if (!txFailDialog.isShowing()) {
            txFailDialog.showDialog(getChildFragmentManager(), "TxTaskDialogFragment", rule);
        }
        txFailDialog.setListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                doWithdraw(1);
            }
        });
    }

    /**
     * Central close path: clears the withdrawing flag and shown, reports the code, unregisters
     * from EventBus, then dismisses with state loss allowed so it also works after state is saved;
     * a failure there is only printed. Each call notifies the listener again.
     */
    public void dismissWithResult(int code) {
        AppContext.instance.setWithdrawing(false);
        shown = false;
        if (txResultListener != null) {
            txResultListener.onResult(code);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position string lets onBindWxEvent tell this login's code apart from others.
     */
    public void bindWechat() {
        if (wechatAuthHelper != null) {
            wechatAuthHelper.login("" + EventCodes.BIND_WX_POSITION);
        }
    }

    public void onPhoneCaptchaPass(String validate, String msg) {
        if (isActivityInvalid()) {
            return;
        }
        requestPhoneVerify(validate, msg);
    }

    public void setTxResultListener(AddLifeListener listener) {
        this.txResultListener = listener;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Clears the captcha flag on the rule so the retry passes that gate; doWithdraw(1) then starts
     * a fresh attempt with firstWithdraw true.
     */
    public void onCaptchaSuccess() {
        LogUtils2.d(logTag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityInvalid()) {
            return;
        }
        if (currentRule != null) {
            currentRule.setIs_verify_captcha(false);
        }
        doWithdraw(1);
    }

    /**
     * Used when show throws: sets DialogFragment's private mDismissed to false and mShownByMe to
     * true through reflection, each failure only printed, then adds the fragment with
     * commitAllowingStateLoss.
     */
    public void showByReflection(FragmentManager manager, String tag) {
        try {
            Field fieldDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            fieldDismissed.setAccessible(true);
            fieldDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field fieldShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            fieldShownByMe.setAccessible(true);
            fieldShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses the payout type for currentRule by amount and bindings, then calls doWithdraw(1), or
     * starts a binding whose success callback restarts the withdrawal. Amounts under 0.5 always
     * use type 2. Example: 0.3 with zfb bound gives type 2 at once; 0.3 unbound starts zfb auth
     * and returns.
     */
    public void checkAndWithdraw() {
        if (walletBean == null || currentRule == null || isActivityInvalid()) {
            return;
        }
        if (currentRule.getMoney() < 0.5 && walletBean.isBind_zfb()) {
            withdrawType = 2;
        } else if (currentRule.getMoney() >= 0.5 && walletBean.isBind_wx()) {
            withdrawType = 1;
        } else if (currentRule.getMoney() < 0.5 && !walletBean.isBind_zfb()) {
            withdrawType = 2;
            startZfbAuth();
            return;
        } else if (wechatAuthHelper != null && wechatAuthHelper.isWxInstalled() && !walletBean.isBind_wx()) {
            // From here on the amount is at least 0.5 and WeChat is not bound; with WeChat
            // installed the binding starts and onWechatBound later retries.
            withdrawType = 1;
            bindWechat();
            return;
        } else if (wechatAuthHelper != null && wechatAuthHelper.isWxInstalled() && walletBean.isBind_wx()) {
            withdrawType = 1;
        } else if (!walletBean.isBind_zfb()) {
            // WeChat not installed or no helper, and zfb not bound: the zfb binding starts
            // instead.
            withdrawType = 2;
            startZfbAuth();
            return;
        } else {
            // zfb already bound: an amount of 0.5 or more goes out as type 2.
            withdrawType = 2;
        }
        doWithdraw(1);
    }

    /**
     * Sends the phone token with userId through a new presenter per call. Only reply code 211
     * counts as verified; other codes are ignored, and errors toast after initialising
     * YiDunAuthUtilV2 again.
     */
    public void requestPhoneVerify(String validate, String token) {
        new PhoneVerifyPresenter(new ResultCallback4() {
            @Override
            public void onResult(Object result, int code) {
                if (isActivityInvalid()) {
                    return;
                }
                if (code == 211) {
                    onPhoneVerified();
                }
            }

            @Override
            public void onError2(String error, int code) {
                if (isActivityInvalid()) {
                    return;
                }
                YiDunAuthUtilV2.Companion authHelper = YiDunAuthUtilV2.Companion;
                authHelper.getInstance().init(activity);
                ToastUtils2.show(error);
            }
        }).verifyPhone(userId, validate, token);
    }
}
