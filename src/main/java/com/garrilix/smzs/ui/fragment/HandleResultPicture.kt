/*
 * Turns crop results into a result screen: if any entry is null it shows a failure toast;
 * otherwise, on the main thread, it shows loading and launches the result fragment with the
 * currently selected type.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.smzs.model.CropResultModel
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ToolCardScanFragment.handleResultPicture(result: Array<CropResultModel?>) {
    val list = result.filterNotNull()
    if (list.size != result.size) {
        ToastUtils.showToast(context, "扫描件查看失败")
    } else {
        withContext(Dispatchers.Main) {
            setLoading(true)
            val resultArray = list.toTypedArray()
            val currentItem = selectType.value
            val fragment =
                ToolCardScanResultFragment.newInstance(resultArray, currentItem?.type ?: -1, -1)
            resultLauncher.launch(createIntent(fragment))
        }
    }
}
