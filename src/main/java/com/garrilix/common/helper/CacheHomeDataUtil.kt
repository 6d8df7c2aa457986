package com.garrilix.common.helper

import com.garrilix.common.bean.walk.NewHomeMainUserInfo

/**
 * 首页用户信息的内存缓存：首页加载后保存，其他弹窗直接读取
 */
object CacheHomeDataUtil {
    @Volatile
    private var homeInfo: NewHomeMainUserInfo? = null

    @JvmStatic
    fun saveHomeInfo(info: NewHomeMainUserInfo?) {
        homeInfo = info
    }

    /** Null until the home page has saved its user info. */
    @JvmStatic
    fun getHomeInfo(): NewHomeMainUserInfo? = homeInfo
}
