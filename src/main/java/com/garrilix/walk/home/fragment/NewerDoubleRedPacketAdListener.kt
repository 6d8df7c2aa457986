package com.garrilix.walk.home.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener

/**
 * Posts a watch video event for the newer double red packet when the ad is closed.
 */
class NewerDoubleRedPacketAdListener : AdListener {
    override fun onAdShow() {
        // do nothing
    }

    override fun onAdReward() {
        // do nothing
    }

    override fun onAdClose() {
        // Sent only on close, not on reward, so the event fires even if the user skipped the
        // reward.
        EventBus.getDefault().post(WatchVideoEvent("", EventCodes.NEWER_DOUBLE_RED_PACKET))
    }
}
