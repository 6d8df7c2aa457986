package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.walk.RefreshHomeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts a home refresh event after a successful withdrawal.
 */
object WithdrawSuccessRefresh : (Int) -> Unit {
    /**
     * The argument is ignored; every call posts the same refresh for the home main position.
     */
    override fun invoke(first: Int) {
        EventBus.getDefault().post(
            RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN)
        )
    }
}
