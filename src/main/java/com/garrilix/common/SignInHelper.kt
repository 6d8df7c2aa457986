/*
 * Runs a sign-in cash withdrawal flow. launchSignIn opens either a remaining-balance dialog or the
 * daily sign-in dialog, and the user's choice leads, sometimes through an ad, into
 * checkAndWithdraw. checkAndWithdraw is a gate that asks for an Alipay binding first, then phone
 * verification, and then sends a withdraw request through a shared SignInViewModel. Results come
 * back through LiveData observers tied to the fragment's view lifecycle and through EventBus
 * subscribers; most of them change a flag and call checkAndWithdraw again. A withdrawal takes two
 * requests, tracked by withdrawState going from 1 to 2, with an optional slider captcha between
 * them. registerPermissionLauncher must run on a fragment first, or the phone permission request
 * is silently skipped.
 */
package com.garrilix.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.MessageAuthCloseEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.reference.KWeakReference
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.ui.dialog.UserSignInBalanceDialog
import com.garrilix.jxjb.viewmodel.SignInViewModel
import com.garrilix.scan_smzs.ui.fragment.TakeWelfareFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.utils.ChannelUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.JsonUtils
import unnamed.LogUtils2
import unnamed.SingletonHolder
import unnamed.SpUtils
import unnamed.AdListener
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.utils.SwitchUtils
import java.util.ArrayList

/**
 * Single shared instance. As a BindCallback it receives the outcome of the Alipay binding started
 * from the pay-bind dialog.
 */
class SignInHelper private constructor() : BindCallback {
    private val TAG: String = SignInHelper::class.java.simpleName

    /**
     * The activity and fragment properties below delegate to these KWeakReference holders instead
     * of being stored as plain fields on the long-lived singleton.
     */
    private val activityRef = KWeakReference<Activity>()
    private val fragmentRef = KWeakReference<Fragment>()
    private var activity: Activity? by activityRef
    private var fragment: Fragment? by fragmentRef

    /**
     * The factory builds one SignInHelper; getInstance passes Unit because the constructor takes
     * no argument.
     */
    companion object : SingletonHolder<SignInHelper, Unit>({ SignInHelper() }) {
        fun getInstance() = getInstance(Unit)

        // The view model lives in the companion and is created lazily, so the same LiveData
        // objects are reused across activities and fragments; observeViewModel rebinds them to
        // each new fragment.
        private val viewModel by lazy {
            SignInViewModel()
        }

        private val signInViewModel get() = viewModel
    }

    /**
     * Last bean passed to launchSignIn; its bind_ali flag is changed here after a successful
     * Alipay binding.
     */
    private var signInBean: NewerSevenSignInBean? = null
    /**
     * Receives 1 after the second withdraw request succeeds and 2 after a successful Alipay
     * binding.
     */
    private var resultCallback: ((Int) -> Unit)? = null
    private var newerSignInDialog: BasePopupView? = null
    private var balanceDialog: BasePopupView? = null
    private var ruleUrl: String? = ""
    /**
     * Current tx_daata; its is_verify_phone and is_verify_capcha flags are cleared locally as each
     * check passes, which moves checkAndWithdraw to its next branch.
     */
    private var withdrawInfo: NewerSignInWithdrawInfoBean? = null
    /**
     * Day entry the user picked in the sign-in dialog; null until a pick, and it guards the
     * balance-dialog and video handlers.
     */
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null

    private var videoPresenter: AdPresenter? = null
    private var lifecycleOwner: LifecycleOwner? = null

    private var captchaListener: CaptchaListener? = null
    private var authHelper: AlipayHelper? = null

    /*提现状态码*/
    private var withdrawState: Int? = 1
    /**
     * False when a day is picked, true once the user taps continue in the balance dialog; it
     * affects the captcha exemption and the balance dialog type.
     */
    private var withdrawStarted = false
    /**
     * True only when launchSignIn saw signed_finish with money left; it decides whether a balance
     * video leads to a withdraw or to reportDay.
     */
    private var signedFinish = false
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Runs once, when the singleton is built, so after unregister this instance is not registered
     * with EventBus again.
     */
    init {
        LogUtils2.d("签到调用33","${this.fragment is TakeWelfareFragment}  ${this.fragment is RedEnvelopRainFragment}")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /*签到调用主函数*/
    fun launchSignIn(
        activity: Activity?,
        fragment: Fragment?,
        newerSevenSignInBean: NewerSevenSignInBean?,
        isVisibleResumed: Boolean,
        callback: ((Int) -> Unit)?
    ) {
        // A new activity needs a new AlipayHelper and a new YiDun init as well as rebound
        // observers. A new fragment only rebinds observers. If neither changed, the callback
        // passed in this call is ignored and the earlier one stays.
        if (this.activity != activity) {
            LogUtils2.d("签到调用22","")
            this.activity = activity
            this.fragment = fragment
            resultCallback = callback
            handleCaptchaState()
        } else if (this.fragment != fragment) {
            LogUtils2.d("签到调用44","")
            this.fragment = fragment
            resultCallback = callback
            handleCaptchaState(false)
        }
        signInBean = newerSevenSignInBean
        Log.e("tester", "signInBean:" + JsonUtils.toJson(signInBean))
        // These checks run after the rebinding above, so a call made while hidden still updates
        // the activity, fragment and observers.
        if (this.activity?.isDestroyed == true) return
        if (!isVisibleResumed) return
        withdrawInfo = signInBean?.tx_daata
        ruleUrl = signInBean?.txgz_url
        // If every day is already signed, only the leftover balance can be withdrawn; "0.00" is
        // used when the amount is missing and must parse as a number.
        if (signInBean?.signed_finish == true) {
            val money = withdrawInfo?.shengyu_money ?: "0.00"
            if (money.toFloat() <= 0f) {
                ToastHelper.showToast("签到余额已全部提现")
            } else {
                signedFinish = true
                withdrawState = 1
                // jlsp_num == 1 becomes isSingleMultiSignIn, which makes the continue button play
                // a reward video before withdrawing.
                val showBtn = withdrawInfo?.jlsp_num == 1
                showUserSignInBalanceDialog(1, money, showBtn, ruleUrl)
            }
        } else {
            signedFinish = false
            // The dialog appears only when today's entry is still unsigned, meaning an entry with
            // is_today true and is_signed 0; otherwise the method ends quietly.
            val todayUnsigned = newerSevenSignInBean?.daily_gold?.filter { dailyGold ->
                dailyGold.is_today == true && dailyGold.is_signed == 0
            }
            if (todayUnsigned.isNullOrEmpty()) return
            EventTracker.track(
                AppContext,
                "dailysign-show",
                "dailysign-show",
                "点我提现弹窗"
            )
            LogUtils2.d("签到调用55","")
            newerSignInDialog = NewerSignInDialog.show(this.activity!!, newerSevenSignInBean,
                { signInfo ->
                    val model = AppConfig.appConfigBean.userData
                    // Each user type is tracked only on its first click, guarded by a stored
                    // boolean per type.
                    if (model != null && !model.isOld() && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_CLICK_SIGN_WITHDRAW", false)) {
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click-usertype",
                            "新用户"
                        )
                        SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_CLICK_SIGN_WITHDRAW", true)
                    } else if(model != null && model.isOld() && !SpUtils.getBoolean("KEY_IS_REPORT_OLD_USER_CLICK_SIGN_WITHDRAW", false)){
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click-usertype",
                            "老用户"
                        )
                        SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_CLICK_SIGN_WITHDRAW", true)
                    }
                    // Picking a day starts a fresh withdrawal: state 1, with no continue tap yet.
                    dailyGold = signInfo
                    withdrawState = 1
                    withdrawStarted = false
                    // Fallback text example: money 0.3 gives "0.3元现金马上到账".
                    if (dailyGold?.jlsp_num == 1) {
                        //提示语
                        var tipText = signInBean?.gdydz_qiandao_text1

                        if (TextUtils.isEmpty(tipText)) {
                            tipText = "${dailyGold?.money}元现金马上到账"
                        }

                        // The switch state picks a reward video or an interstitial before
                        // withdrawing. If it matches neither branch, control falls through to a
                        // direct checkAndWithdraw.
                        if (!SwitchUtils.isEnabled("zfbqdmrscksp") || SwitchUtils.isDisabled("zfbqdmrscksp")) {
                            ADTransitionDialog.showText(this.activity, tipText) {
                                onSignInRewardVideo()
                            }
                            // Leaving the lambda here makes the withdrawal wait for the ad; it
                            // resumes in onWatchVideoEvent.
                            return@show
                        } else if (SwitchUtils.isPending("zfbqdmrscksp")) {
                            LogUtils2.d("签到调用66","")
                            ADTransitionDialog.showText(this.activity, tipText) {
                                onSignInInterstitial()
                            }
                            return@show
                        }
                    }
                    LogUtils2.d("签到调用88","")
                    checkAndWithdraw()
                }, {
                    EventTracker.track(
                        AppContext,
                        "dailysign-show",
                        "dailysign-click",
                        "点我提现弹窗-关闭"
                    )
                })
        }
    }

    /*签到激励视频广告回调*/
    private fun onSignInRewardVideo() {
        // The NEWER_SIGN_IN position makes onWatchVideoEvent dismiss the sign-in dialog and
        // withdraw when a WatchVideoEvent with that code arrives, and makes onRewardFinished show
        // the interstitial.
        val param = RewardVideoParam().apply {
            position = EventCodes.NEWER_SIGN_IN
            type = 20010
        }
        startRewardVideo(param)
    }

    /*签到插屏视频广告回调*/
    private fun onSignInInterstitial() {
        // On close the interstitial posts WatchVideoEvent(NEWER_SIGN_IN) itself, so this path ends
        // in the same place as the reward video.
        val fullScreenPresenter = FullScreenPresenter.get(activity!!)
        fullScreenPresenter.show(
            1053,
            object : AdListener {
                override fun onAdShow() {
                }

                override fun onAdClose() {
                    LogUtils2.d("签到调用77", "")
                    EventBus.getDefault()
                        .post(WatchVideoEvent("", EventCodes.NEWER_SIGN_IN))
                }

                override fun onCallback() {
                }
            }, activity!!
        )
    }

    /*拉授权弹窗*/
    private fun requestPhonePermission() {
        // Collects only the permissions not yet granted: READ_PHONE_NUMBERS on API 30 and above,
        // READ_PHONE_STATE below.
        val requestPermissions = ArrayList<String>()
        val activity = activity ?: return

        fun addPermission(permission: String) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions.add(permission)
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                addPermission(Manifest.permission.READ_PHONE_NUMBERS)
            } else {
                addPermission(Manifest.permission.READ_PHONE_STATE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (requestPermissions.isEmpty()) {
            // With permissions in place, one-tap verification runs. An empty token or access token
            // falls back to SMS auth. Otherwise the server checks the tokens, and the answer
            // arrives through phoneVerify and onPhoneVerifyResult.
            YiDunHelper.getInstance().verifyPhone { token, accessToken ->
                if (token.isEmpty() || accessToken.isEmpty()) {
                    LogUtils2.d("签到调用1212","")
                    if (this.activity?.isDestroyed == false) {
                        startMessageAuthActivity()
                    }
                } else {
                    LogUtils2.d("签到调用1313","")
                    if (this.activity?.isDestroyed == false) {
                        signInViewModel.verifyPhone(token, accessToken)
                    }
                }
            }
        } else {
            LogUtils2.d("签到调用1414","")
            // A null launcher, meaning registerPermissionLauncher was never called, skips the
            // request. The result goes to the launcher's callback, not back here.
            permissionLauncher?.launch(requestPermissions.toTypedArray())
        }
    }

    /*注册权限请求*/
    fun registerPermissionLauncher(fragment: Fragment) {
        // registerForActivityResult must be called before the fragment reaches STARTED, or it
        // throws. Whatever the grant result, the callback goes on to showCaptcha.
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            LogUtils2.d("签到调用11","${fragment is TakeWelfareFragment}  ${fragment is RedEnvelopRainFragment}")
            showCaptcha()
        }
    }

    /**
     * 激励视频广告
     */
    private fun startRewardVideo(param: RewardVideoParam) {
        // The presenter is created on first use from the activity held at that time and is reused
        // afterwards.
        if (videoPresenter == null) {
            videoPresenter = AdPresenter.create(this.activity)
        }
        // A null taskId or did becomes an empty string before it is passed on.
        val tradeNo: String = param.taskId ?: ""
        val did: String = param.did ?: ""
        videoPresenter?.setParams(
            param.position,
            if (TextUtils.isEmpty(tradeNo)) "" else tradeNo,
            if (TextUtils.isEmpty(did)) "" else did
        )
        videoPresenter?.setListener(object : GoldCallback {
            override fun onGoldReceived(goldBean: GoldBean, error: String) {
            }

            // For both sign-in positions, a finished reward ends with the interstitial shown by
            // onDismissed.
            override fun onRewardFinished(error: String) {
                when (param.position) {
                    EventCodes.NEWER_SIGN_IN, EventCodes.USER_SIGN_IN_BALANCE -> {
                        onDismissed()
                    }
                }
            }
        })
        // The reward state is reset to 0 just before each show.
        AppContext.setRewardState(0)
        videoPresenter?.show(param.type, activity)
    }

    private fun startMessageAuthActivity() {
        // Tagging with TAG lets onUserVerityEvent accept only results from auth screens started
        // here.
        val intent = Intent(activity, MessageAuthActivity::class.java).apply {
            putExtra("position", TAG)
        }
        activity?.startActivity(intent)
    }

    /*打款失败弹窗事件*/
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPayBindDialog() {
        EventTracker.track(
            AppContext,
            "dailysign-show",
            "dailysign-show",
            "打款失败弹窗"
        )
        // Binding goes through AlipayHelper, whose result comes back in onAliBindSuccess or
        // onAliBindFailed; closing shows the interstitial.
        PayBindDialog.show(
            activity,
            2,
            callback = {
                EventTracker.track(
                    AppContext,
                    "dailysign-show",
                    "dailysign-click",
                    "打款失败-立即绑定"
                )
                authHelper?.bind()
            },
            closeListener = {
                onDismissed()
                EventTracker.track(
                    AppContext,
                    "dailysign-show",
                    "dailysign-click",
                    "打款失败-关闭"
                )
            })
    }

    /**
     * 绑定支付宝结果
     */
    override fun onAliBindSuccess() {
        // Without withdrawInfo there is nothing to resume. Otherwise bind_ali is set to true so
        // checkAndWithdraw moves past the binding gate.
        if (activity?.isDestroyed == true) return
        ToastHelper.showToast("绑定支付宝成功")
        if (withdrawInfo == null) return
        signInBean?.bind_ali = true
        LogUtils2.d("签到调用2828", "")
        resultCallback?.invoke(2)
        checkAndWithdraw()
    }

    override fun onAliBindFailed(msg: String) {
        if (activity?.isDestroyed == true) return
        ToastHelper.showToast("绑定支付宝失败，请稍后再试！")
        // A failure reopens the bind dialog, so the user can retry until they bind or close it.
        showPayBindDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: MessageAuthCloseEvent?) {
        // A closed SMS auth screen ends the flow with the interstitial.
        if (activity?.isDestroyed == true) return
        if (event != null && event.isClosed) {
            LogUtils2.d("签到调用2323", "")
            onDismissed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) return
        if (event == null) return
        if (TextUtils.equals(TAG, event.position)) {
            LogUtils2.d("签到调用3434", "")
            // SMS verification passed, so the phone gate is cleared and the withdrawal goes on.
            withdrawInfo?.is_verify_phone = false
            checkAndWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (activity?.isDestroyed == true) return
        // NEWER_SIGN_IN comes from the sign-in dialog's ad path; USER_SIGN_IN_BALANCE comes from
        // the balance dialog's video.
        when (event?.code) {
            EventCodes.NEWER_SIGN_IN -> {
                newerSignInDialog?.dismiss()
                LogUtils2.d("签到调用3535", "")
                checkAndWithdraw()
            }
            EventCodes.USER_SIGN_IN_BALANCE -> {
                // Needs either a picked day or the all-signed case. For an unfinished sign-in, the
                // day number is reported, for example day 3 as "3"; a null day is sent as the text
                // "null".
                if (dailyGold == null && !signedFinish) return
                balanceDialog?.dismiss()
                LogUtils2.d("签到调用3636", "")
                if (signedFinish) {
                    checkAndWithdraw()
                } else {
                    signInViewModel.reportDay(dailyGold?.day.toString())
                }
            }
        }
    }

    /*初始化易盾*/
    private fun initYiDunAuth() {
        // The callback passed to init opens SMS auth, as long as the activity is still alive.
        if (activity == null) return
        YiDunHelper.getInstance().init(activity!!) {
            if (activity?.isDestroyed == false) {
                startMessageAuthActivity()
            }
        }
    }

    /*展示插屏广告*/
    private fun onDismissed() {
        // Despite its name, this shows the interstitial; it is the shared ending for closes,
        // failures and finished videos.
        if (activity == null) return
        val presenter = InterFullSinglePresenter.get(activity!!)
        presenter.show(10007, activity!!)
    }

    /*滑块验证码及其回调*/
    private fun showCaptcha() {
        // The listener is built once and reused for every later captcha; it reads withdrawInfo at
        // callback time.
        AppContext.setCaptchaShowing(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils2.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils2.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate string is sent to the server with captcha_id; the
                    // answer returns through captchaResult or captchaError.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils2.d(TAG, "YiDunVerify 验证成功 ")
                        if (withdrawInfo == null) return
                        LogUtils2.d("签到调用2121", "")
                        signInViewModel.verifyCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        LogUtils2.d(TAG, "YiDunVerify 验证失败 ")
                        signInViewModel.reportCaptchaFail()
                    }
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtils2.d(
                        TAG,
                        "Guide 8874 onClose 用户关闭验证码 ",
                    )
                    // Any close other than a successful verification shows the interstitial.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) onDismissed()
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtils2.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils2.d(TAG, "YiDunVerify code = $code msg = $msg")
                    onDismissed()
                }
            }
        }
        // No captcha is shown when captcha_id is empty. verify_mode must equal MODE_CAPTCHA's name
        // to get the visible slider; any other value uses intelligent no-sense mode. The timeout
        // is 10000 ms.
        val captchaId = withdrawInfo?.captcha_id
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode
        if (!TextUtils.isEmpty(captchaId)) {
            LogUtils2.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration: CaptchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(
                    if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                    else CaptchaConfiguration.ModeType.MODE_CAPTCHA
                )
                .listener(captchaListener).timeout(10000)
                .debug(AppContext.isDebug())
                .build(this.activity)
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /*页面资源监听*/
    private fun observeViewModel() {
        // Observers on the previous owner are removed first, so each LiveData is observed once for
        // the current fragment.
        if (lifecycleOwner != null) {
            signInViewModel.secondWithdrawInfo.removeObservers(lifecycleOwner!!)
            signInViewModel.withdrawResult.removeObservers(lifecycleOwner!!)
            signInViewModel.phoneVerify.removeObservers(lifecycleOwner!!)
            signInViewModel.captchaResult.removeObservers(lifecycleOwner!!)
            signInViewModel.captchaError.removeObservers(lifecycleOwner!!)
        }

        if (this.fragment == null) return
        // viewLifecycleOwner throws while the fragment has no view, so this must run between
        // onCreateView and onDestroyView.
        if (this.fragment?.viewLifecycleOwner == null) return

        lifecycleOwner = this.fragment?.viewLifecycleOwner

        signInViewModel.secondWithdrawInfo.observe(lifecycleOwner!!) {
            LogUtils2.d("签到调用2525", it.toString())
            it?.let { onSecondWithdrawInfo(it) }
        }
        signInViewModel.withdrawResult.observe(lifecycleOwner!!) {
            LogUtils2.d("签到调用2424", it.toString())
            // A null result is treated as a failure and ends with the interstitial.
            handleWithdrawResult(it != null, it)
        }
        signInViewModel.phoneVerify.observe(lifecycleOwner!!) {
            onPhoneVerifyResult(it)
        }
        signInViewModel.captchaResult.observe(lifecycleOwner!!) {
            onYiDunVerifyResult(it)
        }
        signInViewModel.captchaError.observe(lifecycleOwner!!) {
            onYiDunVerifyError(it)
        }
    }
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignInAllWithdrawDialog(money: String?) {
        EventTracker.track(
            AppContext,
            "dailysign-show",
            "dailysign-show",
            "余额已全部提现弹窗"
        )

        // The close callback shows the interstitial.
        MakePaymentDialog.show(activity!!,
            money ?: "0.00", 0, "", "签到余额全部提现", true, 2, null
        ) {
            onDismissed()
        }
    }
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPartWithdrawDialog(money: String?) {
        EventTracker.track(
            AppContext,
            "dailysign-show",
            "dailysign-show",
            "部分现金已打款弹窗"
        )
        // Type choice: 1 (continue) if continue has not been tapped yet; after a tap, 3 for the
        // target channel and 2 otherwise. isMultiSignIn is true unless all days are signed, in
        // which case it follows jlsp_num == 1.
        PartWithdrawDialog.show(activity, money,withdrawInfo?.jrqdsy_money) {
            val type = when {
                !withdrawStarted -> 1
                ChannelUtils.isTargetChannel(activity!!) -> 3
                else -> 2
            }
            LogUtils2.d("签到调用1717", "$type  $signedFinish  $withdrawStarted")
            var isMultiSignIn = true
            if (signedFinish) {
                isMultiSignIn = withdrawInfo?.jlsp_num == 1
            }
            LogUtils2.d("签到调用4848", isMultiSignIn.toString())
            showUserSignInBalanceDialog(
                type, withdrawInfo?.shengyu_money ?: "0.00", isMultiSignIn, ruleUrl
            )
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserSignInBalanceDialog(
        withdrawType: Int?,
        withdrawMoneyStr: String?,
        isSingleMultiSignIn: Boolean?,
        rulesJsUrl: String?
    ) {
        // The tracking label follows the dialog type; types 1 and null share the remaining-balance
        // label.
        EventTracker.track(
            AppContext, "dailysign-show", "dailysign-show", when (withdrawType) {
                2 -> "明日再来弹窗"
                3 -> "提醒我弹窗"
                else -> "剩余可提现金额弹窗"
            }
        )
        //保留两位小数展示
        val formatMoney = String.format("%.2f", withdrawMoneyStr?.toFloat())
        // The amount is shown with two decimals, so "1.5" becomes "1.50"; a null amount formats as
        // the text null.
        val tipText = signInBean?.yue_text
        balanceDialog = UserSignInBalanceDialog.show(
            activity!!,
            withdrawType,
            formatMoney,
            isSingleMultiSignIn,
            rulesJsUrl,
            tipText,
            {
                // Same guard as onWatchVideoEvent: without a picked day, only the all-signed case
                // may continue.
                if (dailyGold == null && !signedFinish) return@show
                LogUtils2.d("签到调用1818", "$it")
                // Button codes: 1 continue withdrawing, 2 remind me, 3 come back tomorrow.
                when (it) {
                    1 -> {
                        withdrawState = 1
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click",
                            "剩余可提现金额弹窗-继续提现"
                        )
                        withdrawStarted = true
                        // In the video path, the result comes back through the
                        // USER_SIGN_IN_BALANCE branch of onWatchVideoEvent.
                        if (isSingleMultiSignIn == true) {
                            ADTransitionDialog.show(activity) {
                                val param = RewardVideoParam().apply {
                                    position = EventCodes.USER_SIGN_IN_BALANCE
                                    type = 20020
                                }
                                startRewardVideo(param)
                            }
                        } else {
                            LogUtils2.d("签到调用2929", "$it")
                            if (signedFinish) {
                                checkAndWithdraw()
                            } else {
                                // Waits 600 ms before reporting the day; it runs on GlobalScope,
                                // so it outlives the dialog.
                                GlobalScope.launch {
                                    delay(600)
                                    signInViewModel.reportDay(dailyGold?.day.toString())
                                }
                            }
                        }
                    }
                    2 -> {
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click",
                            "明日可提现弹窗-提醒我"
                        )
                    }
                    3 -> {
                        onDismissed()
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click",
                            "明日可提现弹窗-明日再来"
                        )
                    }
                }
            },
            {
                LogUtils2.d("签到调用1919", "$withdrawType")
                // Closing type 1 while signed_finish is exactly false reopens the dialog as type 3
                // or 2 with the video option on. Closing type 2 or 3 shows the interstitial.
                when (it) {
                    1 -> {
                        EventTracker.track(
                            AppContext,
                            "dailysign-show",
                            "dailysign-click",
                            "剩余可提现金额弹窗-关闭"
                        )
                        if (signInBean?.signed_finish == false) {
                            if (activity == null) return@show
                            val isTargetChannel = ChannelUtils.isTargetChannel(activity!!)
                            val newType = if (isTargetChannel) 3 else 2
                            showUserSignInBalanceDialog(
                                newType, withdrawInfo?.shengyu_money ?: "0.00", true, rulesJsUrl
                            )
                        }
                    }
                    2, 3 -> {
                        onDismissed()
                    }
                }
            })
    }

    /*每日签到新增提现*/
    private fun onSecondWithdrawInfo(secondWithdrawInfo: NewerSecondSignInWithdrawInfoBean) {
        if (activity?.isDestroyed == true) return
        // New tx_daata replaces the old data and restarts the gate checks from the start.
        withdrawInfo = secondWithdrawInfo.tx_daata
        LogUtils2.d("签到调用2121", "")
        checkAndWithdraw()
    }

    /*提现*/
    private fun checkAndWithdraw() {
        // The gates run in order: binding, then phone, then the request. A null bind_ali or
        // is_verify_phone counts as passed. withdrawState goes as "1" or "2", and a null
        // withdraw_id goes as "null".
        if (withdrawInfo == null) return
        if (signInBean?.bind_ali == false) {
            LogUtils2.d("签到调用99", signInBean?.bind_ali.toString())
            showPayBindDialog()
        } else if (withdrawInfo?.is_verify_phone == true) {
            LogUtils2.d("签到调用1010", withdrawInfo?.is_verify_phone.toString())
            requestPhonePermission()
        } else {
            LogUtils2.d("签到调用1111", "")
            signInViewModel.withdraw(
                withdrawInfo?.money ?: "",
                withdrawInfo?.type ?: "",
                withdrawInfo?.withdraw_id.toString(),
                withdrawState.toString(),
                "2"
            )
        }
    }

    /**
     * Success in state 1 moves to state 2, then either shows the captcha or sends the second
     * request after 1000 ms. Success in state 2 completes the withdrawal. Any failure shows the
     * interstitial.
     */
    private fun handleWithdrawResult(isSuccess: Boolean?, result: NewerSignInWithdrawResultBean?) {
        if (activity != null && activity!!.isDestroyed) return
        LogUtils2.d("签到调用2020", "$isSuccess  $withdrawState")
        when {
            isSuccess == true -> when (withdrawState) {
                1 -> {
                    withdrawState = 2
                    // The captcha is skipped for first-attempt, day-1 withdrawals of exactly 0.01.
                    // Example: today 1, no continue tap, money "0.01" means no captcha even if
                    // is_verify_captcha is true. After a passed captcha, checkAndWithdraw sends
                    // the state-2 request.
                    if (!(dailyGold?.today == 1 && !withdrawStarted && withdrawInfo?.money?.toFloat() == 0.01f)
                        && (withdrawInfo?.is_verify_captcha == true)
                    ) {   //直接显示滑动验证
                        LogUtils2.d("签到调用22", "${this.fragment is TakeWelfareFragment}  ${this.fragment is RedEnvelopRainFragment}")
                        showCaptcha()
                    } else {
                        LogUtils2.d("签到调用4343", "")
                        GlobalScope.launch {
                            delay(1000)
                            LogUtils2.d("签到调用45545", "")
                            signInViewModel.withdraw(
                                withdrawInfo?.money ?: "",
                                withdrawInfo?.type ?: "",
                                withdrawInfo?.withdraw_id.toString(),
                                withdrawState.toString(),
                                "2"
                            )
                        }
                    }
                }
                2 -> {
                    if (activity != null && activity!!.isDestroyed) return
                    Log.e("tester", "提现成功---")
                    resultCallback?.invoke(1)
                    // A missing remaining amount counts as "0", so the all-withdrawn dialog
                    // appears; otherwise the part-withdraw dialog shows the amount just paid.
                    if ((withdrawInfo?.shengyu_money ?: "0").toFloat() <= 0) {
                        showSignInAllWithdrawDialog(withdrawInfo?.money)
                    } else {
                        showPartWithdrawDialog(result?.money.toString())
                    }
                }
            }
            else -> onDismissed()
        }
    }

    /*易盾验证手机号结果*/
    private fun onPhoneVerifyResult(result: Boolean?) {
        if (activity?.isDestroyed == true) return
        LogUtils2.d("签到调用1515", result.toString())
        // Success clears the phone gate and resumes. Failure runs YiDun init again, with SMS auth
        // as its fallback.
        if (result == true) {
            if (withdrawInfo == null) return
            ToastHelper.showToast("手机号认证成功")
            withdrawInfo?.is_verify_phone = false
            checkAndWithdraw()
        } else {
            YiDunHelper.getInstance().init(activity!!) {
                if (activity?.isDestroyed == false) {
                    startMessageAuthActivity()
                }
            }
        }
    }

    /*滑动验证失败*/
    private fun onYiDunVerifyError(ex: YiDunVerifyErrorBean.Result?) {
        if (activity?.isDestroyed == true) return
        ex?.run {
            // When captcha_verify_out is set, the captcha is torn down; a destroy error is only
            // printed.
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                ToastHelper.showToast(captcha_verify_out_text.toString())
            }
        }
    }

    /*滑动验证结果*/
    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result) {
        if (activity?.isDestroyed == true) return
        LogUtils2.d("签到调用1616", "")
        // A passed captcha clears its flag, so checkAndWithdraw sends the state-2 request.
        if (result.result == true) {
            if (withdrawInfo == null) return
            withdrawInfo?.is_verify_captcha = false
            checkAndWithdraw()
        } else {
            ToastHelper.showToast("验证失败，请重新验证!")
        }
    }

    /*初始化绑定与验证，并监听数据*/
    private fun handleCaptchaState(result: Boolean? = true) {
        // The default true, used on an activity change, recreates the Alipay helper and YiDun
        // init; false only rebinds observers.
        if (result == true) {
            authHelper = AlipayHelper(activity, this)
            initYiDunAuth()
        }
        observeViewModel()
    }
}
