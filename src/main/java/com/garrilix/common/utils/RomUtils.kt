/*
 * Tells the phone maker from Build.MANUFACTURER; each check passes when it equals any of its brand
 * names, case ignored.
 */
package com.garrilix.common.utils

import android.os.Build

/**
 * 手机厂商判断
 */
object RomUtils {
    /**
     * Compares whole strings, so "redmi" matches but a longer maker name would not.
     */
    private fun manufacturerIs(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    @JvmStatic
    fun isXiaomi(): Boolean = manufacturerIs("Xiaomi", "Redmi")

    @JvmStatic
    fun isHuawei(): Boolean = manufacturerIs("HUAWEI", "HONOR")

    @JvmStatic
    fun isOppo(): Boolean = manufacturerIs("OPPO", "realme", "OnePlus")

    @JvmStatic
    fun isVivo(): Boolean = manufacturerIs("vivo")
}
