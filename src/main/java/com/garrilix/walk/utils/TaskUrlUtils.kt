/*
 * Both checks hand the url to UrlParser unchanged, so their rules live there.
 */
package com.garrilix.walk.utils

/**
 * 任务链接的类型，规则同 UrlParser
 */
object TaskUrlUtils {
    @JvmStatic
    fun isTypeUrl(url: String?): Boolean = UrlParser.isValid(url)

    @JvmStatic
    fun parseType(url: String?): String = UrlParser.parseType(url)
}
