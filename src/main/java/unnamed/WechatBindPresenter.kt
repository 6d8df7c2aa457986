/*
 * Exposes BindWxPresenter's two steps under bind names: startBind asks for authorization, then
 * bindWithCode exchanges the code that comes back.
 */
package unnamed

import android.content.Context

/**
 * 绑定微信：向微信发起授权（startBind），收到授权 code 后换取用户信息并绑定（bindWithCode）
 */
class WechatBindPresenter(context: Context, view: WechatBindListener) : BindWxPresenter(context, view) {

    fun startBind(from: String?) = sendAuthRequest(from)

    fun bindWithCode(code: String?) = requestAccessToken(code)
}
