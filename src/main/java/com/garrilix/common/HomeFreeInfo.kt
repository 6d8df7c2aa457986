package com.garrilix.common

/**
 * 首页免费次数信息
 */
class HomeFreeInfo {
    var seconds: Int? = 0//免费倒计时秒数
    var type: Int? = null//类型
    var isFree: Boolean? = null//是否免费
    var freeNum: Int? = 0//免费次数
}
