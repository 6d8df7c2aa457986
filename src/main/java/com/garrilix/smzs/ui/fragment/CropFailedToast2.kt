/*
 * Shows the crop-failure toast used when rotating the bitmap returns null.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

/**
 * 图片裁剪失败提示
 */
internal suspend fun ToolCardScanFragment.showCropFailed2() {
    ToastUtils.showToast(context, "图片裁剪失败")
}
