package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdConfig

/**
 * 全屏视频
 *
 * The interstitial flow of InterFullSinglePresenter on the full-screen video slot.
 */
class FullScreenPresenter private constructor(activity: Activity) : InterFullSinglePresenter(activity) {

    override fun slotId(): String = AdConfig.getFullScreenId()

    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter) {
        @JvmField
        val INSTANCE = this

        @JvmField
        val PROVIDER = this

        @JvmStatic
        fun getInstance(activity: Activity) = get(activity)

        fun getPresenter(activity: Activity) = get(activity)

        fun create(activity: Activity) = get(activity)
    }
}
