/*
 * Handles load events from the crop image view for ToolScanFragment. Once the image loads, it
 * copies the scan overlay's crop rectangle onto the image view. If loading fails, it shows a
 * toast. Rotation and scale callbacks do nothing.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class CropImageLoadListener(
    private val fragment: ToolScanFragment
) : TransformImageView.TransformImageListener {
    override fun onRotate(v: Float) {}
    override fun onScale(v: Float) {}
    override fun onLoadComplete() {
        // This runs in the view's lifecycle scope, so it is cancelled if the fragment's view is
        // destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val divisor = 4f
            val multiplier = 3f
            val cropViewRect =
                RectF(
                    fragment.findCropImageView().width / divisor,
                    fragment.findCropImageView().width / divisor,
                    fragment.findCropImageView().width * multiplier / divisor,
                    fragment.findCropImageView().height * multiplier / divisor
                )
            // The overlay is updated before its cropViewRect is read below, so the image view gets
            // the rectangle as it stands after this update.
            fragment.findScanOverlayView()
                .updateCropRect()
            fragment.findCropImageView()
                .setCropRect(fragment.findScanOverlayView().cropViewRect)
        }
    }

    override fun onLoadFailure(e: Exception) {
        // This uses the fragment's lifecycle scope rather than the view's.
        fragment.lifecycleScope.launch {
            ToastUtils.showToast(fragment.context, "图片加载失败")
        }
    }
}
