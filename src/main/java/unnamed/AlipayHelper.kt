package unnamed

import android.app.Activity
import android.content.Context
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.network.AnswerRequest
import com.garrilix.common.utils.ali.AliAuthHelper

/**
 * Binds the user's Alipay account, which is also how a user signs in with Alipay: the backend
 * gives the parameters that start Alipay's authorisation (AliAuthHelper), and the auth code Alipay
 * returns is bound to the user on the backend. Only a bind answered with status 200 counts; the
 * callback hears onDone then onBindRefresh, or onFail with the message.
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
        request.bindAlipay(userId, "", authCode, object : ApiRequestManager.ResultCallback<BaseRequestModel> {
            override fun onSuccess(data: BaseRequestModel?, status: Int, msg: String?) {
                if (status == 200) {
                    callback.onDone()
                    callback.onBindRefresh()
                } else {
                    callback.onFail(msg)
                }
            }

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) =
                callback.onFail(msg)
        })
    }

    fun login() = startBind()

    fun bind() = startBind()

    fun startAuth() = startBind()

    fun authAlipay() = startBind()

    fun bindAlipayAccount() = startBind()

    fun loadAd() = startBind()
}
