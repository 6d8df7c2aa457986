package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.utils.ChannelUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import java.util.LinkedList
import java.util.Queue
import unnamed.AdCloseListener
import unnamed.AdListener
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HomeActionCallback
import unnamed.LogUtils2
import unnamed.StatisticsHelper
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener
import unnamed.dp

class NewHomeStepFragment : BaseFragment(),
    TimerCallback<Long>,
    HomeActionCallback,
    StepViewListener,
    GoldCallback,
    WechatBindListener,
    BindCallback {
    companion object {
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

    private val logTag: String = ""
    private var isFirstShow = false
    private var activity: Activity? = null
    private var currentDate: String? = null
    private var homePresenter: NewHomeStepPresenter? = null
    private var homeModel: HomeModel? = null
    private var countDownFragment: CountDownDialogFragment? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var isAutoRefresh = false
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var bindState = 0
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var sevenDaySignInBean: NewerSevenSignInBean? = null
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var loadingPopup: BasePopupView? = null
    private var goldPopup: BasePopupView? = null
    private var bonusClaimed = false
    private var isCaptchaVerified = false
    private var adPresenter: AdManager? = null
    private var baseDialog: BaseDialogFragment? = null
    private var hbyPopupShown = false
    private var cashGuideShown = false
    private var interstitialPending = false
    private var captchaPending = false
    private var dialogShowing = false
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var randomTxPopup: BasePopupView? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var helpDialog: HelpDialogFragment? = null
    private var goldCountB = 0
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var withdrawType: Int? = null
    private var cashAmount = 0.0
    private var captchaListener: CaptchaListener? = null
    private var adShowing = false
    private var adLoader: AlipayHelper? = null
    private var signInData: SignInDataHomeBean? = null

    /**
     * Withdrawal runs in two stages keyed by withdrawType: a successful stage 1 switches to stage
     * 2 and submits again (through the captcha first when the task asks for it), and a successful
     * stage 2 reloads step data and shows the success dialog. A failed result (z false) leaves
     * withdrawType unchanged and shows nothing.
     */
    fun handleWithdrawResult(z: Boolean, result: WithdrawResult?) {
        if (isActivityGone) {
            return
        }
        // A null result ends here for either stage, so withdrawType keeps its current value.
        if (result == null) {
            doNothing()
            return
        }
        if (z) {
            val wType = withdrawType
            // withdrawType is set to 2 before the captcha or the second submit, so the next result
            // for this withdrawal is handled as the final stage and not submitted again.
            if (wType != null && wType == 1) {
                withdrawType = 2
                val task = currentTask
                if (task?.is_verify_captcha == true) {
                    startCaptcha()
                } else {
                    homePresenter?.submitWithdraw(bindState.toString(), withdrawType.toString(), goldCountB.toString(), currentTask?.money.toString(), currentTask?.getWithdraw_id().toString(), currentTask?.getType()?:"")
                }
            } else if (wType == 2) {
                // The page can go away while the first stage's request is pending, so it is
                // checked again before touching the presenter and showing UI.
                if (isActivityGone) {
                    return
                }
                homePresenter?.loadStepData()
                showWithdrawSuccessDialog(result)
            }
        }
    }

    override fun onError3(errMsg: String) {
        LogUtils2.e(logTag, "errMsg = $errMsg")
    }

    override fun openMessageAuth(className: String?, avatar: String?) {
        if (isPageGone) return
        val intent = Intent(getActivity(), MessageAuthActivity::class.java)
        intent.putExtra("position", "NewHomeStepFragment")
        getActivity()?.startActivity(intent)
    }

    override fun notifyMessageAuth(type: String?, text: String?) {
        homePresenter?.reportEvent(type, text)
    }


    fun showHongBaoDialog(data: BaiYuanListBean) {
        // 检查当前弹窗是否已展示
        if (hongBaoDialog == null || !hongBaoDialog!!.isDialogShowing) {
            hongBaoDialog =
                NewBYHongBaoDialogFragment.getInstance().apply {
                    this?.setListBean("", 0, data)
                }
            hongBaoDialog?.show(childFragmentManager, NewBYHongBaoDialogFragment.TAG)
        } else return
    }


    override fun onGoldReward(gold: String) {
        showGoldReward("" + gold)
    }


    fun updateWithdrawInfo(data: NewerSecondSignInWithdrawInfoBean?) {
        if (isActivityGone) return
        data?.let {
            // The withdrawal is submitted only when the response is non-null; a null response
            // stops the flow silently.
            signInWithdrawInfo = it.getTx_daata()
            submitWithdraw()
        }
    }

    fun showInterstitialAd() {
        if (isActivityGone) return
        if (adPresenter == null) return

        // adShowing is set before the SDK call, so a second call does not replay the interstitial
        // and goes straight on to the new-user guide.
        if (adShowing) {
            // 插屏已展示过，直接继续新用户引导
            checkNewUserGuide()
            return
        }

        // 调用 SDK 播放
        adShowing = true
        LogUtils2.d("NewUserToAds ", "---显示插屏广告---")
        adPresenter!!.showInterstitial(
            activity,
            1001
        )
        // 设置关闭监听
        adPresenter!!.setAdCloseListener(object : AdCloseListener {
            override fun onAdClose() {
                // 广告关闭，自动恢复业务
                EventTracker.getInstance().track(AppContext.PAGE_NAME, "count_show_cp")
                triggerRefresh(this@NewHomeStepFragment)
            }

            override fun onAdError() {
                // 广告展示出错，也要恢复业务
                triggerRefresh(this@NewHomeStepFragment)
            }

            override fun onAdShow() {
            }
        })
    }


    override fun openSplashPage() {
        val intent = Intent(activity, InnerSplashActivity::class.java)
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 5)
        startActivity(intent)
    }

    override fun setupImmersionBar() {
        // 白色状态栏与导航栏的沉浸式配置
        ImmersionBar.with(this).apply {
            fullScreen(false)
            keyboardEnable(false)
            autoDarkModeEnable(false)
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }

    override fun onAlipayBindFailed(errorMsg: String?) {
        if (isActivityGone) return
        StatisticsHelper.track("Alipay-cashout", "0")
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
        // The payment bind dialog is shown again only when the failure happened in bind state 4.
        // Other states just show the toast.
        if (bindState == 4) {
            showPayBindDialog()
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showCashoutDialog(input: String?) {
        if (getActivity() == null || isActivityGone) return
        DialogUtils.createBuilder(getActivity()!!).apply {
            ጇ(DensityUtils.getScreenWidth(getActivity()))
            ᐻ(DensityUtils.getScreenHeight(getActivity()))
            val dialog = MakePaymentDialog(
                getActivity()!!,
                input ?: "0.00",
                title = "签到余额全部提现",
                showTips = true,
                rewardMultiple = 2,
                callback = {
                    LogUtils2.d("首页流程1414","")
                    showNextPopup()
                    setPageLoaded(this@NewHomeStepFragment, false)
                }
            )
            asCustom(dialog)
            dialog.ᕷ()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showUserSignInBalanceDialog(
        popupType: Int?,
        baseText: String?,
        isIncorrect: Boolean?,
        ruleLink: String?
    ) {
        if (getActivity() == null || isPageGone) return

        // Any gold popup still showing is dismissed first, so a re-entrant call from getStatus
        // replaces the dialog instead of stacking a second one.
        goldPopup?.takeIf { it.ᪧ() }?.ᑹ()

        // The amount is always shown with two decimals, for example "3.5" becomes "3.50".
        val newBaseText = "%.2f".format(baseText?.toFloat())
        DialogUtils.createBuilder(getActivity()!!).apply {
            ጇ(DensityUtils.getScreenWidth(getActivity()) - 50.dp)
            ᐻ(DensityUtils.getScreenHeight(getActivity()))
            val dialog = UserSignInBalanceDialog(
                getActivity()!!,
                popupType,
                newBaseText,
                isIncorrect,
                ruleLink,
                sevenDaySignInBean?.getYue_text(),
                getCallBack = { it ->

                    if (dailyGold != null || hasNewerRedPackOpened) {
                        // Button codes from the dialog: 1 means continue withdrawing and 3 means
                        // come back tomorrow. Clicks are ignored unless a daily gold entry exists
                        // or the newer red pack has been opened.
                        when (it) {
                            1 -> {
                                rewardLevel = 1
                                EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-click", "剩余可提现金额弹窗-继续提现")
                                pendingRefresh = true
                                // When isIncorrect is true, the user must watch an ad before the
                                // same withdraw or day-reward step runs.
                                if (isIncorrect == true) {
                                    //看广告
                                    ADTransitionDialog.showAd(
                                        this@NewHomeStepFragment.activity,
                                        listener = {
                                            // 广告看完后继续提现
                                            if (hasNewerRedPackOpened) {
                                                triggerSubmitWithdraw(this@NewHomeStepFragment)
                                            } else {
                                                homePresenter?.loadDayReward(dailyGold?.day.toString())
                                            }
                                        }
                                    )
                                } else {
                                    if (hasNewerRedPackOpened) {
                                        triggerSubmitWithdraw(this@NewHomeStepFragment)
                                    } else {
                                        homePresenter?.loadDayReward(dailyGold?.day.toString())
                                    }


                                }

                            }
                            3 -> {
                                EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-click", "明日可提现弹窗-明日再来")
                                LogUtils2.d("首页流程1515","")
                                showNextPopup()
                                setPageLoaded(this@NewHomeStepFragment, false)
                            }
                        }

                    }
                },
                getStatus = {
                        if (it == 1) {
                            //获取签到弹窗状态
                        if (sevenDaySignInBean?.getSigned_finish() == false) {
                            // 7天签到未完成
                            showUserSignInBalanceDialog(
                                if (ChannelUtils.isInstalled(activity!!)) 3 else 2,
                                signInWithdrawInfo?.shengyu_money ?: "0.00", isIncorrect = false, ruleLink=ruleLink
                            )
                        }

                    } else if (it == 3) {
                        //明日再来弹窗
                        LogUtils2.d("首页流程1616","")
                        showNextPopup()
                        setPageLoaded(this@NewHomeStepFragment, false)
                    }
                }
            )
            asCustom(dialog)
            goldPopup = dialog
            goldPopup?.ᕷ()
            // The tracked event name follows popupType: 2 is the reminder dialog, 3 is the
            // come-back-tomorrow dialog, and any other value, including null, is the
            // remaining-balance dialog.
            when (popupType) {
                2 -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "提醒我弹窗")
                3 -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "明日再来弹窗")
                else -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "剩余可提现金额弹窗")
            }
        }
    }

    /**
     * This method walks a fixed chain of home popups: new-user bonus, interstitial, seven-day
     * sign-in, red-packet activity, then cash guide. Each step shows at most one item and returns.
     * The chain is resumed when that item's callback calls showNextPopup again, so each step sets
     * its own flag before going async to keep it from repeating.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showNextPopup() {
        if (isPageGone || isFirstShow) return
        if (!hbyPopupShown && checkNewUserBonus()) {
            hbyPopupShown = true
            return
        }

        // The interstitial is shown when it was requested explicitly, or for a user who is not new
        // (isNew of 0, or missing) after an auto refresh. In both cases the remote switch must
        // also be on.
        val shouldShowAd = interstitialPending ||
                ((AppConfig.config?.userData?.isNew ?: 0) == 0 && isAutoRefresh)
        if (shouldShowAd && SwitchUtils.isSwitchOn("scjrsycp")) {
            val presenter = InterFullSinglePresenter.getInstance(getActivity()!!)
            presenter.show(1060,
                object : AdListener {
                    override fun onAdClose() {
                        LogUtils2.d("首页流程77","")
                        setPageLoaded(this@NewHomeStepFragment, false)
                        showNextPopup()
                    }

                    override fun onAdError() {
                        LogUtils2.d("首页流程88","")
                        setPageLoaded(this@NewHomeStepFragment, false)
                        showNextPopup()
                    }

                    override fun onAdShow() {
                    }
                }, getActivity()!!)
            // 插屏已触发，清除标志
            interstitialPending = false
            isAutoRefresh = false
            return
        }

        if (!isCaptchaVerified) {
            // 七天签到未完成时弹出签到弹窗
            if (sevenDaySignInBean?.getSigned_finish() == false) {
                // Despite its name, isCaptchaVerified is what keeps the sign-in step from being
                // offered more than once per pass through this chain.
                isCaptchaVerified = true
                handleSignInData(sevenDaySignInBean, true)
                return
            }
        }

        if (!dialogShowing) {
            val userData = getUserInfo()?.data
            if (userData != null && !userData.isIs_join_hby) {
                if (AppConfig.config?.first_hby_yl == 1) {
                    // dialogShowing is set before the async load, so a re-entry while the list is
                    // loading skips this step.
                    dialogShowing = true
                    homePresenter?.loadBaiYuan()

                    return
                }
            }
        }

        // Without config user data the chain stops here, and no cash guide is shown.
        val userData = AppConfig.config?.userData ?: return
        if (!cashGuideShown && userData.bmCgStatus == 1 && isFirstCashGuide) {
            if (AppConfig.config?.first_cg_yl == 1) {
                cashGuideShown = true
                showLimitedActivityDialog()
            }
        }
    }

}
