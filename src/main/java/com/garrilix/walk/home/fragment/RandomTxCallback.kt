package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.BaseRequestModel
import unnamed.ResultCallback4

/**
 * Result of the random withdrawal request; the fragment is notified on success and failure alike.
 */
class RandomTxCallback(private val fragment: NewHomeStepFragment) : ResultCallback4<BaseRequestModel> {
    /**
     * Failure and success both pass true, so the fragment carries on the same way whatever the
     * request outcome.
     */
    override fun onFailure(err: String?, code: Int) {
        fragment.applyPermissionResult(true)
    }

    override fun onSuccess(data: BaseRequestModel?, code: Int) {
        fragment.applyPermissionResult(true)
    }
}
