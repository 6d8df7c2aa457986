package unnamed

import android.app.Activity
import com.garrilix.common.event.PositionConstants

/**
 * 赢千元首页绑定微信：startBind 向微信要授权 code（结果以这个页面位置的 BindWXEvent 回来），
 * bindWechat 用 code 绑定微信，结果交给 listener
 */
class WxLoginHelper(activity: Activity?, listener: WechatBindListener) {

    private val helper = WechatLoginHelper(activity, listener)

    fun startBind() = helper.login(PositionConstants.WIN_HOME_BIND_WX.toString())

    fun bindWechat(code: String?) = helper.bindCode(code)
}
