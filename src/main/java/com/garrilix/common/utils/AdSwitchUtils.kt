/*
 * Two key checks, each returning the result of one SwitchUtils check.
 */
package com.garrilix.common.utils

/**
 * 广告开关，见 SwitchUtils
 */
object AdSwitchUtils {
    @JvmStatic
    fun isEnabled(key: String): Boolean = SwitchUtils.isEnabled(key)

    @JvmStatic
    fun isUnlocked(key: String): Boolean = SwitchUtils.isDisabled(key)
}
