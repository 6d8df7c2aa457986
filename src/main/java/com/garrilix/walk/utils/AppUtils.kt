package com.garrilix.walk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 第三方应用：是否安装，以及用链接打开
 */
object AppUtils {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        context.packageManager.getLaunchIntentForPackage(packageName) != null

    /** Opens url in the given app; a link the app can't take is dropped. */
    @JvmStatic
    fun openApp(context: Context, packageName: String, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")).setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
