package com.garrilix.walk.home.fragment

/**
 * Handles the random withdrawal dialog result: 1 requests the reward,
 * anything else runs the sign-in check after a short delay.
 */
class RandomTxAction(private val fragment: NewHomeStepFragment) : (Int) -> Unit {
    override fun invoke(first: Int) {
        if (first == 1) {
            // Skipped silently when homeTxPresenter is null, so no callback runs then.
            fragment.homeTxPresenter?.requestRewardList("3", RandomTxCallback(fragment))
        } else {
            // No check runs if the view is already gone, since view is then null.
            fragment.view?.postDelayed({
                fragment.invokeSignInCheck()
            }, 500L)
        }
    }
}
