package com.garrilix.smzs.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.yalantis.ucrop.view.OverlayView

/**
 * uCrop's crop overlay with the settings the scan screens use: a free crop mode, the corner paint
 * and touch length, crop bounds set from a rectangle, and an outline picture drawn in the frame.
 */
class ScanOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    OverlayView(context, attrs) {

    private var cropOutline: Bitmap? = null

    /** The paint of the frame's corners (uCrop keeps it private). */
    val cropFrameCornersPaint: Paint
        get() = field("mCropFrameCornersPaint").get(this) as Paint

    /** 0: the frame keeps its ratio; 1: it can be dragged freely. */
    fun setFreestyleCropMode(mode: Int) {
        isFreestyleCropEnabled = mode == 1
    }

    fun setCropRectCornerTouchAreaLineLength(length: Int) {
        field("mCropRectCornerTouchAreaLineLength").setInt(this, length)
    }

    /** Places the frame on the given rectangle and tells the crop view. */
    fun setupCropBounds(rect: RectF) {
        cropViewRect.set(rect)
        applyCropRect()
    }

    /** The frame covers the whole view inside its padding. */
    fun resetCropBounds() {
        setupCropBounds(RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()))
    }

    /** Recomputes the frame from the target ratio and the view size. */
    fun updateCropRect() {
        setupCropBounds()
    }

    fun setCropOutlineBitmap(bitmap: Bitmap?) {
        cropOutline = bitmap
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cropOutline?.let { canvas.drawBitmap(it, null, cropViewRect, null) }
    }

    private fun applyCropRect() {
        OverlayView::class.java.getDeclaredMethod("updateGridPoints").apply { isAccessible = true }.invoke(this)
        overlayViewChangeListener?.onCropRectUpdated(cropViewRect)
        postInvalidate()
    }

    private fun field(name: String) = OverlayView::class.java.getDeclaredField(name).apply { isAccessible = true }
}
