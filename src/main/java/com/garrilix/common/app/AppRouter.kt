/*
 * Keeps a list of the live activities so the app can finish them all. It opens the splash and
 * login screens by class-name string, without referencing those classes.
 */
package com.garrilix.common.app

import android.app.Activity
import android.content.Intent

/**
 * Activity 栈管理：App 在生命周期回调里登记每个 Activity
 */
object AppRouter {
    private const val SPLASH_ACTIVITY = "com.weldeza.home.health.activity.HomeSplashActivity"
    private const val LOGIN_ACTIVITY = "com.garrilix.jxjb.ui.activity.LoginActivity"

    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun getInstance(): AppRouter = this

    @JvmStatic
    fun getActivities(): List<Activity> = activities

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    @JvmOverloads
    fun exitApp(activity: Activity? = null) {
        // Loops over a copy, so a removeActivity call made while an activity is finishing cannot
        // change the list mid-loop.
        for (a in ArrayList(activities)) {
            a.finish()
        }
        activities.clear()
        activity?.finish()
    }

    /**
     * 打开开屏页
     */
    fun openSplash(activity: Activity?) {
        activity?.startActivity(Intent().setClassName(activity, SPLASH_ACTIVITY))
    }

    /**
     * 打开登录页
     */
    fun toLogin() {
        val intent = Intent().setClassName(AppContext.context, LOGIN_ACTIVITY)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }
}
