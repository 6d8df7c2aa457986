package com.garrilix.walk.home.fragment

import android.app.Activity
import android.text.TextUtils
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunResultEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.LoginResultEvent
import com.garrilix.common.event.FromSignInEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.utils.ChannelUtils
import com.garrilix.walk.utils.CoinToast
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.NetworkUtils
import com.lxj.xpopup.core.BasePopupView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityChecker
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.DelayedTask
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.LogUtils2
import unnamed.RewardCallback
import unnamed.SpUtils
import unnamed.StatReporter
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener

/**
 * 首页走路记步Fragment
 */
class NewHomeStepFragment : BaseFragment(),
    TimerCallback<Long>, RewardCallback, StepViewListener, GoldCallback,
    WechatBindListener, BindCallback {

    private val logTag = ""

    private var homePresenter: NewHomeStepPresenter? = null

    private var countDownDialog: CountDownDialogFragment? = null

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null

    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    private var signInData: SignInDataHomeBean? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null

    private var activity: Activity? = null

    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    private var isFirstShow = false
    private var currentDate: String? = null
    private var fromSignIn = false
    private var withdrawType: Int? = null
    private var captchaPending = false

    //绑定状态
    /**
     * 1. 首页-提现
     * 2. 首页-任务
     * 4. 首页-签到-提现
     */
    private var bindState = 0

    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var startTime: Long = 0
    private var isOnSaveStatus: Boolean = false

    private var loginPopup: BasePopupView? = null

    /**
     * 提现结果回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        // Returns before anything is shown when the fragment can no longer host dialogs or when no
        // withdraw info is held. Without withdraw info, none of the branches below run and no home
        // refresh is posted.
        if (isUnusable()) return
        if (event == null) return
        if (withdrawMoneyInfo == null) return

        // Set for every outcome except a plain success with no risk or contact tips. Only when it
        // is set is the delayed guide event posted, so the result UI stays on screen first.
        var showDelayPosition = false

        if (event.result != null && event.isSuccess) {
            // A risk level of 2 shows only the warning dialog. It skips the success event and the
            // switch to tab 0 that the other success branches perform.
            if (event.result?.risk == 2) {
                //根据风险弹框告警的等级做不同的处理，2（强提示）
                showDelayPosition = true
                showRiskWarningDialog(event.result?.riskTips)
            } else {
                // A risk level of 1 with empty tips falls through to the contact-tips or
                // ATM-dialog branch instead of showing an empty toast.
                if (event.result?.risk == 1 && !TextUtils.isEmpty(event.result?.riskTips)) {
                    showDelayPosition = true
                    CoinToast
                        .show(activity!!, if (event.result?.riskTips.isNullOrEmpty()) "" else event.result?.riskTips!!)
                } else {
                    if (event.result?.contact_tips == 1) {
                        showDelayPosition = true
                        event.result?.let { showWithdrawSuccessDialog(it) }
                    } else {
                        //提现成功弹窗
                        showAtmWithdrawDialog(if (event.result?.wechat_account.isNullOrEmpty()) "" else event.result?.wechat_account!!)
                    }
                }
                // Posted for every success that is not risk level 2, including the risk level 1
                // toast path.
                EventBus.getDefault().post(withDrawSuccessEvent())
                onTabSelected(0)
            }
        } else {
            showDelayPosition = true
            CoinToast.show(activity!!, "提现失败，请联系客服")
        }
        // Posted on every outcome, failure included, so the home page reloads after each withdraw
        // attempt.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))

        if (showDelayPosition) {
            //提现结果界面展示
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
                    // The fragment may be gone after the 3000 ms delay, so usability is checked
                    // again inside the task.
                    if (isUnusable())
                        return
                    EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
                }
            }, 3000L)
        }
    }

    /**
     * 易盾二次校验手机号回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: LoginResultEvent?) {
        if (event == null) return
        if (isUnusable()) return
        if (event.isSuccess) {
            // The value of bindState decides which pending flow resumes after verification. State
            // 1 is the home withdraw, 2 is a task, and 4 is the sign-in withdraw. Any other value
            // leaves the success with nothing to resume.
            when (bindState) {
                1 -> {
                    withdrawMoneyInfo?.let {
                        // Clears the phone-verify flag before re-entering the handler, so the same
                        // step is not asked for again in a loop.
                        it.setIs_verify_phone(false)
                        handleWithdrawInfo(it)
                    }
                }
                2 -> {
                    currentTask?.let {
                        it.setIs_verify_phone(false)
                        handleTaskClick(it)
                    }
                }
                4 -> {
                    signInWithdrawInfo?.let {
                        it.set_verify_phone(false)
                        submitWithdraw()
                    }
                }
            }
        } else {
            //验证失败之后直接打开填写手机号的界面
            ToastHelper.show(if (event.code == 657226) event.message else "一键验证失败！")
            openMessageAuth("", "")
            // Only the sign-in withdraw flow resets isFirstShow and advances the popup chain after
            // a failed verification. The other flows simply stop.
            if (bindState == 4) {
                LogUtils2.d("首页流程44","")
                isFirstShow = false
                showNextPopup()
            }
        }
    }


    /**
     * 易盾二次校验回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunResultEvent?) {
        if (event == null) return
        if (isUnusable()) return

        if (event.isSuccess) {
            when (bindState) {
                1 -> {
                    withdrawMoneyInfo?.let {
                        it.setIs_verify_captcha(false)
                        handleWithdrawInfo(it)
                    }
                }
                2 -> {
                    currentTask?.let {
                        // This is a direct property write, while the other two branches use
                        // setters. Either way the flag is cleared before the handler is called
                        // again.
                        it.is_verify_captcha = false
                        handleTaskClick(it)
                    }
                }
                4 -> {
                    signInWithdrawInfo?.let {
                        it.set_verify_captcha(false)
                        submitWithdraw()
                    }
                }
            }
        } else {
            // The popup chain is advanced before the toast, so the next popup is queued even
            // though verification failed.
            if (bindState == 4) {
                LogUtils2.d("首页流程55","")
                isFirstShow = false
                showNextPopup()
            }
            ToastHelper.show("验证失败，请重新验证!")
        }
    }


    /**
     * 记步偶然金币和红包回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event == null) return

        // A random-coin event always opens a reward video with type 20090 and returns. The
        // isShowVideo flag is never checked for it.
        if (YunDongEvent.POSITION_RANDOM_COIN == event.position) {
            val param = RewardVideoParam()
            param.taskId = ""
            param.did = ""
            param.position = EventCodes.RANDOM_COIN
            param.type = 20090
            showRewardVideo(param)
            return
        }

        if (event.isShowVideo) {
            if (YunDongEvent.POSITION_RED == event.position) {
                homePresenter?.doTaskRecord(event.taskId ?: "")
            } else if (YunDongEvent.POSITION_STEP == event.position) {
                homePresenter?.doTaskReward(event.taskId ?: "")
            } else if (YunDongEvent.POSITION_MONEY_RED == event.position) {
                // A missing ecpm is sent as "0" rather than skipping the request.
                homePresenter?.requestEcpmReward(event.ecpm ?: "0")
            }
        } else {
            showRedPacketDialog(event.taskId, event.position)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils2.d(logTag, "可见了11$isVisibleToUser")
    }

    /**
     * 支付宝绑定成功
     */
    override fun onAlipayBindSuccess() {
        if (isActivityGone()) return
        ToastHelper.show("绑定支付宝成功")
        when (bindState) {
            1 -> {
                withdrawMoneyInfo?.let {
                    it.setBind_ali(true)
                    handleWithdrawInfo(it)
                }
            }
            2 -> {
                currentTask?.let {
                    // Marks the cached user data as Alipay-bound, so the task handler sees the new
                    // bind state without refetching.
                    getUserInfo()?.data.let { dataBean ->
                        if (dataBean != null) {
                            dataBean.setBind_zfb(true)
                        }
                    }
                    handleTaskClick(it)
                }
            }
            4 -> {
                val endTime = TimeFormatUtils.nowMillis()
                val duration = endTime - startTime
                // startTime is overwritten with the elapsed duration, not a timestamp. A later
                // duration computed from it would be off.
                startTime = duration
                // A zero or negative elapsed time is reported as "1", so the stat never receives a
                // non-positive value.
                val resultTime = if (duration <= 0) {
                    "1"
                } else {
                    duration.toString()
                }
                StatReporter.report("Alipay-cashout", "1", resultTime)

                signInWithdrawInfo?.let {
                    getUserInfo()?.data.let { dataBean ->
                        if (dataBean != null) {
                            dataBean.setBind_zfb(true)
                        }
                    }
                    submitWithdraw()
                }
            }
        }
    }

    /**
     * 微信绑定失败
     */
    override fun onWechatBindFailed(errMsg: String) {
        if (isActivityGone()) return
        ToastHelper.show("绑定微信失败，请稍后再试！")
        // Only the home withdraw (state 1) follows up after a WeChat bind failure, by checking the
        // random withdraw dialog. Other states only show the toast.
        when (bindState) {
            1 -> {
                checkRandomTxDialog()
            }
            2 -> {
                doNothing()
            }
        }
    }

    /**
     * 设置isNew后继续首页弹窗流程
     */
    fun onNewUserGuideDone() {
        // The new-user flag must be stored before the popup chain continues, so the chain does not
        // route back into the new-user guide.
        AppConfig.config?.userData?.isNew=1
        LogUtils2.d("首页流程99","")
        showNextPopup()
    }

    /**
     * 提现结果回调
     */
    fun onSignInWithdrawResult(isSuccess: Boolean?, resultBean: NewerSignInWithdrawResultBean?) {
        if (isUnusable()) return

        // The sign-in source is reported once: after a failed first-stage withdraw, or after any
        // second-stage result. fromSignIn is cleared so later results do not report it again.
        if (fromSignIn && (withdrawType == 1 && isSuccess == false || withdrawType == 2)) {
            fromSignIn = false
            EventBus.getDefault().post(FromSignInEvent(true))
        }

        if (isSuccess == true) {
            when (withdrawType) {
                1 -> {
                    // withdrawType moves to 2 before the request is sent, so the next result
                    // callback takes the branch that refreshes and shows the summary.
                    withdrawType = 2
                    //免验证
                    if (dailyGold?.today == 1 && !captchaPending && signInWithdrawInfo?.money?.toFloat() == 0.01f) {

                    } else {
                        if (signInWithdrawInfo?.is_verify_captcha() == true) {
                            //二次验证 -> 回调
                            startCaptcha()
                            // Returns here so the withdraw request waits for the captcha callback,
                            // which resumes through submitWithdraw.
                            return
                        }
                    }

                    homePresenter?.let {
                        val money = signInWithdrawInfo?.money ?: ""
                        val type = signInWithdrawInfo?.type ?: ""
                        val id = signInWithdrawInfo?.withdraw_id
                        it.requestCashWithdraw(money, type, id.toString(), withdrawType.toString())
                    }
                }
                2 -> {
                    if (isUnusable()) return
                    homePresenter?.loadStepData()
                    val surplusMoney = signInWithdrawInfo?.shengyu_money ?: "0"
                    // The remaining balance decides between the full and the partial withdraw
                    // dialog. A missing value counts as "0", which is treated as fully withdrawn.
                    if (surplusMoney.toFloat() <= 0) {
                        //全部提现之后弹框提示
                        showCashoutDialog(signInWithdrawInfo?.money)
                    } else {
                        //部分提现之后弹框提示
                        showPartWithdrawDialog(resultBean?.money.toString())
                    }
                }
            }
        } else {
            LogUtils2.d("首页流程1717","")
            // A failure or null result continues the popup chain, then resets isFirstShow.
            showNextPopup()
            isFirstShow = false
        }
    }

    fun showSignInDialogIfNeeded() {
        if (isUnusable()) return

        val userInfo = getUserInfo()?.data ?: return
        //签到开关的判断
        if (!userInfo.isSign_pop_switch) {
            LogUtils2.d("NewUserToAds ", "---已显示签到弹窗---")
            showHomeGuide()
            return
        }

        signInData = userInfo.sign_data
        if (signInData?.daily_gold.isNullOrEmpty() || signInData!!.signed_finish) {
            showHomeGuide()
            return
        } else {
            var dailyGolds: ArrayList<SignInDataHomeBean.DailyGold>? = null
            signInData?.let { signIn ->
                dailyGolds = signIn.daily_gold?.filter {
                    it.is_today()
                }?.let { ArrayList(it) }
            }

            if (!dailyGolds.isNullOrEmpty()) {
                // If today's entry is already signed, the dialog is skipped. When there is no
                // entry for today, the dialog is still shown.
                if (dailyGolds!![0].is_signed() == 1) {
                    showHomeGuide()
                    return
                }
            }

            activity?.let { activity ->
                GuideHomeHelper.getInstance(activity).showSignInDialog(signInData) { isSignedFinish ->
                    if (1 == isSignedFinish) {
                        applyPermissionResult(false)
                    } else {
                        //重置随机提现弹窗次数并记录当前日期
                        if (!AdConfig.isEnabled(51) && SpUtils.getInt(
                                "SHOW_RANDOM_TX_DIALOG_COUNT",
                                0
                            ) >= 2) {
                            SpUtils.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
                            val currentDate = AdConfig.getCurrentDate()
                            SpUtils.putString("KEY_SHOW_RANDOM_TX", currentDate)
                        }
                        val bean = getUserInfo()
                        val dataBean = bean?.data
                        val isObtainRandomWithdraw = bean != null && dataBean != null && dataBean.isSjtx_switch
                        // A random withdraw refresh is triggered only when the user's switch is on
                        // and fewer than 2 random withdraw dialogs have been shown. Otherwise the
                        // sign-in check runs.
                        if (isObtainRandomWithdraw && SpUtils.getInt(
                                "SHOW_RANDOM_TX_DIALOG_COUNT",
                                0
                            ) < 2) {
                            triggerRefresh()
                        } else {
                            invokeSignInCheck()
                        }
                    }
                }
            }
        }
    }

    override fun showSignGoldResult(gold: String, isSignInSuccess: Boolean) {
        if (homePresenter == null) return
        val context = activity
        // Nothing is queued unless the host activity is alive and the fragment is attached.
        if (context == null || !ActivityChecker.isAlive(context) || !isAdded || isDetached) return

        // When offline, no sign result dialog is shown at all.
        if (!NetworkUtils.isConnected()) {
            return
        }
        if (ChannelUtils.isSupported(activity!!)) {
            val userInfo = homePresenter!!.stepView.userInfo
            var isHide: Boolean = false
            userInfo?.data.let { data ->
                if (data != null) {
                    isHide = data.isSign_tips
                }
            }
            // On supported channels, a successful sign-in shows the gold dialog unless sign tips
            // are hidden. Every other case falls back to the sign gold dialog.
            if (!isHide && isSignInSuccess) {
                //签到弹窗
                val goldDialog = ShowGoldDialogFragment.newInstance().apply {
                    setData(gold, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                }
                enqueueDialog(goldDialog)
                return
            }
        }

        //签到弹窗
        enqueueDialog(ShowSignGoldDialogFragment.newInstance().apply {
            // A failed sign-in tags the dialog with the main home position instead of the sign
            // position.
            setData(gold, if (isSignInSuccess) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN, false, "签到结果界面")
        })
    }

}
