package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.RequestFailModel

/**
 * Failure callback for receiving the free energy.
 */
object EnergyOverFailCallback : (RequestFailModel) -> Unit {
    /**
     * A failed energy request is ignored, leaving the popup and task as they were.
     */
    override fun invoke(requestFailModel: RequestFailModel) {
        // do nothing
    }
}
