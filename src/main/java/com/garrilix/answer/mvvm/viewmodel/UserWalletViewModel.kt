/*
 * Wraps each wallet request in one method that writes the outcome into its own LiveData for the
 * page to observe. Most failures are written as null or false rather than an error object, so
 * observers read null or false as failure. WeChat binding spans two calls: submitWithdraw sends
 * the auth request, and bindWx later takes the returned code, fetches the profile and posts it.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatInfoFetcher

/**
 * 闯关钱包：钱包信息、两步提现、领能量、报名闯关，以及提现前的微信绑定、手机号认证和滑块验证
 */
class UserWalletViewModel : BaseViewModel() {

    val withdrawInfo = MutableLiveData<ApiResult<AnswerWithdrawBean.Result>>()
    val withdraw = MutableLiveData<WithdrawResultBean.Result?>()
    val answerStatus = MutableLiveData<String?>()
    val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    val wxBind = MutableLiveData<Boolean>()
    val phoneVerify = MutableLiveData<Boolean>()
    val yiDunVerify = MutableLiveData<YiDunVerifyBean.Result?>()
    val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun getWalletInfo() {
        // Loading is posted only when no data is held yet, so a refresh keeps showing the last
        // wallet until success or error replaces it.
        if (withdrawInfo.value?.data == null) withdrawInfo.value = ApiResult.loading(null)
        ApiClient.request(this).walletInfo(ResultCallback3(
            { withdrawInfo.value = ApiResult.success(it) },
            { withdrawInfo.value = ApiResult.error(it.errMsg) }
        ))
    }

    /** step "1" checks the withdraw, "2" pays it out; cashType 1 is WeChat, 2 Alipay. */
    fun withdraw(step: String, withdrawId: String, cashType: String) {
        // A failure posts null, which observers can't tell apart from a success with a null body.
        ApiClient.request(this).withdrawResult(step, withdrawId, cashType, ResultCallback3(
            { withdraw.value = it },
            { withdraw.value = null }
        ))
    }

    /** Asks WeChat for an auth code to bind; the answer comes back as a BindWXEvent. */
    fun submitWithdraw(activity: Activity) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind_" + EventCodes.MESSAGE_AUTH
        // The same APP_ID is registered before sendReq, and the state string is built from
        // EventCodes.MESSAGE_AUTH.
        WXAPIFactory.createWXAPI(activity, APP_ID, false).apply { registerApp(APP_ID) }.sendReq(req)
    }

    fun bindWx(code: String?) {
        // Two steps: WechatInfoFetcher turns the code into a WechatBean, then wechatAuth uploads
        // its profile. A failure at either step posts false to wxBind.
        WechatInfoFetcher(object : WechatBindListener {
            override fun onSuccess(bean: WechatBean) {
                // sex 2 is sent as 女, and any other value as 男.
                ApiClient.request(this@UserWalletViewModel).wechatAuth(
                    bean.nickname, bean.openid, bean.province, bean.headimgurl, bean.city,
                    if (bean.sex == 2) "女" else "男", bean.unionid,
                    ResultCallback3({ wxBind.value = true }, { wxBind.value = false })
                )
            }

            override fun onError(msg: String?) {
                wxBind.value = false
            }
        }).fetch(code)
    }

    fun takeLives() {
        ApiClient.request(this).takeLives(ResultCallback3(
            { takeLives.value = it },
            { takeLives.value = null }
        ))
    }

    /** Signs up for the limited-time challenge; answerStatus "1" means signed up. */
    fun fetchLimitedActivity() {
        // A success without bm_is_success posts "0", the same as a failed request.
        ApiClient.request(this).signupActivity(ResultCallback3(
            { answerStatus.value = it?.bm_is_success ?: "0" },
            { answerStatus.value = "0" }
        ))
    }

    fun submitPhoneAuth(token: String, accessToken: String) {
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, ResultCallback3(
            { phoneVerify.value = true },
            { phoneVerify.value = false }
        ))
    }

    fun submitCaptchaValidate(validate: String, captchaId: String) {
        // Sends the current user's id from UserManager along with validate and captchaId.
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId, validate, captchaId, ResultCallback3(
            { yiDunVerify.value = it },
            { yiDunVerify.value = null }
        ))
    }

    fun reportCaptchaFailure() {
        // Posts the server's reply, or null on failure, to yiDunVerifyError.
        ApiClient.request(this).reportYiDunError(ResultCallback3(
            { yiDunVerifyError.value = it },
            { yiDunVerifyError.value = null }
        ))
    }

    private companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
