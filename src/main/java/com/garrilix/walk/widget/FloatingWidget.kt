package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * 首页飘浮图标：start 后显示并上下浮动，stop 后停止并隐藏
 */
class FloatingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var host: Activity? = null
    private var animator: ObjectAnimator? = null

    /** Puts the widget back at rest before new art is loaded into it. */
    fun init() {
        animator?.cancel()
        animator = null
        translationY = 0f
    }

    fun attach(activity: Activity?) {
        host = activity
    }

    fun setActivity(activity: Activity?) = attach(activity)

    fun setFloatVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun setHideVisibility(visibility: Int) = setFloatVisibility(visibility)

    /** Shows the widget and floats it up and down; nothing happens once its activity is closing. */
    fun start() {
        val activity = host
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        init()
        visibility = View.VISIBLE
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -resources.displayMetrics.density * 8, 0f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        init()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
