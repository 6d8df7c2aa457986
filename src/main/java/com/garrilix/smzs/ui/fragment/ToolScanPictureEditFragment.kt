package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.utils.TempImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * 扫描优化
 */
class ToolScanPictureEditFragment : Fragment() {

    /**
     * 保存扫描结果
     */
    private fun setScanResult(rectF: RectF, resultBitmap: Bitmap) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val cropRect = Rect()
                // roundOut expands outward to whole pixels, so a float rect of 10.2..20.7 becomes
                // 10..21 and the crop never loses a partial edge pixel.
                rectF.roundOut(cropRect)
                LogUtils.debugInfo(TAG, "---->handleScanPicture resultBitmap.width()=" + resultBitmap.width)
                LogUtils.debugInfo(TAG, "---->handleScanPicture resultBitmap.height()=" + resultBitmap.height)
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect=$cropRect")
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect.width()=" + cropRect.width())
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect.height()=" + cropRect.height())

                // The current time in milliseconds names the temp file, so two saves within the
                // same millisecond would share one name.
                editUri1 = TempImageFileUtils.saveTempImage(resultBitmap, System.currentTimeMillis().toString())

                LogUtils.debugInfo(TAG, "---->handleScanPicture editUri1=$editUri1")
                // Slot 0 holds the first image's crop, keyed by its original Uri rather than the
                // saved edit, so the crop applies to the unedited source.
                editCropResultModels[0] = CropResultModel(originUri1, cropRect)

                // 有多张时直接展示结果，否则回到主线程应用剪裁结果
                if (cropResultModels!!.size > 1) {
                    showResults()
                } else {
                    // The crop is applied on the main thread because it touches the views; the
                    // file write above stays on IO.
                    withContext(Dispatchers.Main) {
                        applyCropResults(editCropResultModels)
                    }
                }
            }
        }
    }


    /**
     * 保存第二张扫描结果
     */
    private fun setScanResultBack(rectF: RectF, resultBitmap: Bitmap, resultUri: Uri) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val cropRect = Rect()
                rectF.roundOut(cropRect)
                LogUtils.debugInfo(TAG, "---->setScanResultBack resultBitmap.width()=" + resultBitmap.width)
                LogUtils.debugInfo(TAG, "---->setScanResultBack resultBitmap.height()=" + resultBitmap.height)
                LogUtils.debugInfo(TAG, "---->setScanResultBack cropRect=$cropRect")
                LogUtils.debugInfo(TAG, "---->setScanResultBack cropRect.width()=" + cropRect.width())
                LogUtils.debugInfo(TAG, "---->setScanResultBack cropRect.height()=" + cropRect.height())

                editUri2 = resultUri

                LogUtils.debugInfo(TAG, "---->setScanResultBack editUri2=$editUri2")
                // Slot 1 is the second image; unlike the first, the given Uri is used as is and no
                // bitmap is written here.
                editCropResultModels[1] = CropResultModel(originUri2, cropRect)

                withContext(Dispatchers.Main) {
                    applyCropResults(editCropResultModels)
                }
            }
        }
    }

    /**
     * 应用剪裁
     */
    private fun applyCropBounds() {

        //设置剪切区域
        cropResultModels?.getOrNull(0)?.let { resultModel ->
            val clipRectF = RectF(
                resultModel.cropRect.left * scale,
                resultModel.cropRect.top * scale,
                resultModel.cropRect.right * scale,
                resultModel.cropRect.bottom * scale)

            LogUtils.debugInfo(TAG, "---->onLoadComplete resultModel.cropRect=${resultModel.cropRect}")
            LogUtils.debugInfo(TAG, "---->onLoadComplete clipRectF=$clipRectF")
            // The aspect ratio comes from the scaled rect; a zero-height crop makes this division
            // give infinity or NaN.
            cropView.setTargetAspectRatio(clipRectF.width() / clipRectF.height())

            overlayView.setupCropBounds(clipRectF)
            // The overlay is set up first so the crop view reads back the bounds the overlay
            // settled on.
            cropView.setCropRect(overlayView.getCropViewRect())
        }

    }
}
