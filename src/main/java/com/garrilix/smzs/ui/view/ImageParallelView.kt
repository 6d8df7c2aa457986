package com.garrilix.smzs.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import com.garrilix.tool.scan.databinding.ImageParallelViewLayoutBinding

/**
 * Two pictures of the same size laid one over the other for comparing: the second one shows left
 * of a divider, the first one right of it. Dragging moves the divider; the schedule is its place as
 * a fraction of the width.
 */
class ImageParallelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ImageParallelViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var schedule = 0.5f

    fun setImages(first: Bitmap?, second: Bitmap?) {
        binding.ivBottom.setImageBitmap(first)
        binding.ivTop.setImageBitmap(second)
        applySchedule()
    }

    fun setBitmaps(first: Bitmap?, second: Bitmap?) = setImages(first, second)

    /** Places the divider, 0 at the left edge and 1 at the right. */
    fun setSchedule(value: Float) {
        schedule = value.coerceIn(0f, 1f)
        applySchedule()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applySchedule()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        setSchedule(event.x / width)
        return true
    }

    private fun applySchedule() {
        val split = (width * schedule).toInt()
        binding.ivTop.clipBounds = Rect(0, 0, split, height)
        binding.divider.translationX = split - binding.divider.width / 2f
    }
}
