/*
 * Opens a URL with a VIEW intent. A null context is ignored, and any exception, such as no app
 * being able to handle the intent, is printed instead of thrown.
 */
package com.garrilix.smzs.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlOpener {
    fun openUrl(context: Context?, url: String) {
        try {
            val intent = Intent()

            //Intent.ACTION_VIEW
            intent.action = "android.intent.action.VIEW"
            val uri: Uri = Uri.parse(url)
            intent.data = uri

            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
