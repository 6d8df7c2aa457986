/*
 * Turns a dialog button result into fragment actions: callbackType -1 or 1 starts an ad through
 * the fragment's view model, 0 or 2 finishes the fragment, and any other value does nothing.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import unnamed.Function2
import unnamed.TrackEvent

/**
 * 红包结果提现弹窗回调：callbackType -1、1=看视频领取，0=关闭，2=放弃奖励；点击埋点由 TrackEvent 切面上报
 */
internal class RedResultAdWithdrawDialogCallback(
    private val fragment: RedEnvelopRainFallingFragment
) : Function2<Int, Int, Unit> {
    @TrackEvent
    override fun invoke(type: Int, callbackType: Int) {
        // For an ad, type 0 picks the coin-popup video event code, and any other type picks the
        // withdraw-popup one.
        when (callbackType) {
            -1, 1 -> (fragment.mViewModel as RedEnvelopRainFallingViewModel).showAd(
                fragment.requireActivity(),
                if (type == 0) EventCodes.COIN_POPUP_VIDEO else EventCodes.WITHDRAW_POPUP_VIDEO
            )
            0 -> fragment.finishWithResult()
            2 -> fragment.finishWithResult()
            else -> {}
        }
    }
}
