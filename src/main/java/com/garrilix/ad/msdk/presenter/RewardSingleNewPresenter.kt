/*
 * Loads, caches and shows a mediated rewarded-video ad, then tells the caller once the reward is
 * due. Construction starts a load when the mediation config is ready; the load callbacks set
 * loadSuccess and, if a show request found no cached ad (showIfCached), show the ad once it is
 * cached. showRewardVideo resets the per-request flags and either shows the ad or, when ad-free or
 * the reward switch is on, pays the reward at once. Three CountDownTimers bound loading, showing
 * and playback, and playCompleted is shared by every path that may pay, so the callback fires once
 * per request.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.dialog.LoadingDialog

import unnamed.AdCacheCleaner
import unnamed.SpUtils
import unnamed.AdConfig
import unnamed.ActivityChecker
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.LogUtils2
import unnamed.AdReporter

/**
 * The constructor is private, so instances come only through the companion; activity is reassigned
 * by every showRewardVideo call and is then used for later loads, the dialog and showing.
 */
class RewardSingleNewPresenter private constructor(private var activity: Activity) {
    private val TAG = "RewardSingleNewPresenter"

    /**
     * Set true by the load and cache callbacks and false on load failure, on show, on an unusable
     * activity and on either timeout; showRewardAd plays the ad only while this flag and isReady
     * are both true.
     */
    private var loadSuccess = false

    private var reportManager: AdReporter? = null

    private var loadingDialog: LoadingDialog? = null

    private var loadingTimeoutTimer: CountDownTimer? = null
    private var showTimeoutTimer: CountDownTimer? = null
    private var videoTimeoutTimer: CountDownTimer? = null

    /**
     * Counts load attempts since the last success: loadWhenConfigReady increments it and the load
     * callbacks reset it. Traced from zero: attempt 1 fails (1 > 2 is false, retry), attempt 2
     * fails (retry), attempt 3 fails (3 > 2), so the chain stops after three attempts.
     */
    private var loadTryCount = 0
    /**
     * Reset to 0 by showRewardVideo and incremented each time showRewardAd finds no cached ad,
     * limiting how many loads one request can start.
     */
    private var retryCount = 0
    private var moduleType = ""
    /**
     * Holds the last request id reported for a "pangle" show, so the same request is not reported
     * twice; reportAdEcpm also passes it.
     */
    private var requestId = ""

    private var callback: RewardSuccessCallback? = null

    /**
     * Reset per showRewardVideo call; makes onRewardedAdShow report the show event at most once
     * per request.
     */
    private var reported = false
    /**
     * Refreshed from AdConfig on each request and used to label the tracking events "old" or
     * "new".
     */
    private var isOld = false

    // 是否已回调播放完成
    private var playCompleted = false

    // 记录是否领取到奖励
    private var rewardEarned = false

    // 最后加载的广告
    private var ttRewardAd: GMRewardAd? = null

    // 正在展示的广告
    private var currentRewardAd: GMRewardAd? = null

    // 缓存成功后是否立即展示
    private var showIfCached = false

    // 加载超时时决定提示内容
    private var forceShow = false

    /**
     * The SDK calls this once the config has been fetched; loadWhenConfigReady registers it only
     * when the config is not yet there.
     */
    private val mSettingConfigCallback = GMSettingConfigCallback {
        //config配置拉取成功，开始加载广告
        LogUtils2.d(TAG, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    init {
        // Loading starts at construction, so an ad may already be cached when the first show
        // request arrives.
        loadWhenConfigReady()
    }

    private fun loadWhenConfigReady() {
        // Incremented before either branch, so waiting for the config also counts as an attempt.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils2.d(TAG, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            LogUtils2.d(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    private fun showLoadingDialog() {
        LogUtils2.d(TAG, "initDialog show 0")
        // A dialog needs a live activity, so nothing is shown when the activity is unavailable.
        if (!ActivityChecker.isActivityAvailable(activity)) return
        // dismissDialog nulls this field, so after a dismissal a new dialog is built on the
        // current activity.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.apply {
            // A dialog that is still showing is dismissed first and then shown again.
            if (isShowing) {
                dismiss()
            }
            show()
            LogUtils2.d(TAG, "initDialog show 1")
        }
    }

    private fun loadRewardAd() {
        // Each load replaces ttRewardAd with a new ad object bound to the current activity; the ad
        // being played is kept in currentRewardAd instead.
        ttRewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId().let { codeId ->
            codeId
        })

        val customData = HashMap<String, String>()
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        customData["ks"] = "ks custom data"
        customData["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()
        // Download type is 1 only when the stored KEY_AD_HE_GUI value is exactly 1; a missing
        // value or any other value gives 0.
        val downloadType = if (SpUtils.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0.0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 广点通配置
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度广告配置
            .setDownloadType(downloadType) // 设置下载弹窗类型
            .setCustomData(customData)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(AppContext.instance.uid)
            .setUseSurfaceView(false)
            .setOrientation(1).build()

        EventTracker.getInstance().onEvent(AppContext.instance, "count_reward_video_load", if (isOld) "old" else "new")
        //加载激励广告监听回调
        ttRewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                // Loading marks success but does not show the ad; showing waits for
                // onRewardVideoCached.
                loadSuccess = true
                loadTryCount = 0
                Log.e(TAG, "load RewardVideo ad success !")
                ttRewardAd?.apply {
                    // Only logs the bidding details for each non-null entry of the ecpm list.
                    multiBiddingEcpm?.apply {
                        if (multiBiddingEcpm.isNotEmpty()) {
                            forEach { gmAdEcpmInfo ->
                                gmAdEcpmInfo?.let {
                                    LogUtils2.d(
                                        TAG,
                                        "多阶+client相关信息 AdNetworkPlatformId" + it.adNetworkPlatformId + "  AdNetworkRitId:" + it.adNetworkRitId +
                                                "  ReqBiddingType:" + it.reqBiddingType + "  PreEcpm:" + it.preEcpm + "  LevelTag:" + it.levelTag + "  ErrorMsg:" + it.errorMsg
                                    )
                                }
                            }
                        }
                    }
                    Log.e(TAG, "load RewardVideo ad success " + isReady)
                    LogUtils2.e(TAG, "reward ad loadinfos: " + adLoadInfoList)
                }

            }

            /**
             * 视频广告的缓存成功回调，该回调表示该广告已经缓存到本地，当前选择在该回调完成后调用广告展示
             */
            override fun onRewardVideoCached() {
                // Cancelling the loading timer stops its "not ready" toast and dialog dismissal
                // once the ad is cached.
                cancelLoadingTimer()
                loadTryCount = 0
                EventTracker.getInstance().onEvent(AppContext.instance, "count_reward_video_load_success", if (isOld) "old" else "new")
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                NetworkUtils.reset()
                loadSuccess = true
                // The flag is cleared before showRewardAd, so the automatic show happens once, and
                // only a later failure path sets it again.
                if (showIfCached) {
                    showIfCached = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    // The dialog is closed only when a user is waiting for the ad; failures during
                    // background loads stay silent.
                    if (showIfCached) {
                        dismissDialog()
                    }
                    EventTracker.getInstance().onEvent(
                        AppContext.instance,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    // A retry goes through loadWhenConfigReady, which increments loadTryCount for
                    // the check above.
                    loadWhenConfigReady()
                }
                Log.e(
                    TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message
                            + " loadTryCount = " + loadTryCount
                )
            }

        })
    }

    private fun reportAdEcpm() {
        // Called only from the video timeout; it reports the shown ad's ecpm with event kind "1".
        currentRewardAd?.showEcpm?.apply {
            if (!TextUtils.isEmpty(currentRewardAd?.adNetworkRitId)) {
                // The ecpm is reported only when the shown ad has a non-empty rit id. It is
                // labelled "快手" with event kind "1" whatever the platform.
                reportAdEvent(currentRewardAd?.adNetworkRitId ?: "", "快手", "1", preEcpm, requestId)
            }
        }
    }

    private fun startVideoTimeout() {
        // Only one video timer runs at a time; cancelVideoTimeout clears the field so a later show
        // can start a new one.
        if (videoTimeoutTimer != null) return
        LogUtils2.d(TAG, "Video startTimeOut")
        // 30 seconds with one-second ticks; the ticks do nothing.
        videoTimeoutTimer = object : CountDownTimer(1000 * 30.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // On expiry the cached state is dropped and a reload starts; if no reward was paid yet
            // for this request, the ecpm is reported and the reward is paid anyway.
            override fun onFinish() { //强制加载
                loadSuccess = false
                showIfCached = false
                loadWhenConfigReady()
                if (!playCompleted) {
                    reportAdEcpm()
                    notifyRewardSuccess()
                }
                dismissDialog()
                cancelVideoTimeout()
            }
        }.start()
    }

    private fun reportAdEvent(adid: String, posid: String, click: String, ecpm: String, requestId: String) {
        // The reporter is created lazily on first use and reused; each report carries the current
        // request's moduleType.
        if (reportManager == null) {
            reportManager = AdReporter()
        }
        reportManager?.report(adid, posid, "激励视频", click, ecpm, moduleType, requestId)
    }

    private fun cancelVideoTimeout() {
        LogUtils2.d(TAG, "Video cancelTimerOut")
        videoTimeoutTimer?.cancel()
        videoTimeoutTimer = null
    }

    private fun showRewardAd() {
        // With no usable activity the ad cannot be shown, so the cache is marked stale and the
        // next request starts a reload.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            LogUtils2.e(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }

        // These app-wide flags and the reward state are set before showing, whether the ad is
        // cached or not.
        AdCacheCleaner.clear()
        AppContext.instance.setInRewardVideo(true)
        AppContext.instance.setShowingAd(true)
        isOld = AdConfig.isOld()
        moduleType = ""
        AppContext.instance.setRewardState(0)

        LogUtils2.e(TAG, "showRewardAd loadSuccess = $loadSuccess")
        // The ad about to play is kept here, so a reload started from onRewardedAdShow can replace
        // ttRewardAd without changing what onRewardedAdClosed sees.
        currentRewardAd = ttRewardAd
        Log.d(TAG, "showRewardAd TTRewardAd isReady = " + currentRewardAd?.isReady)
        // All three checks must pass: the load flag, a non-null ad and the SDK's own isReady.
        if (loadSuccess && currentRewardAd != null && currentRewardAd?.isReady == true) {
            LogUtils2.d(TAG, "showRewardAd 展示")

            currentRewardAd?.let { rewardAd ->
                rewardAd.setRewardAdListener(object : GMRewardedAdListener {

                        override fun onRewardClick() {
                            LogUtils2.d(TAG, "onRewardClick ")
                            LogUtils2.e(
                                TAG, "onRewardClick adReport click id = " + rewardAd.adNetworkPlatformId
                            )
                            val ecpmArray = rewardAd.showEcpm
                            ecpmArray?.let {
                                // Click reports use event kind "2". The platform checks are
                                // separate ifs matched by platform name or custom name, so an
                                // entry that matches several checks is reported several times.
                                if ("pangle" == it.adNetworkPlatformName) {
                                    reportAdEvent(it.adNetworkRitId, "穿山甲", "2", it.preEcpm, it.requestId)
                                }
                                if ("gdt" == it.adNetworkPlatformName || "556" == it.adNetworkPlatformName ||
                                    "ADylh" == it.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(it.adNetworkRitId, "广点通", "2", it.preEcpm, it.requestId)
                                }
                                if ("ks" == it.adNetworkPlatformName || "903" == it.adNetworkPlatformName ||
                                    "ADks" == it.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(it.adNetworkRitId, "快手", "2", it.preEcpm, it.requestId)
                                }
                                if ("baidu" == it.adNetworkPlatformName) {
                                    reportAdEvent(it.adNetworkRitId, "百度", "2", it.preEcpm, it.requestId)
                                }
                            }
                            // Keeps a running count of reward-ad clicks in SpUtils.
                            val clickTimes = SpUtils.getInt("KEY_REWARD_CLICK_TIMES", 0)
                            SpUtils.putInt("KEY_REWARD_CLICK_TIMES", clickTimes + 1)
                        }

                        override fun onVideoComplete() {
                            LogUtils2.d(TAG, "onVideoComplete")
                        }

                        override fun onRewardVerify(rewardItem: RewardItem) {
                            rewardEarned = true

                            LogUtils2.d(TAG, "onRewardVerify")
                            // For platform id 7 the reward is paid here; other platforms pay in
                            // onRewardedAdClosed. The playCompleted check, shared with the video
                            // timeout, keeps the reward from being paid twice.
                            if (rewardAd.adNetworkPlatformId == 7 && !playCompleted) {
                                notifyRewardSuccess()
                                reportShowEcpm()
                            }
                        }

                        // Helper local to this listener that reports the watched-to-the-end event
                        // (kind "3") with the same platform matching as the click report.
                        fun reportShowEcpm() {
                            rewardAd.showEcpm?.let {
                                LogUtils2.e(
                                    TAG, "adReportVideoWatchFinish adReport click id = " + rewardAd.adNetworkPlatformId
                                )
                                if ("pangle" == it.adNetworkPlatformName) {
                                    reportAdEvent(it.adNetworkRitId, "穿山甲", "3", it.preEcpm, it.requestId)
                                }
                                if ("gdt" == it.adNetworkPlatformName || "556" == it.adNetworkPlatformName ||
                                    "ADylh" == it.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(it.adNetworkRitId, "广点通", "3", it.preEcpm, it.requestId)
                                }
                                if ("ks" == it.adNetworkPlatformName || "903" == it.adNetworkPlatformName ||
                                    "ADks" == it.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(it.adNetworkRitId, "快手", "3", it.preEcpm, it.requestId)
                                }
                                if ("baidu" == it.adNetworkPlatformName) {
                                    reportAdEvent(it.adNetworkRitId, "百度", "3", it.preEcpm, it.requestId)
                                }
                            }
                        }


                        override fun onRewardedAdShowFail(adError: AdError) {
                            // After a show failure, showIfCached makes the next cached ad play on
                            // its own, and the loading dialog is rebuilt while the reload runs.
                            showIfCached = true
                            loadWhenConfigReady()

                            dismissDialog()
                            showLoadingDialog()
                            LogUtils2.d(
                                TAG,
                                "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                            )
                        }

                        override fun onRewardedAdClosed() {
                            LogUtils2.d(TAG, "onRewardedAdClosed")

                            currentRewardAd?.let { ad ->
                                if (ad.adNetworkPlatformId != 7 && !playCompleted) { // 如果是穿山甲，则由onRewardVerify回调；其他平台自己回调
                                    notifyRewardSuccess()
                                    reportShowEcpm()
                                }
                            }
                        }

                        override fun onSkippedVideo() {
                            LogUtils2.d(TAG, "onSkippedVideo")
                            //跳过回调
                        }

                        override fun onVideoError() {
                            LogUtils2.d(TAG, "onVideoError")
                            //广告播放错误回调
                        }

                        override fun onRewardedAdShow() {
                            // The show cancels the 20-second show timer and closes the loading
                            // dialog; loadSuccess is cleared because this cached ad is now used
                            // up.
                            rewardEarned = false
                            cancelShowTimer()
                            dismissDialog()
                            EventTracker.getInstance().onEvent(
                                AppContext.instance,
                                "count_reward_video_load_show",
                                if (isOld) "old" else "new"
                            )
                            loadSuccess = false
                            // Keeps a running count of shown videos in SpUtils.
                            val showCount = SpUtils.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                            SpUtils.putInt("KEY_SHOW_VIDEO_TIMES", showCount + 1)
                            LogUtils2.d(TAG, "onRewardedAdShow showTimes = " + (showCount + 1))

                            val ecpmArray = rewardAd.showEcpm
                            ecpmArray?.let {
                                LogUtils2.d(
                                    TAG,
                                    "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + it.reqBiddingType
                                )
                                // The show report is sent once per request even if the SDK fires
                                // this callback again.
                                if (!reported) {
                                    reported = true
                                    if ("gdt" == it.adNetworkPlatformName || "556" == it.adNetworkPlatformName ||
                                        "ADylh" == it.customAdNetworkPlatformName
                                    ) {
                                        reportAdEvent(it.adNetworkRitId, "广点通", "1", it.preEcpm, it.requestId)
                                    }
                                    if ("pangle" == it.adNetworkPlatformName) {
                                        // A "pangle" show is reported only for a new request id.
                                        // Example: stored "" and id "a" gives a report and stores
                                        // "a"; a second show with "a" is skipped.
                                        if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != it.requestId)) {
                                            LogUtils2.d(TAG, "onRewardedAdShow new RequestId = " + it.requestId)
                                            requestId = it.requestId
                                            reportAdEvent(it.adNetworkRitId, "穿山甲", "1", it.preEcpm, it.requestId)
                                        }
                                    }
                                    if ("ks" == it.adNetworkPlatformName || "903" == it.adNetworkPlatformName ||
                                        "ADks" == it.customAdNetworkPlatformName
                                    ) {
                                        // For these platforms the 30-second video timer is
                                        // cancelled as soon as the ad shows.
                                        cancelVideoTimeout()
                                        reportAdEvent(it.adNetworkRitId, "快手", "1", it.preEcpm, it.requestId)
                                    }
                                    if ("baidu" == it.adNetworkPlatformName) {
                                        reportAdEvent(it.adNetworkRitId, "百度", "1", it.preEcpm, it.requestId)
                                    }
                                }
                            }

                            AdCacheCleaner.clear()

                            showIfCached = false

                            // A reload starts right after the show unless the config says to rely
                            // on the SDK cache; then the next load comes from a later show request
                            // or timeout.
                            if (!AppConfig.config.isUseRewardSdkCache) {
                                loadWhenConfigReady()
                            }
                        }
                    })
                rewardAd.run {
                    showRewardAd(activity)
                    // Platform id 7 gets the 30-second video timer, which pays the reward when it
                    // expires; others get the 20-second show timer, which only shows a toast and
                    // reloads.
                    if (adNetworkPlatformId == 7) {
                        startVideoTimeout()
                    } else {
                        startShowTimeout()
                    }
                    // forceShow applies to one request only and is cleared once the show call is
                    // made.
                    forceShow = false
                    LogUtils2.d(
                        TAG,
                        "showRewardAd adNetworkPlatformId: " + adNetworkPlatformId + "   adNetworkRitId：" + adNetworkRitId + "   preEcpm: " + preEcpm
                    )
                }
            }
        } else { // 没有缓存
            // 显示加载中
            showLoadingDialog()
            LogUtils2.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")

            // No cached ad: the loading dialog is shown and a load is started that plays the ad
            // when it is cached.
            currentRewardAd = null
            // retryCount values 0 through 3 each start a load, so one request can start four; on
            // the fifth call only the dialog is shown and nothing is loaded.
            if (retryCount > 3) {
                // 重试超过3次
                LogUtils2.e(TAG, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimeout()
            // Makes onRewardVideoCached call showRewardAd once this load completes.
            showIfCached = true
            loadWhenConfigReady()
        }
    }

    private fun startShowTimeout() {
        // Only one show timer runs at a time; cancelShowTimer clears the field.
        if (showTimeoutTimer != null) return
        LogUtils2.d(TAG, "Video startShowTimeOut")
        // Fires only if onRewardedAdShow does not cancel it within 20 seconds.
        showTimeoutTimer = object : CountDownTimer(1000 * 20.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancelShowTimer()
                EventTracker.getInstance()
                    .onEvent(AppContext.instance, "count_reward_video_time_out", if (isOld) "old" else "new")
                // 强制刷新
                loadSuccess = false
                showIfCached = false
                ToastUtils2.show("状态准备未就绪，请稍后再试")
                dismissDialog()
                loadWhenConfigReady() //强制加载
            }
        }.start()
    }

    private fun cancelShowTimer() {
        LogUtils2.d(TAG, "Video cancelShowTimer")
        showTimeoutTimer?.cancel()
        showTimeoutTimer = null
    }

    /**
     * 播放完毕回调
     */
    private fun notifyRewardSuccess() {
        // Marks the reward as paid, calls the callback and then drops it, so a second call in the
        // same request records the event but invokes no callback.
        AppContext.instance.setInRewardVideo(false)
        playCompleted = true
        LogUtils2.e(TAG, "setCallback moduleType = $moduleType")
        EventTracker.getInstance().onEvent(AppContext.instance, "count_reward_video_play_complete", if (isOld) "old" else "new")

        LogUtils2.e(TAG, "rewardVideoAd Callback")
        callback?.success()
        callback = null
    }

    private fun startLoadingTimeout() {
        // Only one loading timer runs at a time; onRewardVideoCached or the timer's own finish
        // cancels it.
        if (loadingTimeoutTimer != null) return
        LogUtils2.d(TAG, "Video startLoadingTimeOut")
        loadingTimeoutTimer = object : CountDownTimer(1000 * 20.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // With forceShow the wait message is shown and showIfCached stays set, so the ad
                // still plays when it is cached; otherwise the automatic show is cancelled.
                if (forceShow) {
                    ToastUtils2.show("正在加载视频，请稍等")
                } else {
                    showIfCached = false
                    ToastUtils2.show("状态准备未就绪，请稍后再试")
                }
                LogUtils2.d(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false

                cancelLoadingTimer()

                dismissDialog()
            }
        }.start()
    }

    private fun cancelLoadingTimer() {
        LogUtils2.d(TAG, "Video cancelLoadingTimer")
        loadingTimeoutTimer?.cancel()
        loadingTimeoutTimer = null
    }

    private fun dismissDialog() {
        // The dialog is closed and dropped, so showLoadingDialog builds a new one next time.
        loadingDialog?.close()
        loadingDialog = null
        LogUtils2.d(TAG, "shutDialog onDismiss")
    }

    fun showRewardVideo(activity: Activity, modelType: String, callBackListener: RewardSuccessCallback) {
        LogUtils2.d(TAG, "showRewardVideo modelType = $modelType")
        // Requests pass only when the click throttle allows them or the user is ad-free; otherwise
        // nothing is reset and the callback is never called.
        if (NetworkUtils.isClickAllowed() || AppContext.instance.isAdFree()) {
            isOld = AdConfig.isOld()
            this.activity = activity
            reported = false
            retryCount = 0
            playCompleted = false
            moduleType = modelType
            callback = callBackListener
            // The ad is shown only for non-ad-free users while rewardGoldAdSwitch is not 1; in
            // every other case the reward is paid at once without an ad.
            if (!AppContext.instance.isAdFree() && AppConfig.config.rewardGoldAdSwitch != 1) {
                showRewardAd()
            } else {
                notifyRewardSuccess()
            }
        } else {
            LogUtils2.d(TAG, "2 点击太快 showType = ");
        }
    }

    /**
     * Returns this instance so it can be chained before showRewardVideo; the flag only changes the
     * loading-timeout behaviour and is cleared after a show or a loading timeout.
     */
    fun withForceShow(forceShow: Boolean) = apply {
        this.forceShow = forceShow
    }

    interface RewardSuccessCallback {
        fun success()
    }

    /**
     * Instances are obtained through SingletonHolder, which is given a reference to the private
     * constructor.
     */
    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    /**
     * Reports whether a loaded ad is currently held as ready to show.
     */
    fun isLoadSuccess() = loadSuccess
}
