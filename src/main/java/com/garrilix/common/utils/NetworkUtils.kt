/*
 * Answers network checks through ConnectivityManager and passes click throttling to ClickUtils.
 * Each gate method returns isNetworkAvailable, and each click method returns ClickUtils.isAllowed,
 * so click keys here share one record table with ClickUtils itself.
 */
package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garrilix.common.app.AppContext

/**
 * 网络状态判断，以及页面上的防重复点击
 *
 * The gate names (canShow..., check..., isLoggedIn, isGoldDialogEnabled) are the network check
 * under the names the pages use before opening a dialog or starting a request.
 */
object NetworkUtils {

    // Below this downstream bandwidth (about 2G speed) the network counts as poor.
    private const val POOR_BANDWIDTH_KBPS = 150

    private fun capabilities(): NetworkCapabilities? {
        val manager =
            AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, and each check below treats that as no
        // network.
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    /**
     * This checks only the internet capability; it does not test whether that internet is actually
     * reachable.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isAvailable(): Boolean = isNetworkAvailable()

    /**
     * Only speeds from 1 to 149 kbps count as poor: 100 kbps is poor, while 0, which can mean
     * unknown, is not.
     */
    @JvmStatic
    fun isNetworkPoor(): Boolean {
        val caps = capabilities() ?: return false
        return caps.linkDownstreamBandwidthKbps in 1 until POOR_BANDWIDTH_KBPS
    }

    /** 没有网络时提示用户 */
    @JvmStatic
    fun checkNetwork() {
        // Only shows a toast when there is no network; it returns nothing and does not block the
        // caller.
        if (!isNetworkAvailable()) ToastUtils2.show("网络不可用，请检查网络设置")
    }

    @JvmStatic
    fun init() = checkNetwork()

    @JvmStatic
    fun canShowHelp(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun canShowDialog(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun canShowAd(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun canShowCountDown(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun canShowGold(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isGoldDialogEnabled(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isLoggedIn(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkRandomRedPack(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkShowRedPack(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkIdiomGuide(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkAddLife(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkRules(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun checkTxTask(): Boolean = isNetworkAvailable()

    /** 同一 key 在 intervalMs 内只放行第一次点击，见 ClickUtils */
    @JvmStatic
    @JvmOverloads
    fun isClickAllowed(key: String = "default", intervalMs: Long = 1000L): Boolean =
        ClickUtils.isAllowed(key, intervalMs)

    /**
     * isFast, isFastClick, canClick and isIntervalPassed all return true when the click is
     * allowed, and then record it.
     */
    @JvmStatic
    fun isFast(key: String, intervalMs: Long): Boolean = isClickAllowed(key, intervalMs)

    @JvmStatic
    fun isFastClick(key: String, intervalMs: Long): Boolean = isClickAllowed(key, intervalMs)

    @JvmStatic
    fun canClick(key: String, intervalMs: Long): Boolean = isClickAllowed(key, intervalMs)

    @JvmStatic
    fun isIntervalPassed(key: String, intervalMs: Long): Boolean = isClickAllowed(key, intervalMs)

    /** 清空点击记录，例如激励视频缓存好后允许立即再次展示 */
    @JvmStatic
    fun reset() = ClickUtils.reset()

    /**
     * Clears the click records in ClickUtils, not any file cache.
     */
    @JvmStatic
    fun clearCache() = ClickUtils.reset()
}
