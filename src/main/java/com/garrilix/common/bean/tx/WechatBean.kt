package com.garrilix.common.bean.tx

/**
 * 微信用户信息；sex 为 2 时是女
 */
data class WechatBean(
    var openid: String = "",
    var unionid: String = "",
    var nickname: String = "",
    var headimgurl: String = "",
    var province: String = "",
    var city: String = "",
    var sex: Int = 0,
)
