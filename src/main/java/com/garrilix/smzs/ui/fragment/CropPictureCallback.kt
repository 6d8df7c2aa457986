/*
 * Builds the callback that receives the crop rectangle. A null rectangle shows a failure toast at
 * once. Otherwise cropPicture runs on the IO dispatcher inside the fragment's lifecycle scope and
 * switches to the main thread itself for UI work.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.BitmapCallback

/**
 * 图片裁剪回调
 */
internal fun ToolCardScanFragment.cropPictureCallback(originalBitmap: Ref.ObjectRef<Bitmap?>) = BitmapCallback<RectF?, Unit> { _cropRect ->
    val cropRect = _cropRect ?: run {
        ToastUtils.showToast(context, "图片裁剪失败")
        return@BitmapCallback
    }
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            cropPicture(cropRect, originalBitmap)
        }
    }
}
