/*
 * Fits the fragment's crop frame to the thumbnail size once uCrop finishes loading an image, and
 * shows a toast if loading fails. Rotation and scale events are ignored.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class CropImageListener(private val fragment: ToolCardScanFragment) : TransformImageView.TransformImageListener {

    override fun onRotate(currentAngle: Float) {}

    override fun onScale(currentScale: Float) {}

    override fun onLoadComplete() {
        fragment.lifecycleScope.launch {
            val binding = fragment.mDatabind
            // Center the crop bounds over the thumbnail inside the crop image view
            val offsetX = (fragment.cropImageView.width - binding.thumbnailImage.width) / 2f
            val offsetY = (fragment.cropImageView.height - binding.thumbnailImage.height) / 2f
            // Example: a 1080x1600 crop view with an 800x600 thumbnail gives offsets 140 and 500,
            // the rect (140, 500, 940, 1100) and an aspect ratio of about 1.33.
            val cropRect = RectF(
                offsetX,
                offsetY,
                offsetX + binding.thumbnailImage.width,
                offsetY + binding.thumbnailImage.height
            )
            fragment.cropImageView.targetAspectRatio = cropRect.width() / cropRect.height()
            fragment.overlayView.setupCropBounds(cropRect)
            // The overlay sets its bounds first, so the crop view copies the overlay's resulting
            // rect. resetCropBounds is posted to the view's message queue, so it runs after these
            // changes rather than during this callback.
            fragment.cropImageView.cropRect = fragment.overlayView.cropViewRect
            fragment.cropImageView.post { fragment.resetCropBounds() }
        }
    }

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            ToastUtils.showToast(fragment.context, "图片加载失败")
        }
    }

}
