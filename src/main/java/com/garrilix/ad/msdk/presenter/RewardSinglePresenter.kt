/*
 * Loads and shows one mediated rewarded video through the GroMore mediation SDK, then turns a
 * finished view into an app event or a gold-doubling request. A caller stores position, task id
 * and did with setRewardInfo, then picks a request type with showRewardVideo or
 * showRewardVideoWithType. The presenter then either dispatches the reward at once or calls
 * showRewardAd, which plays a cached ad or starts a reload whose cache callback resumes the show.
 * Three countdown timers cover loading, the start of playback and the reward callback, and the
 * callbackCalled flag keeps a reward from being paid twice. Impressions, clicks and rewards are
 * reported per ad network through AdReporter, under the label chosen by setModuleType.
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
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.TaskWithdrawEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.AdSwitchEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailyTaskVideoEvent
import com.garrilix.common.event.DoubleRewardEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ExitRedPackEvent
import com.garrilix.common.event.QuizEnergyEvent
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.event.SignEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.event.WithdrawApplyEvent
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils2
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityChecker
import unnamed.AdCacheCleaner
import unnamed.AdConfig
import unnamed.AdReporter
import unnamed.AddGoldDoubleModel
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.LogUtils2
import unnamed.ResultCallback4
import unnamed.SpUtils
import unnamed.UserManager

/**
 * 激励视频
 */
class RewardSinglePresenter private constructor(private var activity: Activity) {

    /**
     * The companion exposes the instance through SingletonHolder, built by the private constructor
     * with an Activity; each public show call overwrites the stored activity, so later loads and
     * shows use the most recent one.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)

    private val TAG: String = "RewardSinglePresenter"
    /**
     * Report label for the current request, recomputed by setModuleType before each show attempt
     * and passed with every AdReporter record; it stays empty when no branch matches.
     */
    private var moduleType: String = ""
    /**
     * Last pangle request id already reported as an impression; a show whose ecpm carries the same
     * id is not reported again.
     */
    private var requestId: String = ""
    /**
     * Refreshed from AdConfig on each request and show; picks the "old" or "new" value sent with
     * every EventTracker event.
     */
    private var isOldUser = false
    /**
     * True once an ad has loaded or cached and has not yet been shown; onRewardedAdShow and the
     * timeouts clear it, which sends the next show through a reload.
     */
    private var loadSuccess = false
    /**
     * Reloads started by showRewardAd in the current request; the public show methods reset it to
     * 0, so values 0 to 3 pass and one request reloads at most four times.
     */
    private var adRetryCount: Int = 0
    /**
     * Set by dispatchCallback and cleared per request; the verify, close and 30 s timeout paths
     * all check it, so a reward is dispatched once.
     */
    private var callbackCalled = false
    /**
     * Limits the impression reports in onRewardedAdShow to once per request.
     */
    private var showHandled = false
    private var reporter: AdReporter? = null
    /**
     * Position, taskId and did come from setRewardInfo and are read by dispatchCallback,
     * setModuleType and requestDoubleReward, so they must be set before a show call.
     */
    private var position = 0
    private var taskId: String = ""
    private var did: String = ""
    /**
     * When true, a load timeout leaves loading set, so a late cache still starts the show; cleared
     * after each show and each load timeout.
     */
    private var forceShow = false
    /**
     * Consecutive load attempts in a round: loadAd adds one, a load or cache resets it, and
     * onRewardVideoLoadFail retries while it is 2 or less.
     */
    private var loadTryCount: Int = 0
    /**
     * Selects the event posted in dispatchCallback and the label in setModuleType.
     */
    private var callBackType = 0 //请求类型
    /**
     * True while a show is waiting on a reload; onRewardVideoCached checks it to decide whether to
     * show right away.
     */
    private var loading: Boolean = false
    /**
     * Receives the doubling result for type 2000 and video errors; when it is null those results
     * reach no one.
     */
    private var rewardCallback: GoldCallback? = null
    /**
     * The ad the next show uses; replaced by every loadRewardVideo call and again by each cache
     * callback.
     */
    private var rewardAd: GMRewardAd? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set true when the reward is verified and false when playback starts.
     */
    private var rewardShowing: Boolean = false
    /**
     * Holds the 30 s reward timeout, the 20 s load timeout and the 20 s show-start timeout; each
     * is null when idle, which lets the start methods skip arming a second copy.
     */
    private var timeOutTimer: CountDownTimer? = null
    private var loadingTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null

    /**
     * Creating the instance starts a preload, so the first show can find a cached ad.
     */
    init {
        loadAd()
    }

    /**
     * Reports the reward as type "3" after it has been dispatched, choosing the network label from
     * the ecpm's platform names. Nothing is reported when showEcpm is null or no name matches; for
     * example a platform name "ks" or a custom name "ADks" reports under 快手.
     */
    private fun reportShowEcpm(ad: GMRewardAd) {
        ad.showEcpm?.let {
            LogUtils2.i(TAG, "adReportVideoWatchFinish adReport click id = ${ad.adNetworkPlatformId}")
            //穿山甲SDK的ID
            if ("pangle" == it.adNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "穿山甲", "3", it.preEcpm, it.requestId)
            }
            //广点通
            if ("gdt" == it.adNetworkPlatformName || "556" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "广点通", "3", it.preEcpm, it.requestId)
            }
            //快手
            if ("ks" == it.adNetworkPlatformName || "903" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "快手", "3", it.preEcpm, it.requestId)
            }
            //百度
            if ("baidu" == it.adNetworkPlatformName) {
                reportAd(it.adNetworkRitId, "百度", "3", it.preEcpm, it.requestId)
            }
        }
    }

    /**
     * Stops the 30 s reward timeout and clears the field so startTimeOut can arm it again.
     */
    private fun cancelTimeOut() {
        LogUtils2.d(TAG, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * 上报Ecpm
     */
    private fun reportRewardEcpm() {
        // Called only from the 30 s timeout: sends a type "1" record for the current ad when its
        // rit id is non-empty, always with the 快手 label.
        rewardAd?.showEcpm?.let {
            if (!TextUtils.isEmpty(rewardAd?.adNetworkRitId)) {
                reportAd(rewardAd?.adNetworkRitId ?: "", "快手", "1",
                    it.preEcpm, it.requestId)
            }
        }
    }

    /**
     * Registered by loadAd while the mediation config is not loaded; when the config arrives the
     * load goes ahead. destroy unregisters it.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        LogUtils2.d(TAG, "load ad 在config 回调中加载")
        loadRewardVideo()
    }

    /**
     * Plays the ad if it is ready by attaching the listener; otherwise shows the loading dialog
     * and starts a reload, which onRewardVideoCached turns back into a call here while loading is
     * true.
     */
    private fun showRewardAd() {
        // A dead activity cannot host the ad, so the cached ad is marked stale and nothing is
        // shown.
        if (!ActivityChecker.isActivityAlive(activity)) {
            LogUtils2.i(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdCacheCleaner.clean()
        // These flags are raised before the ready check, so they stay set while a reload runs.
        AppContext.setRewardVideoPlaying(true)
        AppContext.setRewardLoading(true)
        isOldUser = AdConfig.isOldUser()
        moduleType = ""
        AppContext.setRewardFlag(0)
        // The label is recomputed on every attempt, so the reports below carry the current
        // callBackType and position.
        setModuleType()
        LogUtils2.i(TAG, "showRewardAd loadSuccess = $loadSuccess")
        Log.d(TAG, "showRewardAd TTRewardAd isReady = ${rewardAd?.isReady}")
        // Any of the three conditions sends the request through a reload instead of playing.
        if (!loadSuccess || rewardAd == null || rewardAd?.isReady == false) {
            showLoadingDialog()
            LogUtils2.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            //重新加载
            rewardAd = null
            // With the counter reset per request, values 0 to 3 continue, so a single request
            // starts at most four reloads from here.
            if (adRetryCount > 3) {
                LogUtils2.i(TAG, "---广告加载失败重试次数大于3次---")
                return
            }
            adRetryCount++
            startLoadingTimeOut()
            // loading must be set before loadAd, so the cache callback knows to show.
            loading = true
            loadAd()
        } else {
            LogUtils2.d(TAG, "showRewardAd 展示")
            rewardAd?.let { readyAd ->
                readyAd.rewardAdListener = object : GMRewardedAdListener {
                    // Reports the click as type "2" and counts clicks in SpUtils.
                    override fun onRewardClick() {
                        LogUtils2.d(TAG, "onRewardClick ")
                        LogUtils2.i(TAG,
                            "onRewardClick adReport click id = ${readyAd.adNetworkPlatformId}")
                        //穿山甲SDK的ID
                        readyAd.showEcpm?.let {
                            if ("pangle" == it.adNetworkPlatformName) {
                               reportAd(it.adNetworkRitId, "穿山甲", "2", it.preEcpm, it.requestId)
                            }
                            //广点通
                            if ("gdt" == it.adNetworkPlatformName || "556" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                               reportAd(it.adNetworkRitId, "广点通", "2", it.preEcpm, it.requestId)
                            }
                            //快手
                            if ("ks" == it.adNetworkPlatformName || "903" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                                reportAd(it.adNetworkRitId, "快手", "2", it.preEcpm, it.requestId)
                            }
                            //百度
                            if ("baidu" == it.adNetworkPlatformName) {
                                reportAd(it.adNetworkRitId, "百度", "2", it.preEcpm, it.requestId)
                            }
                        }
                        // Read, add one, write back: a stored 2 becomes 3.
                        SpUtils.putInt("KEY_REWARD_CLICK_TIMES",
                            SpUtils.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1)
                    }

                    // Ads from platform id 7 pay out here, and other platforms wait for the close
                    // callback; callbackCalled keeps the 30 s timeout from paying again.
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        rewardShowing = true
                        LogUtils2.d(TAG, "onRewardVerify")
                        if (readyAd.adNetworkPlatformId == 7 && !callbackCalled) {
                            // 平台 7 在奖励验证时回调
                            dispatchCallback()
                            reportShowEcpm(readyAd)
                        }
                    }

                    // Pays out on close for platforms other than 7. The platform check reads the
                    // rewardAd field, which a reload may already have replaced, while the report
                    // uses readyAd.
                    override fun onRewardedAdClosed() {
                        LogUtils2.d(TAG, "onRewardedAdClosed")
                        rewardAd?.let {
                            if (it.adNetworkPlatformId != 7 && !callbackCalled) {
                                dispatchCallback()
                                reportShowEcpm(readyAd)
                            }
                        }
                        // The shown ad is destroyed only after a payout.
                        if (callbackCalled) readyAd.destroy()
                    }

                    // Playback has started: the show timeout and the dialog go away, and
                    // loadSuccess is cleared so the next request reloads instead of reusing this
                    // ad.
                    override fun onRewardedAdShow() {
                        rewardShowing = false
                        cancelShowTimer()
                        dismissDialog()
                        EventTracker.getInstance()
                            .track(AppContext,
                                "count_reward_video_load_show",
                                if (isOldUser) "old" else "new")
                        loadSuccess = false

                        // Lifetime impression count in SpUtils; a stored 4 becomes 5.
                        val showTimes: Int = SpUtils.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                        SpUtils.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                        LogUtils2.d(TAG, "onRewardedAdShow showTimes = $showTimes")
                        readyAd.showEcpm?.let { showEcpm ->
                            LogUtils2.d(TAG,
                                "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${showEcpm.reqBiddingType}")
                            // Impressions are reported once per request even if the SDK calls
                            // onRewardedAdShow again.
                            if (!showHandled) {
                                showHandled = true
                                if ("gdt" == showEcpm.adNetworkPlatformName || "556" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                                    reportAd(showEcpm.adNetworkRitId, "广点通", "1", showEcpm.preEcpm,showEcpm.requestId)
                                }

                                if ("pangle" == showEcpm.adNetworkPlatformName) {
                                    // Reports a pangle impression only when its request id differs
                                    // from the last one reported: with an empty stored id it
                                    // reports; stored "a" and new "b" report and store "b"; stored
                                    // "a" and new "a" skip.
                                    if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(
                                            requestId) && requestId != showEcpm.requestId)
                                    ) {
                                        LogUtils2.d(TAG, "onRewardedAdShow new RequestId = " + showEcpm.requestId)
                                        requestId = showEcpm.requestId
                                       reportAd(showEcpm.adNetworkRitId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                                    }
                                }
                                if ("ks" == showEcpm.adNetworkPlatformName || "903" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                                    // For these networks the impression also cancels the 30 s
                                    // reward timeout if one is running.
                                    cancelTimeOut()
                                    reportAd(showEcpm.adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                                }
                                if ("baidu" == showEcpm.adNetworkPlatformName) {
                                    reportAd(showEcpm.adNetworkRitId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)
                                }

                            }
                        }
                        AdCacheCleaner.clean()
                        // Clearing loading keeps a cache from a reload already in flight from
                        // starting a second show.
                        loading = false
                    }

                    // Playback failed: a reload starts with loading set, so the next cache shows
                    // again, and the loading dialog replaces any current one. adRetryCount is not
                    // checked on this path.
                    override fun onRewardedAdShowFail(adError: AdError) {
                        //重新加载 视频
                        loading = true
                        loadAd()
                        dismissDialog()
                        showLoadingDialog()
                        LogUtils2.d(TAG,
                            "onRewardedAdShowFail message = ${adError.message} code ${adError.code}")
                    }

                    override fun onSkippedVideo() {
                        LogUtils2.d(TAG, "onSkippedVideo")
                    }

                    override fun onVideoComplete() {
                        //视频播放完成
                        LogUtils2.d(TAG, "onVideoComplete")
                    }

                    // Reports the error to rewardCallback and destroys the ad; no reward is
                    // dispatched from here.
                    override fun onVideoError() {
                        LogUtils2.d(TAG, "onVideoError")
                        rewardCallback?.onError("RewardVideoErrorFull")
                        readyAd.destroy()
                    }
                }
                readyAd.showRewardAd(activity)

                // The timer depends on the network. Platform id 7 gets the 30 s timer, which pays
                // out if no reward callback arrives; others get the 20 s timer, which gives up and
                // reloads if playback never starts.
                if (readyAd.adNetworkPlatformId == 7) {
                    //超时回调
                    startTimeOut()
                } else {
                    startShowTimeOut()
                }
                // forceShow applies to one request only.
                forceShow = false
                LogUtils2.d(TAG,
                    "showRewardAd adNetworkPlatformId: ${readyAd.adNetworkPlatformId}   adNetworkRitId：${readyAd.adNetworkRitId}   preEcpm: ${readyAd.preEcpm}")
            }
        }
    }

    /**
     * Creates the reporter on first use and sends one record with the fixed ad kind 激励视频 and the
     * current moduleType, so setModuleType must run before reporting.
     */
    private fun reportAd(
        ritId: String,
        platformName: String,
        reportType: String,
        preEcpm: String,
        requestId: String
    ) {
        if (reporter == null) {
            reporter = AdReporter()
        }
        reporter?.report(ritId,
            platformName,
            "激励视频",
            reportType,
            preEcpm,
            moduleType,
            requestId)
    }

    /**
     * Counts the attempt, then loads at once if the mediation config is loaded, or waits for
     * configCallback; the callback is registered again on each call while the config is missing.
     */
    private fun loadAd() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils2.d(TAG, "load ad 当前config配置存在，直接加载")
            loadRewardVideo()
        } else {
            LogUtils2.d(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 取消Video Show 定时器
     */
    private fun cancelShowTimer() {
        // Called when playback starts, when the show timeout fires, and from destroy.
        LogUtils2.d(TAG, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    /**
     * Marks the request as paid and posts one EventBus event chosen by callBackType, built from
     * taskId, position or did; type 2000 instead asks the server to double gold. A type with no
     * branch, such as 1000 or 1019, posts nothing but still records the completion event.
     */
    private fun dispatchCallback() {
        // The playing flag drops as soon as the reward is handed out, including on the direct path
        // where no ad was shown.
        AppContext.setRewardVideoPlaying(false)
        callbackCalled = true
        LogUtils2.i(TAG, "setCallback type = $callBackType mPosition = $position")
        // 按回调类型分发奖励事件
        when (callBackType) {
            1005 -> {
                EventBus.getDefault().post(SignEvent(taskId, position))
            }
            1006 -> {
                EventBus.getDefault().post(QuizEnergyEvent(taskId, position))
            }
            1007 -> {
                EventBus.getDefault().post(WithdrawApplyEvent(taskId, position))
            }
            1014 -> {
                EventBus.getDefault().post(WalletWithdrawEvent(taskId, position))
            }
            1018 -> {
                EventBus.getDefault().post(DailyTaskVideoEvent(taskId, position))
            }
            2000 -> {
                // The doubling result reaches rewardCallback later, from the network callback.
                requestDoubleReward()
            }
            4000 -> {
                EventBus.getDefault().post(ContinueEvent(ContinueEvent.TYPE_GUESS_IDIOM, position))
            }
            4001, 20010, 20020, 20050, 20060, 20070, 20080 -> {
                // Several request types share WatchVideoEvent with the same task id and position.
                EventBus.getDefault().post(WatchVideoEvent(taskId, position))
            }
            5000 -> {
                EventBus.getDefault().post(ContinueEvent(5000, position))
            }
            7000 -> {
                EventBus.getDefault().post(ContinueEvent(7000, position))
            }
            8000 -> {
                EventBus.getDefault().post(SignInEvent(position))
            }
            9000 -> {
                EventBus.getDefault().post(EventCodes(true, "ad", EventCodes.AD_REWARD, ""))
            }
            11000 -> {
                EventBus.getDefault().post(AdSwitchEvent(false))
            }
            11001 -> {
                EventBus.getDefault().post(AdSwitchEvent(true))
            }
            12000, 13000, 14000, 18000 -> {
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
            }
            16000 -> {
                EventBus.getDefault().post(DoubleRewardEvent(position, 1, true))
            }
            17000 -> {
                EventBus.getDefault().post(ExitRedPackEvent())
            }
            19000 -> {
                //随机红包任务 额外红包领取
                EventBus.getDefault().post(RedPackRewardEvent(position, "adReward"))
            }
            20000 -> {
                // Type 20000 (and 22000 below) always sends the flow-reward-task position and 1,
                // not the stored position.
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId,HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,1))
            }
            20090 -> {
                EventBus.getDefault().post(RandomCoinEvent(0, 1, null))
            }
            21000, 23000 -> {
                //运动红包
                EventBus.getDefault().post(YunDongEvent(taskId, true, position,
                    rewardAd?.showEcpm?.preEcpm ?: "0"))
            }
            22000 -> {
                EventBus.getDefault().post(TaskRewardEvent(taskId, position))
                EventBus.getDefault().post(HomeRewardVideoTaskEvent(taskId,HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,1))
            }
            23001 -> {
                //零门槛
                val eventCodes = EventCodes(false,
                    "",
                    EventCodes.ZERO_THRESHOLD_RED_PACK_DOUBLE,
                    "")
                // The did stored by setRewardInfo travels on the event.
                eventCodes.did = did
                EventBus.getDefault().post(eventCodes)
            }
            24000 -> {
                //每日任务提现
                EventBus.getDefault().post(TaskWithdrawEvent(position,taskId))
            }
        }

        // Tracked for every dispatch, including the direct path where no ad played.
        EventTracker.getInstance().track(AppContext,
            "count_reward_video_play_complete",
            if (isOldUser) "old" else "new")
        LogUtils2.i(TAG, "rewardVideoAd Callback")
    }

    /**
     * 开始加载 超时
     */
    private fun startLoadingTimeOut() {
        // Only one load timer runs; a second call keeps the original deadline.
        if (loadingTimer != null) {
            return
        }
        LogUtils2.d(TAG, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(l: Long) {

            }

            // After 20 s without a cache: without forceShow the wait is abandoned and loading is
            // cleared, so a later cache only stores the ad; with forceShow loading stays true and
            // a late cache still shows it.
            override fun onFinish() {
                if (!forceShow) {
                    loading = false
                    ToastUtils2.showToast("状态准备未就绪，请稍后再试")
                } else {
                    ToastUtils2.showToast("正在加载视频，请稍等")
                }
                LogUtils2.d(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * Called on cache, when the timeout fires, and from destroy.
     */
    private fun cancelLoadingTimer() {
        LogUtils2.d(TAG, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }


    /**
     * Builds the slot and starts an SDK load without touching loadTryCount or the config check;
     * loadAd, configCallback and reloadIfInvalid are its callers.
     */
    private fun loadRewardVideo() {
        // Each call replaces rewardAd with a new object; a shown ad is destroyed once it has
        // closed and paid (onRewardedAdClosed), so a reload during the show keeps it playing.
        val ad = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId()).also { rewardAd = it }
        // Custom data handed to the networks, keyed by network name; the gromoreExtra entry
        // carries the slot id.
        val map: MutableMap<String, String> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        map["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()
        // Download type 1 is requested only when KEY_AD_HE_GUI is stored as 1; any other value,
        // including the default 0, gives 0.
        val downType: Int = SpUtils.getInt("KEY_AD_HE_GUI", 0)
        // The slot is not muted but its volume is 0, and it carries the reward name 金币, the amount
        // 3 and the user id.
        val builder: GMAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
            .setMuted(false) //初始化声音
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(if (downType == 1) 1 else 0)
            .setCustomData(map)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setBidNotify(true)
            .setUserID(AppContext.uid)
            .setUseSurfaceView(false)
            .setOrientation(1) //期望视频的播放方向
            .build()

        EventTracker.getInstance().track(AppContext,
            "count_reward_video_load",
            if (isOldUser) "old" else "new")


        ad.loadAd(builder, object : GMRewardedAdLoadCallback {
            // Loaded but not yet cached: loadSuccess is already true, so showRewardAd may take
            // this ad if isReady reports it playable. The multi-bidding and load info are only
            // logged.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0
                Log.e(TAG, "load RewardVideo ad success !")
                ad.let {
                    val multiBiddingEcpm = it.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (ecpm in it.multiBiddingEcpm) {
                            if (ecpm != null) {
                                LogUtils2.d(TAG,
                                    "多阶+client相关信息 AdNetworkPlatformId"
                                            + ecpm.adNetworkPlatformId + "  AdNetworkRitId:" + ecpm.adNetworkRitId
                                            + "  ReqBiddingType:" + ecpm.reqBiddingType + "  PreEcpm:" + ecpm.preEcpm
                                            + "  LevelTag:" + ecpm.levelTag + "  ErrorMsg:" + ecpm.errorMsg)
                            }
                        }
                    }
                    Log.e(TAG, "load RewardVideo ad success " + it.isReady)
                    LogUtils2.i(TAG, "reward ad loadinfos: " + it.adLoadInfoList);
                }
            }

            // The cache callback ends the load wait and is where a pending show resumes.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()
                loadTryCount = 0
                EventTracker.getInstance().track(AppContext,
                    "count_reward_video_load_success",
                    if (isOldUser) "old" else "new")
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                NetworkUtils.clearCache()
                // The ad this load cached is the one shown, even if a later load has started since.
                rewardAd = ad
                loadSuccess = true
                if (loading) {
                    loading = false
                    showRewardAd()
                }
            }

            // Retries through loadAd while loadTryCount is 2 or less. Starting from 0, attempts 1,
            // 2 and 3 run; the third failure (count 3) resets the counter, closes the dialog if a
            // show was waiting, and tracks the error code and message.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (loading) {
                        dismissDialog()
                    }
                    EventTracker.getInstance().track(AppContext,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message)
                } else {
                    loadAd()
                }
                Log.e(TAG,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount)
            }
        })
    }

    /**
     * Skipped for a dead activity; otherwise any open dialog is replaced by a new one.
     */
    private fun showLoadingDialog() {
        LogUtils2.d(TAG, "initDialog show 0")
        if (!ActivityChecker.isActivityAlive(activity)) {
            return
        }
        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.let {
            it.show()
            LogUtils2.d(TAG, "initDialog show 1")
        }
    }

    /**
     * Only logs when no dialog is open; the reference is always cleared.
     */
    private fun dismissDialog() {
        loadingDialog?.let {
            it.dismiss()
        }
        loadingDialog = null
        LogUtils2.d(TAG, "shutDialog onDismiss")
    }

    /**
     * Maps callBackType, and for some types position, to the report label. Types without a branch
     * and positions without a match leave it empty; within a chain of position checks, the first
     * matching comparison decides.
     */
    private fun setModuleType() {
        moduleType = ""
        when (callBackType) {
            1000 -> {
                if (position == EventCodes.FLIP_CARD) {
                    moduleType = "翻牌"
                }
            }
            1005 -> {
                moduleType = "答题首页签到"
            }
            1006 -> {
                moduleType = "答题首页免费能量"
            }
            1007 -> {
                moduleType = "答题申请提现"
            }
            1014 -> {
                moduleType = "我的钱包申请提现"
            }
            1018 -> {
                moduleType = "每日任务看3次视频"
            }
            1019 -> {
                moduleType = "关闭零门槛红包奖励弹窗插屏"
            }
            // A specific position overrides the generic 翻倍 label; for example WHEEL_DOUBLE gives
            // 大转盘翻倍.
            2000 -> {
                //翻倍
                moduleType = "翻倍"
                if (position == EventCodes.NEW_USER_GIFT_DOUBLE) {
                    moduleType = "新人好礼翻倍"
                }
                if (position == EventCodes.WHEEL_DOUBLE) {
                    moduleType = "大转盘翻倍"
                }
            }
            4000 -> {
                moduleType = "猜成语"
            }
            4001 -> {
                moduleType = "新人红包翻倍"
            }
            5000 -> {
                if (position == EventCodes.WITHDRAW_PAGE) {
                    moduleType = "提现界面"
                } else if (position == EventCodes.WITHDRAW_PAGE_ALT) {
                    moduleType = "提现界面"
                } else if (position == EventCodes.CRAZY_QUIZ_KING) {
                    moduleType = "疯狂答题王"
                } else if (position == EventCodes.GUESS_IDIOM_EARN) {
                    moduleType = "猜成语赚钱快"
                } else if (position == EventCodes.ADVANCED_SIGN_IN) {
                    moduleType = "高级签到"
                } else if (position == EventCodes.HOME_FLOAT_RED_PACK) {
                    moduleType = "首页漂浮红包"
                } else if (position == EventCodes.HUNDRED_CASH_DAILY) {
                    moduleType = "百元现金天天领"
                } else if (position == EventCodes.RANDOM_WITHDRAW_DIALOG) {
                    moduleType = "随机提现弹窗"
                } else if (position == EventCodes.WITHDRAW_VIDEO_TASK) {
                    moduleType = "提现激励视频任务弹窗"
                } else if (position == EventCodes.RANDOM_WITHDRAW_BANNER) {
                    moduleType = "提现界面随机提现banner"
                } else if (position == EventCodes.RANDOM_WITHDRAW_SIGN) {
                    moduleType = "提现界面随机提现签到"
                } else if (position == EventCodes.THOUSAND_QUIZ_AD_SKIP) {
                    moduleType = "千元闯关看广告免3关"
                } else if (position == EventCodes.ZERO_THRESHOLD_RED_PACK_DOUBLE) {
                    moduleType = "零门槛红包翻倍"
                } else if (position == EventCodes.PROP_ENERGY_DOUBLE) {
                    moduleType = "抽道具能量翻倍"
                } else if (position == EventCodes.PROP_DRAW_BUTTON) {
                    moduleType = "抽道具抽奖按钮"
                } else if (position == EventCodes.THOUSAND_QUIZ_SIGN) {
                    moduleType = "千元闯关签到"
                } else if (position == EventCodes.THOUSAND_QUIZ_PASS_RED_PACK) {
                    moduleType = "千元闯关答题过关红包"
                } else if (position == EventCodes.CLASSIC_QUIZ_PASS_RED_PACK) {
                    moduleType = "经典答题过关红包"
                } else if (position == EventCodes.QUIZ_FAST_WITHDRAW_DIALOG) {
                    moduleType = "闯关极速提现弹窗"
                } else if (position == EventCodes.RED_RAIN_HOME_TASK) {
                    moduleType = "红包雨首页-任务"
                } else if (position == EventCodes.RED_RAIN_COIN_REWARD) {
                    moduleType = "领取红包雨金币奖励"
                } else if (position == EventCodes.RED_RAIN_WITHDRAW_REWARD) {
                    moduleType = "领取红包雨提现奖励"
                } else if (position == EventCodes.WITHDRAW_PRIVILEGE_DRAW) {
                    moduleType = "抽提现特权"
                } else if (position == EventCodes.RANDOM_WITHDRAW_BANNER) {
                    moduleType = "解锁随机金额视频"
                } else if (position == EventCodes.RANDOM_WITHDRAW_SIGN) {
                    moduleType = "看视频获得随机提现"
                } else if (position == EventCodes.EXTRA_REWARD_VIDEO) {
                    moduleType = "额外奖励视频"
                } else if (position == EventCodes.WITHDRAW_VIDEO_TASK) {
                    moduleType = "提现任务视频"
                } else if (position == EventCodes.WITHDRAW_PAGE_EARN_NOW) {
                    moduleType = "提现页-立即赚钱"
                } else if (position == EventCodes.BEFORE_WITHDRAW_VIDEO) {
                    moduleType = "提现前-激励视频"
                } else if (position == EventCodes.HOME_UNLOCK_FREE_SCAN) {
                    moduleType = "首页-解锁免费使用识别次数"
                } else if (position == EventCodes.NINE_GRID_DRAW_REWARD) {
                    moduleType = "九宫格抽奖激励"
                } else if (position == EventCodes.UNLOCK_DISTANCE_RESULT) {
                    moduleType = "解锁测距结果"
                } else if (position == EventCodes.VIEW_CERT_SCAN_RESULT) {
                    moduleType = "查看证件扫描结果"
                }
            }
            7000 -> {
                moduleType = "流量兑换"
            }
            11000 -> {
                moduleType = "新人好礼"
            }
            14000 -> {
                moduleType = "红包雨界面"
            }

            15000, 19000 -> {
                moduleType = "随机红包任务"
            }

            16000 -> {
                moduleType = "刷视频翻倍领取"
            }

            17000 -> {
                moduleType = "退出App红包"
            }
            20010 -> {
                moduleType = "支付宝签到第一次提现"
            }
            20020 -> {
                moduleType = "支付宝签到第二次提现"
            }
            20050 -> {
                moduleType = "赢千元首页提现"
            }
            20060 -> {
                moduleType = "同城红包群提现"
            }
            20070 -> {
                moduleType = "答题九宫格抽奖"
            }
            20080 -> {
                moduleType = "赚现金首页九宫格抽奖"
            }
            20090 -> {
                moduleType = "首页看视频领100元"
            }
            21000 -> {
                if (position == YunDongEvent.POSITION_RED) {
                    moduleType = "手气红包"
                } else if (position == YunDongEvent.POSITION_STEP) {
                    moduleType = "步数兑换红包"
                } else if (position == YunDongEvent.POSITION_MONEY_RED) {
                    moduleType = "零门槛红包"
                }
            }
            22000 -> {
                moduleType = "红包群界面"
            }
            23000 -> {
                moduleType = "零门槛红包"
            }
            23001 -> {
                moduleType = "零门槛红包翻倍"
            }
            24000 -> {
                moduleType = "每日任务提现"
            }
        }

        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * 开始展示 超时
     */
    private fun startShowTimeOut() {
        if (showTimer != null) {
            return
        }
        LogUtils2.d(TAG, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                cancelShowTimer()

                EventTracker.getInstance().track(AppContext,
                    "count_reward_video_time_out",
                    if (isOldUser) "old" else "new")
                loadSuccess = false
                loading = false
                ToastUtils2.showToast("状态准备未就绪，请稍后再试")
                dismissDialog()
                loadAd()
            }
        }.start()
    }

    /**
     * 30秒视频回调超时
     */
    private fun startTimeOut() {
        if (timeOutTimer != null) {
            return
        }
        LogUtils2.d(TAG, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                // Both flags are cleared before loadAd, so the reload only preloads.
                loadSuccess = false
                loading = false
                if (!callbackCalled) {
                    reportRewardEcpm()
                    dispatchCallback()
                }
                loadAd()
                dismissDialog()
                cancelTimeOut()
            }
        }.start()
    }

    /**
     * Returns at once only when there is no network and the user is not logged in. Per-request
     * flags are reset before either path; when logged in, or when the reward-gold switch is 1, the
     * reward is dispatched without an ad.
     */
    fun showRewardVideo(type: Int, activity: Activity) {
        LogUtils2.d(TAG, "showRewardVideo callBackType = $type")
        if (!NetworkUtils.isNetworkConnected() && !AppContext.isLogin()) {
            LogUtils2.d(TAG, "2 点击太快 showType = ")
            return
        }
        isOldUser = AdConfig.isOldUser()
        this.activity = activity
        showHandled = false
        adRetryCount = 0
        callBackType = type
        callbackCalled = false
        if (AppContext.isLogin() || AppConfig.getRewardGoldAdSwitch() == 1) {
            dispatchCallback()
        } else {
            showRewardAd()
        }
    }


    /**
     * Affects only the current request's load timeout; it is reset after showing or timing out.
     */
    fun setForceShow(forceShow: Boolean) {
        this.forceShow = forceShow
    }

    /**
     * Stops the config wait and all three timers; the loaded ad, the dialog and the stored
     * callback are kept.
     */
    fun destroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        cancelTimeOut()
        cancelLoadingTimer()
        cancelShowTimer()
    }

    /**
     * Skips on a poor or unavailable network. loading is cleared, so the new ad is cached without
     * being shown, and loadRewardVideo is called directly, so it neither counts toward
     * loadTryCount nor waits for the config.
     */
    fun reloadIfInvalid() {
        if (NetworkUtils.isNetworkPoor() || !NetworkUtils.isNetworkAvailable()) {
            return
        }
        LogUtils2.d(TAG, "video Invalid Reload ...... ")
        loading = false
        loadRewardVideo()
    }

    /**
     * Same flow as showRewardVideo; showType is only logged.
     */
    fun showRewardVideoWithType(type: Int, showType: Int, activity: Activity) {
        LogUtils2.d(TAG, "showRewardVideo loadSuccess = $loadSuccess")
        if (!NetworkUtils.isNetworkConnected() && !AppContext.isLogin()) {
            LogUtils2.d(TAG, "1 点击太快 showType = $showType")
            return
        }
        isOldUser = AdConfig.isOldUser()
        this.activity = activity
        adRetryCount = 0
        showHandled = false
        callBackType = type
        callbackCalled = false
        if (AppContext.isLogin() || AppConfig.getRewardGoldAdSwitch() == 1) {
            dispatchCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * True from a load or cache until the next show or timeout; isReady is not checked.
     */
    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }

    /**
     * A null task id or did becomes an empty string; call this before a show, so dispatch, labels
     * and doubling use these values.
     */
    fun setRewardInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
        LogUtils2.d(TAG, "Position = ${this.position} taskId = ${this.taskId}")
    }

    /**
     * Nothing is sent when the activity is no longer alive. Otherwise it asks the server to double
     * gold for did and taskId: code 200 passes the data to rewardCallback as "double", other codes
     * show the server message and pass it on as an error, and transport failures give a generic
     * network error.
     */
    fun requestDoubleReward() {
        LogUtils2.i(TAG, "---------- did =$did mTaskId = $taskId")
        if (!ActivityChecker.isActivityAlive(activity)) {
            return
        }
        val addGoldDoubleModel = AddGoldDoubleModel(object : ResultCallback4<GoldBean> {
            override fun onSuccess(data: GoldBean?, code: Int) {
                // A null body is reported to the callback as an error.
                if (data == null) {
                    rewardCallback?.onError("网络错误、请稍后重试")
                    return
                }
                if (code == 200) {
                    rewardCallback?.onSuccess(data, "double")
                } else {
                    ToastUtils2.showErrorToast(data.msg)
                    rewardCallback?.onError(data.msg)
                }
            }

            override fun onFailed(errMsg: String, errorType: Int) {
                rewardCallback?.onError("网络错误、请稍后重试")
            }
        })
        addGoldDoubleModel.requestAddGold(UserManager.getInstance().userId, did, taskId)
    }

    /**
     * Replaces any previous callback; the presenter keeps it across requests until it is set
     * again.
     */
    fun setRewardCallback(callback: GoldCallback?) {
        rewardCallback = callback
    }

}
