/*
 * Finishes the rain fragment with its result when the first pending-withdraw result dialog calls
 * back.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.Callback2

/**
 * 首次待提现结果弹窗的回调
 */
internal class WaitWithdrawFirstResultCallback(
    private val fragment: RedEnvelopRainFallingFragment
) : Callback2<Unit> {
    override fun invoke() {
        fragment.finishWithResult()
    }
}
