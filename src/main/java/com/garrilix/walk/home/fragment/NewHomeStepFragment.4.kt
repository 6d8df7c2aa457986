package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.DataUpdateEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskSeeVideoEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideFingerHelper
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.BindCallback
import unnamed.BindWxPresenter
import unnamed.CloseDialogEvent
import unnamed.GoldCallback
import unnamed.HomeStepCallback
import unnamed.LogUtils2
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener

class NewHomeStepFragment : BaseFragment(),
    TimerCallback<Long>,
    HomeStepCallback,
    StepViewListener,
    GoldCallback,
    WechatBindListener,
    BindCallback {
    private var isCaptchaVerified = false

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null

    private var activity: Activity? = null

    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null

    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    private var hongBaoTxPresenter: HongBaoTxPresenter? = null

    private var captchaPending = false

    private var homePresenter: NewHomeStepPresenter? = null

    private var pendingMessage: String? = null

    //动态权限
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var dialogShowing = false

    private var captchaListener: CaptchaListener? = null

    private var interstitialPending = false

    private var isFirstShow = false

    private var adPresenter: AdManager? = null

    private var baseDialog: BaseDialogFragment? = null

    private var adLoader: AlipayHelper? = null

    private var signInData: SignInDataHomeBean? = null

    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    // 记录当前处理的任务
    private var currentTask: HomeTask.DataBean.ListBean? = null

    private var fromSignIn = false

    private var bindWxPresenter: BindWxPresenter? = null

    private var adShowing = false

    private var hintPopup: BasePopupView? = null

    private var helpDialog: HelpDialogFragment? = null

    private lateinit var logTag: String

    private lateinit var dialogQueue: Queue<BaseDialogFragment>

    private var lastClickTime: Long = 0

    // 1: 提现  2: 任务  4: 签到提现
    private var verifyType = 0

    /**
     * 易盾验证码校验，captchaId 与验证模式取自当前的验证来源
     */
    private fun startCaptcha() {
        // Marks the captcha as on screen before the SDK is configured, so other code that checks
        // this flag can hold back while verification runs.
        AppContext.setCaptchaShowing(true)
        // The listener is built once and reused on later calls; it reads verifyType and the source
        // beans when a callback fires, not when it was created, so the current verification source
        // always decides the outcome.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtils2.d(logTag, "Guide 8874 onClose \u7528\u6237\u5173\u95ed\u9a8c\u8bc1\u7801 ")
                    val type = Captcha.CloseType.VERIFY_SUCCESS_CLOSE
                    // Only the sign-in withdraw flow (verifyType 4) holds the home dialog queue.
                    // Any close other than a successful one releases it, so the next queued dialog
                    // or guide can show. A successful close leaves the queue held until the submit
                    // result arrives.
                    if (closeType != type && verifyType == 4) {
                        LogUtils2.d("\u9996\u9875\u6d41\u7a0b33", "")
                        dialogShowing = false
                        checkAndShowNextDialogOrFeatureGuide()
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
                    // An SDK error in the sign-in withdraw flow must also release the dialog
                    // queue, otherwise the home page stays blocked with no dialog on screen.
                    if (verifyType == 4) {
                        dialogShowing = false
                        checkAndShowNextDialogOrFeatureGuide()
                        LogUtils2.d("\u9996\u9875\u6d41\u7a0b22", "")
                    }
                    LogUtils2.d(logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtils2.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils2.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // An empty validate token means the check failed. Only a non-empty token is
                    // sent to the presenter, together with the captcha_id of the same source that
                    // opened the captcha.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(logTag, "YiDunVerify \u9a8c\u8bc1\u6210\u529f ")
                        when (verifyType) {
                            1 -> {
                                // If the source bean has been cleared since the captcha opened,
                                // the token is dropped without calling the presenter.
                                if (withdrawMoneyInfo == null) {
                                    return
                                }
                                // toString() on a null captcha_id gives the text "null" instead of
                                // an empty string. The null check above keeps the bean itself from
                                // being null here.
                                homePresenter?.submitCaptcha(validate, withdrawMoneyInfo?.captcha_id.toString())
                            }

                            2 -> {
                                if (currentTask == null) {
                                    return
                                }
                                homePresenter?.submitCaptcha(validate, currentTask?.captcha_id ?: "")
                            }

                            4 -> {
                                if (signInWithdrawInfo == null) {
                                    return
                                }
                                homePresenter?.submitCaptcha(validate, signInWithdrawInfo?.captcha_id ?: "")
                            }
                        }
                    } else {
                        LogUtils2.d(logTag, "YiDunVerify \u9a8c\u8bc1\u5931\u8d25 ")
                        homePresenter?.onCaptchaFailed()
                    }
                }
            }
        }
        // verifyType picks the source: 1 is withdraw, 2 is task, 4 is sign-in withdraw. Any other
        // value gives an empty id, and no captcha is shown.
        val captchaId = when (verifyType) {
            1 -> withdrawMoneyInfo?.captcha_id
            2 -> currentTask?.captcha_id
            4 -> signInWithdrawInfo?.captcha_id
            else -> ""
        }
        val isModeCaptcha = when (verifyType) {
            // The server's verify_mode is compared with the enum's string form. Only an exact
            // match selects the visible captcha; anything else, including null, falls back to the
            // no-sense intelligent mode.
            1 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawMoneyInfo?.verify_mode
            2 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentTask?.verify_mode
            4 -> CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == signInWithdrawInfo?.verify_mode
            else -> false
        }
        // With an empty or null captchaId nothing is shown. The showing flag set above stays true
        // on this path.
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils2.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // The SDK gets 10 seconds (10000 ms) to respond, and debug output follows the app's
            // debug setting.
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
        if (isFragmentInvalid()) {
            return
        }
        if (event != null && event.isShow && getLifecycleActivity() != null) {
            // The presenter comes from a factory and is cast here; 1017 is the ad position shown
            // when returning to the home page.
            val interFullSinglePresenter = InterFullSinglePresenter.factory
                .create(getLifecycleActivity()!!) as InterFullSinglePresenter
            interFullSinglePresenter.show(1017, getLifecycleActivity()!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        if (event != null) {
            if (event.data != null) {
                val data = event.data
                showHongBaoDialog(data)
                // lastClickTime flips between -1 and the current time on each red-packet event, so
                // consecutive events alternate between the two values.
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
                // bind codes goes to the bind presenter. Any other position, or an empty code, is
                // ignored.
                if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                    if (hongBaoTxPresenter != null) {
                        hongBaoTxPresenter!!.submitSmsCode(event.code)
                    }
                } else if (event.position == EventCodes.WX_BIND_CODE.toString() || event.position == EventCodes.WX_BIND_CODE_ALT.toString()) {
                    if (bindWxPresenter != null) {
                        bindWxPresenter!!.submitCode(event.code)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindEvent?) {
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
        if (dialogTag == WithdrawFragment.tag) {
            // The withdraw page closing only continues the dialog chain when it was opened from
            // sign-in.
            if (fromSignIn) {
                LogUtils2.d("\u9996\u9875\u6d41\u7a0b1818", "")
                checkAndShowNextDialogOrFeatureGuide()
                dialogShowing = false
            }
        } else if (dialogTag == NewBYHongBaoDialogFragment.tag) {
            LogUtils2.d("\u9996\u9875\u6d41\u7a0b1919", "")
            // The red-packet dialog releases the queue even when the page is hidden, but the next
            // dialog only shows while the page is visible.
            dialogShowing = false
            if (!isPageVisible) {
                return
            }
            checkAndShowNextDialogOrFeatureGuide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isActivityGone()) {
            return
        }
        if (event != null && event.isClose && verifyType == 4) {
            LogUtils2.d("\u9996\u9875\u6d41\u7a0b66", "")
            dialogShowing = false
            checkAndShowNextDialogOrFeatureGuide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Code 1051 resumes sign-in, but only once sign-in data has loaded.
        if (event != null && signInData != null && event.code == 1051) {
            handleSignIn(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // At onCreate the view does not exist yet, so view is null and this delayed refresh is
        // never posted.
        view?.postDelayed({
            triggerRefreshGold()
        }, 2000)
        // Registration here is matched by unregister in onDestroy; subscribers can therefore fire
        // before the view or presenters exist, which is why they check for null.
        EventBus.getDefault().register(this)
        // 注册接收回调的方法
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // 初始化权限请求回调
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            if (GuideFingerHelper.isReady()) {
                if (GuideFingerHelper.isGuideFingerHome()) {
                    GuideHomeHelper.getInstance(activity!!).guideTo(GuideHomeHelper.JUMP_GUIDE_FINGER, 0)
                } else if (GuideFingerHelper.isGuideFingerHomePop()) {
                    GuideHomeHelper.getInstance(activity!!).guideTo(GuideHomeHelper.JUMP_GUIDE_FINGER_POP, 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an attached activity no view is created and the presenters stay null.
        val lifecycleActivity = getLifecycleActivity()
        activity = lifecycleActivity
        if (lifecycleActivity != null) {
            val rootView = inflater.inflate(R.layout.home_main_fragment, container, false)
            val fragmentRoot = rootView.findViewById<FrameLayout>(R.id.fragment_root)
            homePresenter = NewHomeStepPresenter(lifecycleActivity, this, this, this)
            bindWxPresenter = BindWxPresenter(lifecycleActivity, this)
            adLoader = AlipayHelper(lifecycleActivity, this)
            homePresenter?.setTimer(this)
            // restoreView runs before the step view is taken, so any saved state is applied first.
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
    fun onDailyTaskSeeVideoEvent(event: DailyTaskSeeVideoEvent?) {
        if (event != null) {
            if (event.code() == EventCodes.DAILY_SEE_VIDEO) {
                if (homePresenter != null) {
                    homePresenter!!.loadSignInInfo()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataUpdateEvent(event: DataUpdateEvent) {
        if (isActivityGone()) {
            return
        }
        when (event.type) {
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
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (homePresenter != null) {
            // The step view is shown again on teardown, so it is not left hidden after this
            // fragment goes away.
            homePresenter!!.showStepView()
        }
        GuideHomeHelper.getInstance(activity).dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            "\u6b65\u6570\u5956\u52b1" -> {
                LogUtils2.d("GoldCloseEvent", "\u6b65\u6570\u5956\u52b1")
            }

            "\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c" -> {
                LogUtils2.d("GoldCloseEvent", "\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c")
                if (!event.result) {
                    // The ad loads only when the result is false; 10021 is the ad position for the
                    // lucky red-packet gold result.
                    loadInterstitialAd(10021)
                }
            }

            "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6" -> {
                LogUtils2.d("GoldCloseEvent", "\u96f6\u95e8\u69db\u7ea2\u5305\u9886\u53d6")
                // The zero-threshold claim is recorded whatever the result; 10020 is its
                // interstitial ad position.
                GuideFingerHelper.setZeroThresholdClaimed(true)
                if (!event.result) {
                    loadInterstitialAd(10020)
                }
            }
        }
    }
}
