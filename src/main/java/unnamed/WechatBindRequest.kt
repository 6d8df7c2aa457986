package unnamed

import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.google.gson.JsonElement
import com.zzxy.httplibrary.RetrofitClient

/**
 * Binds the WeChat user that the WeChat web API returned to the app's user on the backend.
 */
class WechatBindRequest(private val callback: BindCallback2) {

    fun bind(uid: String?, bean: WechatBean?) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post(
            "user/bind-wechat", ParamsBuilder.headers(false, false), ParamsBuilder.params(
                "user_id" to uid, "openid" to bean?.openid, "unionid" to bean?.unionid,
                "nickname" to bean?.nickname, "headimgurl" to bean?.headimgurl, "sex" to bean?.sex?.toString()
            )
        )
        ApiRequest.dispatch(call, JsonElement::class.java, { data, status, _ ->
            callback.onSuccess(status, data?.toString() ?: "")
        }, { _, status, msg ->
            callback.onFail(status, msg ?: "")
        })
    }
}
