/*
 * Shows the crop-failure toast used when the crop rectangle falls outside the bitmap.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

/**
 * 图片裁剪失败提示
 */
internal suspend  fun ToolCardScanFragment.showCropFailed3() {
    ToastUtils.showToast(context, "图片裁剪失败")
}
