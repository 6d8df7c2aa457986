/*
 * Asks for a crop from the back view and shows a toast when the callback gets no rectangle.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import com.luck.picture.lib.utils.ToastUtils

suspend fun ToolScanPictureEditFragment.handleScanPictureBackFailure() {
    // This callback acts only on a null rectangle and ignores any non-null one.
    requestBackCrop { rect: RectF? ->
        if (rect == null) {
            ToastUtils.showToast(context, "\u56fe\u7247\u88c1\u526a\u5931\u8d25")
        }
    }
}
