/*
 * Runs the step-count home page. onCreateView builds the step, WeChat-bind and Alipay presenters
 * and adds the step presenter's root view; the fragment then acts as callback target for those
 * presenters, while EventBus events (registered in onCreate, dropped in onDestroy) drive the rest.
 * Popups go through two paths: showNextPopup takes one step per call and is called again when each
 * popup closes, and enqueueDialog shows queued dialog fragments one at a time. Three withdraw
 * flows, keyed by bindState 1, 2 and 4, share bind, phone-check and captcha steps, and each result
 * callback reads bindState to resume the flow that asked.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppRouter
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.DataUpdateEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskVideoEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.FromSignInEvent
import com.garrilix.common.event.LoginResultEvent
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.SignInShowEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunResultEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.AdSwitchHelper
import com.garrilix.common.utils.AdSwitchUtils
import com.garrilix.common.utils.DebugUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MoneyFormatter
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.SwitchUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RemindMeDialog
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideFingerHelper
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.ChannelUtils
import com.garrilix.walk.utils.CoinToast
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.ActivityChecker
import unnamed.AdCacheCleaner
import unnamed.AdCloseListener
import unnamed.AdListener
import unnamed.AlipayHelper
import unnamed.ApiRequestManager
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.BindWxPresenter
import unnamed.CloseDialogEvent
import unnamed.DelayedTask
import unnamed.DimenUtils
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.HomeActionCallback
import unnamed.HomeCallback
import unnamed.HomeStepCallback
import unnamed.HomeTabCallback
import unnamed.LogUtils2
import unnamed.Logger
import unnamed.NavCallback
import unnamed.ResultCallback3
import unnamed.ResultCallback4
import unnamed.RewardCallback
import unnamed.SizeUtils
import unnamed.SpUtils
import unnamed.StatReporter
import unnamed.StatisticsHelper
import unnamed.StatusBarHelper
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.UserManager
import unnamed.VisibleListener
import unnamed.WechatBindListener
import unnamed.dp

/**
 * 首页走路记步Fragment：步数、金币、任务列表与首页各弹窗（签到、新人红包、提现、引导）的流程
 */
class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>, ActionCallback, HomeCallback, NavCallback,
    HomeStepCallback, VisibleListener, RewardCallback, HomeActionCallback, HomeTabCallback, StepViewListener,
    GoldCallback, WechatBindListener, BindCallback {

    /**
     * Creates the fragment without an arguments bundle, so readWithdrawWay gets null from
     * arguments and falls back to saved state when there is one.
     */
    companion object {
        fun newInstance(): NewHomeStepFragment {
            val fragment = NewHomeStepFragment()
            return fragment
        }
    }

    /**
     * onResume applies the immersion bar and clears this flag when it is true.
     */
    private var isFirstLaunch = false
    /**
     * Dialog fragments waiting to be shown, first in first out; enqueueDialog adds to the tail and
     * takes the head only when no queued dialog is on screen and state is not saved.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()

    /**
     * True from onSaveInstanceState until onResume or onViewStateRestored. While it is set,
     * enqueueDialog only queues, count-down events are dropped and isDialogBlocked holds; onResume
     * flushes the queue once it is cleared.
     */
    private var isOnSaveStatus: Boolean = false

    //绑定状态
    /**
     * 1. 首页-提现
     * 2. 首页-任务
     * 4. 首页-签到-提现
     */
    private var bindState = 0

    /**
     * When a valid gold event has type "ad" and this is non-empty, onGoldEventEvent runs the gold
     * task for it instead of opening a dialog; showGoldReward empties it after each reward.
     */
    private var adId: String? = null
    private var verifyToken: String? = null

    /**
     * Message of the latest valid gold event, handed to GoldDialogFragment.setup by the
     * three-argument showGoldDialog.
     */
    private var pendingMessage: String? = null
    /**
     * Asks showNextPopup for the interstitial step, which clears it after requesting the ad;
     * resetFlags clears it too, and onResume resumes the chain for a stored position only while it
     * is false.
     */
    private var interstitialPending: Boolean = false
    /**
     * Set when a home refresh event arrives while the page is hidden or paused; onResume and
     * onVisible consume it and reload step data once.
     */
    private var bonusClaimed = false

    /**
     * Set when the user starts an Alipay bind from the pay-bind dialog; onAlipayBindSuccess for
     * the sign-in flow reports now minus this value and then stores that duration here.
     */
    private var startTime: Long = 0

    // 记录当前处理的任务
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private val logTag = "NewHomeStepFragment"
    /**
     * Set by resetFlags. With a zero isNew flag, showNextPopup uses it to request the interstitial
     * and then clears it; onCheckRefreshDone refreshes only while it is still set.
     */
    private var isAutoRefresh: Boolean = false

    /**
     * Toggled on each red-packet-rain list event: any value above -1 becomes -1, and -1 becomes
     * the current time. Starting from 0, successive events give -1, then a timestamp, then -1
     * again.
     */
    private var lastClickTime: Long = 0

    /**
     * Holds the popup chain: while it is true, showNextPopup returns at once. A hidden page or a
     * sign-in event sets it. finishLoading clears it and resumes the chain, and several failure
     * paths clear it before calling showNextPopup.
     */
    private var isFirstShow = false
    /**
     * Set on pause and on becoming invisible; the next onResume or onVisible with the page visible
     * clears it and reports the page-ready event once.
     */
    private var isInvisible: Boolean = false
    private var isFirstVisible = true

    /**
     * Guards the seven-day sign-in step in showNextPopup. That step sets it when it opens the
     * sign-in dialog, so the step runs once until resetFlags clears it.
     */
    private var isCaptchaVerified = false

    /**
     * When false, together with today's day and a 0.01 amount, it lets the first sign-in withdraw
     * stage skip the captcha; resetFlags clears it.
     */
    private var captchaPending = false
    private var isVideoPlaying = false
    private var isRequesting = false
    private var isPaused = false
    private var isGuideShowing = false

    /**
     * Read in onResume: a value other than -1, with no interstitial pending, resumes the chain for
     * the withdraw and daily-gold positions, and the value is then reset to -1.
     */
    private var lastStepGoal: Int = -1
    /**
     * Did of the last newer double red packet; a watch-video event for the withdraw or
     * newer-double positions binds it through the presenter.
     */
    private var dialogTitle: String? = null
    private var sourceTag: String? = ""

    /**
     * Created on first use by initHongBaoTxPresenter; it is also the target of SMS-code and
     * phone-verified events tagged "HongBaoTxPresenter".
     */
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    /**
     * Built in onCreateView. Loads, submits and withdraw requests go through it, and getUserInfo
     * reads the user info from its step view.
     */
    private var homePresenter: NewHomeStepPresenter? = null

    /**
     * Created once by requestFloatingHb with a callback that shows the floating red packet's gold,
     * then reused for every later load.
     */
    private var homeModel: HomeModel? = null

    /**
     * Sends WeChat auth requests and exchanges the returned code for a token (see onBindWXEvent);
     * its results come back through onWechatBound or onWechatBindFailed.
     */
    private var bindWxPresenter: BindWxPresenter? = null

    /**
     * Handles Alipay binding through bindAlipayAccount, startBind and loadAd; results arrive in
     * onAlipayBindSuccess and onAlipayBindFailed.
     */
    private var adLoader: AlipayHelper? = null
    private var adManager: AdManager? = null
    /**
     * Shows the interstitial in showInterstitialAd. It is fetched in onCreateView, and
     * showInterstitialAd does nothing while it is null.
     */
    private var adPresenter: AdManager? = null

    /**
     * Created on the first startCaptcha and kept. It reads verifyType and the flow data when each
     * callback fires, so one listener serves all three withdraw flows.
     */
    private var captchaListener: CaptchaListener? = null

    //动态权限
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Stage of the current withdrawal: 1 for the first request, 2 for the second. The result
     * handlers move 1 to 2 before sending the second request.
     */
    private var withdrawType: Int? = 1

    /**
     * Read from arguments or saved state in onViewCreated, saved with a default of 1, and passed
     * to the newer red-packet and withdraw-notice dialogs.
     */
    private var withdrawWay: Int? = null
    private var totalGold: Double = 0.0
    /**
     * Built once by showEnergyOverDialog and shown again on later calls; floatingPopup exposes it
     * to the energy-over callback.
     */
    private var energyOverPopup: com.lxj.xpopup.core.BasePopupView? = null
    /**
     * Holds the pay-bind dialog; showPayBindDialog dismisses a showing one before building its
     * replacement.
     */
    private var loadingPopup: BasePopupView? = null
    private var guidePopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var signInPopup: BasePopupView? = null
    private var withdrawPopup: BasePopupView? = null
    /**
     * Withdraw data of the sign-in flow, taken from the seven-day bean's tx_daata or from
     * updateWithdrawInfo. requestSignInWithdraw sends its money, type and id, and the captcha for
     * verifyType 4 uses its captcha id and mode.
     */
    private var signInWithdrawInfo: com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean? =
        null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null

    private var countDownDialog: CountDownDialogFragment? = null

    private var helpDialog: HelpDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null

    /**
     * Lets the limited-activity dialog open once per resetFlags.
     */
    private var cashGuideShown = false
    /**
     * Marks a flow driven by sign-in. The show-sign-in event sets it, and while it is set a
     * WithdrawFragment close resumes the chain; onSignInWithdrawResult clears it when it posts
     * FromSignInEvent.
     */
    private var fromSignIn: Boolean = false
    private var txGuideDialog: TxGuideDialogFragment? = null
    /**
     * Latest info from showMoneyWithdrawDialog. The home withdraw flow (bindState 1) checks its
     * bind, captcha and phone flags and clears each one as its step succeeds.
     */
    private var withdrawMoneyInfo: com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo? =
        null
    private var yunDongRedDialog: com.garrilix.walk.dialog.NewYunDongRedDialogFragment? =
        null
    private var goldCount: Int = -1
    private var rewardGoldCount: Int = -1

    private fun alwaysFalse(): Boolean = false

    /**
     * Help type 1, tracked under its own event name; showCalorieHelpDialog uses type 2.
     */
    override fun showStrideHelpDialog() {
        showHelpDialog(1)
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_show_steps_jbs")
    }

    override fun showCalorieHelpDialog() {
        showHelpDialog(2)
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_show_calory_jbs")
    }

    /**
     * 显示帮助弹窗
     */
    private fun showHelpDialog(type: Int) {
        // The help dialog is queued only while the host activity is alive, the fragment is
        // attached and NetworkUtils allows help.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed && isAdded
                && !isDetached && NetworkUtils.canShowHelp()
            ) {
                val dialog = HelpDialogFragment()
                dialog.setArguments(
                    it, type,
                    RefreshHomeEvent.POSITION_HOME_MAIN
                )
                enqueueDialog(dialog)
            }
        }
    }

    /**
     * Only users whose isNew flag is 0, or who have no user data, go on; any other value returns
     * before tracking.
     */
    override fun onWithdrawClick() {

        val config = AppConfig.config
        if (config != null && config.getUserData() != null) {
            if (config.getUserData().getIsNew() !== 0) {
                return
            }
        }
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_click_user_fkx")
        showWithdrawFragment(false)
    }

    private fun yiDunVerifyPhone() {
        // On Android R (API 30) and later the phone-number permission is READ_PHONE_NUMBERS,
        // before that READ_PHONE_STATE. If it is granted, YiDunHelper.verifyPhone runs: a
        // non-empty type and number are reported through notifyMessageAuth, anything else opens
        // the manual SMS page. Otherwise the permission is requested with code 1000, which
        // onRequestPermissionsResult handles.
        val missingPermissions: MutableList<String> = ArrayList()
        if (activity == null) return
        val phoneNumPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Manifest.permission.READ_PHONE_NUMBERS
            else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    phoneNumPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(phoneNumPermission)
            }
        } catch (e: Exception) {
            // A failed permission check leaves the list empty, so verification runs as if the
            // permission were granted.
            e.printStackTrace()
        }
        if (missingPermissions.size == 0) {
            YiDunHelper.instance.verifyPhone { authType: String, mobile: String ->
                if (!TextUtils.isEmpty(authType) && !TextUtils.isEmpty(
                        mobile
                    )
                ) {
                    notifyMessageAuth(authType, mobile)
                } else {
                    openMessageAuth("", "")
                }
            }
        } else {
            requestPermissions(missingPermissions.toTypedArray(), 1000)
        }
    }

    /** 提现引导弹窗展示 */
    private fun showTxGuideDialog() {
        // Stores today's date under KEY_STEP_TX_DIALOG whenever the dialog shows. The select
        // listener is set on every call, whether or not the dialog was just shown, so a payment
        // choice is routed to onBindAccountSelected.
        if (!NetworkUtils.canShowDialog()) {
            return
        }
        if (txGuideDialog == null) {
            txGuideDialog = TxGuideDialogFragment.newInstance()
        }
        if (!txGuideDialog!!.isShowing) {
            LogUtils2.d("NewUserToAds ", "---提现引导弹窗---")
            val currentDate = AdConfig.getCurrentDate()
            SpUtils.put("KEY_STEP_TX_DIALOG", currentDate)
            txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
            EventTracker.getInstance()
                .trackEvent(AppContext.homeState, "count_show_tx_yd")
        }
        txGuideDialog!!.setOnTxSelectListener { payType: Int -> onBindAccountSelected(payType) }
    }

    /**
     * 播放激励视频广告
     */
    private fun showVideoAd(cash: Int) {
        // Sets the home tab to 0, then loads and shows a fresh ad presenter with the given id and
        // no listener, passing 5000 to show.
        LogUtils2.i(logTag, "--showVideoAd--调用激励视频")
        if (!NetworkUtils.canShowAd()) {
            return
        }
        AppContext.homeState.setTab(0)
        val videoAdPresenter = AdPresenter.create(activity)
        videoAdPresenter.loadAd(cash, "", "")
        videoAdPresenter.setListener(null)
        videoAdPresenter.show(5000, activity)
    }

    /**
     * 显示倒计时弹窗
     */
    private fun showCountDownDialog(time: Long, from: String) {
        // The dialog is created once. A later call shows it again only if it is not on screen, and
        // the callback is set every time.
        activity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (!NetworkUtils.canShowCountDown()) return
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.show(
                    childFragmentManager, "CountDownFragment",
                    time, from
                )
            } else if (!countDownDialog!!.isDialogShowing) {
                countDownDialog!!.show(
                    childFragmentManager, "CountDownFragment",
                    time, from
                )
            }
            countDownDialog!!.setCallback(this@NewHomeStepFragment)
        }
    }

    private fun readWithdrawWay(savedInstanceState: Bundle?) {
        // getInt with a default gives 1 whenever arguments exist, so saved state is read only when
        // there are no arguments; with neither, the way stays null.
        withdrawWay = arguments?.getInt("newer_red_packet_withdraw_way", 1)
        if (savedInstanceState != null && withdrawWay == null) {
            withdrawWay = savedInstanceState.getInt("newer_red_packet_withdraw_way", 1)
        }
    }

    /**
     * 检查是否需要显示随机提现弹窗
     */
    private fun showRandomTxDialog() {
        // First resets the daily counter when switch 51 is off and the counter has reached 2,
        // storing today's date. Then, if the user has the random-withdraw switch and the counter
        // is below 2, the random-withdraw guide action is shown 400 ms later. Example: a counter
        // of 2 with switch 51 off resets to 0 and shows; with switch 51 on it stays at 2 and
        // nothing shows.
        if (!AdConfig.isAdEnabled(51) &&
            SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2
        ) {
            SpUtils.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            val currentDate = AdConfig.getCurrentDate()
            SpUtils.put("KEY_SHOW_RANDOM_TX", currentDate)
        }

        val userData: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean =
            getUserInfo()?.data ?: return
        if (userData.isSjtx_switch &&
            SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2
        ) {
            view?.postDelayed(
                {
                    GuideHomeHelper.instance(activity)
                        .show(RandomTxAction(this))
                }, 400
            )
        }
    }

    private fun showGoldDialog(gold: String, goldRatio: String? = null) {

        activity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (isDetached) return
            if (!NetworkUtils.canShowGold()) return
            // Queued behind any dialog already up. goldRatio is passed through as given, and
            // showGoldReward puts its source label here.
            val dialog =  ShowGoldDialogFragment.newInstance()
            dialog.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, goldRatio)
            enqueueDialog(dialog)
        }
    }

    /**
     * 账号状态异常提示
     */
    @SuppressLint("SetTextI18n")
    private fun showRiskWarningDialog(msg: String) {
        // The dialog cannot be dismissed by back or outside touch. The "退出App" button
        // dismisses it and exits the app. The close icon dismisses it and opens the splash screen.
        val dialog = CommonDialog(activity!!, true)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Reuses the withdraw dialog layout with a new title and button text; an empty message
        // falls back to the default text.
        val view = View.inflate(
            activity,
            R.layout.dialog_withdraw, null
        )
        val title = view.findViewById<TextView>(R.id.title)
        val messageTv = view.findViewById<TextView>(R.id.tv_msg)
        val ivType = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val directBtn = view.findViewById<Button>(R.id.three_bei_btn)
        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        directBtn.text = "退出App"
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (TextUtils.isEmpty(msg)) {
            messageTv.text = "系统检测账号状态异常"
        } else {
            messageTv.text = msg
        }
        ivType.setBackgroundResource(R.mipmap.tx_icon_remind)
        directBtn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        directBtn.setOnClickListener { v: View -> onExitDialogConfirm(dialog, v) }
        closeIv.setOnClickListener { v: View ->
            dialog.dismiss()
            AppRouter.getInstance().openSplash(activity)
        }
        dialog.setView(view)
        dialog.show()
    }

    /**
     * 显示随机金币弹窗
     *
     * @param goldBean 金币信息
     * @param from     来源
     */
    private fun showRandomGoldDialog(goldBean: GoldBean?, from: String) {
        // Nothing is queued for a null bean, a gone activity, or when NetworkUtils forbids gold.
        // The third argument is the inverse of the bean's finish flag.
        if (isActivityGone()) return
        if (goldBean == null) return
        if (!NetworkUtils.canShowGold()) return
        val dialog =  ShowRandomGoldDialogFragment.newInstance()
        dialog.setData(
            goldBean,
            RefreshHomeEvent.POSITION_HOME_MAIN,
            !goldBean.isIs_finish,
            from
        )
        enqueueDialog(dialog)
    }

    /**
     * 请求悬浮红包数据
     */
    private fun requestFloatingHb() {
        // The model is made once, so its callback keeps a reference to this fragment; every call
        // loads the floating red packet again.
        if (homeModel == null) {
            homeModel = HomeModel(object : GoldCallback {
                override fun onSuccess(goldBean: GoldBean, msg: String) {
                    // Callbacks that arrive after the fragment is gone are dropped.
                    if (isDetachedOrGone()) return
                    val rainMoney = goldBean.gold
                    showGoldDialog("" + rainMoney)
                }

                override fun onError(msg: String) {
                    if (isDetachedOrGone()) return
                    LogUtils2.i(logTag, "FloatingHbModel errMsg = $msg")
                }
            })
        }
        homeModel!!.loadFloatingHb()
    }

    /**
     * 零门槛红包领取结果弹窗
     *
     * @param goldBean 金币信息
     */
    private fun showLmkGoldResultDialog(goldBean: GoldBean, tag: String) {
        activity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (isDetached) return
            // The gold-dialog gate is skipped for the zero-threshold claim label, so that result
            // shows even when NetworkUtils says no.
            if (!NetworkUtils.canShowGold() && !"零门槛红包领取".equals(tag)) return
            val dialog =  NewLmkGoldResultDialogFragment.newInstance()
            dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, tag)
            dialog.setListener ApiAction@{
                // Button codes from the dialog: 0 plays the double-claim video, 1 plays the claim
                // video, and 2 goes to the withdraw page through onWithdrawClick.
                when (it) {
                    0 -> {
                        showVideoAd(AdConfig.GUIDE_SHOW_VD_DOUBLE_CLAIM)
                        trackEvent(
                            EventTracker.CLICK_COUNT_SLEEP,
                            "click_home_run_bonus_dialog"
                        )
                    }

                    1 -> {
                        showVideoAd(AdConfig.GUIDE_SHOW_VD_CLAIM)
                        trackEvent(
                            EventTracker.CLICK_COUNT_SLEEP,
                            "click_home_run_bonus_dialog"
                        )
                    }

                    2 -> onWithdrawClick()
                }
            }
            enqueueDialog(dialog)
        }
    }

    /**
     * 新用户时请求新人红包并返回 true
     */
    private fun checkNewUserBonus(): Boolean {
        // Returns true, after asking the presenter for the new-user red packet, only when the
        // config's isNew is non-zero; a missing config or user counts as 0. showNextPopup runs it
        // at most once per resetFlags.
        if (isActivityGone()) return false
        val config = AppConfig.config

        if ((config?.userData?.getIsNew() ?: 0) == 0) return false

        homePresenter?.loadRedPacket()

        return true
    }

    /**
     * 处理提现返回信息
     *
     * @param h 提现信息
     */
    private fun handleWithdrawInfo(h: HomeWithdrawMoneyInfo?) {
        // Checks run in order, and each one stops the pass: bind for the chosen type (0 WeChat, 1
        // Alipay), then captcha, then phone. Each result handler for bindState 1 clears the
        // matching flag and calls this again. Example: type 1, Alipay bound, captcha needed sets
        // verifyType to 1 and starts the captcha; on success the captcha flag is cleared, the next
        // pass finds no phone check, and the money is submitted with "2".
        if (h == null) return
        // === 1. 检查绑定状态 ===
        if (h.getTxType() === 0) {
            if (!h.isBind_wx) {
                // Marks the home's own WeChat bind as in progress, so onBindWXEvent accepts the
                // returned code.
                AppContext.homeState.setNeedRefresh(true)
                bindWxPresenter?.sendAuthRequest(EventCodes.WECHAT_BIND.toString() + "")
                return
            }
        } else if (h.getTxType() === 1) {
            if (!h.isBind_ali()) {
                AppContext.homeState.setNeedRefresh(true)
                adLoader?.bindAlipayAccount()
                return
            }
        }

        // === 2. 检查验证状态 ===
        if (h.isIs_verify_captcha()) {
            verifyType = 1
            this.startCaptcha()
            return
        }
        if (h.isIs_verify_phone()) {
            this.yiDunVerifyPhone()
            return
        }

        // All checks have passed: the select dialog closes and the presenter submits the amount
        // with "1" for WeChat and "2" for any other type.
        withdrawSelectDialog?.dismiss()
        homePresenter?.onWithdrawCoinChanged(
            h.getMoney().toString(),
            if (h.getTxType() === 0) "1" else "2"
        )
    }
    /**
     * user_money of the last zero-threshold reward, compared against the minimum for each bind
     * type in showGoldReward.
     */
    private var cashAmount: Double = 0.0

    /**
     * The queued dialog now on screen, or null. enqueueDialog sets it when it shows a dialog, and
     * that dialog's dismiss callback clears it.
     */
    private var baseDialog: BaseDialogFragment? = null

    /**
     * Sign-in data from user info or the sign-in entry. requestSignIn reloads sign-in info only
     * while this is set, and clears it afterwards.
     */
    private var signInData: SignInDataHomeBean? = null
    /**
     * Type of the last valid gold event, kept together with pendingMessage. Once it holds
     * "index_videoInstall", later events update neither.
     */
    private var currentDate: String? = null
    private var isWithdrawing = false

    private var rewardVideoPresenter: AdPresenter? = null
    private var isSignInShowing = false

    /**
     * The day the user tapped in the sign-in dialog. The daily-gold watch-video event loads its
     * reward, and the balance and part-withdraw dialogs read its jlsp_num.
     */
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    /**
     * Launcher handed to the home guide; its results reach onGuideResult through
     * handleActivityResult.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var popupView: BasePopupView? = null
    private var withdrawPopupView: BasePopupView? = null
    private var isVisibleToUser = false
    private var withdrawSource: Int? = null
    private var sourceType: Int = 0
    /**
     * The seven-day bean's txgz_url, passed to the balance dialog as its rule link.
     */
    private var fromTag: String? = null


    private fun enqueueDialog(dialog: BaseDialogFragment?) {
        // A null argument only tries to show the next queued dialog; onResume and each dismiss
        // call it that way.
        if (dialog != null) {
            dialogQueue.offer(dialog)
            LogUtils2.d(logTag, "加入队列 size = ${dialogQueue.size}")
        }
        LogUtils2.d(
            logTag,
            "addDialogToFifoShow baseDialog = ${baseDialog} isOnSaveStatus = $isOnSaveStatus"
        )
        // Shows the head of the queue only when no queued dialog is on screen and state is not
        // saved, so at most one queued dialog is visible. Example: three dialogs queued while one
        // shows leave the queue at size 3, and each dismiss shows the next.
        if (null == baseDialog || !baseDialog!!.isDialogShowing) {
            if (!isOnSaveStatus) {
                baseDialog = dialogQueue.poll()
                LogUtils2.d(logTag, "读取队列 size = ${dialogQueue.size}")
                baseDialog?.run {
                    setDismissCallback(object : BaseDialogFragment.DialogCallback {
                        override fun onDialogDismiss() {
                            // At dismiss time baseDialog still refers to the closing dialog, so a
                            // gold dialog from a sign-in result triggers the interstitial before
                            // the queue moves on.
                            if (baseDialog is ShowGoldDialogFragment) {
                                // 关闭签到的时候展示插屏
                                val dialog = baseDialog as ShowGoldDialogFragment
                                if (dialog.position == RefreshHomeEvent.POSITION_HOME_SIGN) {
                                    showInterstitialAd()
                                }
                            }
                            // 弹窗关闭
                            HomeActivity.dialogState = 0
                            // Clearing baseDialog first lets the recursive call below take the
                            // next queued dialog.
                            baseDialog = null
                            enqueueDialog(null)
                            LogUtils2.d(logTag, "关闭弹窗监听")
                            LogUtils2.d("GoldDialogFragment", "关闭弹窗监听")
                        }
                    })
                    // HomeActivity.dialogState is 4 while a queued dialog shows and 0 after it
                    // closes; the three branches differ only in their log line.
                    if (baseDialog is GoldDialogFragment) {
                        LogUtils2.d(logTag, "显示GoldDialogFragment弹窗")
                        HomeActivity.dialogState = 4
                        (baseDialog as GoldDialogFragment).show(this@NewHomeStepFragment.childFragmentManager, logTag)
                    } else if (baseDialog is ShowGoldDialogFragment) {
                        LogUtils2.d(logTag, "显示ShowGoldDialogFragment弹窗")
                        HomeActivity.dialogState = 4
                        (baseDialog as ShowGoldDialogFragment).show(this@NewHomeStepFragment.childFragmentManager, logTag)
                    } else {
                        baseDialog?.let {
                            LogUtils2.d(logTag, "显示${it.javaClass.simpleName}弹窗")
                            HomeActivity.dialogState = 4
                            it.show(this@NewHomeStepFragment.childFragmentManager, logTag)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    // 显示提现成功弹窗
    private fun showWithdrawSuccessDialog(data: WithdrawResult) {
        // Skipped without a host activity. Pay type 2 maps to dialog type 0 and every other type
        // to 1. Risk tips are shown only when risk is non-zero, and are empty when the tips are
        // null.
        val currActivity = lifecycleActivity ?: return
        val builder = XPopup.Builder(currActivity)
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val type = if (data.payType == 2) 0 else 1
        val desc = if (data.risk != 0) data.riskTips ?: "" else ""
        val build = MakePaymentDialog.Build()
        build.setModuleType(true, "任务奖励打款界面")
        build.setDesc(desc)
        build.setType2(type)
        build.setCallback {}
        val dialog = build.build(currActivity, "${data.money}")
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showLimitedActivityDialog() {
        val activity = this.activity ?: return
        // Listener actions: confirm only tracks; play posts the switch to the idiom page; close
        // opens the rules link in WebActivity, or shows a toast when the link is empty.
        val builder = DialogUtils.createBuilder(activity)
        builder.maxWidth(DensityUtils.getPopupWidth(activity))
        val listener = object : LimitedActivityDialog.RollingListener {
            override fun onConfirm() {
                EventTracker.trackEvent(
                    AppContext.instance,
                    "cg-popup-show",
                    "cg-popup-click",
                    "点击关闭"
                )
            }

            override fun onPlay() {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                EventTracker.trackEvent(
                    AppContext.instance,
                    "cg-popup-show",
                    "cg-popup-click",
                    "点击去玩玩"
                )
            }

            override fun onClose() {
                val appConfig = AppConfig.config
                val rulesUrl = appConfig?.ctivity_rules_link
                if (TextUtils.isEmpty(rulesUrl)) {
                    ToastHelper.show("暂无链接")
                    return
                }
                val webIntent = Intent(this@NewHomeStepFragment.activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("web_url", rulesUrl)
                bundle.putString("web_title", "闯关活动规则")
                webIntent.putExtras(bundle)
                startActivity(webIntent)
            }
        }
        val dialog: BasePopupView =
            LimitedActivityDialog(activity, listener)
        builder.asCustom(dialog)
        dialog.show()
        // The user-type show event is sent once per install for each type, remembered by two
        // SpUtils flags; with no user data nothing is sent.
        val userData = AppConfig.config.userData
        if (userData != null && !userData.isOld && !SpUtils.getBoolean(
                "KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN",
                false
            )
        ) {
            EventTracker.trackEvent(
                AppContext.instance,
                "cg-popup-show",
                "cg-popup-usertype",
                "新用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", true)
        } else if (userData != null && userData.isOld && !SpUtils.getBoolean(
                "KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN",
                false
            )
        ) {
            EventTracker.trackEvent(
                AppContext.instance,
                "cg-popup-show",
                "cg-popup-usertype",
                "老用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", true)
        }
    }

    private fun finishActivity() {
        // Used as the ATM withdraw dialog's confirm action.
        if (isActivityGone()) {
            return
        }

        requireActivity().finish()
    }

    private fun onBindAccountSelected(type: Int) {
        // Type 0 starts the Alipay bind. Type 1 goes straight to onWechatBound when WeChat is
        // already bound, and otherwise sends a WeChat auth request. Other types do nothing.
        // sourceType is set to 3 only on the WeChat paths.
        if (type != 0) {
            if (type == 1) {
                if (AppConfig.config.userData != null && AppConfig.config.userData.isBind_wx) {
                    sourceType = 3
                    onWechatBound(null)
                } else {
                    val presenter = bindWxPresenter
                    if (presenter != null) {
                        sourceType = 3
                        presenter.sendAuthRequest("" + EventCodes.BIND_WX)
                    }
                }
            }
        } else {
            bindZfb()
        }
    }

    // 签到提现：未绑定支付宝先绑定，需要验证手机号先验证，否则直接提现
    private fun requestSignInWithdraw() {
        if (signInWithdrawInfo == null) {
            return
        }
        // sourceType 4 tags this flow as a sign-in withdraw, so that the bind or verify dialogs
        // opened here can be traced back to it; bindState 4 is what their results resume it by, and
        // each withdrawal starts at stage 1 (its check).
        sourceType = 4
        bindState = 4
        withdrawType = 1
        // Only an explicit false asks the user to bind; missing user info goes on to the phone
        // check.
        if (getUserInfo()?.data?.isBind_zfb == false) {
            showPayBindDialog()
            return
        }
        if (signInWithdrawInfo?.is_verify_phone == true) {
            yiDunVerifyPhone()
            return
        }
        // Missing money or type are sent as empty strings; the result arrives in
        // onSignInWithdrawResult.
        homePresenter?.requestCashWithdraw(
            signInWithdrawInfo?.money ?: "",
            signInWithdrawInfo?.type ?: "",
            signInWithdrawInfo?.withdraw_id.toString(),
            withdrawSource.toString()
        )
    }

    private fun showWithdrawFragment(isAuto: Boolean) {
        // Shows the WithdrawFragment singleton on the host HomeActivity's support fragment
        // manager.
        val fragment = WithdrawFragment.getInstance()
        fragment.showDialog((activity as? HomeActivity)?.supportFragmentManager)
    }

    fun showRewardVideo(param: RewardVideoParam) {
        // The ad presenter is fetched once and reused. Null or empty task and did ids become empty
        // strings, and the reward status is set to 0 just before the video shows.
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = AdPresenter.getInstance(lifecycleActivity)
        }
        val taskId = param.taskId
        val did = param.did
        rewardVideoPresenter?.setTaskInfo(
            param.position,
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did
        )
        rewardVideoPresenter?.setRewardListener(com.garrilix.walk.home.fragment.RewardCallback(param, this))
        AppContext.instance.setRewardVideoStatus(0)
        rewardVideoPresenter?.showRewardVideo(param.type, lifecycleActivity)
    }

    override fun isFragmentInvalid(): Boolean {
        // True unless the activity exists and is neither finishing nor destroyed, and the fragment
        // is added and not detached. isPageGone, isFragmentGone, isUnusable and isDetachedOrGone
        // all return this value.
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
            return false
        }
        return true
    }

    private fun requestSignIn(type: Int) {
        // Runs only while signInData is set, and clears it after asking for sign-in info, so a
        // repeated continue event for sign-in does nothing.
        if (signInData != null) {
            val presenter = homePresenter
            if (presenter != null) {
                presenter.loadSignInInfo()
                signInData = null
            }
        }
    }

    private fun onLmkHongbaoResultDialogClose(bean: GoldBean, index: Int) {
        // For the last packet: the remind dialog when the reminder permission is missing,
        // otherwise interstitial 1019. Any other packet reopens the zero-threshold red-packet
        // dialog.
        if (isFragmentInvalid()) {
            return
        }
        val fragmentActivity: FragmentActivity = requireActivity()
        if (bean.isLastOne) {
            if (!ChannelUtils.hasRemindPermission(fragmentActivity)) {
                RemindMeDialog.show(fragmentActivity) {}
            } else {
                InterFullSinglePresenter.getInstance(fragmentActivity).showAd(1019, fragmentActivity)
            }
        } else {
            showRedPacketDialog("", YunDongEvent.POSITION_MONEY_RED)
        }
    }

    private fun showSavedWithdrawMoneyInfo() {
        // Reruns the home withdraw checks after a phone verification has cleared its flag.
        handleWithdrawInfo(withdrawMoneyInfo)
    }

    private fun onRefreshDelayed() {
        refreshHomeData()
    }

    private fun onExitDialogConfirm(dialog: CommonDialog, view: View) {
        dialog.dismiss()
        AppRouter.getInstance().exitApp(activity)
    }

    override fun showRedPackAnswerDialog() {
        // Needs a network connection. The dialog is created once and shown only if it is not
        // already shown, and its listener is replaced on every call.
        if (NetworkUtils.isNetworkAvailable()) {
            redPackAnswerDialog ?: run {
                redPackAnswerDialog = RedPackAnswerDialogFragment.create()
            }

            if (!redPackAnswerDialog!!.isShown) {
                redPackAnswerDialog!!.show(childFragmentManager, logTag)
            }

            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.Listener {
                override fun onConfirm() {
                    handleTaskResult(EventCodes.RED_PACK_ANSWER)
                    homePresenter?.showTaskList()
                }

                override fun onCancel() {
                }
            })
        }
    }

    // 显示新手引导
    private fun showHomeGuide() {
        val config = AppConfig.config
        // With bmCgStatus 1 the guide runs and its result returns through onGuideResult; otherwise
        // the guide is marked done and the interstitial step follows.
        val showHomeGuide =
            config?.userData?.bmCgStatus == 1 // 1: 显示闯关
        if (showHomeGuide) {
            activity?.let {
                val guideHomeHelper: GuideHomeHelper =
                    GuideHomeHelper.getInstance(it)
                guideHomeHelper.showGuide(activityResultLauncher)
            }
        } else {
            SpUtils.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            showInterstitialAd()
        }
    }

    private fun shareToWechat() {
        // The share flag is set before launching WeChat by package name, and the share count is
        // reported whether or not the launch worked.
        if (activity == null) {
            return
        }

        try {
            AppContext.instance.setShareInProgress(true)
            // 通过包名启动微信
            val intent = activity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventTracker.getInstance().report(activity, "count_share")
    }
    private var pendingFlag = false
    /**
     * First submit argument of the task withdraw: -1 on entry; 1 when only Alipay is unbound and
     * the amount is at least 0.3; 2 when Alipay is bound or the small-amount Alipay path is taken.
     */
    private var goldCountA: Int = 0
    /**
     * Rule id of the task being withdrawn, sent with both submit stages.
     */
    private var goldCountB: Int = 0

    /**
     * The sign-in balance dialog. showUserSignInBalanceDialog dismisses a showing one before
     * replacing it, and the daily-gold watch-video event also dismisses it.
     */
    private var goldPopup: BasePopupView? = null

    private fun checkNewUserGuide() {
        // Order of checks: switch 47 goes straight to the random-withdraw dialog. Otherwise an
        // unfinished first-withdraw guide shows the withdraw guide, and a finished one shows the
        // random-withdraw dialog.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            return
        }

        if (AdConfig.isEnabled(47)) {
            showRandomTxDialog()
            return
        }
        if (getUserInfo()?.data?.isFirst_tx_switch == true) {
            showTxGuideDialog()//未完成新人引导
        } else {
            Logger.w("NewUserToAds ", "---提现引导弹窗，已引导---")
            showRandomTxDialog()//已完成新人引导
        }
    }

    private var isAutoLoad: Boolean = false

    /** onSignInData's own auto-load flag; resetFlags' isAutoLoad belongs to another part of the page. */
    private var isSignInAutoLoad = false

    private fun showInterstitialAd(adId: Int) {
        // Loads an interstitial with the given id through the single presenter; the gold-close
        // handler uses ids 10020 and 10021.
        if (isActivityGone()) {
            return
        }

        InterFullSinglePresenter.getPresenter(requireActivity()).loadAd(adId, requireActivity())
    }

    private fun showGoldDialog(from: String, secRewardId: String, firRewardId: String) {
        Logger.i(logTag, "showGoldDialog isVisible = $isVisible")

        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            Logger.i(logTag, "showGoldDialog return ")
            return
        }

        // Nothing is queued when offline.
        if (NetworkUtils.isConnected()) {
            val goldDialog = GoldDialogFragment.newInstance()
            goldDialog.setup(from, pendingMessage, EventCodes.SOURCE_GOLD, secRewardId, firRewardId, RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗")
            enqueueDialog(goldDialog)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // Built once, with a callback that sends the energy request with success and failure
        // handlers; later calls show the same popup.
        if (energyOverPopup == null) {
            val builder = DialogUtils.builder(lifecycleActivity!!)
            builder.maxWidth(DensityUtils.screenWidth(lifecycleActivity) - SizeUtils.dp(40))
            val overDialog = EnergyOverDialog(lifecycleActivity!!) {
                ApiRequestManager().request(ResultCallback3(EnergyOverSuccessCallback(this), EnergyOverFailCallback))
            }
            builder.asCustom(overDialog)
            energyOverPopup = overDialog
        }
        energyOverPopup?.show()
    }

    private fun handleTaskClick(bean: HomeTask.DataBean.ListBean?) {
        // Binding comes first. With neither account bound, amounts below 0.3 go to the Alipay
        // helper and larger ones to WeChat auth. With only Alipay unbound, amounts below 0.3 go to
        // Alipay, and 0.3 or more needs WeChat. Then comes a phone check or the first submit.
        // Example: money 0.5 with Alipay unbound and WeChat bound gives goldCountA 1 and a submit;
        // missing user info skips both bind branches and gives 2.
        if (bean == null) return

        goldCountA = -1
        var isBindZfb = getUserInfo()?.data?.isBind_zfb
        var isBindWx = getUserInfo()?.data?.isBind_wx
        // 支付宝、微信均未绑定
        if (isBindZfb == false && isBindWx == false) {
            // Marks the guide as skipped before leaving for a bind.
            AppContext.instance.setGuideSkipped(true)
            if (bean.money < 0.3) {
                adLoader?.loadAd()
            } else {
                bindWxPresenter?.sendAuthRequest(EventCodes.SOURCE_WITHDRAW.toString())
            }

            return
        }

        // 仅支付宝未绑定
        if (isBindZfb == false) {
            if (bean.money < 0.3) {
                goldCountA = 2
                AppContext.instance.setGuideSkipped(true)
                adLoader?.loadAd()
                return
            } else {
                goldCountA = 1
                if (getUserInfo()?.data?.isBind_wx == false) {
                    AppContext.instance.setGuideSkipped(true)
                    bindWxPresenter?.sendAuthRequest(EventCodes.SOURCE_WITHDRAW.toString())
                    return
                }
            }
        } else {
            goldCountA = 2
        }

        if (bean.is_verify_phone) {
            // Phone verification. Its result comes back through onYiDunPhoneVerifyEvent or
            // onUserVerityEvent, which clear the flag and call this method again for bindState 2.
            requestPhonePermission()
        } else {
            goldCountB = bean.rule_id
            homePresenter?.submitWithdraw(
                goldCountA.toString(),
                withdrawType.toString(),
                goldCountB.toString(),
                bean.money.toString(),
                bean.withdraw_id.toString(),
                bean.type
            )
        }
    }

    private fun onRetryTask() {
        handleTaskClick(currentTask)
    }

    @Suppress("UNCHECKED_CAST")
    private fun initHongBaoTxPresenter() {
        // Made once with a state callback. State 0 asks for READ_PHONE_STATE through the launcher
        // when it is missing, or verifies the phone at once. State 1 shows guide 6 on
        // fragment_root when the forced-withdraw guide is unseen and the balance is at least 0.01.
        // Every call reloads the withdraw info.
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(activity!!, { UMState: Int ->
                when (UMState) {
                    0 -> { // 手机授权
                        val permissions = ArrayList<String>()
                        if (ContextCompat.checkSelfPermission(
                                activity!!,
                                Manifest.permission.READ_PHONE_STATE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissions.add(Manifest.permission.READ_PHONE_STATE)
                        }

                        if (permissions.size != 0) {
                            permissionLauncher?.launch(permissions.toTypedArray())
                            EventTracker.track(
                                AppContext.instance,
                                "redpacket-click",
                                "redpacket-popup-show",
                                "去授权弹窗"
                            )

                        } else {
                            hongBaoTxPresenter?.verifyPhoneByYiDun()
                        }
                    }
                    1 -> {// 提现引导
                        if (GuideMainUtils.isForceWithdrawGuideUnseen && getMoney() >= 0.01) {
                            val root = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return@HongBaoTxPresenter
                            GuideMainUtils.showGuide6(root, lifecycleActivity)
                        }
                    }
                }
            })
        }
        hongBaoTxPresenter?.loadWithdrawInfo()
    }

    private fun resetFlags() {
        // Called from onViewCreated, so each new view lets every once-only step of the popup chain
        // run again and turns the auto refresh and auto load back on.
        cashGuideShown = false
        hbyPopupShown = false
        isCaptchaVerified = false
        dialogShowing = false
        interstitialPending = false
        isAutoLoad = true
        isAutoRefresh = true
        captchaPending = false
        pendingFlag = false
        fromSignIn = false
    }

    private fun onGuideResult(result: ActivityResult) {
        // Result code 3 means the guide finished: it is marked as shown and the interstitial step
        // follows. Any other result starts the guide again.
        if (result.resultCode == 3) {
            // 标记已显示首页引导
            SpUtils.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            showInterstitialAd()
        } else {
            showHomeGuide()
        }
    }
    private var hbyPopupShown = false

    private var dialogShowing = false

    private fun showAtmWithdrawDialog(from: String) {
        // Needs the saved withdraw info with a money value and the cached home info. The dialog
        // shows the formatted amount, the cached nickname and the WeChat account text. Confirm
        // finishes the activity; close refreshes only while isAutoRefresh holds.
        val cache = CacheHomeDataUtil.getHomeInfo()

        if (withdrawMoneyInfo == null || withdrawMoneyInfo?.money == null || null == cache) return

        val dialogFragment = AtmWithDrawAddKFDialogFragment.newInstance()

        if (!dialogFragment.isShowing()) {
            dialogFragment.show(
                getChildFragmentManager(),
                logTag,
                MoneyFormatter.format((withdrawMoneyInfo ?: return).money),
                cache.data?.nickname ?: "",
                from
            )
        }
        dialogFragment.setOnConfirmCallback(this::finishActivity)
        dialogFragment.setOnCloseCallback(this::onCheckRefreshDone)
    }

    private fun getUserInfo(): NewHomeMainUserInfo? {
        // Null when the presenter or its step view has no user info yet; callers treat that as
        // unbound or switched off.
        return homePresenter?.getStepView()?.getUserInfo()
    }

    private fun showRedPacketDialog(from: String, goldState: Int) {
        // Needs an alive activity and a connection. The zero-threshold packet's auto-claim time is
        // in seconds and is converted to milliseconds, with -1 for none: 5 gives 5000, and 0 or a
        // missing value gives -1. Any position other than the two red packets asks the presenter
        // for the task reward.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            return
        }

        if (NetworkUtils.isConnected()) {
            if (YunDongEvent.POSITION_MONEY_RED == goldState) {
                if (lmkHongbaoDialog == null) {
                    lmkHongbaoDialog = NewLmkHongbaoDialogFragment.instance()
                }
                val lmkhbZdlqTime = getUserInfo()?.data?.lmkhb_zdlq_time ?: -1
                lmkHongbaoDialog?.let {
                    if (!it.isShowing()) {
                        it.showDialog(
                            getChildFragmentManager(),
                            "NewLmkHongbaoDialogFragment",
                            from,
                            goldState,
                            if (lmkhbZdlqTime <= 0) -1 else lmkhbZdlqTime * 1000L
                        )
                    }
                }
            } else if (YunDongEvent.POSITION_RED == goldState) {
                if (yunDongRedDialog == null) {
                    yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                }
                if (yunDongRedDialog?.isShowing() != true) {
                    yunDongRedDialog?.showWithCallback(
                        getChildFragmentManager(),
                        "YunDongRedDialogFragment",
                        from,
                        goldState,
                        NewYunDongRedDialogFragment.ConfirmCallback {
                            // The confirm callback returns false.
                            return@ConfirmCallback false
                        }
                    )
                }
            } else {
                homePresenter?.doTaskReward(from)
            }
        }
    }

    private var adShowing = false

    private var hintPopup: BasePopupView? = null

    // 1: 提现  2: 任务  4: 签到提现
    private var verifyType = 0

    /**
     * 易盾验证码校验，captchaId 与验证模式取自当前的验证来源
     */
    private fun startCaptcha() {
        // Marks the captcha as showing before building the listener and configuration.
        AppContext.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtils2.d(logTag, "Guide 8874 onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    val type = Captcha.CloseType.VERIFY_SUCCESS_CLOSE
                    // In the sign-in flow, any close other than a verified close ends the
                    // verification and resumes the popup chain.
                    if (closeType != type && verifyType == 4) {
                        LogUtils2.d("\u9996\u9875\u6d41\u7a0b33", "")
                        dialogShowing = false
                        showNextPopup()
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.d(logTag, "YiDunVerify onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    } else if (closeType == type) {
                        LogUtils2.d(logTag, "YiDunVerify onClose \u6821\u9a8c\u901a\u8fc7\uff0c\u6d41\u7a0b\u81ea\u52a8\u5173\u95ed ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.d(logTag, "YiDunVerify onClose loading\u5173\u95ed")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // A captcha error in the sign-in flow resumes the chain in the same way.
                    if (verifyType == 4) {
                        dialogShowing = false
                        showNextPopup()
                        LogUtils2.d("\u9996\u9875\u6d41\u7a0b22", "")
                    }
                    LogUtils2.d(logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtils2.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils2.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate string is sent with the captcha id of the flow chosen
                    // by verifyType, and nothing is sent when that flow's data is gone. An empty
                    // string asks the presenter to verify again.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(logTag, "YiDunVerify \u9a8c\u8bc1\u6210\u529f ")
                        when (verifyType) {
                            1 -> {
                                if (withdrawMoneyInfo == null) {
                                    return
                                }
                                homePresenter?.submitYiDunVerify(validate, withdrawMoneyInfo?.captcha_id.toString())
                            }

                            2 -> {
                                if (currentTask == null) {
                                    return
                                }
                                homePresenter?.submitYiDunVerify(validate, currentTask?.captcha_id ?: "")
                            }

                            4 -> {
                                if (signInWithdrawInfo == null) {
                                    return
                                }
                                homePresenter?.submitYiDunVerify(validate, signInWithdrawInfo?.captcha_id ?: "")
                            }
                        }
                    } else {
                        LogUtils2.d(logTag, "YiDunVerify \u9a8c\u8bc1\u5931\u8d25 ")
                        homePresenter?.verifyYiDun()
                    }
                }
            }
        }
        // The captcha id and mode come from the flow's data. A verifyType other than 1, 2 or 4
        // gives an empty id, so no captcha starts.
        val captchaId = when (verifyType) {
            1 -> withdrawMoneyInfo?.captcha_id
            2 -> currentTask?.captcha_id
            4 -> signInWithdrawInfo?.captcha_id
            else -> ""
        }
        val isModeCaptcha = when (verifyType) {
            1 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawMoneyInfo?.verify_mode
            2 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentTask?.verify_mode
            4 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == signInWithdrawInfo?.verify_mode
            else -> false
        }
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils2.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // MODE_CAPTCHA is used when the flow's verify_mode equals that enum's name, and the
            // no-sense mode otherwise; the timeout is 10000 ms.
            val configuration = CaptchaConfiguration.Builder().captchaId(captchaId)
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                ).listener(captchaListener).timeout(10000L)
                .debug(AppContext.isDebug()).build(activity)
            Captcha.getInstance().init(configuration).validate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("UseRequireInsteadOfGet")
    fun onBackHomeShowCpEvent(event: ShowCpEvent?) {
        // This handler and onShowCp both receive each ShowCpEvent. Here, a shown event plays
        // interstitial 1017 while the page is alive.
        if (isFragmentInvalid()) {
            return
        }
        if (event != null && event.isShow && getLifecycleActivity() != null) {
            val interFullSinglePresenter = InterFullSinglePresenter.factory
                .create(getLifecycleActivity()!!) as InterFullSinglePresenter
            interFullSinglePresenter.show(1017, getLifecycleActivity()!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        // Each list event opens the red-packet-rain dialog unless one is already on screen.
        if (event != null) {
            if (event.data != null) {
                val data = event.data
                showHongBaoDialog(data)
                if (lastClickTime > -1) {
                    lastClickTime = -1
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        if (event != null) {
            if (!TextUtils.isEmpty(event.code)) {
                // The SMS code goes to the red-packet withdraw presenter. Either of the two WeChat
                // bind codes goes to the bind presenter, WX_BIND_CODE (WECHAT_BIND, which the quiz's
                // withdraw dialog asks at too) only while the home's own bind is out (needRefresh,
                // set as the card sends it, cleared when the page is back). Any other position, or
                // an empty code, is ignored.
                if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                    if (hongBaoTxPresenter != null) {
                        hongBaoTxPresenter!!.submitSmsCode(event.code)
                    }
                } else if (event.position == EventCodes.WX_BIND_CODE.toString() && AppContext.homeState.isNeedRefresh() || event.position == EventCodes.WX_BIND_CODE_ALT.toString()) {
                    // The condition reads as (WX_BIND_CODE and needRefresh) or WX_BIND_CODE_ALT,
                    // because && binds before ||.
                    if (bindWxPresenter != null) {
                        bindWxPresenter!!.requestAccessToken(event.code)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindEvent?) {
        // Any calendar reminder reloads user info.
        if (event != null) {
            if (homePresenter != null) {
                homePresenter!!.loadUserInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogFragmentEvent(event: CloseDialogEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        val dialogTag = event?.tag
        // A WithdrawFragment close resumes the chain only for a sign-in flow. A red-packet-rain
        // close ends the dialogShowing hold and resumes the chain only while the page is visible.
        if (dialogTag == WithdrawFragment.TAG) {
            if (fromSignIn) {
                LogUtils2.d("\u9996\u9875\u6d41\u7a0b1818", "")
                dialogShowing = false
                showNextPopup()
            }
        } else if (dialogTag == NewBYHongBaoDialogFragment.getTagName()) {
            LogUtils2.d("\u9996\u9875\u6d41\u7a0b1919", "")
            dialogShowing = false
            if (!isPageVisible) {
                return
            }
            showNextPopup()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isActivityGone()) {
            return
        }
        // Closing the manual SMS page during the sign-in flow resumes the chain.
        if (event != null && event.isClose && verifyType == 4) {
            LogUtils2.d("\u9996\u9875\u6d41\u7a0b66", "")
            dialogShowing = false
            showNextPopup()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(ub: ContinueEvent?) {
        if (null == ub) {
            return
        }
        // Sign-in continues only while signInData is set. The floating code reloads the floating
        // red packet, and the refresh code reloads the home tasks.
        if (ub.code == EventCodes.SIGN_IN && signInData != null) {
            requestSignIn(2)
            LogUtils2.logInfo(logTag, "sign")
        } else if (ub.code == EventCodes.FLOAT_HB) {
            requestFloatingHb()
        } else if (ub.code == EventCodes.HOME_REFRESH) {
            homePresenter?.loadHomeTask()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view?.postDelayed({
            triggerRefreshGold()
        }, 2000)
        // Registered here and dropped in onDestroy, so events are received for the whole fragment
        // lifetime, including before onCreateView.
        EventBus.getDefault().register(this)
        // 注册接收回调的方法
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
        // This launcher is handed to the home guide; its results go to onGuideResult.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleActivityResult(result) }
        // 初始化权限请求回调
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            if (GuideFingerHelper.getCurrentTask() != null) {
                // The launcher above is what the red-packet withdraw presenter uses for the phone
                // permission. Whatever the grant result, a pending finger guide resumes at the
                // home or home-popup target.
                if (GuideFingerHelper.isGuideFingerHome()) {
                    GuideHomeHelper.getInstance(activity!!).guideTo(GuideHomeHelper.JUMP_GUIDE_FINGER, 0)
                } else if (GuideFingerHelper.isGuideFingerHomePop()) {
                    GuideHomeHelper.getInstance(activity!!).guideTo(GuideHomeHelper.JUMP_GUIDE_FINGER_POP, 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an activity no view is made. Otherwise the presenters are built and state is
        // restored. A verification starts whose fallback opens the manual SMS page, and the step
        // presenter's root view goes into fragment_root.
        val lifecycleActivity = getLifecycleActivity()
        if (lifecycleActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, container, false)
            val fragmentRoot = rootView.findViewById<FrameLayout>(R.id.fragment_root)
            homePresenter = NewHomeStepPresenter(lifecycleActivity, this, this, this)
            bindWxPresenter = BindWxPresenter(lifecycleActivity, this)
            adLoader = AlipayHelper(lifecycleActivity, this)
            homePresenter?.setTimer(this)
            homePresenter!!.restoreView(savedInstanceState)
            YiDunHelper.getInstance().startVerify(activity!!) {
                openMessageAuth("", "")
            }
            val stepView = homePresenter?.getRootView()
            if (stepView != null) {
                fragmentRoot.addView(stepView)
            }
            adPresenter = AdManager.getInstance(lifecycleActivity)
            return rootView
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyTaskSeeVideoEvent(event: DailyTaskVideoEvent?) {
        if (event != null) {
            // Completion of the daily video reloads sign-in info.
            if (event.position == EventCodes.DAILY_SEE_VIDEO) {
                if (homePresenter != null) {
                    homePresenter!!.loadSignInInfo()
                }
            } else if (event.position == EventCodes.HOME_POSITION) {
                // The video row's video is done: its task is recorded as HomeTaskItemViewBinder does,
                // and the home reloads the row's count and the gold, as after a sign-in.
                currentTask?.let { EventBus.getDefault().post(RecordTaskEvent(it, true, false)) }
                view?.postDelayed({ refreshHomeData() }, 400L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataUpdateEvent(event: DataUpdateEvent) {
        if (isActivityGone()) {
            return
        }
        when (event.type) {
            // Type 1 copies the user's xjhb record flag to the finger guide helper, or false when
            // user info is missing; other types are ignored.
            1 -> {
                val userInfo = getUserInfo()
                GuideFingerHelper.setXjhbRecord(
                    userInfo != null &&
                        userInfo.data != null &&
                        userInfo.data.isXjhb_record)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus, restores the step view through the presenter and dismisses
        // the home guide.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (homePresenter != null) {
            homePresenter!!.showStepView()
        }
        GuideHomeHelper.getInstance(activity).dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) {
            return
        }
        // The type is matched against three fixed labels. The first only logs. The second plays
        // interstitial 10021 and the third plays 10020 when the result is false, and the third
        // also marks the zero-threshold packet as claimed.
        when (event.type) {
            "\u6b65\u6570\u5956\u52b1" -> {
                LogUtils2.d("GoldCloseEvent", "\u6b65\u6570\u5956\u52b1")
            }

            "\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c" -> {
                LogUtils2.d("GoldCloseEvent", "\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c")
                if (!event.result) {
                    showInterstitialAd(10021)
                }
            }

            "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6" -> {
                LogUtils2.d("GoldCloseEvent", "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6")
                GuideFingerHelper.setZeroThresholdClaimed(true)
                if (!event.result) {
                    showInterstitialAd(10020)
                }
            }
        }
    }

    private var isWithdrawPending = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: EventCodes?) {
        if (event != null) {
            // A did from the did position is reposted as a double event, which asks the presenter
            // to bind it.
            if (event.position == EventCodes.POSITION_DID && !TextUtils.isEmpty(event.did)) {
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(event.did))
            }
            // For a valid first- or second-gold event, an "ad" type with a stored ad id runs the
            // gold task. Any other event shows the gold dialog, with the event's task id and
            // package name as reward ids.
            if (event.isValid && (event.position == EventCodes.POSITION_GOLD_FIRST || event.position == EventCodes.POSITION_GOLD_SECOND)) {
                if ("index_videoInstall" != currentDate) {
                    currentDate = event.type
                    pendingMessage = event.message
                }
                val adId = adId
                if ("ad" == event.type && adId != null && !TextUtils.isEmpty(adId)) {
                    homePresenter?.doGoldTask(adId ?: "")
                } else {
                    showGoldDialog(event.type, event.taskId, event.getPkgName())
                }
            }
            LogUtils2.i(logTag, "onGoldEventEvent Position = " + event.getPosition())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return
        // Only ended guides matter. When going on: the forced-withdraw guide restarts the main
        // guide at 0; the idiom task guide named for the daily video keeps that name at the next
        // position; any other guide steps to position + 1, labelled with its position, so position
        // 2 posts 3. When stopping, the forced-withdraw guide turns on auto-dismiss.
        if (event.status == HomeGuideEvent.Status.END) {
            if (event.isNext) {
                if (GuideMainUtils.guideTypes[event.position] === GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛提现引导"))
                } else if (GuideMainUtils.guideTypes[event.position] === GuideMainUtils.GuideType.SINGLE_TASK_IDIOM_GUIDE && TextUtils.equals(
                        event.isNextName, "每日任务视频引导"
                    )
                ) {
                    EventBus.getDefault().post(
                        MainGuideEvent(
                            event.position + 1,
                            "每日任务视频引导"
                        )
                    )
                } else {
                    LogUtils2.w("Guide 777", "")
                    EventBus.getDefault().post(
                        MainGuideEvent(
                            event.position + 1,
                            "引导流程" + event.position
                        )
                    )
                }
            } else {
                if (GuideMainUtils.guideTypes[event.position] === GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    GuideMainUtils.setGuideAutoDismiss(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        if (event != null) {
            // For the flow reward task with a task id: type 1 loads the reward video and reloads
            // step data on success, and type 2 reloads at once.
            if (event.position == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
                if (TextUtils.isEmpty(event.task)) {
                    LogUtils2.i(logTag, "Task rule id is null ")
                } else {
                    val rewardVideoModel = HomeRewardVideoModel(object : ResultCallback4<RewardVideoBean> {
                        override fun onSuccess(data: RewardVideoBean?, type: Int) {
                            LogUtils2.i(logTag, "HomeRewardVideoModel onLoadDataSuccess ")
                            this@NewHomeStepFragment.onTabSelected(2)
                        }

                        override fun onFailure(message: String, type: Int) {
                            LogUtils2.i(logTag, "HomeRewardVideoModel onLoadDataFail ")
                        }
                    })
                    if (activity != null && event.type == 1) {
                        rewardVideoModel.loadRewardVideo(UserManager.getInstance().uid, event.task)
                    }
                    if (event.type == 2) {
                        onTabSelected(2)
                    }
                    LogUtils2.i(logTag, "onHomeRewardVideoTaskEvent ")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event == null) return
        if (!TextUtils.isEmpty(event.did)) {
            if (homePresenter != null) {
                homePresenter!!.requestDidBind(event.did)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) {
            return
        }
        // Reloads withdraw info; the presenter answers through showWithdrawInfo, which opens
        // showMoneyWithdrawDialog.
        if (homePresenter != null) {
            homePresenter!!.loadWithdrawInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowSignInEvent(event: SignInShowEvent?) {
        // Holds the chain with isFirstShow until finishLoading, marks the flow as driven by
        // sign-in, and opens the seven-day sign-in with stayEnable true.
        if (isFragmentGone() || event == null || event.data == null) return
        isFirstShow = true
        fromSignIn = true
        onSignInData(event.data, true)
    }

    override fun onPause() {
        LogUtils2.d(logTag, "onPause")
        super.onPause()
        // The presenter's showGuide runs on pause, and isInvisible lets the next resume report
        // page ready.
        homePresenter?.showGuide()
        isInvisible = true
        EventTracker.getInstance().onPageEnd(null as Activity?, "homepage_view")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRandomCoinEvent(randomCoinEvent: RandomCoinEvent) {
        homePresenter?.refreshWithdrawCoin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(recordTask: RecordTaskEvent?) {
        // currentTask is assigned before the null check, so a null event clears it. Sign-in tasks
        // start the task withdraw at stage 1 with bindState 2; home tasks go to the presenter, and
        // others go to onTaskClick by rule id.
        currentTask = recordTask?.getTask()
        if (recordTask == null) return
        if (!recordTask.isSignInTask()) {
            if (recordTask.isHomeTask()) {
                homePresenter?.onTaskClick(recordTask.getTask())
            } else {
                onTaskClick(recordTask.getTask())
            }
        } else {
            withdrawType = 1
            bindState = 2
            handleTaskClick(recordTask.getTask())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(refreshHomeEvent: RefreshHomeEvent?) {
        // A visible page reloads step data at once, and a hidden one defers the reload through
        // bonusClaimed. onWithdrawResultEvent also posts this event.
        if (refreshHomeEvent != null && refreshHomeEvent.isRefresh && refreshHomeEvent.position == RefreshHomeEvent.POSITION_HOME_MAIN) {
            LogUtils2.i(logTag, "RefreshHomeEvent isVisible = " + isPageVisible)
            if (isPageVisible) {
                onTabSelected(2)
                LogUtils2.i(logTag, "RefreshHomeEvent")
            } else {
                bonusClaimed = true
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1000 comes from yiDunVerifyPhone. The grant result is not checked: a callback is
        // set on the helper that reports a non-empty code and message, or otherwise opens the
        // manual SMS page.
        if (requestCode == 1000) {
            YiDunHelper.getInstance().callback =
                { iCode, iMessage ->
                    run {
                        if (iCode.isNotEmpty() && iMessage.isNotEmpty()) {
                            notifyMessageAuth(iCode, iMessage)
                        } else {
                            openMessageAuth("", "")
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        if (homePresenter != null) {
            homePresenter!!.hideLoading()
        }
        isOnSaveStatus = false
        // Clears the saved-state block, then shows any dialog queued while it was set.
        enqueueDialog(null as? BaseDialogFragment)
        LogUtils2.d(logTag, "onResume")
        // A bind the home went out for is over once the page is back (WeChat answers before).
        AppContext.homeState.setNeedRefresh(false)
        if (isFirstLaunch) {
            setupImmersionBar()
            isFirstLaunch = false
        }

        // The stored position resumes the chain only when no interstitial is pending, and only for
        // the two withdraw positions and daily gold.
        if (!interstitialPending && lastStepGoal != -1) {
            if (lastStepGoal == EventCodes.POSITION_WITHDRAW || lastStepGoal == EventCodes.POSITION_WITHDRAW_ALT
                || lastStepGoal == EventCodes.POSITION_DAILY_GOLD
            ) {
                LogUtils2.w("首页流程11", lastStepGoal.toString())
                isFirstShow = false
                showNextPopup()
            }
            lastStepGoal = -1
        }

        if (isInvisible && isPageVisible) {
            isInvisible = false
            EventTracker.getInstance()
                .onPageReady(AppContext.HOME_PAGE_READY, "homepg_ready")

        }
        EventTracker.getInstance().onPageStart(null as Activity?, "homepage_view")
        if (bonusClaimed) {
            bonusClaimed = false
            onTabSelected(2)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The way is saved with a default of 1, and dialogs are only queued from here until the
        // next resume.
        outState.putInt("newer_red_packet_withdraw_way", withdrawWay ?: 1)
        isOnSaveStatus = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        // Dropped while state is saved.
        if (event == null || !event.isShow || isOnSaveStatus) return
        val residueTime = event.getResidueTime()
        val type = event.type
        showCountDownDialog(residueTime, type)
        LogUtils2.i(logTag, "onShowCountDownDialogEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(showCpEvent: ShowCpEvent?) {
        if (showCpEvent != null && showCpEvent.isShow) {
            // Clearing adShowing makes showInterstitialAd play the ad again instead of skipping to
            // the new-user guide.
            adShowing = false
            showInterstitialAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(signInEvent: SignInEvent?) {
        if (signInEvent != null && signInEvent.isSuccess) {
            // 400 ms after a successful sign-in, the step data reloads.
            view?.postDelayed({ refreshHomeData() }, 400L)
        }
    }

    override fun onStart() {
        super.onStart()
        if (homePresenter != null) {
            homePresenter!!.hideRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        if (homePresenter != null) {
            homePresenter!!.clearView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentGone()) return
        if (event == null) return
        // A HongBaoTxPresenter tag goes to that presenter. This fragment's tag, set by
        // openMessageAuth, clears the phone flag of the flow in bindState and resumes that flow
        // 300 ms later.
        if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
            if (hongBaoTxPresenter != null) {
                hongBaoTxPresenter!!.onPhoneVerified()
            }
        } else if (TextUtils.equals("NewHomeStepFragment", event.position)) {
            when (bindState) {
                1 -> {
                    if (withdrawMoneyInfo != null) {
                        withdrawMoneyInfo!!.setIs_verify_phone(false)
                    }
                    view?.postDelayed({ showSavedWithdrawMoneyInfo() }, 300L)
                }
                4 -> {
                    if (signInWithdrawInfo != null) {
                        signInWithdrawInfo!!.is_verify_phone = false
                    }
                    view?.postDelayed({ requestSignInWithdraw() }, 300L)
                }
                2 -> {
                    if (currentTask != null) {
                        currentTask!!.is_verify_phone = false
                    }
                    view?.postDelayed({ onRetryTask() }, 300L)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Flags are reset before the withdraw way is read, for every new view.
        resetFlags()
        readWithdrawWay(bundle)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        isOnSaveStatus = false
    }

    override fun onVisible() {
        AdCacheCleaner.clean()
        if (homePresenter != null) {
            homePresenter!!.showDialog()
        }
        StatusBarHelper.setup(getLifecycleActivity())
        LogUtils2.d(logTag, "onVisible")
        // The deferred packet is taken and the field cleared before it runs; if the page is still
        // hidden, it defers itself again.
        hiddenRedPacket?.also { hiddenRedPacket = null }?.invoke()
        // When offline, the rest is skipped: no reload, immersion bar or page-ready report.
        if (!NetworkUtils.isConnected()) {
            return
        }

        // 800 ms later the step data reloads if the fragment is still valid.
        HandlerUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                if (!isFragmentGone()) {
                    this@NewHomeStepFragment.onTabSelected(2)
                }
            }
        }, 800L)
        setupImmersionBar()

        if (isInvisible && isPageVisible) {
            isInvisible = false
            EventTracker.getInstance()
                .onPageReady(AppContext.HOME_PAGE_READY, "homepg_ready")
        }
        if (bonusClaimed) {
            bonusClaimed = false
            onTabSelected(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isActivityGone()) {
            return
        }
        val fragment = homePresenter
        when (event?.type) {
            EventCodes.POSITION_DAILY_GOLD -> {
                // Acts only when a day was picked or a withdraw is pending. The balance popup
                // closes, then the pending withdraw or the request for the day's reward follows.
                if (dailyGold != null || isWithdrawPending) {
                    val currentPopup = goldPopup

                    if (currentPopup != null) {
                        currentPopup.dismiss()
                    }

                    if (isWithdrawPending) {
                        requestSignInWithdraw()
                    } else if (fragment != null) {
                        val dailyGold: NewerSevenSignInBean.DailyGold? = dailyGold

                        val dayNumber: Int? = dailyGold?.day;

                        fragment.loadDayReward(dayNumber.toString())
                    }
                }
            }

            EventCodes.POSITION_WITHDRAW_ALT -> {
                // Closes the sign-in popup and starts the sign-in withdraw.
                val hintPopup: BasePopupView? = hintPopup

                if (hintPopup != null) {
                    hintPopup.dismiss()
                }
                requestSignInWithdraw()
            }

            EventCodes.POSITION_WITHDRAW, EventCodes.NEWER_DOUBLE_RED_PACKET -> {
                // Binds the did of the newer double red packet when one is stored.
                if (!TextUtils.isEmpty(dialogTitle)) {
                    fragment?.bindDid(dialogTitle ?: "")
                }
            }
        }
    }

    private var loginPopup: BasePopupView? = null

    /**
     * 提现结果回调
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawResultEvent?) {
        // Needs the saved withdraw info. Success with risk 2 shows only the risk warning; risk 1
        // with tips shows a toast; otherwise contact_tips 1 shows the success dialog and any other
        // value the ATM dialog. Every success path except risk 2 posts the success event and
        // reloads. Every handled result refreshes the home, and every path except the ATM dialog
        // posts the result guide 3 s later. Example: success with risk 0 and contact_tips 0 gives
        // the ATM dialog and no delayed guide.
        if (isUnusable()) return
        if (event == null) return
        if (withdrawMoneyInfo == null) return

        var showDelayPosition = false

        if (event.result != null && event.isSuccess) {
            if (event.result?.risk == 2) {
                //根据风险弹框告警的等级做不同的处理，2（强提示）
                showDelayPosition = true
                showRiskWarningDialog(event.result?.riskTips ?: "")
            } else {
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
                EventBus.getDefault().post(withDrawSuccessEvent())
                onTabSelected(0)
            }
        } else {
            showDelayPosition = true
            CoinToast.show(activity!!, "提现失败，请联系客服")
        }
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))

        if (showDelayPosition) {
            //提现结果界面展示
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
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
        // On success, clears the phone flag of the flow in bindState and resumes it. On failure,
        // shows the server's message for code 657226 and a generic toast for other codes, opens
        // the manual SMS page, and resumes the chain for the sign-in flow.
        if (event == null) return
        if (isUnusable()) return
        if (event.isSuccess) {
            when (bindState) {
                1 -> {
                    withdrawMoneyInfo?.let {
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
                        it.is_verify_phone = false
                        requestSignInWithdraw()
                    }
                }
            }
        } else {
            //验证失败之后直接打开填写手机号的界面
            ToastHelper.show(if (event.code == 657226) event.message else "一键验证失败！")
            openMessageAuth("", "")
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
        // Same shape as the phone result, but for the captcha flag. Success resumes the flow in
        // bindState; failure in the sign-in flow resumes the chain before the toast.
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
                        it.is_verify_captcha = false
                        handleTaskClick(it)
                    }
                }
                4 -> {
                    signInWithdrawInfo?.let {
                        it.is_verify_captcha = false
                        requestSignInWithdraw()
                    }
                }
            }
        } else {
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

        // The random coin plays reward video type 20090 at the random-coin position. With
        // isShowVideo, the presenter records the task, pays the step reward or requests the ecpm
        // reward, depending on the position; otherwise the position's red-packet dialog opens.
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
        // State 1 marks Alipay as bound on the withdraw info and rechecks it; state 2 marks the
        // user as bound and retries the task; state 4 reports the bind time and retries the
        // sign-in withdraw.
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
                    getUserInfo()?.data.let { dataBean ->
                        if (dataBean != null) {
                            dataBean.setBind_zfb(true)
                        }
                    }
                    handleTaskClick(it)
                }
            }
            4 -> {
                // Reports the milliseconds since the bind started, or "1" for a non-positive gap:
                // a bind started at 10000 and finished at 13500 gives "3500".
                val endTime = TimeFormatUtils.nowMillis()
                val duration = endTime - startTime
                startTime = duration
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
                    requestSignInWithdraw()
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
        // Only the home withdraw flow reacts, falling back to the random-withdraw dialog.
        when (bindState) {
            1 -> {
                showRandomTxDialog()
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
        // checkNewUserBonus reads this flag, so the next chain step asks for the new-user red
        // packet unless that step has already run since resetFlags.
        AppConfig.config?.userData?.isNew=1
        LogUtils2.d("首页流程99","")
        showNextPopup()
    }

    /**
     * 提现结果回调
     */
    fun onSignInWithdrawResult(isSuccess: Boolean?, resultBean: NewerSignInWithdrawResultBean?) {
        if (isUnusable()) return

        // The sign-in flow ends, and FromSignInEvent is posted, when the first stage fails or when
        // any second-stage result arrives.
        if (fromSignIn && (withdrawType == 1 && isSuccess == false || withdrawType == 2)) {
            fromSignIn = false
            EventBus.getDefault().post(FromSignInEvent(true))
        }

        if (isSuccess == true) {
            // Stage 1 success moves to stage 2. The captcha is skipped for today's 0.01 amount
            // while captchaPending is false; otherwise a required captcha (verifyType 4) stops
            // here. Then the second request goes out with stage "2". Stage 2 reloads step data and
            // shows the full-withdraw dialog when nothing is left, or the part-withdraw dialog
            // otherwise: a remainder of "0" gives the first, "1.50" the second.
            when (withdrawType) {
                1 -> {
                    withdrawType = 2
                    //免验证
                    if (dailyGold?.today == 1 && !captchaPending && signInWithdrawInfo?.money?.toFloat() == 0.01f) {

                    } else {
                        if (signInWithdrawInfo?.is_verify_captcha == true) {
                            //二次验证 -> 回调
                            verifyType = 4
                            startCaptcha()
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
            // A failure or null result resets isFirstShow, then continues the popup chain.
            isFirstShow = false
            showNextPopup()
        }
    }

    fun showSignInDialogIfNeeded() {
        // Falls back to the home guide when the sign switch is off, there are no daily golds, all
        // days are signed, or today's entry is signed. Otherwise the sign-in dialog opens. A
        // finished result goes to the home guide. Any other result resets the random-withdraw
        // counter as showRandomTxDialog does, then shows the new-user guide when random withdraw
        // is allowed and the counter is below 2, or the home guide otherwise.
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
                        if (isObtainRandomWithdraw && SpUtils.getInt(
                                "SHOW_RANDOM_TX_DIALOG_COUNT",
                                0
                            ) < 2) {
                            checkNewUserGuide()
                        } else {
                            invokeSignInCheck()
                        }
                    }
                }
            }
        }
    }

    override fun showSignGoldResult(gold: String, isSignInSuccess: Boolean) {
        // Needs a live activity and a connection. On supported channels, a successful sign-in with
        // tips not hidden queues the gold dialog at the sign position, and its dismiss brings the
        // interstitial. Every other case queues the sign gold dialog, at the sign position only on
        // success.
        if (homePresenter == null) return
        val context = activity
        if (context == null || !ActivityChecker.isAlive(context) || !isAdded || isDetached) return

        if (!NetworkUtils.isConnected()) {
            return
        }
        if (ChannelUtils.isSupported(activity!!)) {
            val userInfo = homePresenter!!.getStepView().getUserInfo()
            var isHide: Boolean = false
            userInfo?.data.let { data ->
                if (data != null) {
                    isHide = data.isSign_tips
                }
            }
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
            setData(gold, if (isSignInSuccess) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN, false, "签到结果界面")
        })
    }
    private var sevenDaySignInBean: NewerSevenSignInBean? = null
    private var randomTxPopup: BasePopupView? = null

    fun handleWithdrawResult(z: Boolean, result: WithdrawResult?) {
        // Task withdraw stages: a failed or null result does nothing. Stage 1 success moves to
        // stage 2 and starts a captcha (verifyType 2) when the task needs one, and otherwise
        // submits again with bindState as the first argument. Stage 2 reloads step data and shows
        // the success dialog.
        if (isActivityGone) {
            return
        }
        if (result == null) {
            doNothing()
            return
        }
        if (z) {
            val wType = withdrawType
            if (wType != null && wType == 1) {
                withdrawType = 2
                val task = currentTask
                if (task?.is_verify_captcha == true) {
                    verifyType = 2
                    startCaptcha()
                } else {
                    homePresenter?.submitWithdraw(bindState.toString(), withdrawType.toString(), goldCountB.toString(), currentTask?.money.toString(), currentTask?.getWithdraw_id().toString(), currentTask?.getType()?:"")
                }
            } else if (wType == 2) {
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
        // The arguments are not used. The page is tagged with this fragment's name, which
        // onUserVerityEvent matches to resume the flow in bindState.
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
                NewBYHongBaoDialogFragment.newInstance().apply {
                    setListBean("", 0, data)
                }
            hongBaoDialog?.show(childFragmentManager, NewBYHongBaoDialogFragment.getTagName())
        } else return
    }


    override fun onGoldReward(gold: String) {
        showGoldDialog("" + gold)
    }


    fun updateWithdrawInfo(data: NewerSecondSignInWithdrawInfoBean?) {
        // Stores the second sign-in withdraw info and starts the sign-in withdraw with it.
        if (isActivityGone) return
        data?.let {
            signInWithdrawInfo = it.tx_daata
            requestSignInWithdraw()
        }
    }

    fun showInterstitialAd() {
        // Once adShowing is set, by a shown interstitial or by the newer red-packet dialogs, later
        // calls skip straight to the new-user guide until onShowCp clears it. The close listener
        // is set after the show call, and both close and error continue to checkNewUserGuide.
        if (isActivityGone) return
        if (adPresenter == null) return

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
                checkNewUserGuide()
            }

            override fun onAdError() {
                // 广告展示出错，也要恢复业务
                checkNewUserGuide()
            }

            override fun onAdShow() {
            }
        })
    }


    override fun openSplashPage() {
        // Opens the inner splash page with type 5.
        val intent = Intent(activity, InnerSplashActivity::class.java)
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 5)
        startActivity(intent)
    }

    fun setupImmersionBar() {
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
        // The sign-in flow offers the pay-bind dialog again; other flows only see the toast.
        if (isActivityGone) return
        StatisticsHelper.track("Alipay-cashout", "0")
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
        if (bindState == 4) {
            showPayBindDialog()
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showCashoutDialog(input: String?) {
        // A null amount is shown as "0.00"; the dialog's callback resumes the chain and clears the
        // loaded flag.
        if (getActivity() == null || isActivityGone) return
        DialogUtils.createBuilder(getActivity()!!).apply {
            maxWidth(DensityUtils.getScreenWidth(getActivity()))
            maxHeight(DensityUtils.getScreenHeight(getActivity()))
            val dialog = MakePaymentDialog(
                getActivity()!!,
                input ?: "0.00",
                moduleType = "签到余额全部提现",
                showAd = true,
                callback = {
                    LogUtils2.d("首页流程1414","")
                    showNextPopup()
                    setPageLoaded(false)
                }
            )
            asCustom(dialog)
            dialog.show()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showUserSignInBalanceDialog(
        popupType: Int?,
        baseText: String?,
        isIncorrect: Boolean?,
        ruleLink: String?
    ) {
        // The amount is shown with two decimals, so "1.5" becomes "1.50". Buttons act only when a
        // day was picked or the newer packet is open. Button 1 sets pendingRefresh, which makes
        // the part-withdraw dialog pick type 2 or 3, then withdraws or loads the day reward, after
        // an ad when isIncorrect is true. Button 3 resumes the chain.
        if (getActivity() == null || isPageGone) return

        goldPopup?.takeIf { it.isShow() }?.dismiss()

        val newBaseText = "%.2f".format(baseText?.toFloat())
        DialogUtils.createBuilder(getActivity()!!).apply {
            maxWidth(DensityUtils.getScreenWidth(getActivity()) - 50.dp)
            maxHeight(DensityUtils.getScreenHeight(getActivity()))
            val dialog = UserSignInBalanceDialog(
                getActivity()!!,
                popupType,
                newBaseText,
                isIncorrect,
                ruleLink,
                sevenDaySignInBean?.yue_text,
                clickBtnListener = { it ->

                    if (dailyGold != null || newerRedPackOpened) {
                        when (it) {
                            1 -> {
                                rewardLevel = 1
                                EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-click", "剩余可提现金额弹窗-继续提现")
                                pendingRefresh = true
                                if (isIncorrect == true) {
                                    //看广告
                                    ADTransitionDialog.showAd(
                                        this@NewHomeStepFragment.activity,
                                        listener = {
                                            // 广告看完后继续提现
                                            if (newerRedPackOpened) {
                                                requestSignInWithdraw()
                                            } else {
                                                homePresenter?.loadDayReward(dailyGold?.day.toString())
                                            }
                                        }
                                    )
                                } else {
                                    if (newerRedPackOpened) {
                                        requestSignInWithdraw()
                                    } else {
                                        homePresenter?.loadDayReward(dailyGold?.day.toString())
                                    }


                                }

                            }
                            3 -> {
                                EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-click", "明日可提现弹窗-明日再来")
                                LogUtils2.d("首页流程1515","")
                                showNextPopup()
                                setPageLoaded(false)
                            }
                        }

                    }
                },
                closeListener = {
                        if (it == 1) {
                            //获取签到弹窗状态
                        if (sevenDaySignInBean?.signed_finish == false) {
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
                        setPageLoaded(false)
                    }
                }
            )
            // Close code 1 reopens this dialog as type 3 or type 2 (depending on
            // ChannelUtils.isInstalled) while the seven-day sign-in is unfinished; close code 3
            // resumes the chain.
            asCustom(dialog)
            goldPopup = dialog
            goldPopup?.show()
            // Types 2 and 3 get their own show-tracking labels; any other value gets the
            // remaining-balance label.
            when (popupType) {
                2 -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "提醒我弹窗")
                3 -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "明日再来弹窗")
                else -> EventTracker.trackEvent(AppContext.PAGE_NAME, "dailysign-show", "dailysign-show", "剩余可提现金额弹窗")
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showNextPopup() {
        // One step per call, in this order. A gone or held page stops, and a hidden page holds the
        // chain. Then: the new-user red packet, once; interstitial 1060 when pending or for a zero
        // isNew while isAutoRefresh holds, if the switch is on; the unfinished seven-day sign-in,
        // once; the red-packet rain for users not yet in it when first_hby_yl is 1; and the
        // limited-activity dialog, once, when bmCgStatus and first_cg_yl are 1. Each step returns,
        // and its popup's close calls this method again.
        if (isPageGone || isFirstShow) return
        // A hidden page's chain waits for the load after it is shown again (finishLoading).
        if (!isPageVisible) { isFirstShow = true; return }
        if (!hbyPopupShown && checkNewUserBonus()) {
            hbyPopupShown = true
            return
        }

        // Example, with the switch on: after resetFlags with isNew 0, the bonus step returns
        // false, so the first call requests the ad and clears both flags. The ad's close runs this
        // method again, which passes the ad step and reaches the sign-in.
        val shouldShowAd = interstitialPending ||
                ((AppConfig.config?.userData?.isNew ?: 0) == 0 && isAutoRefresh)
        if (shouldShowAd && SwitchUtils.isSwitchOn("scjrsycp")) {
            val presenter = InterFullSinglePresenter.getInstance(getActivity()!!)
            presenter.show(1060,
                object : AdListener {
                    override fun onAdClose() {
                        LogUtils2.d("首页流程77","")
                        setPageLoaded(false)
                        showNextPopup()
                    }

                    override fun onAdError() {
                        LogUtils2.d("首页流程88","")
                        setPageLoaded(false)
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
            if (sevenDaySignInBean?.signed_finish == false) {
                isCaptchaVerified = true
                onSignInData(sevenDaySignInBean, true)
                return
            }
        }

        // dialogShowing holds this step while the red-packet-rain list loads and its dialog shows;
        // that dialog's close event clears it.
        if (!dialogShowing) {
            val userData = getUserInfo()?.data
            if (userData != null && !userData.isIs_join_hby) {
                if (AppConfig.config?.first_hby_yl == 1) {
                    dialogShowing = true
                    homePresenter?.loadBaiYuan()

                    return
                }
            }
        }

        val userData = AppConfig.config?.userData ?: return
        if (!cashGuideShown && userData.bmCgStatus == 1 && isFirstCashGuide) {
            if (AppConfig.config?.first_cg_yl == 1) {
                cashGuideShown = true
                showLimitedActivityDialog()
            }
        }
    }
    private var extraMessage: String? = null
    private var lastMessage: String? = null
    private var pendingType = 0
    private var retryCount = 0
    /**
     * Read by the balance and part-withdraw dialogs to choose the sign-in withdraw over the daily
     * reward.
     */
    private var newerRedPackOpened = false
    /**
     * A newer red-packet dialog deferred while the page was hidden; onVisible runs it once.
     */
    private var hiddenRedPacket: (() -> Unit)? = null
    private var needRefresh = false

    override fun initData() {

    }

    override fun showRandomTxRewardDialog() {
        // Built once; its action opens the inner splash page with type 10.
        if (randomTxPopup == null) {
            val activity = activity
            randomTxPopup = XPopup.Builder(activity)
                .asCustom(RandomTxGoldDialog(activity!!) {
                    val intent = Intent(this@NewHomeStepFragment.activity, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    this@NewHomeStepFragment.activity!!.startActivity(intent)
                })
        }
        if (!randomTxPopup!!.isShow) {
            randomTxPopup!!.show()
        }

    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun showNewerDoubleRedPacketDialog(bean: TakeRedPacketBean?) {
        // A packet taken while the page is hidden opens once it is shown again (onVisible).
        if (!isPageVisible) { hiddenRedPacket = { showNewerDoubleRedPacketDialog(bean) }; return }
        // Stores the packet's did for the later bind and sets isNew to 0 on AppConfig.bean, then
        // replaces any showing popup. Watching the video goes through one of two transition
        // actions, depending on the xrhbfbkjlsp switch. Closing sets adShowing, so the
        // interstitial step skips ahead, and opens the withdraw page.
        if (lifecycleActivity != null && !isActivityGone) {
            dialogTitle = bean?.did
            //弹完后 说明已经弹过一次
            val config = AppConfig.bean
            config?.getUserData()?.run {
                this.isNew = 0
            }
            if (loginPopup != null && loginPopup!!.isShow) {
                loginPopup?.dismiss()
            }
            loginPopup = DialogUtils.builder(lifecycleActivity!!)
                .hasShadowBg(true)
                .maxWidth(DensityUtils.getScreenWidth(context))
                .asCustom(NewerDoubleRedPacketDialog(lifecycleActivity!!, withdrawWay, listener = {
                    if (it) {
                        EventTracker
                            .onEvent(AppContext.appContext, "NUredpacket-show", "firstlyreward-click", "点击看视频翻倍")

                        if (AdSwitchUtils.isEnabled("xrhbfbkjlsp") && !AdSwitchUtils.isUnlocked("xrhbfbkjlsp")) {
                            ADTransitionDialog.show(
                                activity, callback = NewerDoubleRedPacketAdAction(this@NewHomeStepFragment)
                            )
                        } else {
                            ADTransitionDialog.show(
                                activity,
                                callback = NewerDoubleRedPacketRewardAction(this@NewHomeStepFragment)
                            )
                        }
                    } else {
                        EventTracker
                            .onEvent(AppContext.appContext, "NUredpacket-show", "firstlyreward-click", "点击关闭")
                        adShowing = true
                        val dialog = WithdrawFragment.getInstance()
                        dialog.showDialog((activity as FragmentActivity).supportFragmentManager)
                    }
                })).also { it.show() }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPartWithdrawDialog(money: String) {
        // Blocked while the page is gone or its state is saved. The dialog's action picks the
        // balance dialog type: 1 normally, and with pendingRefresh, 2 without WeChat or 3 with it.
        // lastOne comes from the day's jlsp_num, or from the sign-in info's when the newer packet
        // is open.
        if (lifecycleActivity == null || isDialogBlocked) {
            return
        }

        DialogUtils.builder(lifecycleActivity!!)
            .maxWidth(DensityUtils.getScreenWidth(lifecycleActivity) - DimenUtils.dpToPx(88))
            .maxHeight(DensityUtils.getScreenHeight(lifecycleActivity))
            .asCustom(PartWithdrawDialog(lifecycleActivity!!, money, signInWithdrawInfo?.jrqdsy_money) {


                val txType = if (pendingRefresh) {
                    if (!ChannelUtils.isWechatInstalled(activity!!)) {
                        2
                    } else {
                        3
                    }
                } else {
                    1
                }
                val lastOne = if (!newerRedPackOpened) {
                    dailyGold?.jlsp_num?.toInt() == 1
                } else {
                    signInWithdrawInfo?.jlsp_num?.toInt() == 1
                }
                showUserSignInBalanceDialog(
                    txType,
                    signInWithdrawInfo?.shengyu_money ?: "0.00",
                    lastOne,
                    fromTag
                )
            }).show()
        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-show", "部分现金已打款弹窗")

    }



    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog() {
        // Replaces any showing pay-bind dialog. Binding records the start time for the later
        // report and starts the Alipay bind; closing resumes the chain.
        if (lifecycleActivity == null || isActivityGone) {
            return
        }
        if (loadingPopup != null && loadingPopup!!.isShow) {
            loadingPopup?.dismiss()
        }
        loadingPopup = DialogUtils.builder(lifecycleActivity!!)
            .maxWidth(DensityUtils.getScreenWidth(lifecycleActivity) - DimenUtils.dpToPx(80))
            .asCustom(
                PayBindDialog(lifecycleActivity!!,
                    2,
                    {
                        startTime = TimeFormatUtils.currentTimeMillis()
                        adLoader?.startBind()
                        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-click", "打款失败-立即绑定")
                        return@PayBindDialog
                    },
                    {
                        Logger.e("首页流程1313","")
                        showNextPopup()
                        setPageLoaded(false)
                        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-click", "打款失败-关闭")
                        return@PayBindDialog
                    }
                )
            )

        loadingPopup!!.show()
        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-show", "打款失败弹窗")

    }


    fun finishLoading() {
        // Called when the presenter's load ends: a held chain is released and resumed, with its
        // once-only steps still skipped.
        if (isFirstShow) {
            Logger.e("结束加载","")
            Logger.e("首页流程1111","")
            dialogShowing = false
            isFirstShow = false
            showNextPopup()
        }
    }

    override fun onRequestResult(step: Long?, type: Int) {
        // Type 2 with a positive step count only logs.
        if (type == 2 && (step ?: 0L) > 0L) {
            Logger.i(logTag, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isAdShowing) {
        }
    }

    override fun onInvisible() {
        // Refreshes the step view and marks the page invisible, for the next page-ready report.
        Logger.d(logTag, "onInvisible")
        homePresenter?.refreshStepView()
        isInvisible = true
    }


    override fun refreshHomeData() {
        // Every refresh path reloads step data.
        clearNewer()
    }



    override fun showGoldReward(
        bean: GoldBean?, msg: String
    ) {

        if (isActivityGone || bean == null) {
            return

        }
        // The label comes from the bean's first matching flag, in this order, and is used below as
        // the dialog tag or the gold ratio.
        var adId = if (bean.isLmkHongBao) {
            "零门槛红包领取"
        } else if (bean.isHomeStep) {
            "步数奖励"
        } else if (bean.isRandomGold) {
            "手气红包金币结果"
        } else if (bean.isNewRandomGold) {
            "首页看视频领100元"
        } else {
            "运动界面弹窗"
        }

        if (bean.isLmkHongBao) {
            cashAmount = bean.user_money
            val info = getUserInfo()
            val dataBean = info?.data
            // 判断绑定状态是否匹配提现类型
            val txAllow = (cashAmount >= 0.01 && dataBean?.isBind_zfb == true) ||
                    (cashAmount >= 0.3 && dataBean?.isBind_wx == true)
            // Withdraw is allowed from 0.01 with Alipay or from 0.3 with WeChat. For example, 0.2
            // with only WeChat bound is not allowed, so the result dialog opens; when it is
            // allowed, the red-packet withdraw presenter loads withdraw info instead.
            if (bean.isLastOne || !txAllow) {
                showLmkGoldResultDialog(bean, adId)
            } else {
                initHongBaoTxPresenter()
            }
            Logger.d(logTag, "msg = $msg money = ${bean.money} | did = ${bean.did}")
        } else if (bean.isNewRandomGold) {
            val gold = bean.gold
            showRandomGoldDialog(bean, adId)
            Logger.d(logTag, "msg = $msg gold = $gold")

        } else {
            val gold = bean.gold
            showGoldDialog("" + gold, adId)
            Logger.d(logTag, "msg = $msg gold = $gold")

        }

        this.adId = ""
    }

    override fun showMoneyWithdrawDialog(info: HomeWithdrawMoneyInfo?) {
        // The dialog and its listener are made once. The listener reads withdrawMoneyInfo at click
        // time, so it uses the latest info. Choosing a type sets it on the info, starts the home
        // flow (bindState 1) and runs handleWithdrawInfo.
        if (info == null) {
            return
        }
        withdrawMoneyInfo = info
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setWithdrawListener(object : MoneyWithdrawDialogFragment.WithdrawListener {
                override fun onWithdraw() {
                    EventTracker.getInstance().track(AppContext.appContext, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                    }
                    if (withdrawSelectDialog?.isShowing() != true) {
                        withdrawSelectDialog?.setOnSelectListener({
                            if (withdrawMoneyInfo != null) {
                                withdrawMoneyInfo?.setTxType(it)
                                bindState = 1
                                handleWithdrawInfo(withdrawMoneyInfo)
                            }
                        })
                        withdrawSelectDialog?.showWithMoneyInfo(childFragmentManager, withdrawMoneyInfo)
                    }
                }
                override fun onDetail() {
                    if (null != activity) {
                        startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
                    }
                }
            })
        }
        if (moneyWithdrawDialog?.isShowing() == true) {
            return
        }
        moneyWithdrawDialog?.showWithInfo(childFragmentManager, withdrawMoneyInfo)
    }

    fun onTabSelected(tabIndex: Int) {
        // Every call reloads step data, whatever tab index is passed.
        homePresenter?.loadStepData()
    }


    override fun showHelpDialog() {
        // Only debug builds show this help dialog.
        if (DebugUtils.isDebug()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }
            if (!helpDialog!!.isShowingHelp) {
                helpDialog!!.show(childFragmentManager, logTag)
            }
        }
    }
    private var pendingRefresh = false
    private var signedFinish = false

    fun onTaskClick(bean: ListBean?) {
        // Rule 1 opens by bmCgStatus: the idiom page, the quiz activity, or the game when lives
        // remain and the energy popup otherwise. Rule 2 opens the video page, 3 opens HbyActivity
        // with the task url, 4 the red-envelope page, and 5 plays reward video type 1018 at the
        // home position. Other ids do nothing.
        when (bean?.rule_id) {
            1 -> {
                when (bean.bmCgStatus) {
                    1 -> {
                        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                    }

                    2 -> {
                        lifecycleActivity?.startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
                    }

                    else -> {
                        if (bean.lives > 0 || isActivityGone()) {
                            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), lifecycleActivity)
                        } else {
                            showEnergyOverDialog()
                        }
                    }
                }
            }

            2 -> {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            }

            3 -> {
                val intent =
                    Intent(lifecycleActivity, HbyActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putString("url", bean.url)
                            putString("Title", "")
                        })
                    }
                lifecycleActivity?.startActivity(intent)
            }

            4 -> {
                val goToWithdraw = Intent(lifecycleActivity, RedEnvelopesActivity::class.java)
                lifecycleActivity?.startActivity(goToWithdraw)
            }

            5 -> {
                val addParam = RewardVideoParam()
                addParam.taskId = ""
                addParam.did = ""
                addParam.position = EventCodes.HOME_POSITION
                addParam.type = 1018
                showRewardVideo(addParam)
            }
        }
    }

    override fun onGoldChanged(type: Int, gold: String) {}

    private fun doNothing() {}

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onSignInData(bean: NewerSevenSignInBean?, stayEnable: Boolean) {
        // The bean is stored first. With stayEnable false nothing else happens. A finished
        // seven-day sign-in offers the remaining balance (type 1), or shows a toast when nothing
        // is left; otherwise the dialog opens only when today has an unsigned entry.
        sevenDaySignInBean = bean
        if (isSignInAutoLoad != true) {
            if (lifecycleActivity != null && !isActivityGone()) {
                if (!stayEnable) {
                    return
                }
                signInWithdrawInfo = bean?.tx_daata
                fromTag = bean?.txgz_url

                val isForceSign = false
                //提现领取
                if (bean?.signed_finish == true) {
                    var amount = "0.00"
                    amount = signInWithdrawInfo?.shengyu_money ?: "0.00"
                    if (amount.toFloat() <= 0) {
                        ToastHelper.showToast("签到余额已全部提现")
                        return
                    }
                    signedFinish = true
                    withdrawType = 1
                    amount = signInWithdrawInfo?.shengyu_money ?: "0.00"

                    showUserSignInBalanceDialog(
                        1,
                        amount,
                        signInWithdrawInfo?.jlsp_num == 1,
                        fromTag
                    )  //签到余额提现领取
                    return
                }
                signedFinish = false
                //弹出签到提现
                val isAll7Sign = bean?.daily_gold?.filterTo(ArrayList()) { it.is_today == true && it.is_signed == 0 }
                if (isAll7Sign.isNullOrEmpty()) return

                if (hintPopup?.isShow == true || isForceSign) {
                    hintPopup?.dismiss()
                }
                hintPopup = DialogUtils.builder(
                    lifecycleActivity!!
                ).maxWidth(DensityUtils.screenWidth(lifecycleActivity)).asCustom(
                    NewerSignInDialog(
                        lifecycleActivity!!,
                        bean,
                        {
                        EventTracker.udDataEvent(
                                AppContext.appContext,
                                "dailysign-show",
                                "dailysign-click-usertype",
                                if (AppConfig.getInstance().userData?.isOld == true) "点击点我提现-老用户" else "点击点我提现-新用户"
                        )

                            // On a withdraw tap, the picked day is stored and pendingRefresh is
                            // cleared. A day with jlsp_num 1 shows the transition ad first when
                            // the switch allows it, and retried limits repeated continue taps to
                            // one request; otherwise the withdraw starts at once.
                            dailyGold = it
                            rewardLevel = 1
                            pendingRefresh = false
                        val isGouDong = (dailyGold?.jlsp_num == 1)
                        if (isGouDong) {
                            var noticeBottomText = sevenDaySignInBean?.gdydz_qiandao_text1
                            if (TextUtils.isEmpty(noticeBottomText)) {
                                noticeBottomText = "${dailyGold?.money}元现金马上到账"
                            }
                            if (!AdSwitchHelper.isEnabled("zfbqdmrscksp") || AdSwitchHelper.isOpen(
                                    "zfbqdmrscksp"
                                )
                            ) {
                                var retried = false
                                ADTransitionDialog.getInstance()
                                    .show(
                                        activity,
                                        noticeBottomText.toString(),
                                        object : ADTransitionDialog.InteractionListener {

                                            override fun onContinueClick() {
                                                if (retried) return
                                                retried = true
                                                requestSignInWithdraw()
                                            }
                                        })
                                return@NewerSignInDialog
                            }
                            if (AdSwitchHelper.isAllowed("zfbqdmrscksp")) {
                                var retried = false
                                ADTransitionDialog.getInstance()
                                    .show(
                                        activity,
                                        noticeBottomText.toString(),
                                        object : ADTransitionDialog.InteractionListener {
                                            override fun onContinueClick() {
                                                if (retried) return
                                                retried = true
                                                requestSignInWithdraw()
                                            }
                                        })
                                return@NewerSignInDialog
                            }
                        }

                        requestSignInWithdraw()
                        },
                    {
                            EventTracker.udDataEvent(
                                AppContext.appContext,
                                "dailysign-show",
                                "dailysign-click",
                                "点我提现弹窗-关闭"
                        )

                        LogUtils2.logDebug("首页流程1212", "")
                        showNextPopup()
                        // Clearing isLoaded after the popup is closed lets the next load run
                        // the home flow again.
                        setPageLoaded(false)
                        }
                ))
                hintPopup?.show()
                EventTracker.udDataEvent(
                    AppContext.appContext,
                    "dailysign-show",
                    "dailysign-show",
                    "点我提现弹窗"
            )

            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawNoticeDialog() {
        if (lifecycleActivity == null || isActivityGone()) {
            return
        }
        loginPopup?.dismiss()
        DialogUtils.builder(lifecycleActivity!!)
            .dismissOnTouchOutside(true)
            .maxWidth(DensityUtils.screenWidth(context) - SizeUtils.dp2px(80))
            .asCustom(
                NewerWithdrawNoticeDialog(
                    lifecycleActivity!!,
                    withdrawWay,
                    {
                        EventTracker.udDataEvent(
                            AppContext.appContext,
                            "NUredpacket-show",
                            "secondlyreward-click",
                            "点击去提现"
                    )
                        adShowing = true
                        WithdrawFragment.getInstance()
                            .showDialog((activity as HomeActivity).supportFragmentManager)
                    },
                    {
                        EventTracker.udDataEvent(
                            AppContext.appContext,
                            "NUredpacket-show",
                            "secondlyreward-click",
                            "点击关闭"
                    )
                        LogUtils2.logDebug("首页流程1010", "")
                        showNextPopup()
                    }
                )
            )
            .show()
    }

    override fun onWechatBound(bean: WechatBean?) {
        // State 1 marks WeChat as bound on the withdraw info and rechecks it, or opens the
        // withdraw page when there is no info. State 2 marks the user as bound and retries the
        // task. State 3 ends the flow with bindState -1 and opens the withdraw page.
        if (isActivityGone()) return
        when (bindState) {
            1 -> if (withdrawMoneyInfo != null) {
                withdrawMoneyInfo?.isBind_wx = true
                handleWithdrawInfo(withdrawMoneyInfo)
            } else {
                showWithdrawFragment(false)
            }

            2 -> {
                (currentTask ?: return).apply {
                    getUserInfo()?.data?.isBind_wx = true


                    LogUtils2.logDebug(logTag, "day withdraw bindSuccess 222")
                    handleTaskClick(this)
                }
            }

            3 -> {
                bindState = -1
                getUserInfo()?.data?.isBind_wx = true
                showWithdrawFragment(false)
            }
        }
    }

    override fun openCcyPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The pieces of this class name some members differently; these give each name its one meaning.

    private val isActivityGone: Boolean
        /**
         * Unlike isFragmentInvalid, this checks only the activity: true when there is none, or
         * when it is finishing or destroyed.
         */
        @JvmName("activityGone") get() = activity?.let { it.isFinishing || it.isDestroyed } ?: true

    private fun isActivityGone(): Boolean = isActivityGone

    private val isPageGone: Boolean
        get() = isFragmentInvalid()

    private fun isFragmentGone(): Boolean = isFragmentInvalid()

    private fun isUnusable(): Boolean = isFragmentInvalid()

    private fun isDetachedOrGone(): Boolean = isFragmentInvalid()

    /** Dialogs can't be shown while the page is gone or its state is saved. */
    private val isDialogBlocked: Boolean
        get() = isFragmentInvalid() || isOnSaveStatus

    /**
     * Resumed and not hidden; showNextPopup, the newer red-packet dialog and the refresh event
     * wait for it.
     */
    private val isPageVisible: Boolean
        get() = isResumed && !isHidden

    private var isFirstCashGuide = true

    private var isLoaded = false

    private var rewardLevel = 0

    private fun setPageLoaded(loaded: Boolean) {
        isLoaded = loaded
    }

    /** The energy popup, as the energy-over callback reads it. */
    val floatingPopup: BasePopupView?
        get() = energyOverPopup

    /** The task the energy was asked for. */
    val task: HomeTask.DataBean.ListBean?
        get() = currentTask

    val homeTxPresenter: NewHomeStepPresenter?
        get() = homePresenter

    /** Which reward video a failed bind came back from, so the flow it belongs to resumes. */
    fun setSourceType(type: Int) {
        sourceType = type
    }

    /** After a sign-in or random-withdraw step the home flow goes on to the new-user guide. */
    fun applyPermissionResult(refresh: Boolean) {
        if (refresh) homePresenter?.loadStepData()
        showHomeGuide()
    }

    fun invokeSignInCheck() = showHomeGuide()

    private fun checkRandomTxDialogOrGuide() = showRandomTxDialog()

    private fun handleTaskResult(code: Int) {
        LogUtils2.d(logTag, "task result $code")
    }

    private fun trackEvent(event: String, label: String) {
        EventTracker.getInstance().trackEvent(AppContext.homeState, event, label)
    }

    private fun clearNewer() {
        homePresenter?.loadStepData()
    }

    private fun bindZfb() {
        adLoader?.startBind()
    }

    private fun requestPhonePermission() = yiDunVerifyPhone()

    private fun triggerRefreshGold() {
        homePresenter?.refreshWithdrawCoin()
    }

    /**
     * 0.0 without user info; the withdraw guide needs at least 0.01.
     */
    fun getMoney(): Double = getUserInfo()?.data?.money ?: 0.0

    private fun handleActivityResult(result: ActivityResult) = onGuideResult(result)

    private fun onCheckRefreshDone() {
        // The ATM dialog's close refreshes only while the auto-refresh flag from resetFlags is
        // still set.
        if (isAutoRefresh) refreshHomeData()
    }

    // What the step view tells this page (StepViewListener).

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onError() {}

    /** Gold and reward errors only log; WeChat bind errors go to the bind flow. */
    override fun onGoldError(msg: String?) = onError3(msg ?: "")

    /**
     * Uses the WechatBindListener default for onError.
     */
    override fun onError(msg: String?) = super<WechatBindListener>.onError(msg)

    /**
     * The presenter's withdraw info opens the money withdraw dialog.
     */
    override fun showWithdrawInfo(data: HomeWithdrawMoneyInfo?) = showMoneyWithdrawDialog(data)

    /**
     * The end of the presenter's load releases a held popup chain.
     */
    override fun onLoadFinished() = finishLoading()

    /**
     * isBubble is passed as stayEnable, so a false value only stores the bean.
     */
    override fun showSevenDaySignIn(result: NewerSevenSignInBean?, isBubble: Boolean) = onSignInData(result, isBubble)

    /**
     * A failure with a message shows that message; the step data reloads either way.
     */
    override fun onWithdrawFinished(errMsg: String?, success: Boolean) {
        if (!success && !TextUtils.isEmpty(errMsg)) ToastHelper.show(errMsg)
        homePresenter?.loadStepData()
    }

    override fun onWithdrawFailed(errMsg: String?) = onWithdrawFinished(errMsg, false)

    override fun onRefresh() = refreshHomeData()

    /**
     * A null gold is shown as "0".
     */
    override fun onGoldReward(gold: String?, isSign: Boolean) = showSignGoldResult(gold ?: "0", isSign)

    /** A tap on the sign entry shows today's sign-in; the list's own notice shows it only once, and not once today is signed. */
    override fun onSignDialog(signData: SignInDataHomeBean?, isClick: Boolean) {
        // An automatic notice returns when signInData is already set or today is finished; a tap
        // opens the dialog whenever the data is present.
        if (signData == null || (!isClick && (signInData != null || signData.today_finish))) return
        signInData = signData
        activity?.let {
            // A finished result reloads sign-in info through requestSignIn; any other result goes
            // on to the home guide.
            GuideHomeHelper.getInstance(it).showSignInDialog(signData) { finished ->
                if (finished == 1) requestSignIn(1) else applyPermissionResult(false)
            }
        }
    }

    override fun onFloatingWidgetClicked() = requestFloatingHb()
}
