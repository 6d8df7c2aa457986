/*
 * Runs a zero-threshold red packet withdrawal as a chain of gates. HomeWithdrawModel loads the
 * withdrawal info, and dispatchWithdraw picks the payout channel, then checks in order: account
 * binding, captcha, phone verification, and finally submission. Every asynchronous step reports
 * back through the binding listener methods or through onDataResult/onDataError, matched by
 * request code. Those handlers clear the satisfied flag on the shared withdrawInfo and call
 * dispatchWithdraw again. The host hears outcomes through callback: 0 means it must verify the
 * phone, and 1 means a binding or captcha step failed.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.model.HomeWithdrawModel
import com.garrilix.walk.home.model.WithdrawRecordModel
import com.garrilix.walk.home.model.WithdrawResultModel
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.AlipayHelper
import unnamed.BindCallback
import unnamed.DataCallback
import unnamed.ActivityChecker
import unnamed.EventTracker
import unnamed.Logger
import unnamed.LoginModel
import unnamed.StatHelper
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatBindPresenter

/**
 * 零门槛红包提现的逻辑处理器
 * 负责处理提现流程的所有业务逻辑：
 * - 绑定支付宝
 * - 绑定微信
 * - 易盾人机验证
 * - 绑定手机号
 * - 提交提现
 */
class HongBaoTxPresenter(
    val activity: Activity,
    private val callback: (action: Int) -> Unit
) : DataCallback<Any>, WechatBindListener, BindCallback {

    /**
     * Besides tagging log lines, this value is passed to the WeChat binding presenter's startBind.
     */
    private val TAG = "HongBaoTxPresenter"

    // 首页零门槛红包提现信息
    private val homeModel = HomeWithdrawModel(this)
    
    // 微信绑定
    private val smsCodePresenter = WechatBindPresenter(activity, this)
    private val alipayBindPresenter = AlipayHelper(activity,this)
    // 提现结果
    private val withdrawPresenter = WithdrawResultModel(this)
    // 易盾验证结果上报
    private val captchaPresenter = WithdrawRecordModel(this)
    // 绑定手机号
    private val loginModel = LoginModel(this)

    // 当前提现信息
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Holds the time the Alipay binding dialog was confirmed; onAlipayBound then overwrites it
     * with the elapsed duration.
     */
    private var startTime = 0L
    // 支付类型 1:微信, 2:支付宝
    private var payType = 1

    /**
     * The lambda handed to preInit opens the SMS authentication page with empty arguments.
     */
    init {
        YiDunHelper.getInstance().preInit(activity) {
            openMessageAuth("", "")
        }
    }

    /**
     * 加载提现信息
     */
    fun loadWithdrawInfo() {
        homeModel.requestWithdrawInfo()
    }

    /**
     * 分发提现逻辑
     */
    private fun dispatchWithdraw(info: HomeWithdrawMoneyInfo?) {
        // A null result stops the flow silently, with no callback to the host.
        if (info == null) return

        // 确定类型
        val type = if (info.money >= 0.3) {
            // 优先微信，如果没绑微信且绑了支付宝则支付宝
            if (!info.isBind_wx && info.isBind_ali) {
                2
            } else {
                1
            }
        } else {
            2
        }
        
        info.txType = type
        // payType keeps the chosen channel so the later WithdrawResult can be tagged with it in
        // onDataResult.
        payType = info.txType
        withdrawInfo = info

        // An unbound account returns early after showing the dialog; the flow resumes only when a
        // bind callback sets the flag and calls dispatchWithdraw again.
        when (info.txType) {
            1 -> {
                if (!info.isBind_wx) {
                    showPayBindDialog(1) {
                        AppContext.instance.setJumpingOut(true)
                        smsCodePresenter.startBind(TAG)
                    }
                    return
                }
            }
            2 -> {
                if (!info.isBind_ali) {
                    showPayBindDialog(2) {
                        // Starts the timer that onAlipayBound turns into a binding-duration stat.
                        startTime = TimeFormatUtils.getCurrentTime()
                        AppContext.instance.setJumpingOut(true)
                        alipayBindPresenter.startBind()
                    }
                    return
                }
            }
        }
        
        // Captcha is checked before phone verification, so both flags must be cleared, one per
        // pass, before the withdrawal is submitted.
        if (info.isIs_verify_captcha) {
            showCaptcha(info)
            return
        }
        if (info.isIs_verify_phone) {
            // Phone verification is left to the host; the flow comes back through bindPhone, then
            // onPhoneVerified.
            callback(0)
            return
        }
        
        // Money goes out as its Double text, for example 0.5 becomes "0.5".
        requestWithdraw(info.money.toString(), info.txType.toString())
    }

    /**
     * The listener is created lazily and kept for the life of the presenter.
     */
    private var captchaListener: CaptchaListener? = null
    private fun showCaptcha(info: HomeWithdrawMoneyInfo) {
        AppContext.instance.setJumpingOut(true)
        // The listener is built only once and reused by later calls, so it reads the captcha_id
        // from the current withdrawInfo when reporting through submitCaptchaValidate.
        if (captchaListener == null) {
            captchaListener =
                object : CaptchaListener {
                    // Closing only hides the loading state and logs; it never resumes the
                    // withdrawal or notifies the host.
                    override fun onClose(closeType: Captcha.CloseType) {
                        hideLoading()
                        when (closeType) {
                            Captcha.CloseType.USER_CLOSE -> {
                                Logger.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                            }
                            Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                                Logger.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                            }
                            Captcha.CloseType.TIP_CLOSE -> {
                                Logger.d(TAG, "YiDunVerify onClose loading关闭")
                            }
                            else -> {}
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        hideLoading()
                        Logger.d(TAG, "YiDunVerify code = $code msg = $msg")
                    }

                    override fun onReady() {
                        Logger.d(TAG, "YiDunVerify onReady")
                    }

                    override fun onValidate(
                        result: String,
                        validate: String,
                        msg: String
                    ) {
                        Logger.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                        // A non-empty validate token is reported to the server, whose reply
                        // arrives under captchaPresenter.requestCode; an empty token triggers a
                        // retry instead.
                        if (!TextUtils.isEmpty(validate)) {
                            Logger.d(TAG, "YiDunVerify 验证成功 ")
                            submitCaptchaValidate(validate, withdrawInfo?.captcha_id ?: "")
                        } else {
                            hideLoading()
                            Logger.d(TAG, "YiDunVerify 验证失败 ")
                            retryCaptcha()
                        }
                    }
                }
        }
        // When captcha_id is empty no captcha is started.
        if (!TextUtils.isEmpty(info.captcha_id)) {
            val captchaId = info.captcha_id ?: ""
            val captchaMode = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
            // verify_mode is compared with the enum name "MODE_CAPTCHA"; any other value, null
            // included, selects the no-sense intelligent mode.
            val isModeCaptcha = captchaMode == info.verify_mode
            Logger.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val builder =
                CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
            // The timeout is 10000 ms, and SDK debug output follows the app's debug flag.
            builder.mode(
                if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppContext.instance.isDebug())
            // The shared Captcha instance is re-initialised with a fresh configuration on every
            // call before validate is run.
            Captcha.getInstance().init(builder.build(activity)).validate()
        }
    }

    private fun hideLoading() {
    }

    /**
     * 提交提现
     */
    fun requestWithdraw(money: String, txType: String) {
        // An empty amount or type is dropped without any message or callback.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(txType)) {
            return
        }
        withdrawPresenter.requestWithdraw(UserManager.getInstance().getUid(), money, txType)
    }

    /**
     * 微信绑定回调
     */
    override fun onWechatBound(bean: WechatBean?) {
        // If no withdrawInfo has been loaded yet, a successful bind does not restart anything.
        withdrawInfo?.let {
            it.isBind_wx = true
            dispatchWithdraw(withdrawInfo)
        }
    }

    /**
     * 支付宝绑定回调
     */
    override fun onAlipayBound() {
        withdrawInfo?.let {
            // The reported value is the elapsed time in getCurrentTime units, for example 4000
            // after a 4000 bind; a non-positive result is reported as "1".
            val d1 = TimeFormatUtils.getCurrentTime() - startTime
            startTime = d1
            StatHelper.onEvent(
                "Alipay-cashout",
                "1",
                if (startTime <= 0) "1" else startTime.toString()
            )
            it.isBind_ali = true
            dispatchWithdraw(withdrawInfo)
        }
    }

    /**
     * Every binding failure shows the same toast and reports action 1 to the host.
     */
    override fun onBindFailed(error: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback(1)
    }

    override fun onAlipayBindFailed(error: String?) {
        StatHelper.onEvent("Alipay-cashout","0")
        ToastHelper.show("绑定失败，请稍后再试！")
        callback(1)
    }

    /**
     * Forwards the SMS code to the WeChat binding presenter, which answers through onWechatBound
     * or onBindFailed.
     */
    fun submitSmsCode(code: String) {
        smsCodePresenter.bindWithCode(code)
    }

    /**
     * 易盾验证成功后上报
     */
    fun submitCaptchaValidate(validate: String, captchaId: String) {
        captchaPresenter.submitValidate(validate, captchaId)
    }

    /**
     * 重试身份验证
     */
    fun retryCaptcha() {
        // Asks the record model to restart verification; no captcha is opened from here.
        captchaPresenter.retryVerify()
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, code: String) {
        loginModel.bindPhone(UserManager.getInstance().getUid(), phone, code)
    }

    /**
     * 易盾手机验证成功回调
     */
    fun onYiDunPhoneVerified(phone: String, code: String) {
        bindPhone(phone, code)
    }

    /**
     * Clears the phone gate and runs dispatch again, which reaches submission once the captcha
     * flag is also clear.
     */
    fun onPhoneVerified() {
        withdrawInfo?.let {
            it.isIs_verify_phone = false
            dispatchWithdraw(withdrawInfo)
        }
    }

    /**
     * Confirming runs the given bind action before tracking the click; closing only tracks, so the
     * withdrawal stays unfinished until dispatchWithdraw runs again.
     */
    private fun showPayBindDialog(type: Int, callback: () -> Unit) {
        val dialog = PayBindDialog(
            activity,
            type,
            {
                callback()
                EventTracker.track(AppContext.instance, "redpacket-click", "redpacket-popup-click", "打款失败弹窗-立即绑定")
            },
            {
                EventTracker.track(AppContext.instance, "redpacket-click", "redpacket-popup-click", "打款失败弹窗-关闭")
            }
        )
        XPopup.Builder(activity)
            .asCustom(dialog).show()
        EventTracker.track(AppContext.instance, "redpacket-click", "redpacket-popup-show", "打款失败弹窗")
    }

    override fun onDataResult(result: Any?, type: Int) {
        // Results arriving after the activity has gone are ignored, so no dialogs are shown on a
        // dead window.
        if (!ActivityChecker.isAlive(activity)) return

        when (type) {
            // Branches compare against each model's request code; if two codes were equal, only
            // the first matching branch would run.
            homeModel.getRequestCode() -> {
                // 首页提现信息成功
                if (result != null && result is HomeWithdrawMoneyInfo) {
                    dispatchWithdraw(result)
                }
            }
            withdrawPresenter.requestCode -> {
                // 提现结果
                if (result != null && result is WithdrawResult) {
                    // Tags the result with the channel chosen in dispatchWithdraw and turns off
                    // the calendar reminder before showing the dialog.
                    result.payType = payType
                    result.showCalendarRemind = false
                    showWithdrawSuccessDialog(result)
                }
            }
            captchaPresenter.requestCode -> {
                // 验证码上报结果
                if (result != null && result is YiDunVerifyBean) {
                    // The comparison with true treats a null result as a failure.
                    if (result.isResult == true) {
                        withdrawInfo?.let {
                            it.isIs_verify_captcha = false
                            dispatchWithdraw(withdrawInfo)
                        }
                    } else {
                        ToastUtils2.show("验证失败，请重新验证!")
                        callback(1)
                    }
                }
            }
            loginModel.requestCode -> {
                // 手机绑定成功
                if (result != null) {
                    onPhoneVerified()
                }
            }
        }
    }

    /**
     * Unlike onDataResult, this handler has no activity liveness check; a captcha error shows a
     * fixed message and reports action 1, while other errors show their own text when it is
     * non-null.
     */
    override fun onDataError(error: String?, type: Int) {
        when (type) {
            captchaPresenter.requestCode -> {
                ToastUtils2.show("验证失败，请重新验证!")
                callback(1)
            }
            else -> {
                error?.let { ToastHelper.show(it) }
            }
        }
    }

    private fun showWithdrawSuccessDialog(withdrawResult: WithdrawResult?) {
        if (!ActivityChecker.isAlive(activity)) return
        if (withdrawResult == null) return
            
        val builder = XPopup.Builder(activity)
        builder.shadowBgColor(
            Color.parseColor("#cc000000")
        )
        val paymentBuild = MakePaymentDialog.Build()
        paymentBuild.setModuleType(true, "零门槛红包打款界面")
        // A non-zero risk shows riskTips, or empty text if those are null; risk 0 always gives an
        // empty description.
        paymentBuild.setDesc(if (withdrawResult.risk != 0) withdrawResult.riskTips ?: "" else "")
        // Alipay (2) maps to 0 and every other channel to 1.
        paymentBuild.setType2(if (withdrawResult.payType == 2) 0 else 1)
        // When the dialog's callback fires, an event is posted asking the main home position to
        // refresh.
        paymentBuild.setCallback {
            EventBus.getDefault()
                .post(
                    RefreshHomeEvent(
                        true,
                        RefreshHomeEvent.POSITION_HOME_MAIN
                    )
                )
        }
        val makePaymentDialog = paymentBuild.build(activity, withdrawResult.money.toString())
        builder.asCustom(makePaymentDialog)
            .show()
        
        EventTracker.track(AppContext.instance, "redpacket-click", "redpacket-popup-show", "奖励到账弹窗")
    }

    /**
     * Neither argument is placed on the intent; only the position extra is passed to
     * MessageAuthActivity.
     */
    fun openMessageAuth(count: String, phone: String) {
        if (!ActivityChecker.isAlive(activity)) return
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", "HongBaoTxPresenter")
        activity.startActivity(intent)
    }

    /**
     * 检查易盾结果并处理
     */
    fun verifyPhoneByYiDun() {
        // When both phone and code come back non-empty, the phone is bound directly; otherwise the
        // user falls back to the SMS page.
        YiDunHelper.getInstance().verifyPhone { phone, code ->
            if (phone.isNotEmpty() && code.isNotEmpty()) {
                onYiDunPhoneVerified(phone, code)
            } else {
                // 否则进入短信验证页面
                openMessageAuth("", "")
            }
        }
    }
}
