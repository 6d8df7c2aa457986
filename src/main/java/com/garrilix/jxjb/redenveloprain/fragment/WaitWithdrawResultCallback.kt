/*
 * Ends the rain fragment with its result once the pending-withdraw result dialog invokes it.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.Callback2

/**
 * 待提现结果弹窗的回调
 */
internal class WaitWithdrawResultCallback(
    private val fragment: RedEnvelopRainFallingFragment
) : Callback2<Unit> {
    override fun invoke() {
        fragment.finishWithResult()
    }
}
