package com.garrilix.common.utils

import unnamed.SpUtils

/**
 * 服务端下发的功能开关，按开关名保存为整数
 *
 * 0 (or never saved) is off; 1 plays a rewarded video (also called open, disabled or unlocked by
 * the pages); 2 plays an interstitial (pending or allowed); any other value skips the ad.
 */
object SwitchUtils {
    const val OFF = 0
    const val VIDEO = 1
    const val INTERSTITIAL = 2

    @JvmStatic
    fun value(key: String): Int = SpUtils.getInt(key, OFF)

    @JvmStatic
    fun isEnabled(key: String): Boolean = value(key) != OFF

    @JvmStatic
    fun isSwitchOn(key: String): Boolean = isEnabled(key)

    @JvmStatic
    fun isDisabled(key: String): Boolean = value(key) == VIDEO

    @JvmStatic
    fun isPending(key: String): Boolean = value(key) == INTERSTITIAL
}
