/*
 * Clears the view model's loading flag and shows the fragment's recognition-failure toast.
 */
package com.garrilix.smzs.ui.fragment

import com.luck.picture.lib.utils.ToastUtils

internal fun showCropFailureNotice(fragment: ToolScanFragment) {
    fragment.mViewModel.loading.value = false
    ToastUtils.showToast(fragment.context, fragment.recognizeFailedMessage)
}
