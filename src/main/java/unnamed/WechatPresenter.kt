/*
 * Exposes the same BindWxPresenter steps under login names: login starts authorization, then
 * bindCode exchanges the returned code.
 */
package unnamed

import android.content.Context

/**
 * 微信登录：向微信发起授权（login），收到授权 code 后换取用户信息并登录（bindCode）
 */
class WechatPresenter(context: Context, view: WechatBindListener) : BindWxPresenter(context, view) {

    fun login(from: String?) = sendAuthRequest(from)

    fun bindCode(code: String?) = requestAccessToken(code)
}
