package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.network.AnswerRequest
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.garrilix.common.utils.ali.AliAuthHelper
import com.google.gson.JsonElement
import com.zzxy.httplibrary.RetrofitClient

/**
 * Binds the user's Alipay account, which is also how a user signs in with Alipay: the backend
 * gives the parameters that start Alipay's authorisation (AliAuthHelper), and the auth code Alipay
 * returns is bound to the user on the backend. Only a bind answered with status 200 counts: it
 * logs the user in (UserManager.login) and the callback hears onDone then onBindRefresh, or onFail
 * with the message.
 *
 * Callers start it under several names (login, startBind, bind, ...): they all do the same.
 */
class AlipayHelper(private val context: Context?, private val callback: BindCallback) {

    private val request = AnswerRequest()

    fun startBind() {
        request.alipayAuth(object : ApiRequestManager.ResultCallback<AlipayAuthBean.Result> {
            override fun onSuccess(data: AlipayAuthBean.Result?, status: Int, msg: String?) {
                val activity = context as? Activity
                if (activity == null || activity.isFinishing) return
                AliAuthHelper.auth(activity, data?.auth_str ?: "",
                    { authCode -> bindAlipay(authCode) },
                    { _, message -> callback.onFail(message) })
            }

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                callback.onFail(msg)
        })
    }

    /** Binds the auth code that Alipay's authorisation returned to the user. */
    fun bindAlipay(authCode: String) {
        val userId = UserManager.getInstance().getUserId() ?: ""
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post("answer/alipay/bind",
            ParamsBuilder.headers(false, false), ParamsBuilder.params("user_id" to userId, "alipay_open_id" to "", "auth_code" to authCode))
        ApiRequest.dispatch(call, JsonElement::class.java, { data, status, msg ->
            if (status == 200) {
                UserManager.getInstance().login(data)
                callback.onDone()
                callback.onBindRefresh()
            } else {
                callback.onFail(msg)
            }
        }, { _, _, msg -> callback.onFail(msg) })
    }

    fun login() = startBind()

    fun bind() = startBind()

    fun startAuth() = startBind()

    fun authAlipay() = startBind()

    fun bindAlipayAccount() = startBind()

    fun loadAd() = startBind()
}
