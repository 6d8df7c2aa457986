package unnamed

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient
import java.lang.reflect.Type

/**
 * The user's sign-in data on the backend: the one-click phone sign-in (the token pair the phone
 * check gives), binding a phone number with its SMS code, and the withdraw account. Each outcome
 * goes to the callback with the request's code (loginCode, requestCode, accountCode).
 */
class LoginModel private constructor(
    private val onSuccess: (Any?, Int) -> kotlin.Unit,
    private val onError: (String?, Int) -> kotlin.Unit
) {

    constructor(callback: DataCallback<Any>) :
        this({ data, code -> callback.onSuccess(data, code) }, { msg, code -> callback.onError(msg, code) })

    @Suppress("UNCHECKED_CAST")
    constructor(callback: ResultCallback4<*>) : this(
        { data, code -> (callback as ResultCallback4<Any?>).onSuccess(data, code) },
        { msg, code -> callback.onError(msg, code) })

    val loginCode = 7001
    val requestCode = 7002
    val accountCode = 7003

    /** Reports the phone check's token pair; the backend signs the user in with that phone. */
    fun reportEvent(userId: String?, token: String?, accessToken: String?) =
        post("login/phone-auth", Any::class.java, loginCode, "user_id" to userId, "token" to token, "access_token" to accessToken)

    fun bindPhone(userId: String?, phone: String?, code: String?) =
        post("login/bind-phone", Any::class.java, requestCode, "user_id" to userId, "phone" to phone, "code" to code)

    /** Saves the phone and WeChat id that withdrawals are paid to. */
    fun request(userId: String?, phone: String?, weChatId: String?) =
        post("login/account", WithdrawResult::class.java, accountCode, "user_id" to userId, "phone" to phone, "wechat_id" to weChatId)

    private fun post(path: String, type: Type, code: Int, vararg fields: Pair<String, String?>) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post(path, ParamsBuilder.headers(false, false), ParamsBuilder.params(*fields))
        ApiRequest.dispatch(call, type, { data, _, _ ->
            // a phone sign-in or bound phone is the user's login
            if (code != accountCode) UserManager.getInstance().login(data)
            onSuccess(data, code)
        }, { _, _, msg -> onError(msg, code) })
    }
}
