/*
 * Sends the token pair from a phone number check, with the user id, to answer/yidun/phone-auth and
 * reports the result to one callback; requestVerify is the same call under another name.
 */
package unnamed

import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient

/**
 * 提现前的本机号码认证：把号码认证拿到的 token 交给后台；认证通过时以 code [VERIFIED]（211）回调，
 * 失败时回调原因
 */
class PhoneVerifyPresenter(private val callback: ResultCallback4<*>) {

    @Suppress("UNCHECKED_CAST")
    fun verifyPhone(userId: String?, token: String?, accessToken: String?) {
        val target = callback as ResultCallback4<Any?>
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post(
            "answer/yidun/phone-auth", ParamsBuilder.headers(false, false),
            ParamsBuilder.params("user_id" to userId, "token" to token, "access_token" to accessToken)
        )
        // Success ignores the response's own code and always passes VERIFIED; a failure passes the
        // status and message from dispatch.
        ApiRequest.dispatch(call, Any::class.java, { data, _, _ -> target.onSuccess(data, VERIFIED) },
            { _, status, msg -> target.onError(msg, status) })
    }

    fun requestVerify(userId: String?, token: String?, accessToken: String?) = verifyPhone(userId, token, accessToken)

    companion object {
        const val VERIFIED = 211
    }
}
