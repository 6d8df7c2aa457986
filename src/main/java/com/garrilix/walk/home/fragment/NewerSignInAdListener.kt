package com.garrilix.walk.home.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener

/**
 * Posts a watch video event for the newer sign-in when the ad is closed.
 */
class NewerSignInAdListener : AdListener {
    override fun onAdShow() {
        // do nothing
    }

    override fun onAdReward() {
        // do nothing
    }

    override fun onAdClose() {
        // Posted on close regardless of whether onAdReward ran, with an empty first argument.
        EventBus.getDefault().post(WatchVideoEvent("", EventCodes.NEWER_SIGN_IN))
    }
}
