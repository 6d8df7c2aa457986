package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.PositionConstants
import com.garrilix.common.network.AnswerRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 赢千元首页绑定微信：startBind 向微信要授权 code（结果以这个页面位置的 BindWXEvent 回来），
 * bindWechat 用 code 取微信资料并绑定到后台，成功时 listener 收到微信资料，失败时收到原因。
 */
class WxLoginHelper(private val activity: Activity?, private val listener: WechatBindListener) {

    private val api by lazy {
        WXAPIFactory.createWXAPI(activity, APP_ID, false).apply { registerApp(APP_ID) }
    }

    fun startBind() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind_" + PositionConstants.WIN_HOME_BIND_WX
        api.sendReq(req)
    }

    fun bindWechat(code: String?) {
        WechatInfoFetcher(object : WechatBindListener {
            override fun onSuccess(bean: WechatBean) {
                AnswerRequest().wechatAuth(
                    bean.nickname, bean.openid, bean.province, bean.headimgurl, bean.city,
                    if (bean.sex == 2) "女" else "男", bean.unionid,
                    ResultCallback3({ listener.onSuccess(bean) }, { listener.onError(it.errMsg) })
                )
            }

            override fun onError(msg: String) = listener.onError(msg)
        }).fetch(code)
    }

    private companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
