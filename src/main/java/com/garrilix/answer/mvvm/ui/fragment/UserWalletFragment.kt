/*
 * Shows the user's wallet balance and a list of withdraw rules, and runs a withdraw flow that
 * starts when a rule's button is tapped. View model results come back through the observers
 * registered in createObserver. Each handler updates the shared fields selectedRule,
 * selectedPosition, withdrawType and isSecondStep, then moves on to the next step. The order is:
 * account binding, then optional phone and captcha checks, then withdraw step 1, then an optional
 * reward ad, then step 2 and a result dialog. EventBus events for binding, verification and ad
 * completion are received between registration in initView and unregistration in onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import java.util.ArrayList

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayHelper
import unnamed.BindCallback
import unnamed.LogUtils2
import unnamed.RecyclerItemClickListener
import unnamed.SizeUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper
import unnamed.setOnClick

/**
 * Implements BindCallback so that the AlipayHelper built in initView with this fragment can report
 * binding success, refresh or failure to onBindSuccess, onBindRefresh and onFail.
 */
@Suppress("UNCHECKED_CAST")
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    ListState, BindCallback {
    /**
     * Tag for every captcha log line written from the captcha listener.
     */
    val logTag: String = UserWalletFragment::class.java.simpleName
    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Set together with selectedPosition only when a rule's status 2 button is tapped. Later
     * handlers patch flags on both this object and the adapter item at selectedPosition, so that
     * both agree until the next reload.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    /**
     * Stays -1 until the first status 2 tap, so the getItem(selectedPosition) calls in the
     * handlers depend on a rule having been tapped first.
     */
    private var selectedPosition = -1
    /**
     * Latest wallet data, or null before the first response. Its bind flags and bmCgStatus are
     * changed locally so that the next check sees the new state before a reload arrives.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null
    private var rewardAdPresenter: AdPresenter? = null
    private var authHelper: AlipayHelper? = null
    /**
     * Set to 1 or 2 in tryWithdraw and in the bind paths, sent as the cashType of each withdraw
     * request and passed to the result dialog. It is -1 until the first attempt.
     */
    private var withdrawType = -1
    /**
     * Reset to false on each new attempt and set to true by the first non-null step 1 response. It
     * selects step "1" or "2" in requestWithdraw and picks the branch taken in
     * handleWithdrawResult.
     */
    private var isSecondStep = false
    /**
     * Set before leaving for another page. onResume reloads the wallet once and clears it.
     */
    private var pendingRefresh = false
    /**
     * Both dialogs are built on first use and reused afterwards, so later calls only show them
     * again.
     */
    private var limitedActivityDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    /**
     * Created once by startYiDunCaptcha and passed to every later captcha configuration.
     */
    private var captchaListener: CaptchaListener? = null

    /**
     * Every observer uses the fragment as its lifecycle owner, so results are delivered only while
     * the fragment is active.
     */
    override fun createObserver() {
        mViewModel.apply {
            withdrawInfo.observe(this@UserWalletFragment) { handleWithdrawInfo(it) }
            withdraw.observe(this@UserWalletFragment) { handleWithdrawResult(it) }
            answerStatus.observe(this@UserWalletFragment) { handleAnswerStatus(it) }
            takeLives.observe(this@UserWalletFragment) { handleTakeLivesResult(it) }
            wxBind.observe(this@UserWalletFragment) { handleWxBindResult(it) }
            phoneVerify.observe(this@UserWalletFragment) { handlePhoneVerifyResult(it) }
            yiDunVerify.observe(this@UserWalletFragment) { handleYiDunVerifyResult(it) }
            yiDunVerifyError.observe(this@UserWalletFragment) { handleYiDunVerifyError(it) }
        }
    }

    /**
     * The binding is updated and the refresh spinner stopped before the validity check, so the
     * spinner stops for any delivered result. The balance text is set for every status, but the
     * title, description and list are only filled on success. Example: a success with an empty
     * rule_list hides the list and shows the no-data text.
     */
    private fun handleWithdrawInfo(u: ApiResult<AnswerWithdrawBean.Result>?) {
        mDatabind.setViewModel(u)
        mDatabind.pullRefreshLayout.isRefreshing = false
        if (isInvalid() || u == null) return
        // Replaced on every non-null result, including failures whose data may be null. Later
        // checks then fall back to their ?: defaults.
        withdrawResult = u.data as AnswerWithdrawBean.Result?
        mDatabind.withdrawableNumTv.text = withdrawResult?.money
        when (u.status) {
            Status.SUCCESS -> {
                val levelWithdraw = withdrawResult?.level_withdraw
                mDatabind.challengeTitleTv.text = levelWithdraw?.title
                mDatabind.descriptionTv.text = levelWithdraw?.desc
                val rulelist = levelWithdraw?.rule_list
                mDatabind.taskRecyclerView.visibility =
                    if (levelWithdraw?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                withdrawTaskAdapter.setNewData(rulelist)
                mDatabind.noDataTv.visibility = if (rulelist.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            else -> {
                // On a non-success result the no-data label is hidden, and the list keeps whatever
                // the adapter already held.
                mDatabind.noDataTv.gone()
            }
        }
    }

    /**
     * The energy dialog is dismissed whatever the outcome, and the toast only appears for a
     * non-null result.
     */
    private fun handleTakeLivesResult(result: TakeLivesBean.Result?) {
        energyOverDialog?.dismiss()
        if (result != null) {
            ToastHelper.showToast("免费领能量成功")
        }
    }

    /**
     * On success bind_wx is marked locally so that the next tryWithdraw sees the account as bound.
     * The flow then continues with phone verification if the rule needs it, or with a withdraw
     * step without the captcha gate.
     */
    private fun handleWxBindResult(success: Boolean?) {
        if (success == true) {
            ToastHelper.showToast("绑定微信成功")
            withdrawResult?.bind_wx = true
            if (selectedRule?.is_verify_phone == 1) {
                checkPhonePermission()
            } else {
                requestWithdraw(false)
            }
        } else {
            ToastHelper.showToast("绑定微信失败")
        }
    }

    /**
     * Two phases. A non-null step 1 response sets isSecondStep, while a null one leaves it false
     * so that the next request repeats step 1. A non-null step 2 response shows the account dialog
     * and reloads. It also sets pendingRefresh so that returning from a page opened by that dialog
     * reloads again.
     */
    private fun handleWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isInvalid()) return
        if (!isSecondStep) {
            isSecondStep = result != null
            if (result != null) {
                // When jlsp_num is 1, a reward ad must be watched first, and the matching
                // WalletWithdrawEvent continues the flow. Otherwise step 2 is sent with captcha checking
                // enabled.
                if (selectedRule?.jlsp_num == 1) showRewardAd()
                else requestWithdraw(true)
            }
        } else {
            if (result != null) {
                pendingRefresh = true
                showWithdrawAccountDialog(
                    result.money.orEmpty(),
                    result.withdraw_tips_title.orEmpty(),
                    result.withdraw_tips.orEmpty(),
                    withdrawType
                )
                refreshWalletData()
            } else if (!TextUtils.isEmpty(null)) {
                ToastHelper.showToast("")
            }
        }
    }

    /**
     * Success clears is_verify_phone on both the adapter item and selectedRule, so that the
     * retried step skips the phone check. Failure falls back to the helper's verify, which opens
     * the message auth page.
     */
    private fun handlePhoneVerifyResult(success: Boolean?) {
        if (isInvalid()) return
        if (success == true) {
            withdrawTaskAdapter.getItem(selectedPosition).is_verify_phone = 0
            selectedRule?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            requestWithdraw(false)
        } else {
            // This relies on the host activity being present, because of the non-null assertion.
            YiDunHelper.getInstance().verify(getLifecycleActivity()!!) {
                if (!isInvalid()) startMessageAuthActivity()
            }
        }
    }

    /**
     * A true result clears is_verify_captcha on the rule and its adapter item, so a later
     * requestWithdraw(true) goes straight to the request. A false or null result leaves the flow
     * where it is.
     */
    private fun handleYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isInvalid()) return
        if (result?.result == true) {
            withdrawTaskAdapter.getItem(selectedPosition).is_verify_captcha = false
            selectedRule?.is_verify_captcha = false
            if (selectedRule?.is_verify_phone == 1) checkPhonePermission()
            else requestWithdraw(false)
        }
    }

    /**
     * When captcha_verify_out is true the shared Captcha instance is destroyed, and any exception
     * from that is printed, not rethrown. A non-empty captcha_verify_out_text is shown as a toast.
     */
    private fun handleYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isInvalid()) return
        result?.let {
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!it.captcha_verify_out_text.isNullOrEmpty()) {
                ToastHelper.showToast(it.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * Status "1" closes the limited activity dialog and sets bmCgStatus to 2. This makes
     * checkLimitedActivity pass and sends openAnswerPage to the AnswerQYActivity path.
     */
    private fun handleAnswerStatus(status: String?) {
        if (isInvalid()) return
        if (TextUtils.equals(status, "1")) {
            limitedActivityDialog?.dismiss()
            withdrawResult?.bmCgStatus = 2
            openAnswerPage()
        }
    }

    /**
     * Single reload entry used by the first load, pull refresh, onResume, bind refresh,
     * verification events and withdraw success.
     */
    private fun refreshWalletData() = mViewModel.getWalletInfo()

    /**
     * The lifecycle owner is set before the first load so that the binding can react to the data
     * it receives.
     */
    override fun initData() {
        //获取数据
        mDatabind.lifecycleOwner = this
        refreshWalletData()
    }

    /**
     * The EventBus registration here pairs with the unregister in onDestroyView. authHelper takes
     * this fragment as its callback before any click can call authAlipay.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.defaultPage.root.setBackgroundColor(Color.WHITE)
        authHelper = AlipayHelper(context, this)
        initStatusBar()
        initYiDunAuth()
        initTaskList()
        initClickEvents()
    }

    override fun layoutId() = R.layout.fragment_user_wallet

    /**
     * Does nothing without a host activity. Otherwise the helper's completion callback opens the
     * message auth page, but only while the fragment is still valid.
     */
    private fun initYiDunAuth() {
        getLifecycleActivity() ?: return
        YiDunHelper.getInstance().verify(getLifecycleActivity()!!) {
            if (!isInvalid()) startMessageAuthActivity()
        }
    }

    /**
     * Only clicks on stv_status_btn are handled. Status 1 opens the answer page and flags a reload
     * on return. Status 2 starts a new withdraw attempt. Every other status is ignored.
     */
    private fun initTaskList() {
        mDatabind.taskRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(SizeUtils.dp(13), 0, false))
            adapter = withdrawTaskAdapter
            withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
            withdrawTaskAdapter.setOnItemChildClickListener(object : RecyclerItemClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val it: AnswerWithdrawBean.Result.Rule_list =
                        withdrawTaskAdapter.getItem(position)
                    if (view.id == R.id.stv_status_btn) {
                        when (it.withdraw_status) {
                            1 -> {//继续答题
                                pendingRefresh = true
                                openAnswerPage()
                            }

                            2 -> {//开始提现
                                // Cleared so that a previous attempt's step 2 state is not carried
                                // into this one, and the first request goes out as step 1.
                                isSecondStep = false
                                selectedRule = it
                                selectedPosition = position
                                tryWithdraw()
                            }

                            else -> {

                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The limited activity check runs first. Then, unless bmCgStatus is 2, zero lives show the
     * energy dialog, and a null lives value counts as 0. Example: bmCgStatus 0 with lives 0 shows
     * the dialog, while bmCgStatus 2 with lives 0 opens AnswerQYActivity.
     */
    private fun openAnswerPage() {
        if (checkLimitedActivity()) return
        if (withdrawResult?.bmCgStatus != 2 && (withdrawResult?.lives ?: 0) <= 0) {
            showEnergyOverDialog()
            return
        }
        if (withdrawResult != null && withdrawResult?.bmCgStatus == 2) {
            startActivity(Intent(getLifecycleActivity(), AnswerQYActivity::class.java))
        } else {
            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), getLifecycleActivity())
        }
    }

    /**
     * The rule's amount is compared with the parsed balance. Example: rule 0.5 against balance
     * "0.3" shows the insufficient balance toast and stops. The binding state then picks the
     * route. With neither account bound, amounts under 0.3 start the Alipay authorization as type
     * 2, and other amounts call submitWithdraw as type 1.
     */
    private fun tryWithdraw() {
        val selectedMoney = selectedRule?.money ?: 0f
        val userMoney = withdrawResult?.money?.toFloat() ?: 0f
        if (selectedMoney > userMoney) {
            ToastHelper.showToast("账户余额不足\n无法提现")
            return
        }
        val isBindWx = withdrawResult?.bind_wx
        val isBindZfb = withdrawResult?.bind_zfb
        val withdrawMoney = selectedRule?.money ?: 0f
        getLifecycleActivity() ?: return
        // Bind flags are compared with false, so a null flag is treated as bound here.
        if (isBindZfb == false && isBindWx == false) {
            AppContext.instance.setCaptchaShowing(true)
            if (withdrawMoney < 0.3f) {
                withdrawType = 2
                authHelper?.authAlipay()
            } else {
                withdrawType = 1
                mViewModel.submitWithdraw(getLifecycleActivity()!!)
            }
        } else {
            // Alipay is not bound but WeChat is, or is null: amounts under 0.3 still need Alipay
            // authorization, and larger amounts continue below as type 1.
            if (isBindZfb == false) {
                if (withdrawMoney < 0.3f) {
                    withdrawType = 2
                    AppContext.instance.setCaptchaShowing(true)
                    authHelper?.authAlipay()
                    return
                } else {
                    withdrawType = 1
                    if (isBindWx == false) {
                        AppContext.instance.setCaptchaShowing(true)
                        mViewModel.submitWithdraw(getLifecycleActivity()!!)
                        return
                    }
                }
            } else {
                // Alipay is bound, so type 2 is used no matter what the WeChat state is.
                withdrawType = 2
            }
            // Reached for type 1 with WeChat bound, or for type 2 with Alipay bound. The phone
            // check runs before the first withdraw request when the rule asks for it.
            if (selectedRule?.is_verify_phone == 1) checkPhonePermission()
            else requestWithdraw(false)
        }
    }

    /**
     * Without network access or a valid fragment, the flow stops here with no message.
     */
    private fun checkPhonePermission() {
        if (isInvalid()) return
        if (!NetworkUtils.isNetworkAvailable()) return
        requestPhonePermission()
    }

    /**
     * Built once with a width 40dp narrower than the screen. The dialog's action calls takeLives,
     * and handleTakeLivesResult later dismisses it.
     */
    private fun showEnergyOverDialog() {
        getLifecycleActivity() ?: return
        if (energyOverDialog == null) energyOverDialog = popupBuilder()
            .maxWidth(DensityUtils.screenWidth(context) - SizeUtils.dp(40))
            .asCustom(EnergyOverDialog(getLifecycleActivity()!!) {
                mViewModel.takeLives()
            })
        energyOverDialog?.show()
    }

    /**
     * A bmCgStatus of 1 shows the limited activity dialog and returns true, so the caller stops.
     */
    private fun checkLimitedActivity(): Boolean {
        if (withdrawResult?.bmCgStatus == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    /**
     * The captcha gate applies only when the caller asks for it and the rule needs a captcha.
     * After a passed captcha, handleYiDunVerifyResult calls back with false. Example: step 1
     * returns with jlsp_num 0 and a captcha required, the captcha passes, and this then sends step
     * "2".
     */
    private fun requestWithdraw(needCheckCaptcha: Boolean) {
        if (needCheckCaptcha && selectedRule?.is_verify_captcha == true) {
            startYiDunCaptcha()
            return
        }
        val step = if (!isSecondStep) "1" else "2"
        // A null selectedRule gives the string "null" here, from Kotlin's toString on a null
        // receiver.
        val id = selectedRule?.withdraw_id.toString()
        val cashType = withdrawType.toString()
        mViewModel.withdraw(step, id, cashType)
    }

    /**
     * The spinner stops when data arrives or after 4000 ms, whichever comes first.
     */
    private fun onPullRefresh() {
        refreshWalletData()
        mDatabind.root.postDelayed({ stopRefreshing() }, 4000)
    }

    /**
     * Checks validity because the delayed call can run after the view is gone.
     */
    private fun stopRefreshing() {
        if (isInvalid()) return
        mDatabind.pullRefreshLayout.isRefreshing = false
    }

    private fun showRewardAd() {
        // The presenter is created once per fragment. Completion is reported through the
        // WalletWithdrawEvent with REWARD_CODE as its position.
        if (rewardAdPresenter == null) rewardAdPresenter = AdPresenter.create(getLifecycleActivity())
        rewardAdPresenter?.apply {
            loadReward(EventCodes.REWARD_CODE, "", "")
            setListener(null)
            show(1014, getLifecycleActivity())
        }
    }

    /**
     * Shows the step 2 money and tips for the account type used. The dialog's callback flags a
     * reload and opens the answer page.
     */
    private fun showWithdrawAccountDialog(
        money: String, title: String, content: String, withdrawType: Int?
    ) {
        getLifecycleActivity() ?: return
        popupBuilder()
            .maxWidth(DensityUtils.screenWidth(context))
            .asCustom(
                WithdrawAccountDialog(
                    getLifecycleActivity()!!,
                    money,
                    title,
                    content,
                    withdrawType
                ) {
                    pendingRefresh = true
                    openAnswerPage()
                }
            ).show()
    }

    /**
     * Back finishes the host activity. The detail text and the withdraw button each navigate to
     * their route path, and the button needs a host activity.
     */
    private fun initClickEvents() {
        mDatabind.backIv.setOnClick {
            getLifecycleActivity()?.finish()
        }
        mDatabind.withdrawDetailTv.setOnClick {
            RouteUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.btnWithdraw.setOnClick {
            getLifecycleActivity() ?: return@setOnClick
            RouteUtils.navigate("/b_walk_feed/NewWithDrawActivity")
        }
        mDatabind.pullRefreshLayout.setOnRefreshListener { onPullRefresh() }
    }

    /**
     * Built once, and only when an activity is present. onPlay requests the limited activity,
     * whose answerStatus reply goes to handleAnswerStatus. onClose opens ctivity_rules_link in
     * WebActivity with a transparent title bar, or shows a toast when the link is empty.
     */
    private fun showLimitedActivityDialog() {
        if (limitedActivityDialog == null && getLifecycleActivity() != null) {
            limitedActivityDialog = popupBuilder()
                .maxWidth(DensityUtils.screenWidth(context))
                .asCustom(LimitedActivityDialog(
                    getLifecycleActivity()!!,
                    object : LimitedActivityDialog.RollingListener {
                        override fun onPlay() = mViewModel.fetchLimitedActivity()
                        override fun onConfirm() {}
                        override fun onClose() {
                            val url = withdrawResult?.ctivity_rules_link
                            if (!TextUtils.isEmpty(url)) {
                                val intent = Intent(context, WebActivity::class.java)
                                intent.putExtras(
                                    bundleOf(
                                        "web_url" to url,
                                        "web_titlebar_bg_is_alpha" to true
                                    )
                                )
                                getLifecycleActivity()?.startActivity(intent)
                            } else ToastHelper.showToast("暂无链接")
                        }
                    }
                ))
        }
        limitedActivityDialog?.show()
    }

    /**
     * Makes the status bar transparent with dark icons and pads statusBarLayout by its height, so
     * the content starts below it.
     */
    private fun initStatusBar() = mDatabind.run {
        StatusBarHelper.setTransparent(getLifecycleActivity())
        StatusBarHelper.setLightMode(getLifecycleActivity())
        WindowInsetsHelper.applyTopInset(
            statusBarLayout,
            StatusBarHelper.getStatusBarHeight(getLifecycleActivity())
        )
    }

    /**
     * The captcha-showing flag is set before anything else, even when no captcha starts because
     * captcha_id is empty. A non-empty validate token is submitted with the rule's captcha_id, and
     * an empty one is reported as a failure. The outcome returns through the yiDunVerify or
     * yiDunVerifyError observers.
     */
    private fun startYiDunCaptcha() {
        AppContext.instance.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils2.log(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String?, validate: String?, msg: String?) {
                    LogUtils2.log(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.log(logTag, "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            mViewModel.submitCaptchaValidate(
                                validate.toString(),
                                selectedRule?.captcha_id ?: ""
                            )
                        }
                    } else {
                        LogUtils2.log(logTag, "YiDunVerify 验证失败 ")
                        mViewModel.reportCaptchaFailure()
                    }
                }

                // Close types are only logged, and closing the captcha does not move the withdraw
                // flow on.
                override fun onClose(closeType: Captcha.CloseType?) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.log(logTag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtils2.log(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule!!.captcha_id)) {
            val captchaId = selectedRule?.captcha_id.toString()
            // verify_mode is compared with the name of MODE_CAPTCHA. Example: a null verify_mode
            // gives false, which selects the no-sense mode below.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode ?: null
            LogUtils2.log(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(
                    if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    else CaptchaConfiguration.ModeType.MODE_CAPTCHA
                )
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppContext.instance.isDebug())
                .build(getLifecycleActivity())
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * The activity class is looked up by name at runtime. If the lookup or start throws, the error
     * is printed and nothing opens. The MESSAGE_AUTH position is the value onBindWxEvent filters
     * on.
     */
    private fun startMessageAuthActivity() {
        try {
            val intent = Intent(getLifecycleActivity(),
                Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            )
            intent.putExtra("position", EventCodes.MESSAGE_AUTH)
            getLifecycleActivity()?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignored beyond the toast when no rule is selected. Otherwise bind_zfb is marked locally and
     * the flow continues with the phone check or the withdraw step.
     */
    override fun onBindSuccess() {
        if (isInvalid()) return
        ToastHelper.showToast("绑定支付宝成功")
        if (selectedRule == null) return
        withdrawResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            requestWithdraw(false)
        }
    }

    override fun onBindRefresh() {
        refreshWalletData()
    }

    override fun onFail(msg: String) {
        if (isInvalid()) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
    }

    /**
     * Checks READ_PHONE_NUMBERS on API 30 and above, and READ_PHONE_STATE below that. If it is
     * granted, a token callback is registered at once. Non-empty tokens are submitted for phone
     * auth, and an empty token opens the message auth page. If it is not granted, a request is
     * made with code 1000.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermission() {
        val permissions = ArrayList<String>()
        context ?: return
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS
            else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissions.isEmpty()) {
            YiDunHelper.getInstance().setPermissionCallback { token, accessToken ->
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    if (!isInvalid()) mViewModel.submitPhoneAuth(token, accessToken)
                } else {
                    if (!isInvalid()) startMessageAuthActivity()
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    /**
     * For request code 1000 the same token callback is registered whether or not the permission
     * was granted. Other codes are ignored.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                YiDunHelper.getInstance().setPermissionCallback  { token, accessToken ->
                    if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                        if (!isInvalid()) mViewModel.submitPhoneAuth(
                            token,
                            accessToken
                        )
                    } else {
                        if (!isInvalid()) {
                            startMessageAuthActivity()
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Unregisters before the view is torn down, matching the registration in initView.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The flag is cleared after one reload, so each return from another page reloads at most once.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            refreshWalletData()
            pendingRefresh = false
        }
    }

    /**
     * Only events that carry a code and whose position equals MESSAGE_AUTH as a string are
     * handled. bindWx then reports back through handleWxBindResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(bindWXEvent: BindWXEvent?) {
        if (isInvalid()) return
        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.code)
            && TextUtils.equals(bindWXEvent.position, "" + EventCodes.MESSAGE_AUTH)) {
            mViewModel.bindWx(bindWXEvent.code)
        }
    }

    /**
     * A successful verification reloads the wallet and, if a rule is selected, sends the current
     * step without the captcha gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isInvalid()) return
        if (event != null && event.isSuccess) {
            refreshWalletData()
            if (selectedRule != null) requestWithdraw(false)
        }
    }

    /**
     * Ad completion clears jlsp_num on the rule and its adapter item so that the ad is not asked
     * for again. It then sends step 2, because the step 1 response already set isSecondStep.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WalletWithdrawEvent?) {
        if (event != null && event.position == EventCodes.REWARD_CODE) {
            selectedRule?.jlsp_num = 0
            withdrawTaskAdapter.getItem(selectedPosition).jlsp_num = 0
            requestWithdraw(false)
        }
    }
}
