/*
 * Sends the user id and the WeChat profile fields to the bind endpoint. On status 200 the returned
 * data also logs the user in through UserManager. The callback gets the status and body text on
 * success, or the status and message on failure.
 */
package unnamed

import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.google.gson.JsonElement
import com.zzxy.httplibrary.RetrofitClient

/**
 * Binds a WeChat user (as WeChat's user info gives it) to the app's user on the backend.
 */
class WechatBindRequest(private val callback: BindCallback2) {

    fun bind(userId: String?, bean: WechatBean) {
        // sex is sent as text through toString, as every other parameter is a string.
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post(
            "wechat/bind", ParamsBuilder.headers(false, false),
            ParamsBuilder.params(
                "user_id" to userId, "openid" to bean.openid, "unionid" to bean.unionid,
                "nickname" to bean.nickname, "headimgurl" to bean.headimgurl, "province" to bean.province,
                "city" to bean.city, "sex" to bean.sex.toString()
            )
        )
        ApiRequest.dispatch(call, JsonElement::class.java,
            { data, status, _ ->
                if (status == 200) UserManager.getInstance().login(data)
                // A null body becomes an empty string, so onSuccess gets non-null text even when
                // the login step was skipped.
                callback.onSuccess(status, data?.toString() ?: "")
            },
            { _, status, msg -> callback.onFail(status, msg) })
    }
}
