/*
 * Converts milliseconds to whole seconds, so 90500 becomes 90, then formats them.
 */
package com.garrilix.walk.utils

/**
 * 倒计时文字：毫秒写成 HH:mm:ss
 */
object CountdownFormatter {
    @JvmStatic
    fun format(millis: Long): String = unnamed.CountdownFormatter.format(millis / 1000)
}
