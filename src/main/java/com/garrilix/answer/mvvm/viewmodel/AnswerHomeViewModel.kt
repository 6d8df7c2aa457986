/*
 * Backs the answer-game home screen by sending each server request through ApiClient.request(this)
 * and publishing the outcome into a LiveData field that the screen observes. Home, rank and
 * game-task data are wrapped in ApiResult, and the loading state is set only when no data is held
 * yet, so a refresh keeps the earlier content on screen. The other fields hold the raw result, a
 * boolean outcome, or null on failure. WeChat binding takes three steps: sendWechatAuth opens SDK
 * authorization, loginWithWechatCode turns an authorization code into a profile, and
 * requestWechatAuth sends that profile to the server, ending in wechatAuthStatus.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.AppConfig
import unnamed.WechatInfoFetcher
import unnamed.ResultCallback3
import unnamed.RequestCallback
import unnamed.WechatBindListener
import unnamed.ApiRequestManager

private const val APP_ID = "YOUR_WECHAT_APP_ID"

class AnswerHomeViewModel : BaseViewModel() {

    /**
     * Created on first use by sendWechatAuth through initWxApi and then reused, so the app is
     * registered with the SDK once per view model.
     */
    private var wxApi: IWXAPI? = null

    val homeData = MutableLiveData<ApiResult<AnswerHomeBean.Result?>>()
    val signupStatus = MutableLiveData<String>()
    val rankData = MutableLiveData<ApiResult<RankBean.Result?>>()
    val signInListData = MutableLiveData<AnswerSignInBean.Result?>()
    val signInData = MutableLiveData<SignInResultBean.Result?>()
    val rollingData = MutableLiveData<AnswerRollingBean.Result?>()
    val qyResultData = MutableLiveData<AnswerQYResultBean.Result?>()
    val alipayAuthData = MutableLiveData<AlipayAuthBean.Result?>()
    val alipayBindStatus = MutableLiveData<Boolean>()
    val takeLivesData = MutableLiveData<TakeLivesBean.Result?>()
    val withdrawStatus = MutableLiveData<Boolean>()
    val gameTaskData = MutableLiveData<ApiResult<GameTaskBean.Result?>>()
    /**
     * Per-page cache of the last non-empty task list, keyed by the numeric value of is_new. It is
     * plain memory, not LiveData, and it serves as the fallback when a later request for the same
     * page fails.
     */
    val gameTaskMap = mutableMapOf<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()
    val gameTaskRedData = MutableLiveData<GameTaskResultBean.Result?>()
    val sendCodeData = MutableLiveData<SendCodeBean.Result?>()
    val bindMobileStatus = MutableLiveData<Boolean>()
    val rankErrorData = MutableLiveData<String?>()
    val rollingMsg = MutableLiveData<String?>()
    val withdrawMsg = MutableLiveData<String?>()
    val alipayMsg = MutableLiveData<String?>()
    val noticeMsg = MutableLiveData<String?>()
    val wechatAuthStatus = MutableLiveData<Boolean>();

    /**
     * A page event: its message is kept as the page notice.
     */
    fun onEvent(code: Int, message: String?, data: Any?) {
        noticeMsg.value = message
    }

    private fun initWxApi(context: Context) {
        // The false argument turns off signature checking in the SDK factory, and registerApp runs
        // on the new instance before any request is sent through it.
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false)?.apply {
            registerApp(APP_ID)
        }

    }


    fun requestWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String
    ) {
        // Only the outcome is kept: wechatAuthStatus becomes true on success and false on failure,
        // and the result body is ignored.
        ApiClient.request(this@AnswerHomeViewModel).wechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid,
            callback = ResultCallback3(
                onSuccess = { result ->
                    wechatAuthStatus.value = true
                },
                onFailure2 = { error ->
                    wechatAuthStatus.value = false

                }
            )
        )

    }

    fun requestAnswerRollingList() {
        ApiClient.request(this@AnswerHomeViewModel).answerRollingList(
            callback = ResultCallback3(
                onSuccess = { result ->
                    rollingData.value = result
                },
                onFailure2 = { error ->
                    rollingData.value = null
                }
            )
        )
    }

    fun requestGameTaskList(is_new: String) {
        // Loading is shown only when nothing has loaded yet. A second call after a success keeps
        // the old list visible until the new answer arrives.
        if (gameTaskData.value?.data == null) {
            gameTaskData.value = ApiResult.loading(null)
        }
        ApiClient.request(this@AnswerHomeViewModel).gameTaskList(is_new,
            callback = ResultCallback3(
                onSuccess = { result ->
                    result?.taskList?.takeIf { it.isNotEmpty() }?.let { gameTaskMap[is_new.toInt()] = it }
                    gameTaskData.value = if (result?.taskList?.isNullOrEmpty() == false) ApiResult.success(result) else ApiResult.empty(result)
                },
                onFailure2 = { error ->
                    // Fall back to the cached task list for this page, if any
                    gameTaskData.value =
                        gameTaskMap[is_new.toInt()]?.takeIf { it.isNotEmpty() }?.let { ApiResult.success(GameTaskBean.Result(it)) }
                            ?: ApiResult.error(error.errMsg)
                }
            )
        )
    }

    /**
     * Uses RequestCallback with no failure handler, so a failed request leaves signupStatus
     * unchanged.
     */
    fun requestSignupActivity() {
        ApiClient.request(this@AnswerHomeViewModel).signupActivity(
            callback = RequestCallback(
                onSuccess = { result ->
                    signupStatus.value = result?.bm_is_success ?: "0"
                    val msg = result?.msg

                    if ((result?.bm_is_success ?: "0") == "0") {
                        // A missing bm_is_success counts as "0", a failure. The server message is
                        // shown when it is non-empty, otherwise the fixed failure text. Any value
                        // other than "0" is treated as success.
                        ToastUtils2.show(msg.takeIf { !it.isNullOrEmpty() } ?: "报名失败")
                    } else {
                        ToastUtils2.show("报名成功")
                        // On success the cached user data gets bmCgStatus 2; when config or
                        // userData is null, the safe calls skip the write.
                        AppConfig.config?.userData?.bmCgStatus = 2;
                    }

                }
            )
        )
    }

    fun bindAlipay(user_id: String, alipay_open_id: String, auth_code: String) {
        ApiClient.request(this@AnswerHomeViewModel).bindAlipay(user_id,
            alipay_open_id,
            auth_code,
            callback = object :
                ApiRequestManager.ResultCallback<BaseRequestModel?> {
                override fun onSuccess(t: BaseRequestModel?, code: Int, msg: String?) {
                    // A callback that reaches onSuccess still posts false unless the code is
                    // exactly 200. For example, code 201 gives false.
                    alipayBindStatus.value = code == 200
                }

                override fun onFailure2(refreshLogin: Boolean, code: Int, msg: String?) {
                    alipayBindStatus.value = false
                }
            })
    }

    fun requestAnswerResult() {
        ApiClient.request(this@AnswerHomeViewModel).answerResult(
            callback = ResultCallback3(
                onSuccess = { result ->
                    qyResultData.value = result
                },
                onFailure2 = { error ->
                    qyResultData.value = null
                }
            )
        )
    }

    fun requestAnswerHome() {
        // Same stale-while-refreshing pattern as the task list: loading appears only when no home
        // data is held.
        if (homeData.value?.data == null) {
            homeData.value = ApiResult.loading(null)
        }
        ApiClient.request(this@AnswerHomeViewModel).answerHome(
            callback = ResultCallback3(
                onSuccess = { result ->
                    homeData.value = ApiResult.success(result)
                },
                onFailure2 = { error ->
                    if (homeData.value?.data == null) {
                        // Failure replaces the value with an error only when no earlier data
                        // exists, so a failed refresh silently keeps the last successful home
                        // data.
                        homeData.value = ApiResult.error(error.errMsg)
                    }
                }
            )
        )
    }

    fun requestGameTaskRed(task_id: String) {
        ApiClient.request(this@AnswerHomeViewModel).gameTaskRed(task_id,
            callback = ResultCallback3(
                onSuccess = { result ->
                    gameTaskRedData.value = result
                },
                onFailure2 = { error ->
                    gameTaskRedData.value = null
                }
            )
        )
    }

    fun requestApplyWithdraw(phone: String, pay_type: String) {
        ApiClient.request(this@AnswerHomeViewModel).applyWithdraw(phone, pay_type,
            callback = ResultCallback3(
                onSuccess = { result ->
                    withdrawStatus.value = true
                },
                onFailure2 = { error ->
                    withdrawStatus.value = false
                }
            )
        )
    }

    fun requestTakeLives() {
        ApiClient.request(this@AnswerHomeViewModel).takeLives(
            callback = ResultCallback3(
                onSuccess = { result ->
                    takeLivesData.value = result
                },
                onFailure2 = {
                    takeLivesData.value = null
                }
            )
        )
    }

    fun requestRank(type: String) {
        // Rank follows the same rule as home. The type argument does not change the check, so data
        // already loaded for one type suppresses loading and error while another type is
        // requested.
        if (rankData.value?.data == null) {
            rankData.value = ApiResult.loading(null)
        }
        ApiClient.request(this@AnswerHomeViewModel).rank(type,
            callback = ResultCallback3(
                onSuccess = { result ->
                    rankData.value = ApiResult.success(result)
                },
                onFailure2 = { error ->
                    if (rankData.value?.data == null) {
                        rankData.value = ApiResult.error(error.errMsg)
                    }
                }
            )
        )
    }

    fun requestBindMobile(phone: String, yzm: String) {
        ApiClient.request(this@AnswerHomeViewModel).bindMobile(phone, yzm,
            callback = ResultCallback3(
                onSuccess = { result ->
                    bindMobileStatus.value = true
                },
                onFailure2 = {
                    bindMobileStatus.value = false
                }
            )
        )
    }

    fun requestSendVerifyCode(phone: String) {
        ApiClient.request(this@AnswerHomeViewModel).sendVerifyCode(phone,
            callback = ResultCallback3(
                onSuccess = { result ->
                    sendCodeData.value = result
                },
                onFailure2 = {
                    sendCodeData.value = null
                }
            )
        )
    }

    fun requestAlipayAuth() {
        ApiClient.request(this@AnswerHomeViewModel).alipayAuth(
            callback = ResultCallback3(
                onSuccess = { result ->
                    alipayAuthData.value = result
                },
                onFailure2 = {
                    alipayAuthData.value = null
                }
            )
        )
    }

    fun sendWechatAuth(context: Context) {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The state string carries the current bindEventCode so the authorization reply can be
            // matched to this binding attempt.
            state = "wechat_sdk_bind_${EventCodes.bindEventCode}"
        }
        // The SDK handle is built lazily with the given context on the first call; later calls
        // reuse it and ignore the new context.
        if (wxApi == null) {
            initWxApi(context)
        }
        wxApi?.sendReq(req)
        // The app-wide binding flag is raised after the request is handed to the SDK, marking that
        // a WeChat bind is in progress.
        AppContext.shared.setWxBinding(true)
    }

    /**
     * Failure clears signInData to null, so an observer sees a null for a failed sign-in rather
     * than the previous result.
     */
    fun requestAnswerSignIn(type: String, day: String) {
        ApiClient.request(this@AnswerHomeViewModel).answerSignIn(type, day,
            callback = ResultCallback3(
                onSuccess = { result ->
                    signInData.value = result
                },
                onFailure2 = {
                    signInData.value = null
                }
            )
        )
    }

    /**
     * Unlike the other requests, failure leaves signInListData untouched, so the last loaded list
     * stays in place.
     */
    fun requestAnswerSignInList() {
        ApiClient.request(this@AnswerHomeViewModel).answerSignInList(
            callback = ResultCallback3(
                onSuccess = { result ->
                    signInListData.value = result
                },
                onFailure2 = {
                }
            )
        )
    }

    /**
     * s is passed unchanged to fetchUserInfo. On success the profile fields feed
     * requestWechatAuth, so the final outcome arrives on wechatAuthStatus either way.
     */
    fun loginWithWechatCode(s: String?) {
        WechatInfoFetcher(object : WechatBindListener {
            override fun onSuccess(wechatBean: WechatBean) {
                // Logs the whole profile as JSON, including openid and unionid.
                Log.d("微信bean", Gson().toJson(wechatBean))
                // headimgurl is sent as avatarUrl. Gender is derived from sex: the value 2 maps to
                // the second string, and every other value, such as 1 or 0, maps to the first.
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid,
                    wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex != 2) "男" else "女",
                    wechatBean.unionid
                )
            }

            // A failed profile fetch posts false to wechatAuthStatus, so the waiting screen gets a
            // result for that attempt.
            override fun onFailure(errMsg: String) {
                // postValue is used here because LiveData allows it from any thread, while the
                // value setter must run on the main thread.
                wechatAuthStatus.postValue(false)
            }


        }).fetchUserInfo(s)
    }
}
