/*
 * Handles a click in a result dialog by its type. Types -1 and 1 show an ad, types 0 and 2 finish
 * the fragment, and any other type is ignored.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel

import unnamed.IntPairCallback
import unnamed.RedRainEventTrack

class RedResultAdAction(private val fragment: RedEnvelopRainFallingFragment) : IntPairCallback {
    // the annotation lets the tracking aspect report each dialog click
    @RedRainEventTrack
    override fun invoke(choice: Int, type: Int) {
        // Choice 0 selects the gold ad code and any other choice the withdraw ad code. The view
        // model is cast to the falling view model type before showAd is called.
        when (type) {
            -1, 1 -> {
                (fragment.mViewModel as RedEnvelopRainFallingViewModel).showAd(
                    fragment.requireActivity(),
                    if (choice==0) EventCodes.RED_RAIN_GOLD_AD else EventCodes.RED_RAIN_WITHDRAW_AD
                )
            }
            2 -> {
                fragment.finishWithResult()
            }
            0 -> {
                fragment.finishWithResult()
            }
            else -> {
            }
        }
    }
}
