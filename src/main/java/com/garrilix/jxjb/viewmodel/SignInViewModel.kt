/*
 * Holds the network state of the new-user sign-in withdrawal. Each public method fires one request
 * and writes its outcome into a LiveData for the page to observe. callback adapts two lambdas to
 * ApiRequestManager.ResultCallback, so every request reports success and failure the same way.
 * Both request objects are registered with addCloseable, so they are closed when the ViewModel is
 * cleared.
 */
package com.garrilix.jxjb.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.AnswerRequest
import com.garrilix.common.network.SignInWithdrawRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiRequestManager
import unnamed.UserManager

/**
 * 新人七日签到的提现：上报签到天数取当天提现信息、提现、手机号和滑块验证
 */
class SignInViewModel : BaseViewModel() {

    private val request = SignInWithdrawRequest().also { addCloseable(it) }
    private val verifyRequest = AnswerRequest().also { addCloseable(it) }

    //签到后当天的提现信息
    val secondWithdrawInfo = MutableLiveData<NewerSecondSignInWithdrawInfoBean?>()

    //提现结果，失败时为 null
    val withdrawResult = MutableLiveData<NewerSignInWithdrawResultBean?>()

    //手机号一键认证结果
    val phoneVerify = MutableLiveData<Boolean?>()

    //滑块验证结果与失败信息
    val captchaResult = MutableLiveData<YiDunVerifyBean.Result>()
    /**
     * null here means the report itself failed.
     */
    val captchaError = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun reportDay(day: String?) {
        // A failure only shows a toast; secondWithdrawInfo keeps its last value.
        request.reportDay(day, callback({ secondWithdrawInfo.value = it }, { ToastHelper.showToast(it) }))
    }

    fun withdraw(money: String, type: String, withdrawId: String, state: String, payType: String) {
        // A success with no data still publishes an empty bean, so observers can treat non-null as
        // success and null as failure.
        request.withdraw(money, type, withdrawId, state, payType, callback({ withdrawResult.value = it ?: NewerSignInWithdrawResultBean() }) {
            ToastHelper.showToast(it)
            withdrawResult.value = null
        })
    }

    fun verifyPhone(token: String, accessToken: String) {
        // The response body is ignored; only success or failure reaches phoneVerify.
        verifyRequest.yiDunPhoneAuth(token, accessToken, callback({ phoneVerify.value = true }, { phoneVerify.value = false }))
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        verifyRequest.yiDunVerify(UserManager.getInstance().userId, validate, captchaId,
            callback({ captchaResult.value = it ?: YiDunVerifyBean.Result() }, { reportCaptchaFail() }))
    }

    /** A failed slider is reported; the answer says whether the user may try again. */
    fun reportCaptchaFail() {
        verifyRequest.reportYiDunError(callback({ captchaError.value = it }, { captchaError.value = null }))
    }

    /**
     * onSuccess receives data as it arrives, possibly null. onFail receives msg, or an empty
     * string when msg is null; status and the error kind are dropped.
     */
    private fun <T> callback(onSuccess: (T?) -> Unit, onFail: (String) -> Unit) =
        object : ApiRequestManager.ResultCallback<T> {
            override fun onSuccess(data: T?, status: Int, msg: String?) = onSuccess(data)

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                onFail(msg ?: "")
        }
}
