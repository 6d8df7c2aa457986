/*
 * Passes a key to SwitchUtils; each method returns the answer of one SwitchUtils check for that
 * key.
 */
package com.garrilix.common.utils

/**
 * 广告开关，见 SwitchUtils
 */
object AdSwitchHelper {
    @JvmStatic
    fun isEnabled(key: String): Boolean = SwitchUtils.isEnabled(key)

    @JvmStatic
    fun isOpen(key: String): Boolean = SwitchUtils.isDisabled(key)

    @JvmStatic
    fun isAllowed(key: String): Boolean = SwitchUtils.isPending(key)
}
