package com.garrilix.common.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppContext
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * 按路由路径打开页面
 *
 * Each path names one screen of the app (an activity, or a fragment); extras are put on the intent as they are.
 */
object RouteUtils {
    private val routes = mapOf(
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.walk.auth.activity.MessageAuthActivity",
        "/b_walk_feed/NewWithDrawDataActivity" to "com.garrilix.walk.home.activity.NewWithDrawDataActivity",
        // the wallet's withdraw button: the withdraw page
        "/b_walk_feed/NewWithDrawActivity" to "com.garrilix.jxjb.withdraw.activity.WithdrawActivity",
        // the withdraw account page, hosted by BaseReplaceFragmentActivity
        "/b_walk_feed/AtmWithDrawActivity" to "com.garrilix.walk.home.fragment.AtmWithDrawFragment",
        "/library_mvvm/ToolMainActivity" to "com.weldeza.home.health.activity.ToolMainActivity",
    )

    /** An unknown path opens nothing; a path naming a fragment opens it in BaseReplaceFragmentActivity. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) {
        val className = routes[path] ?: return
        val context = AppContext.context
        val target = Class.forName(className)
        val intent = (if (Fragment::class.java.isAssignableFrom(target))
            BaseReplaceFragmentActivity.createIntent(target.newInstance() as Fragment, context)
        else Intent().setClassName(context, className))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (extras != null) intent.putExtras(extras)
        context.startActivity(intent)
    }
}
