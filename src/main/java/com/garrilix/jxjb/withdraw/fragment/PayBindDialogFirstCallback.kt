/*
 * Handles a click on the payment-binding dialog by acting on the fragment and its view model.
 */
package com.garrilix.jxjb.withdraw.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.TimeFormatUtils

import unnamed.TrackAnnotation

class PayBindDialogFirstCallback(private val fragment: WithdrawFragment) : (Int) -> Unit {
    @TrackAnnotation(key = "cashout-popup-click", name = "cashout", desc = "打款失败弹窗-立即绑定")
    override fun invoke(type: Int) {
        // Type 2 stores the current time as the last bind time, then refreshes after the bind. Any
        // other type fires PAY_BIND.
        if (type == 2) {
            fragment.setLastPayBindTime(TimeFormatUtils.now())
            fragment.mViewModel.refreshAfterBind()
        } else {
            fragment.mViewModel.triggerEvent(EventCodes.PAY_BIND)
        }
    }
}
