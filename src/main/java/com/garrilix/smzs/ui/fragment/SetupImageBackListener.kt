/*
 * Handles load events from the fragment's crop image view. On success it scales the second crop
 * result's rect by the crop scale and applies it as the aspect ratio, the overlay bounds and the
 * crop rect. On failure it shows a toast.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class SetupImageBackListener(private val fragment: ToolScanPictureEditFragment) :
    TransformImageView.TransformImageListener {
    override fun onRotate(currentAngle: Float) {}
    override fun onScale(currentScale: Float) {}

    override fun onLoadComplete() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Nothing happens if there are fewer than two crop results or the rect is null.
            fragment.cropResults?.getOrNull(1)?.cropRect?.let { rect ->
                val left = fragment.cropScale * rect.left
                val top = fragment.cropScale * rect.top
                val right = fragment.cropScale * rect.right
                val bottom = fragment.cropScale * rect.bottom
                val scaledRect = RectF(left, top, right, bottom)
                // For example, a scale of 2 on (10,20,110,70) gives (20,40,220,140), so the ratio
                // is 200/100 = 2.
                fragment.cropImageView.setTargetAspectRatio(scaledRect.width() / scaledRect.height())
                fragment.overlayView.setupCropBounds(scaledRect)
                fragment.cropImageView.setCropRect(fragment.overlayView.cropViewRect)
            }
        }
    }

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            ToastUtils.showToast(fragment.context, "图片加载失败")
        }
    }
}
