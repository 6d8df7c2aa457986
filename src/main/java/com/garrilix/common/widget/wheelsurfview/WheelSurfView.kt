/*
 * Spins the whole view: onDraw paints eight wedges in alternating colours, and startRotate
 * animates View.rotation over 3 s, slowing down. Only one animator is kept, and a new spin or
 * detaching the view cancels the old one. The listener receives a null view before the spin and a
 * null description at the end.
 */
package com.garrilix.common.widget.wheelsurfview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 幸运转盘：8 个奖品格子，从正上方开始顺时针编号 1 到 8。startRotate 转 5 圈后停在指定格子，
 * 转动前后和每一帧都告诉 [RotateListener]。
 */
class WheelSurfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val oval = RectF()

    private var listener: RotateListener? = null

    private var animator: ValueAnimator? = null

    fun setRotateListener(listener: RotateListener?) {
        this.listener = listener
    }

    fun startRotate(position: Int) {
        animator?.cancel()
        listener?.rotateBefore(null)
        // Reducing the angle to below 360 keeps every spin to five turns plus the gap, e.g. from
        // 270 to 1800 for a target of 0.
        val start = rotation % 360f
        // Positive rotation is clockwise, so position 3 gives 270, which carries wedge 3 from
        // three o'clock to the top.
        val stop = (360f - (position - 1) * SECTOR) % 360f
        animator = ValueAnimator.ofFloat(start, 360f * TURNS + stop).apply {
            duration = 3000L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                rotation = it.animatedValue as Float
                listener?.rotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Cancelling also ends the animator, so a cancelled spin still snaps to stop and
                // still reports rotateEnd.
                override fun onAnimationEnd(animation: Animator) {
                    rotation = stop
                    listener?.rotateEnd(position, null)
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        oval.set(0f, 0f, width.toFloat(), height.toFloat())
        for (i in 0 until COUNT) {
            paint.color = if (i % 2 == 0) Color.parseColor("#FFFFC107") else Color.parseColor("#FFFF7043")
            // Arcs are measured from three o'clock, so -90 minus half a sector centres wedge 0 at
            // the top, e.g. -112.5 to -67.5.
            canvas.drawArc(oval, -90f - SECTOR / 2 + i * SECTOR, SECTOR, true, paint)
        }
    }

    private companion object {
        const val COUNT = 8
        const val SECTOR = 360f / COUNT
        const val TURNS = 5
    }
}
