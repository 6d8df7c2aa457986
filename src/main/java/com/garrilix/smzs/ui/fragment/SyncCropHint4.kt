/*
 * Shows the thumbnail and hint for the slot at currentIndex, or calls finishCrop once every slot
 * is done. An empty hint hides the capture button but keeps its space.
 */
package com.garrilix.smzs.ui.fragment

import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * 同步截图提示
 */
internal fun ToolCardScanFragment.syncCropHint() {
    if (currentIndex >= cropModels.size) {
        finishCrop(cropModels)
        return
    }
    val item = selectType.value ?: return
    mDatabind.thumbnailImage.setImageResource(item.tempRes[currentIndex])
    val text = item.hintList.getOrNull(currentIndex).orEmpty()
    if (text.isNotEmpty()) {
        mDatabind.captureButton.visible()
        mDatabind.captureButton.text = text
    } else mDatabind.captureButton.invisible()
    mViewModel.visible.value = false
}
