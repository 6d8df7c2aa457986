package com.garrilix.walk.home.fragment

import com.garrilix.ad.msdk.presenter.FullScreenPresenter

/**
 * Shows the full-screen ad for the newer double red packet.
 */
class NewerDoubleRedPacketAdAction(private val fragment: NewHomeStepFragment) : () -> Unit {
    override fun invoke() {
        // Throws if the fragment is detached, since activity is then null; call only while
        // attached.
        val presenter = FullScreenPresenter.getInstance(fragment.activity!!)
        presenter.showAd(1054, NewerDoubleRedPacketAdListener(), fragment.activity!!)
    }
}
