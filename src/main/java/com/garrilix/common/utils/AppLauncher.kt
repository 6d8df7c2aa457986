/*
 * Tries the app store's page for a package, falls back to a browser, and gives up quietly when
 * neither can be opened.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * 打开应用商店的详情页下载应用
 */
object AppLauncher {

    /** Without a store that takes market links, downloadUrl is opened in a browser instead. */
    @JvmStatic
    fun launch(activity: Activity, packageName: String, downloadUrl: String) {
        // The market link is tried first; only an ActivityNotFoundException moves on to
        // downloadUrl.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            } catch (e: ActivityNotFoundException) {
                // When no app can open the link either, the failure is only printed, and the user
                // sees nothing.
                e.printStackTrace()
            }
        }
    }
}
