package com.garrilix.walk.utils

import unnamed.CountdownFormatter

/**
 * 倒计时文字：毫秒写成 HH:mm:ss
 */
object TimeFormatUtils {
    @JvmStatic
    fun format(millis: Long): String = CountdownFormatter.format(millis / 1000)
}
