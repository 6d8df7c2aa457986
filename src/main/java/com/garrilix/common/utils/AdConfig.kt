package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 插屏广告位的限次开关与按天记录用的日期
 *
 * The switch of ad position n is the SwitchUtils switch "cp_ad_n". When it is on, the pages show
 * that ad once per day and store today's date (getCurrentDate) under their own key.
 */
object AdConfig {
    /** 首页翻倍领取、直接领取弹窗的激励视频类型 */
    const val GUIDE_SHOW_VD_DOUBLE_CLAIM = 1013
    const val GUIDE_SHOW_VD_CLAIM = 1014

    @JvmStatic
    fun isEnabled(position: Int): Boolean = SwitchUtils.isEnabled("cp_ad_$position")

    @JvmStatic
    fun isSwitchOn(position: Int): Boolean = isEnabled(position)

    @JvmStatic
    fun isAdOpen(position: Int): Boolean = isEnabled(position)

    @JvmStatic
    fun isAdEnabled(position: Int): Boolean = isEnabled(position)

    @JvmStatic
    fun isPositionEnabled(position: Int): Boolean = isEnabled(position)

    @JvmStatic
    fun check(position: Int): Boolean = isEnabled(position)

    /** 今天的日期，如 2024-05-01 */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    @JvmStatic
    fun currentDate(): String = getCurrentDate()

    @JvmStatic
    fun today(): String = getCurrentDate()

    @JvmStatic
    fun getCurrent(): String = getCurrentDate()

    @JvmStatic
    fun getAdKey(): String = getCurrentDate()

    @JvmStatic
    fun getDailyKey(): String = getCurrentDate()

    @JvmStatic
    fun getDateString(): String = getCurrentDate()
}
