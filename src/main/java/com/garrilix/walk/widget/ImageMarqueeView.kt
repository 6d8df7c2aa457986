/*
 * Runs a looping, auto-advancing pager whose pages are EmptyFragment instances, with page content
 * drawn by an outside PageContentBinder. setupPager must run first: it inflates the pager, builds
 * the fragments and registers a page callback. Each selection first wraps the edge pages, then
 * arms a 3-second timer that fake-drags to the next page. Touching the view pauses the wrap jumps,
 * and detaching clears both timers.
 */
package com.garrilix.walk.widget

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mvvm.ext.bindFragments
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.EmptyFragment
import unnamed.CountdownHandler

class ImageMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Called with the page index, that page's content FrameLayout, the page fragment as owner and
     * each lifecycle event, but only once the fragment's view exists, so earlier events are not
     * passed on.
     */
    fun interface PageContentBinder {
        fun bindPageContent(
            index: Int,
            container: FrameLayout,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        )
    }

    private var pager: ViewPager2? = null

    /**
     * Read when each event arrives, so a binder set after setupPager still gets later events.
     */
    private var viewLifecycleObserver: PageContentBinder? = null

    // 是否能自动滑动
    private var canAutoScroll = true

    // 滚动间隔3秒
    private val pageDelayMillis = 3000L

    // 页面切换时长
    private val scrollDurationMillis = 1000L

    /**
     * Holds the pending auto-advance; the lambda runs each message's Runnable.
     */
    private val pageHandler = CountdownHandler(Looper.getMainLooper()) {
        it.callback?.run()
    }

    /**
     * Holds wrap-jump retries, kept apart so clearing one handler leaves the other's work.
     */
    private val loopHandler = CountdownHandler(Looper.getMainLooper()) {
        it.callback?.run()
    }

    // 存储 Fragment 数据
    private val fragments = ArrayList<Fragment>(0)

    /**
     * Builds size pages; since index stays below size, index % size equals index. A size of 0 or
     * less leaves the list empty.
     */
    private fun initFragmentList(size: Int) {
        fragments.clear()
        if (size <= 0) return
        for (index in 0 until size) {
            val emptyFragment = EmptyFragment()
            emptyFragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                val view = emptyFragment.view?.findViewById<FrameLayout>(R.id.fragment_empty_content_layout)
                view?.let { viewLifecycleObserver?.bindPageContent(index % size, it, source, event) }
            })
            fragments.add(emptyFragment)
        }
    }

    /**
     * Treats the first and last pages as wrap copies: with 5 pages, reaching 4 jumps to 1 and
     * reaching 0 jumps to 3, both without animation. While a touch is down, it retries every 300
     * ms instead, and any fake drag from animatePageScroll is ended before jumping.
     */
    private fun adjustLoopPosition() {
        // Drops earlier retries so only one is pending.
        loopHandler.removeCallbacksAndMessages(null)
        if (fragments.size > 0 && pager?.currentItem == fragments.size - 1) {
            // 位于最后一页，跳回第 1 页
            if (canAutoScroll) {
                // 如果正在 FakeDrag (拖拽)，先结束它
                if (pager?.isFakeDragging == true) {
                    pager?.endFakeDrag()
                }
                pager?.setCurrentItem(1, false)
            } else {
                loopHandler.postDelayed({ adjustLoopPosition() }, 300)
            }
        } else if (pager?.currentItem == 0) {
            // 位于第 0 页，跳到倒数第二页
            if (canAutoScroll) {
                // 如果正在 FakeDrag (拖拽)，先结束它
                if (pager?.isFakeDragging == true) {
                    pager?.endFakeDrag()
                }
                pager?.setCurrentItem(fragments.size - 2, false)
            } else {
                loopHandler.postDelayed({ adjustLoopPosition() }, 300)
            }
        }
    }

    private fun scrollToNextPage() {
        val adapter = pager?.adapter
        val itemSize = adapter?.itemCount ?: 0
        if (adapter != null && itemSize > 0) {
            // With 5 items, page 3 goes to 4; the modulo would turn 4 into 0.
            val realNextItem = ((pager?.currentItem ?: 0) + 1)
            pager?.let {
                it.animatePageScroll(realNextItem % itemSize, scrollDurationMillis)
            }
        }
    }

    // 初始化 ViewPager2
    fun setupPager(
        lifecycleOwner: FragmentActivity,
        size: Int
    ) {
        // Inflates only once; later calls reuse the pager and rebuild the pages.
        if (pager == null) {
            LayoutInflater.from(lifecycleOwner).inflate(R.layout.marquee_view, this, true)
            pager = findViewById(R.id.marquee_pager)
        }

        initFragmentList(size)
        pager?.bindFragments(lifecycleOwner, fragments)
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adjustLoopPosition()
                pageHandler.removeCallbacksAndMessages(null)
                // No timer on the last page, because the wrap jump selects page 1, which arms its
                // own timer.
                if (fragments.size > 0 && position != fragments.size - 1) {
                    pageHandler.postDelayed({ scrollToNextPage() }, pageDelayMillis)
                }
            }
        })
        // Keeps every other page alive, e.g. 5 pages give a limit of 4; 0 or 1 page gives 1.
        pager?.offscreenPageLimit = if (fragments.size > 1) fragments.size - 1 else 1
    }

    fun setViewLifecycleObserver(observer: PageContentBinder) {
        viewLifecycleObserver = observer
    }

    /**
     * Animates an int from 0 to pageWidth times the page distance and fake-drags by the negative
     * of each step's change. With width 1080 going from 2 to 3, it drags 1080 px left over the
     * duration.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun ViewPager2.animatePageScroll(index: Int, duration: Long,
                          interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
                          pageWidth: Int = this.width) {
        var previousValue = 0
        val animator = ValueAnimator.ofInt(0, pageWidth * (index - this.currentItem)).apply {
            addUpdateListener {
                val currentValue = it.animatedValue as Int
                this@animatePageScroll.fakeDragBy(-(currentValue - previousValue).toFloat())
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    this@animatePageScroll.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so a touch still
                    // ends the fake drag.
                    this@animatePageScroll.endFakeDrag()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            setInterpolator(interpolator)
            setDuration(duration)
        }
        // Replaces any earlier listener; returning false lets the pager handle the touch.
        this.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                animator.cancel()
            }
            false
        }
        animator.start()
    }

    fun cancelPendingCallbacks() {
        pageHandler.removeCallbacksAndMessages(null)
        loopHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A press disables auto-scroll, and release or cancel re-enables it 300 ms later only when
     * there is more than one page. The event is always passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // 触摸
            MotionEvent.ACTION_DOWN -> {
                canAutoScroll = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.postDelayed({
                    if (fragments.size > 1) {
                        canAutoScroll = true
                    }
                }, 300)
            }
            // 无操作
            else -> null
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops timers from firing on a detached view.
        cancelPendingCallbacks()
    }
}
