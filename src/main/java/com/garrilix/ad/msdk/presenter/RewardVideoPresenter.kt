package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.AdEvent
import org.greenrobot.eventbus.EventBus

/**
 * 激励视频
 *
 * Shows a reward video through RewardSingleNewPresenter and posts AdEvent with the code once it
 * has paid out.
 */
class RewardVideoPresenter private constructor() {

    fun showAd(activity: Activity?, code: Int) {
        activity ?: return
        RewardSingleNewPresenter.get(activity).showRewardVideo(activity, code.toString(),
            object : RewardSingleNewPresenter.RewardSuccessCallback {
                override fun success() {
                    EventBus.getDefault().post(AdEvent(code))
                }
            })
    }

    companion object {
        private val presenter = RewardVideoPresenter()

        @JvmStatic
        fun getInstance(activity: Activity?) = presenter
    }
}
