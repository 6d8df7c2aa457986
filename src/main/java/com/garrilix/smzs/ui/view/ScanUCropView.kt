package com.garrilix.smzs.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yalantis.ucrop.callback.CropBoundsChangeListener
import com.yalantis.ucrop.callback.OverlayViewChangeListener

/**
 * The crop area of the scan screens, joined the way uCrop's UCropView joins its views: a
 * [ScanGestureCropImageView] under a [ScanOverlayView]. The frame follows the picture's ratio and
 * the picture follows the frame.
 */
class ScanUCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var cropImageView = ScanGestureCropImageView(context)
        private set
    val overlayView = ScanOverlayView(context)

    /** The picture as shown, or null before one is loaded. */
    val viewBitmap: Bitmap?
        get() = cropImageView.viewBitmap

    init {
        addView(cropImageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlayView.overlayViewChangeListener = OverlayViewChangeListener { cropImageView.setCropRect(it) }
        joinCropImageView()
    }

    override fun shouldDelayChildPressedState(): Boolean = false

    fun setCropRect(rect: RectF) = cropImageView.setCropRect(rect)

    fun setTargetAspectRatio(ratio: Float) {
        cropImageView.targetAspectRatio = ratio
    }

    /**
     * Puts a new crop image view in place of the old one, so no rotation or scale is kept. It takes
     * the frame once the frame has a size; before that the next picture sets the ratio.
     */
    fun resetCropImageView() {
        removeView(cropImageView)
        cropImageView = ScanGestureCropImageView(context)
        joinCropImageView()
        if (!overlayView.cropViewRect.isEmpty) cropImageView.setCropRect(overlayView.cropViewRect)
        addView(cropImageView, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun joinCropImageView() {
        cropImageView.cropBoundsChangeListener = CropBoundsChangeListener { overlayView.setTargetAspectRatio(it) }
    }
}
