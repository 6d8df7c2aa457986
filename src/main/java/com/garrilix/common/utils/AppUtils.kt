/*
 * Reads the app's own version code and checks or starts other installed apps. Every method uses
 * the package manager of the application context.
 */
package com.garrilix.common.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.garrilix.common.app.AppContext

/**
 * 本应用版本号，以及其他应用是否安装、打开
 */
object AppUtils {

    @JvmStatic
    fun versionCode(): Int {
        val context = AppContext.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From Android P on, longVersionCode replaces the deprecated int field; toInt keeps only
        // its low 32 bits.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            info.versionCode
        }
    }

    @JvmStatic
    fun isInstalled(packageName: String): Boolean = try {
        AppContext.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Starts the app's launcher activity. ydAppId names the app card for reports only; it does
     * not change what is opened.
     */
    @JvmStatic
    fun openApp(packageName: String, @Suppress("UNUSED_PARAMETER") ydAppId: Int) {
        val context = AppContext.context
        // A package without a launcher activity gives no intent, and the call returns without
        // starting anything.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
