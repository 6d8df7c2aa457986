/*
 * Starts the process: onCreate sets the global context first, restores the login state from the
 * stored uid, opens the database, and then calls initSdks, which subclasses override. The file
 * also holds one lazily created AppViewModel that every top-level accessor returns. JvmName puts
 * the top-level declarations into the Java class AppKTGlobals.
 */
@file:JvmName("AppKTGlobals")

package com.garrilix.common.app

import android.app.Application
import com.garrilix.mvvm.room.manager.DatabaseManager

/**
 * Application 基类：初始化全局上下文、数据库和各 SDK，并记录前后台状态
 */
open class AppKT : Application() {

    companion object {
        const val TAG = "App"
    }

    @JvmField
    protected var isDebug = false

    // 已启动（可见）的 Activity 数量，0 表示应用在后台
    @JvmField
    protected var activityCount = 0

    // 最近一次回到前台 / 进入后台的时间
    @JvmField
    protected var foregroundStartTime = 0L

    @JvmField
    protected var backgroundStartTime = 0L

    // 首次进入前台时不显示开屏页
    @JvmField
    protected var isFirstLaunch = true

    // 激励视频页上是否显示提示
    @JvmField
    protected var rewardTipsEnabled = true

    // 首页是否可见
    private var homeActivityVisible = false

    override fun onCreate() {
        super.onCreate()
        // Must run first, because the uid, login and isDebug lines below read AppContext, and its
        // lateinit appContext would throw if it were unset.
        AppContext.init(this)
        me.hgj.jetpackmvvm.base.appContext = this
        // a user an earlier login stored stays logged in
        AppContext.uid = unnamed.SpUtils.getString("KEY_UID")
        // An empty stored uid counts as logged out.
        AppContext.login = AppContext.uid.isNotEmpty()
        isDebug = AppContext.isDebug()
        DatabaseManager.init(this)
        initSdks()
    }

    /**
     * 初始化 SDK；子类在此之后初始化广告和崩溃上报
     */
    open fun initSdks() {
    }

    fun setHomeActivityVisible(visible: Boolean) {
        homeActivityVisible = visible
    }

    /**
     * 插屏只在没有激励视频、广告、验证码、弹窗和外部页面时展示
     */
    fun isInsertAdAllowed(): Boolean = !AppContext.isInRewardVideo()
            && !AppContext.isShowingAd()
            && !AppContext.isCaptchaShowing()
            && !AppContext.isDialogShowing()
            && !AppContext.isJumpingOut()
            && !AppContext.isShowingThirdPartyPage()
}

// 全局 ViewModel（Java 与 Kotlin 都可通过 AppKTKt.getAppViewModel() 取得）
val appViewModel: AppViewModel by lazy { AppViewModel() }

fun appViewModel(): AppViewModel = appViewModel

/**
 * The property appViewModel already compiles to a Java getter named getAppViewModel, so this
 * function needs another JVM name to avoid a clash.
 */
@JvmName("appViewModelOf")
fun getAppViewModel(): AppViewModel = appViewModel

val appShareModel: AppViewModel get() = appViewModel

val eventViewModel: AppViewModel get() = appViewModel

fun sharedViewModel(): AppViewModel = appViewModel

/**
 * The file class is named AppKTGlobals, so this object is what gives Java the static
 * AppKTKt.getAppViewModel().
 */
object AppKTKt {
    @JvmStatic
    fun getAppViewModel(): AppViewModel = appViewModel
}
