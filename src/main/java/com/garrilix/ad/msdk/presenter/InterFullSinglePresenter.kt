package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.SingletonHolder
import unnamed.ActivityChecker
import unnamed.AdConfig
import unnamed.AdListener
import unnamed.EventTracker
import unnamed.LogUtils2

/**
 * 插屏
 *
 * Loads an interstitial for the code a screen asks for and shows it as soon as it is cached. The
 * listener hears show, video finish and close; a load or show that fails, or an activity that is
 * gone by then, reaches onAdFail and onAdError instead, so the screen can go on either way. One
 * shared presenter; each show is made on the caller's activity.
 */
open class InterFullSinglePresenter protected constructor(@Suppress("UNUSED_PARAMETER") activity: Activity) {
    private val TAG = javaClass.simpleName

    protected open fun slotId(): String = AdConfig.getCqpId()

    fun show(code: Int, listener: AdListener?, activity: Activity) {
        val ad = GMInterstitialFullAd(activity, slotId())
        ad.loadAd(GMAdSlotInterstitialFull(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullLoadFail(adError: AdError) {
                LogUtils2.d(TAG, "load fail code = $code ${adError.code} ${adError.message}")
                fail(listener)
                ad.destroy()
            }

            override fun onInterstitialFullAdLoad() {
                LogUtils2.d(TAG, "load code = $code")
            }

            override fun onInterstitialFullCached() {
                if (!ActivityChecker.isAlive(activity)) {
                    fail(listener)
                    ad.destroy()
                    return
                }
                ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                    override fun onInterstitialFullShow() {
                        AppContext.setShowingAd(true)
                        EventTracker.onEvent(AppContext, "count_inter_full_show", code)
                        listener?.onAdShow()
                    }

                    override fun onInterstitialFullShowFail(adError: AdError) {
                        fail(listener)
                        ad.destroy()
                    }

                    override fun onVideoComplete() {
                        listener?.onAdFinish()
                    }

                    override fun onInterstitialFullClosed() {
                        AppContext.setShowingAd(false)
                        listener?.onAdClose()
                        ad.destroy()
                    }
                })
                ad.showAd(activity)
            }
        })
    }

    private fun fail(listener: AdListener?) {
        AppContext.setShowingAd(false)
        listener?.onAdFail()
        listener?.onAdError()
    }

    fun show(code: Int, activity: Activity) = show(code, null, activity)
    fun showAd(code: Int, activity: Activity) = show(code, null, activity)
    fun showAd(code: Int, listener: AdListener?, activity: Activity) = show(code, listener, activity)
    fun showFull(code: Int, activity: Activity) = show(code, null, activity)
    fun loadAd(code: Int, activity: Activity) = show(code, null, activity)
    fun showInterFullAd(code: Int, activity: Activity) = show(code, null, activity)
    fun showAd4M(code: Int, activity: Activity) = show(code, null, activity)
    fun showInterstitial(code: Int, activity: Activity) = show(code, null, activity)

    /**
     * Shows the interstitial and runs onEnd once it is over, closed or failed.
     */
    fun showInter(code: Int, onEnd: () -> Unit, activity: Activity) = show(code, object : AdListener {
        override fun onAdShow() {
        }

        override fun onAdClose() = onEnd()

        override fun onAdError() = onEnd()
    }, activity)

    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter) {
        @JvmField
        val INSTANCE = this

        @JvmField
        val PROVIDER = this

        val factory = this

        val instance = this

        @JvmStatic
        fun getInstance(activity: Activity) = get(activity)

        fun getPresenter(activity: Activity) = get(activity)

        fun of(activity: Activity) = get(activity)

        fun instance(activity: Activity) = get(activity)

        fun create(activity: Activity) = get(activity)
    }
}
