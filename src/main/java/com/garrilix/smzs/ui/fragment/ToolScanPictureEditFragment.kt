/*
 * Lets the user adjust the crop of one or two scanned sides and hands the edited crops back to the
 * calling activity. newInstance supplies the incoming crop results and a result type. The first
 * side's image is loaded into a single crop view, and its saved crop rectangle is scaled into view
 * coordinates once loading completes. Confirming crops the side being edited and records its
 * rectangle in editCropResultModels at that side's index. When a second input exists, editIndex
 * switches to 1 and the second image is loaded into the same view; after the last side,
 * applyCropResults returns RESULT_OK and finishes the activity.
 */
package com.garrilix.smzs.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.view.ScanGestureCropImageView
import com.garrilix.smzs.ui.view.ScanOverlayView
import com.garrilix.smzs.ui.view.ScanUCropView
import com.garrilix.smzs.utils.TempImageFileUtils
import com.garrilix.tool.scan.databinding.FragmentScanPictureEditBinding
import com.luck.picture.lib.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.BitmapCallback

/**
 * 扫描优化
 */
class ToolScanPictureEditFragment : Fragment() {

    private val TAG = ToolScanPictureEditFragment::class.java.simpleName
    private lateinit var binding: FragmentScanPictureEditBinding

    /** 进入编辑时的裁剪结果，每面一项 */
    var cropResultModels: Array<CropResultModel>? = null
    /**
     * Read-only alias of cropResultModels.
     */
    val cropResults: Array<CropResultModel>?
        get() = cropResultModels
    /**
     * Read from the arguments and put back unchanged in the result intent.
     */
    private var resultType = 0
    /**
     * Source URIs of the first and second side, taken from the incoming models at index 0 and 1;
     * either stays null when that entry is missing.
     */
    var originUri1: Uri? = null
    var originUri2: Uri? = null
    /**
     * The first comes from saving the cropped bitmap as a temp image, the second is the cache file
     * named by cacheFileName2; either is null in the result when that side was never confirmed.
     */
    var editUri1: Uri? = null
    var editUri2: Uri? = null

    /** 编辑后的裁剪结果 */
    var editCropResultModels: Array<CropResultModel?> = arrayOf()

    /** 正在编辑的面：0 第一面，1 第二面 */
    private var editIndex = 0
    /**
     * cacheFileName2 names the cache file whose URI scanPicture reports for the second side.
     */
    val cacheFileName1 = "editCropTemp1.png"
    val cacheFileName2 = "editCropTemp2.png"

    val cropView: ScanUCropView
        get() = binding.cropView
    /**
     * These accessors return the same objects as cropView and cropImageView, so both sides are
     * edited in one view.
     */
    val backCropView: ScanUCropView
        get() = cropView
    val cropImageView: ScanGestureCropImageView
        get() = cropView.cropImageView
    val previewImageView: ScanGestureCropImageView
        get() = cropImageView
    val overlayView: ScanOverlayView
        get() = cropView.overlayView

    /** 图片像素到视图的缩放 */
    val scale: Float
        get() = cropImageView.currentScale
    /**
     * Same value as scale.
     */
    val cropScale: Float
        get() = scale

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanPictureEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each parcelable is cast to CropResultModel; a missing argument leaves cropResultModels
        // null.
        cropResultModels = arguments?.getParcelableArray(KEY_RESULT_LIST)?.map { it as CropResultModel }?.toTypedArray()
        resultType = arguments?.getInt(KEY_RESULT_TYPE) ?: 0
        originUri1 = cropResultModels?.getOrNull(0)?.uri
        originUri2 = cropResultModels?.getOrNull(1)?.uri
        // One empty slot per incoming side, filled by index as each side is confirmed; with no
        // input the array is empty.
        editCropResultModels = arrayOfNulls(cropResultModels?.size ?: 0)
        cropImageView.isScaleEnabled = true
        cropImageView.isRotateEnabled = false
        overlayView.setFreestyleCropMode(1)
        overlayView.setShowCropGrid(false)
        binding.backBtn.setOnClickListener { requireActivity().finish() }
        binding.confirmBtn.setOnClickListener { scanPicture() }
        // Only the first side is loaded here; the second is loaded by showResults after the first
        // is confirmed, and nothing loads without a first URI.
        originUri1?.let { setupImageLoad(1, this, it) }
    }

    /** 第一面载入后还原它的裁剪框 */
    fun setupImageOnLoadComplete(fragment: ToolScanPictureEditFragment) {
        // Only the first incoming model's rectangle is restored, scaled by the view's current
        // scale.
        fragment.applyCropBounds()
    }

    /**
     * 裁剪当前的面，回调裁剪区域（图片像素），失败时回调 null
     */
    fun requestCrop(callback: (RectF?) -> Unit) {
        // Copies the overlay's frame into the image view right before cropping, so the crop uses
        // the frame the user last set.
        cropImageView.setCropRect(overlayView.cropViewRect)
        // Saves the crop as PNG and passes the result through a callback wrapper together with the
        // image view's crop offset; the caller gets the crop rectangle or null.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, ToolCardScanFragmentCallback(BitmapCallback { callback(it) }, cropImageView.cropOffset))
    }

    /**
     * Same as requestCrop because both sides share one view.
     */
    fun requestBackCrop(callback: (RectF?) -> Unit) = requestCrop(callback)

    fun logTag(): String = TAG

    /** 确定：裁剪当前的面，还有第二面时接着编辑第二面，否则带回结果 */
    fun scanPicture() {
        // editIndex becomes 1 only in showResults, so this decides which side the confirm applies
        // to.
        val back = editIndex == 1
        val onCropped: (RectF?) -> Unit = { rect ->
            if (rect == null) {
                ToastUtils.showToast(context, "图片裁剪失败")
            } else {
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed; a
                    // null bitmap ends the confirm with no message.
                    val bitmap = if (back) handleScanPictureBackBitmap() else handleScanPictureBitmap()
                    if (bitmap != null && back) {
                        // The second side reports the cache file URI instead of saving the bitmap
                        // again here.
                        setScanResultBack(rect, bitmap, Uri.fromFile(File(requireActivity().cacheDir, cacheFileName2)))
                    } else if (bitmap != null) {
                        setScanResult(rect, bitmap)
                    }
                }
            }
        }
        if (back) requestBackCrop(onCropped) else requestCrop(onCropped)
    }

    /** 第一面已裁剪，接着编辑第二面 */
    private suspend fun showResults() = withContext(Dispatchers.Main) {
        // Set before loading, so the next confirm is handled as the second side.
        editIndex = 1
        originUri2?.let { setupImageBackLoad(2, this@ToolScanPictureEditFragment, it) }
    }

    /** 把编辑结果带回上一页 */
    private fun applyCropResults(models: Array<CropResultModel?>) {
        // editUri2 stays null when only one side was edited.
        val intent = Intent()
            .putExtra("editUri1", editUri1)
            .putExtra("editUri2", editUri2)
            .putExtra(KEY_RESULT_LIST, models)
            .putExtra(KEY_RESULT_TYPE, resultType)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    companion object {
        private const val KEY_RESULT_LIST = "KEY_RESULT_LIST"
        private const val KEY_RESULT_TYPE = "KEY_RESULT_TYPE"

        /**
         * The array may be null; onViewCreated then finds no models and loads nothing.
         */
        fun newInstance(cropResults: Array<CropResultModel>?, resultType: Int): ToolScanPictureEditFragment {
            val fragment = ToolScanPictureEditFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArray(KEY_RESULT_LIST, cropResults)
                putInt(KEY_RESULT_TYPE, resultType)
            }
            return fragment
        }
    }

    /**
     * 保存扫描结果
     */
    private fun setScanResult(rectF: RectF, resultBitmap: Bitmap) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val cropRect = Rect()
                // roundOut floors left and top and ceils right and bottom, so the pixel rect
                // covers the float one: RectF(10.2, 5.7, 100.4, 50.1) becomes Rect(10, 5, 101,
                // 51).
                rectF.roundOut(cropRect)
                LogUtils.debugInfo(TAG, "---->handleScanPicture resultBitmap.width()=" + resultBitmap.width)
                LogUtils.debugInfo(TAG, "---->handleScanPicture resultBitmap.height()=" + resultBitmap.height)
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect=$cropRect")
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect.width()=" + cropRect.width())
                LogUtils.debugInfo(TAG, "---->handleScanPicture cropRect.height()=" + cropRect.height())

                // Saved under a timestamp name on the IO dispatcher.
                editUri1 = TempImageFileUtils.saveTempImage(resultBitmap, System.currentTimeMillis().toString())

                LogUtils.debugInfo(TAG, "---->handleScanPicture editUri1=$editUri1")
                // Stores the original URI, not the edited one, with the rounded crop rectangle.
                editCropResultModels[0] = CropResultModel(originUri1, cropRect)

                // 有多张时直接展示结果，否则回到主线程应用剪裁结果
                if (cropResultModels!!.size > 1) {
                    // showResults switches to Main itself before touching the view.
                    showResults()
                } else {
                    withContext(Dispatchers.Main) {
                        // Result delivery touches the activity, so it runs on Main.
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

                // The URI is taken as given; this method writes no bitmap to it.
                editUri2 = resultUri

                LogUtils.debugInfo(TAG, "---->setScanResultBack editUri2=$editUri2")
                // Slot 1 exists only when at least two models came in, which is the only case in
                // which showResults moves editing to this side.
                editCropResultModels[1] = CropResultModel(originUri2, cropRect)

                withContext(Dispatchers.Main) {
                    // Both slots are filled by now, so the intent carries the two edited models.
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
            // The stored rect is in image pixels and is multiplied by scale; e.g. cropRect (100,
            // 200, 500, 600) at scale 0.5 gives (50, 100, 250, 300), so the aspect ratio is 200 /
            // 200 = 1.
            cropView.setTargetAspectRatio(clipRectF.width() / clipRectF.height())

            // The overlay frame is set to the scaled rect, then read back so the crop view and
            // overlay use the same rectangle.
            overlayView.setupCropBounds(clipRectF)
            cropView.setCropRect(overlayView.getCropViewRect())
        }

    }
}
