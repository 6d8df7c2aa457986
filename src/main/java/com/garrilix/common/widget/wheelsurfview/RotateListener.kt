package com.garrilix.common.widget.wheelsurfview

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * 转盘旋转监听
 *
 * Callbacks of a lottery wheel's spin: before it starts (with the go button), on every frame of
 * the spin, and when it stops on the prize at position with that prize's description.
 */
interface RotateListener {

    fun rotateBefore(view: ImageView?)

    fun rotating(valueAnimator: ValueAnimator?)

    fun rotateEnd(position: Int, des: String?)
}
