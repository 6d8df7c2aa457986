package com.garrilix.walk.home.fragment

import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper

/**
 * Called when the free energy has been received: closes the popup, shows a toast
 * and handles the current task again.
 */
class EnergyOverSuccessCallback(private val fragment: NewHomeStepFragment) : (TakeLivesBean.Result?) -> Unit {
    override fun invoke(result: TakeLivesBean.Result?) {
        val pop = fragment.floatingPopup
        if (pop != null) {
            pop.dismiss()
        }
        ToastHelper.showToast("免费领能量成功！")
        // The popup is closed before retrying the task, so the retry never runs under a stale
        // popup; a null popup is skipped.
        fragment.onTaskClick(fragment.task)
    }
}
