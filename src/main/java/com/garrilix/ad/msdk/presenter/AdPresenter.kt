package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import unnamed.GoldCallback

/**
 * 激励视频
 *
 * The entry most screens use for a reward video. It hands the position, task id and did, the gold
 * callback and the show request to the one RewardSinglePresenter, whose callback type (5000,
 * 1014, 16000...) decides which event pays the reward. The screens call the same steps under
 * several names. Making a presenter starts loading a video if none is loading yet.
 */
class AdPresenter(private val activity: Activity?) {

    private var pageType = 0
    private var pageName = ""

    init {
        activity?.let { RewardSinglePresenter.get(it) }
    }

    private val presenter: RewardSinglePresenter?
        get() = activity?.let { RewardSinglePresenter.get(it) }

    /**
     * The gold callback of the reward; the double-reward request and a failed video report to it.
     */
    var listener: GoldCallback? = null
        @JvmName("assignListener")
        set(value) {
            field = value
            presenter?.setRewardCallback(value)
        }

    fun setRewardInfo(position: Int, taskId: String?, did: String?) {
        presenter?.setRewardInfo(position, taskId, did)
    }

    fun setTaskInfo(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun setParams(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun setAdParams(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun setAdConfig(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun setAdInfo(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun setRewardParams(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun loadAd(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun requestAd(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun loadRewardAd(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun loadReward(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)
    fun load(position: Int, taskId: String?, did: String?) = setRewardInfo(position, taskId, did)

    fun setListener(callback: GoldCallback?) {
        listener = callback
    }

    fun setRewardListener(callback: GoldCallback?) = setListener(callback)
    fun setAdListener(callback: GoldCallback?) = setListener(callback)
    fun setCallback(callback: GoldCallback?) = setListener(callback)
    fun setGoldCallback(callback: GoldCallback?) = setListener(callback)
    fun setRewardVideoListener(callback: GoldCallback?) = setListener(callback)

    fun setForceShow(forceShow: Boolean) {
        presenter?.setForceShow(forceShow)
    }

    /**
     * Shows the reward video; type is the callback type its reward is paid through.
     */
    fun showRewardVideo(type: Int, activity: Activity?) {
        activity ?: return
        RewardSinglePresenter.get(activity).showRewardVideo(type, activity)
    }

    fun show(type: Int, activity: Activity?) = showRewardVideo(type, activity)
    fun showAd(type: Int, activity: Activity?) = showRewardVideo(type, activity)
    fun loadAd(type: Int, activity: Activity?) = showRewardVideo(type, activity)

    fun showAdWithType(type: Int, showType: Int, activity: Activity?) {
        activity ?: return
        RewardSinglePresenter.get(activity).showRewardVideoWithType(type, showType, activity)
    }

    /**
     * Loads a reward video ahead of the show, unless one is ready.
     */
    fun preload() {
        presenter?.takeIf { !it.isLoadSuccess() }?.reloadIfInvalid()
    }

    fun load() = preload()

    fun setPageInfo(type: Int, name: String) {
        pageType = type
        pageName = name
    }

    /**
     * Shows the page's ad in a popup under the anchor; a tap outside closes it.
     */
    fun show(anchor: View, activity: Activity) {
        val container = FrameLayout(activity)
        val popup = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        AdPresenter2.create(activity).apply {
            configure(pageType == 1, pageName, "")
            show(activity, container)
        }
        anchor.post { if (!activity.isFinishing) popup.showAsDropDown(anchor) }
    }

    /**
     * Listener of screens that take the result from the reward events, not from the callback.
     */
    class RewardVideoCallback : GoldCallback

    companion object {
        @JvmStatic
        fun create(activity: Activity?) = AdPresenter(activity)

        @JvmStatic
        fun getInstance(activity: Activity?) = AdPresenter(activity)

        @JvmStatic
        fun of(activity: Activity?) = AdPresenter(activity)

        @JvmStatic
        fun get(activity: Activity?) = AdPresenter(activity)

        @JvmStatic
        fun preload(activity: Activity?) = AdPresenter(activity).preload()
    }
}
