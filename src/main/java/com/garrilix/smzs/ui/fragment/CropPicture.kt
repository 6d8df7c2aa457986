/*
 * Handles one capture step. For some card types it rotates the bitmap and re-centres the crop
 * area, then checks the bounds. It then stores a temp file of the whole bitmap, with the rect, in
 * the current slot. A failure shows a toast on the main thread and leaves currentIndex unchanged.
 * A success advances currentIndex and refreshes the hint.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.TempImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 *  裁剪图片
 */
internal suspend fun ToolCardScanFragment.cropPicture(cropRect: RectF, originalBitmap: Ref.ObjectRef<Bitmap?>) {
    var rect = Rect()
    cropRect.roundOut(rect)
    var bitmap = originalBitmap.element
    if (bitmap == null) {
        withContext(Dispatchers.Main) {
            showCropFailed1()
        }
        return
    }
    //执行对证件旋转
    if (arrayOf(1, 4, 5, 6, 7).contains(selectType.value?.type ?: 0)) {
        bitmap = BitmapUtils.rotateBitmap(originalBitmap.element, 270)
        if (bitmap == null) {
            withContext(Dispatchers.Main) {
                showCropFailed2()
            }
            return
        }
        // Rotating the rect about its centre swaps its sides, and the rect is then centred in the
        // bitmap: a 400x600 rect in a rotated 1000x800 bitmap ends at (200,200,800,600).
        Matrix().also {
            it.setRotate(270F, cropRect.centerX(), cropRect.centerY())
            it.mapRect(cropRect)
            rect = Rect()
            cropRect.roundOut(rect)
            val x = (bitmap!!.width - rect.width()) / 2
            val y = (bitmap.height - rect.height()) / 2
            rect.set(x, y, x + rect.width(), y + rect.height())
        }
    }
    //如果位置有问题，则提示裁剪失败
    if (rect.left < 0 || rect.top < 0 || rect.right > bitmap.width || rect.bottom > bitmap.height) {
        withContext(Dispatchers.Main) {
            showCropFailed3()
        }
        return
    }
    if (currentIndex < cropModels.size) {
        cropModels[currentIndex] = CropResultModel(TempImageFileUtils.saveTempImage(bitmap, currentIndex), rect)
    }
    currentIndex = (currentIndex + 1)
    withContext(Dispatchers.Main){
        syncCropHint()
    }
}
