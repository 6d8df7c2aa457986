package com.garrilix.common

/**
 * 首页免费次数信息
 */
class HomeFreeInfo {
    var seconds: Int? = 0//免费倒计时秒数
    var type: Int? = null//类型
    var isFree: Boolean? = null//是否免费
    var freeNum: Int? = 0//免费次数
    // The jxjb home reads the countdown as count and the type as state (1: the free-use dialog
    // opens at once); the sign-in and Alipay fields are filled from the sign list and the home.
    val count: Int? get() = seconds
    var state: Int? get() = type; set(value) { type = value }
    var signed: Boolean? = null//今日是否已签到
    var show: Boolean? = null//是否显示签到按钮
    var bind: Boolean? = null//是否已绑定支付宝
    var url: String? = null//支付宝活动链接
}
