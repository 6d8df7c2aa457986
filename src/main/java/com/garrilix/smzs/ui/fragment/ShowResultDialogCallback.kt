/*
 * Runs when the result dialog completes. If an ad is needed, it starts a reward ad and puts the
 * view model into a loading state. Otherwise it shows the stored crop results and dismisses the
 * dialog.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.common.event.EventCodes
import com.garrilix.smzs.model.CropResultModel

internal class ShowResultDialogCallback(
    private val isNeedShowAd: Boolean,
    private val fragment: ToolCardScanFragment,
    private val resultList: Array<CropResultModel>
) : () -> Unit {
    override fun invoke() {
        if (isNeedShowAd) {
            fragment.mViewModel.showRewardAd(
                fragment.requireActivity(),
                EventCodes.rewardAdCode,
                fragment.mViewModel.selectedItem?.adType!!
            )
            fragment.mViewModel.stepVisible.value = false
            fragment.mViewModel.loading.value = true
            fragment.mViewModel.resultText.value = "结果加载中…"
        } else {
            fragment.showResults(resultList)
            fragment.resultDialog?.dismiss()
        }
        // Both paths reselect the current type, or -1 when none is set.
        fragment.selectType(fragment.selectType.value?.type ?: -1)
    }

}
