package com.garrilix.walk.home.fragment

import com.garrilix.ad.msdk.presenter.FullScreenPresenter

/**
 * Shows the full-screen ad for the newer sign-in.
 */
class NewerSignInAdAction(private val fragment: NewHomeStepFragment) : () -> Unit {
    override fun invoke() {
        val presenter = FullScreenPresenter.getInstance(fragment.activity!!)
        // Needs an attached fragment; activity!! throws otherwise.
        presenter.showAd(1053, NewerSignInAdListener(), fragment.activity!!)
    }
}
