package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.content.pm.ApplicationInfo

/**
 * 全局上下文与应用级状态
 *
 * The object is itself a Context wrapping the application, so callers can hand `AppContext`,
 * `AppContext.instance` or any of its other names wherever a Context is wanted. The application
 * is kept in one field, [appContext]; `context`, `app`, `application` and `mApp` read it.
 * AppKT.onCreate calls [init] before anything else runs.
 */
object AppContext : MutableContextWrapper(null) {

    /** The application, set by [init]. */
    @JvmStatic
    lateinit var appContext: Application

    @JvmStatic
    val context: Context get() = appContext

    @JvmStatic
    val application: Application get() = appContext

    val app: Application get() = appContext

    val mApp: Application get() = appContext

    // The same object under the names callers reach it by
    @JvmField val instance: AppContext = this
    @JvmField val config: AppContext = this
    @JvmField val loadingManager: AppContext = this
    @JvmField val appState: AppContext = this
    @JvmField val homeState: AppContext = this
    @JvmField val userManager: AppContext = this
    @JvmField val adManager: AppContext = this
    @JvmField val shared: AppContext = this

    // Context handed to event tracking and screen-size helpers
    @JvmField val PAGE: AppContext = this
    @JvmField val PAGE_NAME: AppContext = this
    @JvmField val PAGE_HOME: AppContext = this
    @JvmField val EVENT_PAGE: AppContext = this
    @JvmField val HOME_PAGE_READY: AppContext = this
    @JvmField val CATEGORY: AppContext = this
    @JvmField val pageName: AppContext = this
    @JvmField val pageTag: AppContext = this
    @JvmField val pageKey: AppContext = this
    @JvmField val trackPage: AppContext = this
    @JvmField val eventSource: AppContext = this
    @JvmField val scanPage: AppContext = this
    @JvmField val cameraPage: AppContext = this
    @JvmField val copyPage: AppContext = this
    @JvmField val screenSize: AppContext = this

    @JvmStatic
    fun getInstance(): AppContext = this

    @JvmStatic
    fun get(): AppContext = this

    /** Called once from AppKT.onCreate; a later call (a new Application in tests) replaces the base. */
    fun init(app: Application) {
        appContext = app
        setBaseContext(app)
    }

    fun isDebug(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isDebugMode(): Boolean = isDebug()

    fun getAppPackageName(): String = appContext.packageName

    // 用户状态
    var vip = false
    var login = false
    var auditMode = false
    /** 用户 id（Context 已有 getUserId()，故用 uid） */
    var uid = ""

    fun isVip(): Boolean = vip

    /** Ads are left out for VIP users. */
    fun isAdFree(): Boolean = vip

    fun isAdDisabled(): Boolean = vip

    fun isAdHidden(): Boolean = vip

    fun isLogin(): Boolean = login

    fun isAuditMode(): Boolean = auditMode

    // 弹窗延迟关闭
    var closeDelayEnabled = false

    fun isCloseDelayEnabled(): Boolean = closeDelayEnabled

    fun shouldDelay(): Boolean = closeDelayEnabled

    // 验证码弹窗是否显示
    private var captchaShowing = false

    fun setCaptchaShowing(showing: Boolean) {
        captchaShowing = showing
    }

    fun isCaptchaShowing(): Boolean = captchaShowing

    // 激励视频播放中（新旧两套激励视频各用一个名字）
    private var inRewardVideo = false

    fun setInRewardVideo(playing: Boolean) {
        inRewardVideo = playing
    }

    fun setRewardVideoPlaying(playing: Boolean) {
        inRewardVideo = playing
    }

    fun isInRewardVideo(): Boolean = inRewardVideo

    // 广告加载/展示中
    private var showingAd = false

    fun setShowingAd(showing: Boolean) {
        showingAd = showing
    }

    fun setRewardLoading(loading: Boolean) {
        showingAd = loading
    }

    fun isShowingAd(): Boolean = showingAd

    // 激励视频奖励状态
    private var rewardState = 0

    fun setRewardState(state: Int) {
        rewardState = state
    }

    fun setRewardFlag(state: Int) {
        rewardState = state
    }

    fun setRewardVideoStatus(state: Int) {
        rewardState = state
    }

    // 跳转到微信/支付宝等外部页面
    private var jumpingOut = false

    fun setJumpingOut(jumping: Boolean) {
        jumpingOut = jumping
    }

    fun isJumpingOut(): Boolean = jumpingOut

    // 第三方页面（实名认证等）显示中
    private var showingThirdPartyPage = false

    fun setShowingThirdPartyPage(showing: Boolean) {
        showingThirdPartyPage = showing
    }

    fun isShowingThirdPartyPage(): Boolean = showingThirdPartyPage

    // 授权进行中
    private var authPending = false

    fun setAuthPending(pending: Boolean) {
        authPending = pending
    }

    // 分享进行中
    private var shareInProgress = false

    fun setShareInProgress(sharing: Boolean) {
        shareInProgress = sharing
    }

    // 提现进行中
    private var withdrawing = false

    fun setWithdrawing(value: Boolean) {
        withdrawing = value
    }

    // 引导已跳过
    private var guideSkipped = false

    fun setGuideSkipped(skipped: Boolean) {
        guideSkipped = skipped
    }

    // 等待中
    private var waiting = false

    fun setWaiting(value: Boolean) {
        waiting = value
    }

    // 弹窗显示中
    private var dialogShowing = false

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    fun isDialogShowing(): Boolean = dialogShowing

    // 首页状态
    private var homeTab = 0
    private var homeNeedRefresh = false

    fun setTab(tab: Int) {
        homeTab = tab
    }

    fun setNeedRefresh(refresh: Boolean) {
        homeNeedRefresh = refresh
    }

    fun isNeedRefresh(): Boolean = homeNeedRefresh

    // 微信绑定中
    private var wxBinding = false

    fun setWxBinding(binding: Boolean) {
        wxBinding = binding
    }

    // 广告模式
    private var adMode = 0

    fun setMode(mode: Int) {
        adMode = mode
    }

    // 首页数据就绪
    private var dataReady = false

    fun onDataReady() {
        dataReady = true
    }

}
