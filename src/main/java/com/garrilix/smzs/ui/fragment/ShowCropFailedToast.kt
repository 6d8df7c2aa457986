/*
 * Shows the crop-failure toast in the fragment's context.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

private fun ToolCardScanFragment.showCropFailedToast() {
    ToastUtils.showToast(
        context,
        "图片裁剪失败"
    )
}
