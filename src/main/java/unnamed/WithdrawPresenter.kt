/*
 * Ties the wallet view to four request objects. A successful wallet load stores the bean for later
 * withdraw choices and passes it to the view. Withdraw, captcha, WeChat bind and phone
 * verification results go straight to the view's callbacks. The view is built with this presenter
 * as an argument.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.garrilix.answer.view.UserWalletView
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.UserWalletBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes

/**
 * 成语答题钱包页的 presenter：建钱包界面，加载钱包，提现（先预提现再确认），以及提现前的微信绑定、
 * 滑块验证和本机号码认证，结果都交给 [UserWalletView]
 */
class WithdrawPresenter(private val activity: Activity?, listener: WalletActionListener) {

    private val walletView = UserWalletView(activity, this, listener)

    /**
     * Stays null until the first wallet load succeeds. Until then requestWithdraw sees no WeChat
     * binding and sends type "2". A later success with null data clears it again.
     */
    private var wallet: UserWalletBean? = null

    private val walletRequest = WalletPresenter(object : ResultCallback4<UserWalletBean> {
        override fun onSuccess(data: UserWalletBean?, code: Int) {
            wallet = data
            walletView.setWallet(data)
        }

        override fun onError(msg: String?, code: Int) = walletView.onWithdrawError(code, msg)
    })

    private val withdrawRequest = WithdrawPresenter2(object : ResultCallback4<UserWithdrawResultBean> {
        override fun onSuccess(data: UserWithdrawResultBean?, code: Int) {
            // A success without data is dropped, so the view gets no result for it.
            if (data != null) walletView.onWithdrawResult(data)
        }

        override fun onError(msg: String?, code: Int) = walletView.onWithdrawError(code, msg)
    })

    private val captcha = CaptchaPresenter(object : ResultCallback4<Any?> {
        override fun onSuccess(data: Any?, code: Int) {
            // A verify bean whose isResult is false matches neither branch, so the view is not
            // told anything.
            if (data is YiDunVerifyBean && data.isResult) walletView.onServerCaptchaPassed()
            if (data is YiDunVerifyErrorBean) walletView.onYiDunVerifyError(data)
        }

        override fun onError(msg: String?, code: Int) = walletView.onWithdrawFailed(msg, code)
    })

    /**
     * Only the last name in each of the listener's success and failure chains is overridden. So
     * onSuccess, onError and every name between them end up here.
     */
    private val wechat = WechatLoginHelper(activity, object : WechatBindListener {
        override fun onBindWechatSuccess(bean: WechatBean?) = walletView.onWechatBindSuccess(bean)

        override fun onBindWechatFail(msg: String?) = walletView.onWechatBindFailed()
    })

    fun init(savedInstanceState: Bundle?) = walletView.onCreateView(savedInstanceState)

    fun getContentView(): View? = walletView.rootView

    fun onResume() {}

    fun onDestroy() {}

    fun loadWallet() = walletRequest.requestWallet()

    /** A phone verification that came back (code 211) resumes the withdraw; otherwise the wallet reloads. */
    fun refreshWallet(data: Any?, code: Int) {
        if (code == PhoneVerifyPresenter.VERIFIED) walletView.onPhoneVerifySuccess() else loadWallet()
    }

    fun retry() = walletView.retryWithdraw()

    /** Withdraws to WeChat (1) when it is bound, otherwise to Alipay (2). */
    fun requestWithdraw(withdrawId: String?, prepay: String?) =
        withdrawRequest.withdraw(withdrawId, prepay, "", if (wallet?.isBind_wx == true) "1" else "2", "1")

    fun submitCaptcha(validate: String?, captchaId: String?) = captcha.verify(validate, captchaId)

    fun resetCaptcha() = captcha.retry()

    /**
     * The wallet event code is the from value, and it comes back with the authorization result.
     */
    fun bindWechat() = wechat.login(EventCodes.WALLET.toString())

    fun bindWx(code: String?) = wechat.bindCode(code)

    /**
     * Each call builds a new PhoneVerifyPresenter. Any success resumes the withdraw through
     * onPhoneVerifySuccess, whatever its data.
     */
    fun validateYiDun(token: String?, accessToken: String?) =
        PhoneVerifyPresenter(object : ResultCallback4<Any?> {
            override fun onSuccess(data: Any?, code: Int) = walletView.onPhoneVerifySuccess()

            override fun onError(msg: String?, code: Int) = walletView.onWithdrawFailed(msg, code)
        }).verifyPhone(UserManager.getInstance().userId, token, accessToken)
}
