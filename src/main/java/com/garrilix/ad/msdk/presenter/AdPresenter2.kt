package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.common.app.AppContext
import unnamed.AdConfig
import unnamed.EventTracker
import unnamed.LogUtils2

/**
 * 信息流/banner
 *
 * Loads a feed ad for a page or dialog and puts it into the given container, as wide as the
 * screen. The container is hidden when no ad comes. The screens set the page first (whether it
 * sits in a dialog, the page name, an extra key) and then show, each under its own names.
 */
class AdPresenter2(private val activity: Activity?) {

    private var isDialog = false
    private var moduleType = ""
    private var did = ""

    fun configure(isNativeRenderView: Boolean, pageName: String?, adExtKey: String?) {
        isDialog = isNativeRenderView
        moduleType = pageName ?: ""
        did = adExtKey ?: ""
    }

    fun load(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun loadAd(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun prepare(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun initAd(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setAdParams(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setPageParams(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setConfig(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setAdConfig(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setAdInfo(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setBannerParams(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)
    fun setSceneAd(isDialog: Boolean, moduleType: String?, did: String?) = configure(isDialog, moduleType, did)

    /**
     * Shows a feed ad in the container: the one loaded ahead by [Companion.loadAd], else a new one
     * for this activity, or the one the presenter was made with.
     */
    fun show(activity: Activity?, container: ViewGroup?) {
        val host = activity ?: this.activity
        if (host == null || container == null) return
        val ad = preloaded
        preloaded = null
        if (ad != null) {
            render(ad, container)
            return
        }
        load(host) { loaded ->
            if (loaded == null) container.visibility = View.GONE else render(loaded, container)
        }
    }

    fun showBanner(activity: Activity?, container: ViewGroup?) = show(activity, container)
    fun showBannerAd(activity: Activity?, container: ViewGroup?) = show(activity, container)
    fun showBottomAd(activity: Activity?, container: ViewGroup?) = show(activity, container)
    fun showAd(activity: Activity?, container: ViewGroup?) = show(activity, container)
    fun attach(activity: Activity?, container: ViewGroup?) = show(activity, container)

    private fun render(ad: GMNativeAd, container: ViewGroup) {
        ad.setNativeAdListener(object : GMNativeExpressAdListener {
            override fun onRenderSuccess(width: Float, height: Float) {
                container.removeAllViews()
                container.addView(ad.expressView)
                container.visibility = View.VISIBLE
            }

            override fun onAdShow() {
                EventTracker.onEvent(AppContext, "count_feed_show", moduleType, if (isDialog) "dialog" else "page", did)
            }
        })
        ad.render()
    }

    companion object {
        private var preloaded: GMNativeAd? = null

        private fun load(context: Context, result: (GMNativeAd?) -> Unit) {
            val metrics = context.resources.displayMetrics
            val slot = GMAdSlotNative.Builder()
                .setImageAdSize((metrics.widthPixels / metrics.density).toInt(), 0)
                .build()
            GMUnifiedNativeAd(context, AdConfig.getFeedId()).loadAd(slot, object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    result(ads.firstOrNull())
                }

                override fun onAdLoadedFail(adError: AdError) {
                    LogUtils2.d("AdPresenter2", "feed load fail ${adError.code} ${adError.message}")
                    result(null)
                }
            })
        }

        /**
         * Loads a feed ad ahead, for the next page that shows one.
         */
        @JvmStatic
        fun loadAd(activity: Activity?) {
            activity ?: return
            load(activity) { preloaded = it ?: preloaded }
        }

        @JvmStatic
        fun create(activity: Activity?) = AdPresenter2(activity)

        @JvmStatic
        fun getInstance(activity: Activity?) = AdPresenter2(activity)

        @JvmStatic
        fun of(activity: Activity?) = AdPresenter2(activity)

        @JvmStatic
        fun instance(activity: Activity?) = AdPresenter2(activity)

        @JvmStatic
        fun get(activity: Activity?) = AdPresenter2(activity)
    }
}
