/*
 * Turns an authorization code into a WechatBean with two chained GETs. The first trades the code
 * for an access token and openid, and only its parsed response starts the second, which reads the
 * profile. Both requests run on OkHttp's callback threads, and a failure at any step ends the
 * chain with onError.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.tx.WechatBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 用微信授权回来的 code 取微信用户信息：先换 access_token 和 openid，再取用户资料。
 * 微信开放平台接口的地址由 wechat.apiUrl 设置（与 BindWxPresenter 相同）；结果在主线程交给 listener。
 */
class WechatInfoFetcher(private val listener: WechatBindListener) {

    private val client = OkHttpClient()

    private val main = Handler(Looper.getMainLooper())

    fun fetch(code: String?) {
        get("sns/oauth2/access_token?appid=$APP_ID&secret=$APP_SECRET&code=$code&grant_type=authorization_code") { body ->
            val json = Gson().fromJson(body, JsonObject::class.java)
            val token = json?.get("access_token")?.asString
            val openid = json?.get("openid")?.asString
            // If either value is missing or empty, the chain stops here, before the profile
            // request.
            if (token.isNullOrEmpty() || openid.isNullOrEmpty()) {
                fail("获取微信授权access_token失败！")
            } else {
                get("sns/userinfo?lang=zh_CN&access_token=$token&openid=$openid") { info ->
                    val bean = Gson().fromJson(info, WechatBean::class.java)
                    // A body that parses to null, or a profile with an empty openid, counts as
                    // failure.
                    if (bean == null || bean.openid.isEmpty()) fail("获取微信用户信息失败！")
                    else main.post { listener.onSuccess(bean) }
                }
            }
        }
    }

    fun fetchUserInfo(code: String?) = fetch(code)

    private fun get(path: String, onBody: (String) -> kotlin.Unit) {
        val request = Request.Builder().url(System.getProperty("wechat.apiUrl", DEFAULT_URL) + path).get().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail("获取微信用户信息失败！")

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. A non-2xx status or an absent body gives null.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                if (body == null) fail("获取微信用户信息失败！") else {
                    // Gson parse errors and asString on a non-string value throw
                    // RuntimeExceptions. Catching them here turns them into onError instead of
                    // letting them escape the OkHttp thread.
                    try {
                        onBody(body)
                    } catch (e: RuntimeException) {
                        fail("获取微信用户信息失败！")
                    }
                }
            }
        })
    }

    private fun fail(msg: String) {
        main.post { listener.onError(msg) }
    }

    private companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        const val DEFAULT_URL = "https://api.weixin.qq.com/"
    }
}
