/*
 * Moves and draws tappable packets with a frame runnable that re-posts itself: step advances and
 * spawns packets, and onDraw paints them. updateRunning starts or stops that loop whenever attach
 * state or visibility changes. stopFalling ends the loop for good by setting stopped. fallingItems
 * is the one shared list: step adds to it and prunes it, onDraw paints it in order, and
 * onTouchEvent searches it from the end and removes the hit packet before calling the listener. A
 * packet's speed is a fraction of the view height per second, so a fall takes the same time on any
 * screen height.
 */
package com.garrilix.jxjb.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * 红包雨：红包从顶部随机位置落下，点击红包回调给页面统计。
 *
 * The rain runs while the view is shown and stops for good at stopFalling. A tapped packet is taken
 * out of the rain; a coin packet goes to onIconClicked, a cash packet (only when resumable) to
 * onCashClicked.
 */
class RedPacketFallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnRedPacketClickListener {
        fun onCashClicked(x: Int, y: Int, isBig: Boolean)

        fun onIconClicked(item: FallingItem, x: Int, y: Int)
    }

    /** One packet: x and y are its top-left corner in this view. */
    class FallingItem(var x: Float, var y: Float, val size: Float, val speed: Float, val isCash: Boolean, val isBig: Boolean) {
        /**
         * The hit box is size wide and 1.3 × size tall, the same rectangle onDraw fills; a packet
         * at (100, 0) with size 52 covers x 100..152 and y 0..67.6.
         */
        fun contains(px: Float, py: Float) = px >= x && px <= x + size && py >= y && py <= y + size * 1.3f
    }

    private val random = Random()
    private val fallingItems = ArrayList<FallingItem>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnRedPacketClickListener? = null
    private var resumable = false
    private var running = false
    private var stopped = false
    /**
     * Starts at SPAWN_INTERVAL so the first step spawns a packet at once instead of after 400 ms.
     */
    private var sinceSpawn = SPAWN_INTERVAL

    /** The packets falling now, the top-most last. */
    val items: List<FallingItem> get() = fallingItems

    /**
     * Checking running first means a run already queued when the rain stops does nothing.
     */
    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            step(FRAME_MILLIS)
            invalidate()
            postDelayed(this, FRAME_MILLIS)
        }
    }

    /** Whether cash packets fall among the coin packets. */
    fun setResumable(resumable: Boolean) {
        this.resumable = resumable
    }

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.listener = listener
    }

    /** Ends the rain: the packets are cleared and taps are no longer counted. */
    fun stopFalling() {
        // Once stopped is set, updateRunning never sets running again, so later attach or
        // visibility changes cannot restart the rain.
        stopped = true
        running = false
        removeCallbacks(frame)
        fallingItems.clear()
        invalidate()
    }

    private fun updateRunning() {
        val shouldRun = !stopped && isAttachedToWindow && visibility == VISIBLE
        // Returning when nothing changed keeps a second frame runnable from being posted, which
        // would step every packet twice per frame.
        if (shouldRun == running) return
        running = shouldRun
        if (running) post(frame) else removeCallbacks(frame)
    }

    private fun step(elapsed: Long) {
        if (width == 0 || height == 0) return
        val iterator = fallingItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // speed is in px per second: at 640 px/s a 16 ms step moves 640 × 16 / 1000 = 10.24
            // px. A packet is dropped once its top edge passes the bottom.
            item.y += item.speed * elapsed / 1000f
            if (item.y > height) iterator.remove()
        }
        sinceSpawn += elapsed
        if (sinceSpawn >= SPAWN_INTERVAL) {
            sinceSpawn = 0
            // Cash packets come only when resumable, on about one spawn in eight, and half of
            // those are big (72 dp instead of 52 dp).
            val isCash = resumable && random.nextInt(8) == 0
            val isBig = isCash && random.nextBoolean()
            val size = (if (isBig) 72 else 52) * resources.displayMetrics.density
            // Dividing the height by 2.5 to 4.0 gives a fall of 2.5 to 4 s; with a height of 1600
            // the speed is 400 to 640 px/s.
            val speed = height / (2.5f + random.nextFloat() * 1.5f)
            // x lies between 0 and width - size, clamped to 0 when the view is narrower than the
            // packet. With y = -size, the lower 0.3 × size of the drawn body shows at once.
            fallingItems.add(FallingItem(random.nextFloat() * (width - size).coerceAtLeast(0f), -size, size, speed, isCash, isBig))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return true
        // While the rain is paused or stopped, a down is refused, so this view does not take the
        // gesture.
        if (!running) return false
        // Searching from the end finds the packet drawn last, which is the top one where packets
        // overlap; a miss still consumes the down.
        val item = fallingItems.lastOrNull { it.contains(event.x, event.y) } ?: return true
        // The packet is removed before the callback, so a second tap on the same spot cannot count
        // it again.
        fallingItems.remove(item)
        invalidate()
        if (item.isCash) {
            listener?.onCashClicked(event.x.toInt(), event.y.toInt(), item.isBig)
        } else {
            listener?.onIconClicked(item, event.x.toInt(), event.y.toInt())
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        for (item in fallingItems) {
            paint.color = if (item.isCash) Color.parseColor("#FFB300") else Color.parseColor("#E53935")
            canvas.drawRoundRect(item.x, item.y, item.x + item.size, item.y + item.size * 1.3f, item.size / 8, item.size / 8, paint)
            paint.color = if (item.isCash) Color.parseColor("#2E7D32") else Color.parseColor("#FFD54F")
            canvas.drawCircle(item.x + item.size / 2, item.y + item.size * 0.55f, item.size / 5, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRunning()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateRunning()
    }

    /**
     * updateRunning reads this view's own visibility, not that of changedView.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRunning()
    }

    private companion object {
        const val FRAME_MILLIS = 16L
        const val SPAWN_INTERVAL = 400L
    }
}
