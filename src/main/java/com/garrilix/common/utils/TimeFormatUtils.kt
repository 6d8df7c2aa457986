/*
 * Turns second counts into zero-padded clock text, reads the wall clock and gives a cache folder
 * path; most methods only forward to formatMmSs, formatHms or currentTimeMillis under other names.
 */
package com.garrilix.common.utils

import com.garrilix.common.app.AppContext
import java.io.File
import java.util.Locale

/**
 * 倒计时文字与当前时间
 *
 * Seconds are shown as mm:ss (minutes may pass 59) or HH:mm:ss; null or negative counts as 0.
 */
object TimeFormatUtils {

    @JvmStatic
    fun formatMmSs(seconds: Long?): String {
        // Null and negative both become 0, so null or -5 give 00:00.
        val total = (seconds ?: 0L).coerceAtLeast(0L)
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60)
    }

    @JvmStatic
    fun formatHms(seconds: Long?): String {
        val total = (seconds ?: 0L).coerceAtLeast(0L)
        // 3725 seconds gives 01:02:05 (3725/3600 = 1, 125/60 = 2, remainder 5); %02d only pads, so
        // 100 hours prints three digits.
        return String.format(
            Locale.CHINA, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60
        )
    }

    @JvmStatic
    fun formatTime(seconds: Long?): String = formatMmSs(seconds)

    @JvmStatic
    fun formatSeconds(seconds: Long?): String = formatMmSs(seconds)

    @JvmStatic
    fun formatDurationMmSs(seconds: Long?): String = formatMmSs(seconds)

    @JvmStatic
    fun formatCountDown(seconds: Long?): String = formatMmSs(seconds)

    @JvmStatic
    fun formatDuration(seconds: Long?): String = formatHms(seconds)

    @JvmStatic
    fun formatDurationHms(seconds: Long?): String = formatHms(seconds)

    /** A countdown given in milliseconds, as HH:mm:ss. */
    @JvmStatic
    fun formatCountdown(millis: Long?): String = formatHms((millis ?: 0L) / 1000)

    /**
     * Wall-clock time, so it jumps when the device clock is changed.
     */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = currentTimeMillis()

    @JvmStatic
    fun nowMillis(): Long = currentTimeMillis()

    @JvmStatic
    fun getCurrentTime(): Long = currentTimeMillis()

    /** 识别图片的本地目录，不存在时创建 */
    @JvmStatic
    fun getImageDir(): String {
        // Sits under the app cache dir, which the system may clear when storage runs low.
        val dir = File(AppContext.context.cacheDir, "image")
        // Returns false when the folder already exists; the path is returned either way.
        dir.mkdirs()
        return dir.absolutePath
    }
}
