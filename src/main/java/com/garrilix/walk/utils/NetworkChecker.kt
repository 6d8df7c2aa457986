/*
 * Network availability comes from NetworkUtils; the context is ignored, so null is accepted.
 */
package com.garrilix.walk.utils

import android.content.Context
import com.garrilix.common.utils.NetworkUtils

/**
 * 网络是否可用
 */
object NetworkChecker {
    @JvmStatic
    fun isAvailable(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = NetworkUtils.isNetworkAvailable()
}
