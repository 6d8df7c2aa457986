/*
 * Fetches the cropped bitmap from cropView and, when there is none, shows a toast on the main
 * thread and returns null.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ToolScanPictureEditFragment.handleScanPictureBitmap(): Bitmap? {
    val originalBitmap = cropView.viewBitmap
    // The is-check smart-casts the value to a non-null Bitmap for the early return.
    if (originalBitmap is Bitmap) {
        return originalBitmap
    } else {
        // The toast runs on Main because this suspend function may be called from a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, "\u56fe\u7247\u88c1\u526a\u5931\u8d25")
        }
    }
    return originalBitmap
}
