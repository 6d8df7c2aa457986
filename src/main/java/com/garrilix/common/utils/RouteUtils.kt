package com.garrilix.common.utils

import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppContext

/**
 * 按路由路径打开页面
 *
 * Each path names one activity of the app; extras are put on the intent as they are.
 */
object RouteUtils {
    private val routes = mapOf(
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.walk.auth.activity.MessageAuthActivity",
        "/b_walk_feed/NewWithDrawDataActivity" to "com.garrilix.walk.home.activity.NewWithDrawDataActivity",
        "/b_walk_feed/NewWithDrawActivity" to "com.garrilix.walk.home.activity.NewWithDrawActivity",
        "/b_walk_feed/AtmWithDrawActivity" to "com.garrilix.walk.home.activity.AtmWithDrawActivity",
        "/library_mvvm/ToolMainActivity" to "com.weldeza.home.health.activity.ToolMainActivity",
    )

    /** An unknown path opens nothing. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) {
        val className = routes[path] ?: return
        val context = AppContext.context
        val intent = Intent().setClassName(context, className)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (extras != null) intent.putExtras(extras)
        context.startActivity(intent)
    }
}
