package com.garrilix.walk.utils

import android.net.Uri

/**
 * 任务链接：带 type 参数的链接（如 app://task?type=flop）由应用内页面处理，其余链接用网页打开
 */
object UrlParser {

    /** The link's type parameter, or "" when it has none. */
    @JvmStatic
    fun parseType(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return try {
            val uri = Uri.parse(url)
            if (uri.isOpaque) "" else uri.getQueryParameter("type") ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun isValid(url: String?): Boolean = parseType(url).isNotEmpty()

    @JvmStatic
    fun isAppScheme(url: String?): Boolean = isValid(url)

    @JvmStatic
    fun getAction(url: String?): String = parseType(url)
}
