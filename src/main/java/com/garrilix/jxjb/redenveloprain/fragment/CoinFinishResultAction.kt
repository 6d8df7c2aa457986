/*
 * Requests red withdraw info through the fragment's view model each time it is invoked.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.Callback2

class CoinFinishResultAction(private val fragment: RedEnvelopRainFallingFragment) : Callback2<Unit> {
    override fun invoke() {
        fragment.mViewModel.requestRedWithdrawInfo()
    }
}
