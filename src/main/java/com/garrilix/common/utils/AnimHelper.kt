/*
 * Measures the source and target once, relative to container, at the moment of the call. Snapshots
 * the source into one bitmap that every copy shares. Gives each copy its own animator, which moves
 * the copy's center in a straight line toward the target's center while shrinking it, and removes
 * the copy from the overlay when it ends.
 */
package com.garrilix.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

/**
 * 飞入动画：把 view 的一份图像从它的位置飞到 target，并逐渐缩小
 *
 * The copy is drawn on the overlay of container, so the views themselves do not move. count
 * copies fly one after another, 80 ms apart.
 */
object AnimHelper {
    private const val DURATION = 600L
    private const val STAGGER = 80L

    @JvmStatic
    fun startFly(view: ImageView, target: View, activity: Activity?, container: View, count: Int) {
        // A finishing activity gets no animation, and nothing is added to its overlay.
        if (activity == null || activity.isFinishing) return
        // A view not laid out yet has nothing to copy.
        if (view.width == 0 || view.height == 0) return
        // Both rectangles are fixed here, so the copies fly toward where the target was at this
        // moment even if it moves later.
        val from = boundsIn(view, container)
        val to = boundsIn(target, container)
        // Only this one bitmap is drawn, and every copy reads from it; a count of 0 still draws it
        // but starts no animator.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        repeat(count) { index ->
            val copy = BitmapDrawable(view.resources, bitmap)
            copy.bounds = from
            // The copy is on the overlay before its delay starts, so a delayed copy sits on top of
            // the source until its animator runs.
            container.overlay.add(copy)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = DURATION
                // With count 3, the delays are 0, 80 and 160 ms, and the last copy lands after 160
                // + 600 = 760 ms.
                startDelay = index * STAGGER
                // The copies start slowly and speed up toward the target.
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    val f = it.animatedValue as Float
                    // The scale goes from 1 at f = 0 to 0.4 at f = 1.
                    val scale = 1f - 0.6f * f
                    // For example, a 100×100 source centered at (50, 50) flying to a target
                    // centered at (500, 50): at f = 0.5 the center x is 50 + 450 × 0.5 = 275 and
                    // the scale is 0.7, so the bounds run from 240 to 310.
                    val cx = from.exactCenterX() + (to.exactCenterX() - from.exactCenterX()) * f
                    val cy = from.exactCenterY() + (to.exactCenterY() - from.exactCenterY()) * f
                    val halfW = from.width() * scale / 2
                    val halfH = from.height() * scale / 2
                    copy.setBounds(
                        (cx - halfW).toInt(), (cy - halfH).toInt(),
                        (cx + halfW).toInt(), (cy + halfH).toInt()
                    )
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Without this removal, the finished copy would stay drawn at the target.
                        container.overlay.remove(copy)
                    }
                })
                start()
            }
        }
    }

    @JvmStatic
    fun play(view: ImageView, target: View, activity: Activity?, container: View, count: Int) =
        startFly(view, target, activity, container, count)

    /** The view's rectangle in the coordinates of container. */
    private fun boundsIn(view: View, container: View): Rect {
        val viewLoc = IntArray(2)
        val containerLoc = IntArray(2)
        view.getLocationInWindow(viewLoc)
        container.getLocationInWindow(containerLoc)
        // Subtracting the two window positions gives the view's offset inside container, whichever
        // of them is nested deeper.
        val left = viewLoc[0] - containerLoc[0]
        val top = viewLoc[1] - containerLoc[1]
        return Rect(left, top, left + view.width, top + view.height)
    }
}
