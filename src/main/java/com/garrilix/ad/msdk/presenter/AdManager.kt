package com.garrilix.ad.msdk.presenter

import android.app.Activity
import java.lang.ref.WeakReference
import com.garrilix.common.event.AdEvent
import com.garrilix.common.utils.SingletonHolder
import org.greenrobot.eventbus.EventBus
import unnamed.AdCloseListener
import unnamed.AdListener

/**
 * 插屏与激励视频
 *
 * Shows an interstitial or a reward video for a screen and tells its close listener. The listener
 * may be set just before or just after the show, as the callbacks come later; it hears one ad and
 * is then dropped. A finished reward video also posts AdEvent with its code. Screens get the
 * manager when they open, so that a reward video is loading by the time they ask for one.
 */
class AdManager private constructor(activity: Activity?) {

    private var activityRef = WeakReference(activity)

    private var activity: Activity?
        get() = activityRef.get()
        set(value) {
            activityRef = WeakReference(value)
        }

    init {
        activity?.let { RewardSingleNewPresenter.get(it) }
    }

    private var closeListener: AdCloseListener? = null

    private val interListener = object : AdListener {
        override fun onAdShow() {
            closeListener?.onAdShow()
        }

        override fun onAdClose() {
            val listener = closeListener
            closeListener = null
            listener?.onAdClose()
        }

        override fun onAdError() {
            val listener = closeListener
            closeListener = null
            listener?.onAdError()
        }
    }

    fun setAdCloseListener(listener: AdCloseListener?) {
        closeListener = listener
    }

    fun setCallback(listener: AdCloseListener?) = setAdCloseListener(listener)

    fun showInterstitial(activity: Activity?, code: Int) {
        val host = activity ?: this.activity ?: return
        this.activity = host
        InterFullSinglePresenter.getInstance(host).show(code, interListener, host)
    }

    fun show(activity: Activity?, code: Int) = showInterstitial(activity, code)

    fun showAd(activity: Activity?, code: Int) = showInterstitial(activity, code)

    fun showRewardVideo(activity: Activity?, code: Int) {
        val host = activity ?: this.activity ?: return
        this.activity = host
        RewardSingleNewPresenter.get(host).showRewardVideo(host, code.toString(),
            object : RewardSingleNewPresenter.RewardSuccessCallback {
                override fun success() {
                    EventBus.getDefault().post(AdEvent(code))
                    val listener = closeListener
                    closeListener = null
                    listener?.onAdReward()
                }
            })
    }

    companion object : SingletonHolder<AdManager, Activity?>(::AdManager) {
        @JvmStatic
        fun getInstance(activity: Activity?) = get(activity)
    }
}
