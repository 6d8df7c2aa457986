package com.garrilix.common.utils

import android.os.SystemClock

/**
 * 防重复点击：同一个 key 在间隔内只放行第一次
 */
object ClickUtils {
    private const val DEFAULT_INTERVAL = 1000L

    private val lastClickTimes = HashMap<String, Long>()

    /**
     * True when at least intervalMs have passed since the last allowed click under key; an
     * allowed click is recorded, a refused one is not.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun isAllowed(key: String = "default", intervalMs: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[key]
        if (last != null && now - last < intervalMs) return false
        lastClickTimes[key] = now
        return true
    }

    /** 清空所有记录，下一次点击一定放行 */
    @JvmStatic
    @Synchronized
    fun reset() {
        lastClickTimes.clear()
    }

    @JvmStatic
    fun isValidClick(): Boolean = isAllowed("click")

    @JvmStatic
    fun isValidItemClick(): Boolean = isAllowed("itemClick")

    @JvmStatic
    fun isValidRetry(): Boolean = isAllowed("retry")

    @JvmStatic
    fun isValidAuthClick(): Boolean = isAllowed("authClick")
}
