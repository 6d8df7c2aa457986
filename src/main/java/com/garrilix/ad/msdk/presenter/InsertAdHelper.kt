package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdListener

/**
 * 插屏广告 of the app itself, shown over an activity when the interstitial cool-down has passed.
 * The ad is loaded when it is shown, through InterFullSinglePresenter.
 */
class InsertAdHelper(activity: Activity) {

    private var listener: AdListener? = null

    /**
     * Sets who hears the next interstitial; null for nobody.
     */
    fun loadAd(listener: AdListener?) {
        this.listener = listener
    }

    fun showAd(activity: Activity, code: Int) {
        InterFullSinglePresenter.getInstance(activity).show(code, listener, activity)
    }
}
