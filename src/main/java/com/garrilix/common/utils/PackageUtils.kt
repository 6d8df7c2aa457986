/*
 * Answers whether a package is installed by asking AppUtils.isInstalled.
 */
package com.garrilix.common.utils

/**
 * 应用是否安装，见 AppUtils
 */
object PackageUtils {
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = AppUtils.isInstalled(packageName)
}
