package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.WithdrawRequest
import com.garrilix.common.utils.RouteUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AlipayHelper
import unnamed.ApiRequestManager
import unnamed.BindCallback
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatLoginHelper

/**
 * Base of the view models whose screens end in a withdrawal (the nine-grid lottery, the
 * red-envelope rain): binding the WeChat or Alipay account that is paid, the captcha and phone
 * checks the backend asks for, and the withdraw request. Each outcome is posted on a LiveData
 * that the screen observes; the screens call them by different names, and each name is kept.
 */
open class WithdrawBaseViewModel : BaseViewModel() {

    /** WeChat bind: the WechatBean, or a RequestFailModel. */
    val wechatBindLive = MutableLiveData<Any?>()
    val wechatBindResult get() = wechatBindLive

    /** Alipay bind: 200 once bound, or a RequestFailModel. */
    val alipayBindLive = MutableLiveData<Any?>()
    val alipayBindResult get() = alipayBindLive

    /** Captcha and withdraw: a YiDunVerifyBean, a WithdrawResult, or a RequestFailModel. */
    val withdrawResultLive = MutableLiveData<Any?>()
    val withdrawSucceeded get() = withdrawResultLive

    /** The one-click phone check: token and access token, or empty when it gave none. */
    val authResultLive = MutableLiveData<List<String>>()
    val yiDunVerifyParams get() = authResultLive

    /** The phone was verified (one-click, or by SMS on the verification page). */
    val verifyPhoneLive = MutableLiveData<Any?>()
    val phoneVerifyResult get() = verifyPhoneLive
    val userVerityLive get() = verifyPhoneLive
    val verityCode get() = verifyPhoneLive
    val toastText get() = verifyPhoneLive

    /** Binds the accounts; made by initAuth, as it needs the activity. */
    protected var bindListener: AccountBinder? = null
    protected val withdrawPresenter get() = bindListener
    protected fun getWithdrawView() = bindListener

    protected var closeCallback: OnDismissListener? = null

    private val withdrawRequest = WithdrawRequest().also { addCloseable(it) }

    /** Told when the screen is to close, e.g. once the phone verification page was closed without verifying. */
    abstract class OnDismissListener {
        abstract fun onDismiss()

        fun close() = onDismiss()
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        closeCallback = listener
    }

    fun initAuth(activity: Activity) {
        bindListener = AccountBinder(activity)
        YiDunHelper.getInstance().init(activity) { showPhoneVerifyDialog(activity) }
    }

    fun initAdPresenter(activity: Activity) = initAuth(activity)

    /** The WeChat app is asked to sign in; position comes back on the BindWXEvent. */
    fun bindWechat(position: Int) {
        bindListener?.bindWechat(position)
    }

    fun requestWechatBind(position: Int) = bindWechat(position)

    fun bindAlipay() {
        bindListener?.bindAlipay()
    }

    fun requestAlipayBind() = bindAlipay()

    /** Subclasses pass the code of their own bind position to onBindCode. */
    open fun onBindWxEvent(event: BindWXEvent?) {}

    /** Runs the captcha; a passed one is checked by the backend, which answers a YiDunVerifyBean. */
    fun showCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) {
        AppContext.instance.setShowingThirdPartyPage(true)
        val mode = CaptchaConfiguration.ModeType.MODE_CAPTCHA
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(if (mode.toString() == verifyMode) mode else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(object : CaptchaListener {
                override fun onReady() {}

                override fun onValidate(result: String, validate: String, msg: String) {
                    if (TextUtils.isEmpty(validate)) {
                        withdrawResultLive.postValue(RequestFailModel(0, msg))
                    } else {
                        verifyCaptcha(validate, captchaId ?: "")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    withdrawResultLive.postValue(RequestFailModel(code, msg))
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    AppContext.instance.setShowingThirdPartyPage(false)
                }
            })
            .timeout(10000L)
            .build(activity)
        Captcha.getInstance().init(configuration).validate()
    }

    fun requestCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) =
        showCaptcha(activity, captchaId, verifyMode)

    private fun verifyCaptcha(validate: String, captchaId: String) {
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId, validate, captchaId,
            object : ApiRequestManager.ResultCallback<com.garrilix.common.bean.qcjb.YiDunVerifyBean.Result> {
                override fun onSuccess(data: com.garrilix.common.bean.qcjb.YiDunVerifyBean.Result?, status: Int, msg: String?) =
                    withdrawResultLive.postValue(YiDunVerifyBean().apply { isResult = data?.result == true })

                override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                    withdrawResultLive.postValue(RequestFailModel(status, msg))
            })
    }

    /** The one-click phone check; its token pair (or an empty list) goes to authResultLive. */
    fun startPhoneVerify(activity: Activity) {
        YiDunHelper.getInstance().verifyPhone { token, accessToken ->
            authResultLive.postValue(
                if (token.isNotEmpty() && accessToken.isNotEmpty()) listOf(token, accessToken) else emptyList()
            )
        }
    }

    fun requestVerifyPhone(activity: Activity) = startPhoneVerify(activity)

    /** Has the backend check the phone by its token pair; if it can't, the SMS page is opened. */
    fun checkPhoneToken(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, object : ApiRequestManager.ResultCallback<Any> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) = verifyPhoneLive.postValue(true)

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                openPhoneVerifyPage()
        })
    }

    fun requestOneKeyVerify(token: String, accessToken: String) = checkPhoneToken(token, accessToken)

    /**
     * The SMS verification page. It posts a UserVerityEvent with this view model's class name as
     * position, on which the subclasses post to verifyPhoneLive.
     */
    fun showPhoneVerifyDialog(activity: Activity) = openPhoneVerifyPage()

    fun showPhoneVerifyPage(activity: Activity) = openPhoneVerifyPage()

    private fun openPhoneVerifyPage() {
        RouteUtils.navigate("/b_walk_feed/MessageAuthActivity", Bundle().apply {
            putString("position", this@WithdrawBaseViewModel.javaClass.simpleName)
        })
    }

    /** Pays out (state "2") to WeChat (pay type 1) or Alipay (2); the outcome goes to withdrawResultLive. */
    fun withdraw(money: String, withdrawId: String, type: String, state: String, payType: String) {
        withdrawRequest.withdraw(money, withdrawId, type, state, payType, object : ApiRequestManager.ResultCallback<WithdrawResult> {
            override fun onSuccess(data: WithdrawResult?, status: Int, msg: String?) =
                withdrawResultLive.postValue(data ?: WithdrawResult())

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                withdrawResultLive.postValue(RequestFailModel(status, msg))
        })
    }

    fun requestWithdraw(money: String, withdrawId: String, type: String, state: String, payType: String) =
        withdraw(money, withdrawId, type, state, payType)

    /** Binds the WeChat and Alipay accounts that withdrawals are paid to. */
    inner class AccountBinder(activity: Activity) : WechatBindListener, BindCallback {
        private val wechat = WechatLoginHelper(activity, this)
        private val alipay = AlipayHelper(activity, this)

        fun bindWechat(position: Int) = wechat.login(position.toString())

        fun bindAlipay() = alipay.startBind()

        /** The code WeChat gave for the bind. */
        fun onBindCode(code: String?) = wechat.handleAuthCode(code)

        fun onBindWx(code: String?) = onBindCode(code)

        override fun onBindWechatSuccess(bean: WechatBean?) = wechatBindLive.postValue(bean)

        override fun onBindWechatFail(msg: String?) = wechatBindLive.postValue(RequestFailModel(0, msg))

        override fun onBindAlipaySuccess() = alipayBindLive.postValue(200)

        override fun onBindAlipayFail(message: String?) = alipayBindLive.postValue(RequestFailModel(0, message))
    }
}
