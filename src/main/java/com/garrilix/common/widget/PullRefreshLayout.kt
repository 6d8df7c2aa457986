package com.garrilix.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.garrilix.common.utils.DensityUtils
import kotlin.math.min

/**
 * 下拉刷新
 *
 * Wraps one scrolling child. Pulled down while that child is at its top, the child follows the
 * finger at half speed and a spinner grows in the gap above it. Let go past the refresh height,
 * the layout holds there, spins and calls [OnRefreshListener.onRefresh] until [isRefreshing] is
 * set back to false; let go earlier, it springs back. Set to true from code it holds and spins
 * without calling the listener.
 */
class PullRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null

    private var enabledRefresh = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Offset the child holds at while refreshing, and the pull needed to start a refresh.
     */
    private val refreshHeight = DensityUtils.dp2px(context, 64f).toFloat()

    private val maxOffset = DensityUtils.dp2px(context, 128f).toFloat()

    private val spinnerRadius = DensityUtils.dp2px(context, 10f).toFloat()

    private val spinnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = DensityUtils.dp2px(context, 2.5f).toFloat()
        color = Color.parseColor("#FF999999")
    }

    private val spinnerRect = RectF()

    private var offset = 0f

    private var spinAngle = 0f

    private var initialY = 0f

    private var dragging = false

    private var offsetAnimator: ValueAnimator? = null

    private var spinAnimator: ValueAnimator? = null

    private var refreshing = false

    /**
     * Whether a refresh is running. Setting false lets the child spring back.
     */
    var isRefreshing: Boolean
        get() = refreshing
        set(value) = setRefreshing(value, false)

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /**
     * Off, pulling does nothing; a refresh already running still ends through isRefreshing.
     */
    fun setEnabledRefresh(enabled: Boolean) {
        enabledRefresh = enabled
    }

    private fun setRefreshing(refreshing: Boolean, notify: Boolean) {
        if (this.refreshing == refreshing) return
        this.refreshing = refreshing
        if (refreshing) {
            startSpin()
            animateOffsetTo(refreshHeight)
            if (notify) {
                listener?.onRefresh()
            }
        } else {
            animateOffsetTo(0f)
        }
    }

    private fun target(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canChildScrollUp(): Boolean = target()?.canScrollVertically(-1) ?: false

    private fun canPull(): Boolean = isEnabled && enabledRefresh && !isRefreshing

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!canPull() || canChildScrollUp()) {
                    // The pull is measured from where the child reached its top.
                    initialY = ev.y
                } else if (!dragging && ev.y - initialY > touchSlop) {
                    dragging = true
                    initialY += touchSlop
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return canPull()
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    if (!canPull() || ev.y - initialY <= touchSlop) return canPull()
                    dragging = true
                    initialY += touchSlop
                }
                offsetAnimator?.cancel()
                applyOffset(((ev.y - initialY) * DRAG_RATE).coerceIn(0f, maxOffset))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                dragging = false
                if (offset >= refreshHeight && ev.actionMasked == MotionEvent.ACTION_UP) {
                    setRefreshing(true, true)
                } else {
                    animateOffsetTo(0f)
                }
            }
        }
        return true
    }

    private fun applyOffset(value: Float) {
        offset = value
        target()?.translationY = value
        invalidate()
    }

    private fun animateOffsetTo(to: Float) {
        offsetAnimator?.cancel()
        offsetAnimator = ValueAnimator.ofFloat(offset, to).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (to == 0f && !refreshing) stopSpin()
                }
            })
            start()
        }
    }

    private fun startSpin() {
        if (spinAnimator != null) return
        spinAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                spinAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopSpin() {
        spinAnimator?.cancel()
        spinAnimator = null
    }

    /**
     * The spinner sits in the middle of the gap above the child: while pulling its arc grows with
     * the pull and turns with it, while refreshing a three-quarter arc spins.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (offset <= 0f) return
        val cx = width / 2f
        val cy = offset / 2f
        spinnerRect.set(cx - spinnerRadius, cy - spinnerRadius, cx + spinnerRadius, cy + spinnerRadius)
        if (isRefreshing) {
            canvas.drawArc(spinnerRect, spinAngle, 270f, false, spinnerPaint)
        } else {
            val progress = min(offset / refreshHeight, 1f)
            canvas.drawArc(spinnerRect, offset, 300f * progress, false, spinnerPaint)
        }
    }

    override fun onDetachedFromWindow() {
        offsetAnimator?.cancel()
        stopSpin()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The child moves half as far as the finger.
         */
        private const val DRAG_RATE = 0.5f
    }
}
