/*
 * Holds the state for a quiz home screen, covering signup, lives, answer results, phone and
 * captcha checks, and withdrawals through Alipay or WeChat. Each piece of state is a LiveData that
 * a view observes. Every request passes a callback to ApiClient.request(this) and writes the
 * outcome into one LiveData, either as a bean or null or as true or false, so observers must read
 * null or false as failure. Binding WeChat takes three steps: loginWechat sends the SDK auth
 * request, fetchWechatInfo turns the returned code into a profile, and requestWechatAuth posts
 * that profile. Apart from the LiveData, the only state is wxApi, which is created on first use.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ApiRequestManager
import unnamed.AppConfig
import unnamed.ResultCallback3
import unnamed.RequestCallback
import unnamed.UserManager
import unnamed.WechatBindListener
import unnamed.WechatInfoFetcher

/**
 * Passes itself to ApiClient.request in every request method, so each call is made on behalf of
 * this view model.
 */
class AnswerWinHomeViewModel : BaseViewModel() {


    // 1) 首页数据（成功/失败/空态都靠它）
    val answerWinHomeData = MutableLiveData<ApiResult<AnswerWinHomeBean>>()
    /**
     * Holds bm_is_success from the signup response, or "0" when the response is null; "0" is the
     * only value read as failure.
     */
    val signupStatusData = MutableLiveData<String>()


    /**
     * Set to null when the request fails, so observers cannot tell a failure from an empty result.
     */
    val takeLivesData = MutableLiveData<TakeLivesBean.Result>()



    val withdrawInfoData = MutableLiveData<WithdrawInfoBean>()

    val answerResultData = MutableLiveData<AnswerQYResultBean.Result>()
    val withdrawResultData = MutableLiveData<WithdrawResultBean.Result>()

    /**
     * Becomes true only when reportPassOver succeeds and false on any failure; no data from the
     * response is kept.
     */
    val passOverData = MutableLiveData<Boolean>()


    val captchaData = MutableLiveData<String>()
    val payTypeData = MutableLiveData<String>()


    val tokenData = MutableLiveData<String>()


    val sendCodeData = MutableLiveData<SendCodeBean.Result>()


    val bindMobileData = MutableLiveData<Boolean>()
    val applyWithdrawData = MutableLiveData<Boolean>()
    val alipayAuthData = MutableLiveData<AlipayAuthBean.Result>()
    val alipayBindData = MutableLiveData<Boolean>()


    /**
     * Set to true or false from the server's answer to the token pair given to
     * requestYiDunPhoneAuth.
     */
    val yiDunPhoneAuthData = MutableLiveData<Boolean>()

    val yiDunVerifyErrorData = MutableLiveData<YiDunVerifyErrorBean.Result>()
    val yiDunVerifyData = MutableLiveData<YiDunVerifyBean.Result>()
    /**
     * Only requestApplyWithdraw writes this field, while the WeChat bind reports through
     * applyWithdrawData.
     */
    val withdrawApplyData = MutableLiveData<Boolean>()

/**
 * Shows a loading state only while no earlier data is held, so a refresh keeps old content on
 * screen. For example, on the first call the value is null, so it becomes loading and a success
 * then replaces it. On a later call the data is present, so loading is skipped, and a failure
 * leaves the earlier success in place.
 */
fun requestAnswerWinHome() {
    if (answerWinHomeData.value?.data == null) {
        answerWinHomeData.value = ApiResult.loading(null)
        viewModelScope.launch {
            delay(100)
        }
    }

    ApiClient.request(this).answerWinHome(ResultCallback3(
        onSuccess = { bean ->
            answerWinHomeData.value = ApiResult.success(bean)
        },
        onFailure = { failModel ->
            // 如果 UI 已经有旧数据（data 非空），这里绝对不要 Error 覆盖它
            if (answerWinHomeData.value?.data == null) {
                answerWinHomeData.value = ApiResult.error(msg = failModel.errMsg)
            }
        }
    ))
}

/**
 * Any value other than "0", including an unexpected string, counts as success.
 */
fun requestSignupActivity() {
    ApiClient.request(this).signup(RequestCallback<SignupActivityBean.Result> { result ->
            signupStatusData.value = result?.bm_is_success ?: "0"
            // A null response counts as "0" and goes to the failure branch.
            if (signupStatusData.value == "0") {
                // Shows the server's message when it is not empty, otherwise a fixed failure text.
                ToastUtils2.show(if (!TextUtils.isEmpty(result?.msg)) result?.msg.toString() else "报名失败")
            } else {
                ToastUtils2.show("报名成功")
                // Updates the app-wide user data so other screens see the signup without
                // reloading; the safe calls skip this silently when config or userData is null.
                AppConfig.config?.userData?.bmCgStatus = 2
            }
    })
}




    fun requestTakeLives(){
        ApiClient.request(this).takeLives(ResultCallback3(
            onSuccess = { takeLivesData.value = it },
            onFailure = { takeLivesData.value = null }
        ))
    }

    fun requestAnswerResult(){
        ApiClient.request(this).answerResult(ResultCallback3(
            onSuccess = { answerResultData.value = it },
            onFailure = { answerResultData.value = null }
        ))

    }

    fun requestReportPassOver(){

        ApiClient.request(this).reportPassOver(ResultCallback3(
            onSuccess = { passOverData.value = true },
            onFailure = { passOverData.value = false }
        ))
    }
    fun requestPassWithdrawInfo(){
        ApiClient.request(this).passWithdrawInfo(ResultCallback3(
            onSuccess = { withdrawInfoData.value = it },
            onFailure = { withdrawInfoData.value = null }
        ))
    }

    fun requestWithdrawResult(prepay: String, withdraw_id: String, pay_type: String) {
        // Unlike most requests here, a failure also shows the server's error message as a toast
        // before it clears the result.
        ApiClient.request(this).withdrawResult(prepay, withdraw_id, pay_type, ResultCallback3(
            onSuccess = { withdrawResultData.value = it },
            onFailure = { ToastUtils2.show(it.errMsg); withdrawResultData.value = null }
        ))
    }

    fun requestYiDunPhoneAuth(token: String, accessToken: String){
        ApiClient.request(this).yiDunPhoneAuth(token, accessToken, ResultCallback3(
            onSuccess = { yiDunPhoneAuthData.value = true },
            onFailure = { yiDunPhoneAuthData.value = false }
        ))
    }

    fun reportYiDunVerifyError(){
        ApiClient.request(this).reportYiDunError(
            ResultCallback3(
            onSuccess = { yiDunVerifyErrorData.value = it },
            onFailure = { yiDunVerifyErrorData.value = null }
        ))
    }

    fun requestYiDunVerify(validate: String, captcha_id: String){
        // Takes the user id from UserManager, so callers supply only the captcha fields.
        ApiClient.request(this).yiDunVerify(UserManager.getInstance().userId,validate, captcha_id, ResultCallback3(
            onSuccess = { yiDunVerifyData.value = it },
            onFailure = { yiDunVerifyData.value = null }
        ))
    }

    fun requestSendVerifyCode(phone: String) {
        ApiClient.request(this)
            .sendCode(phone, ResultCallback3(
                onSuccess = { sendCodeData.value = it },
                onFailure = { sendCodeData.value = null }
            ))
    }

    fun requestBindMobile(phone: String, yzm: String) {
        ApiClient.request(this).bindMobile(phone, yzm, ResultCallback3(
            onSuccess = { bindMobileData.value = true },
            onFailure = { bindMobileData.value = false }
        ))
    }

    fun requestAlipayAuth() {
        ApiClient.request(this).alipayAuthRequest(ResultCallback3(
            onSuccess = { alipayAuthData.value = it },
            onFailure = { alipayAuthData.value = null }
        ))
    }

    /**
     * Uses the ApiRequestManager callback interface, not ResultCallback3, so the status code is
     * checked here.
     */
    fun bindAlipay(user_id: String, alipay_open_id: String, auth_code: String) {
        ApiClient.request(this).alipayAuth(
            user_id,
            alipay_open_id,
            auth_code,
            object : ApiRequestManager.ResultCallback<BaseRequestModel> {
                override fun onSuccess(bean: BaseRequestModel?, code: Int, msg: String?) {
                    // A success callback whose code is not 200, for example 500, still reports
                    // false.
                    alipayBindData.value = code == 200
                }

                override fun onFailure2(failed: Boolean, errCode: Int, errMsg: String?) {
                    alipayBindData.value = false
                }
            }
        )
    }


    /**
     * Created on the first loginWechat call and reused by later calls.
     */
    private var wxApi: IWXAPI? = null

    private fun initWxApi(activity: Context) {
        // Creates the SDK handle, then registers the app id, which must happen before sendReq can
        // reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun loginWechat(context: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat returns state unchanged in its auth response, so the receiver can link the reply
        // to this bind event code.
        req.state = "wechat_sdk_bind_" + EventCodes.wechatBindCode
        // Lazy setup means the Context from the first call is the one the SDK keeps.
        if (wxApi == null) {
            initWxApi(context)
        }
        wxApi?.sendReq(req)
        // Sets the app-wide waiting flag only after the request has been handed to the SDK.
        AppContext.setWaiting(true)
    }

    /**
     * Sends the WeChat profile to the server and reports the result in applyWithdrawData, the same
     * field that fetchWechatInfo uses for fetch errors, so one observer sees the whole bind
     * result.
     */
    fun requestWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String,
    ) {
        ApiClient.request(this).wechatAuth(
            nickName,
            openid,
            province,
            avatarUrl,
            city,
            gender,
            unionid,
            ResultCallback3(
                onSuccess = { applyWithdrawData.value = true },
                onFailure = { applyWithdrawData.value = false }
            )
        )
    }

    /**
     * Resolves the auth code to a profile through WechatInfoFetcher; on success the profile goes
     * straight to requestWechatAuth, so the server result, not the fetch, decides the final value.
     */
    fun fetchWechatInfo(code: String?) {
        WechatInfoFetcher(object : WechatBindListener {
            override fun onSuccess(wechatBean: WechatBean) {
                // Logs the whole profile as JSON, including openid and unionid.
                Log.d("微信bean", Gson().toJson(wechatBean).toString())

                requestWechatAuth(
                    nickName = wechatBean.nickname,
                    openid = wechatBean.openid,
                    province = wechatBean.province,
                    avatarUrl = wechatBean.headimgurl,
                    city = wechatBean.city,
                    gender = if (wechatBean.sex == 2) "女" else "男",
                    unionid = wechatBean.unionid
                )
            }

            // Fetch errors are reported to observers as a failed bind.
            override fun onError(errorMsg: String) {
                // postValue can be called from any thread, so the fetcher may report errors off
                // the main thread.
                applyWithdrawData.postValue(false)
            }
        }).fetch(code)
    }


    /**
     * Reports success or failure only as a Boolean; any message from the server is not kept.
     */
    fun requestApplyWithdraw(phone: String, pay_type: String) {
        ApiClient.request(this).applyWithdraw(phone, pay_type, ResultCallback3(
            onSuccess = { withdrawApplyData.value = true },
            onFailure = { withdrawApplyData.value = false }
        ))
    }







}
