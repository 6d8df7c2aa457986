/*
 * Asks the falling view model for red fall info when run, unless the fragment state is invalid or
 * the fragment has no view model.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel

import unnamed.DelayedTask

class RequestRedFallInfoTask(private val fragment: RedEnvelopRainFallingFragment) : DelayedTask() {
    override fun run() {
        if (fragment.isStateInvalid() || fragment.mViewModel == null) return
        (fragment.mViewModel as RedEnvelopRainFallingViewModel).requestRedFallInfo()
    }
}
