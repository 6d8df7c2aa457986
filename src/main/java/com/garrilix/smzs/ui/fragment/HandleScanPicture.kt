/*
 * Copies the crop view's current bitmap into the caller's shared reference, and shows a
 * crop-failure toast on the main thread when that bitmap is null.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import com.luck.picture.lib.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ToolCardScanFragment.handleScanPicture(originalBitmap: Ref.ObjectRef<Bitmap?>) {
    originalBitmap.element =
        cropView.viewBitmap
    if (originalBitmap.element == null) {
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(
                context,
                "图片裁剪失败"
            )
        }
    }
}
