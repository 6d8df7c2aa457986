/*
 * Text view set up at construction for a single-line marquee that repeats endlessly. The marquee
 * scrolls only while the view counts as focused, so it always reports focus. It passes only
 * gained-focus and gained-window-focus events to the base class, so losing either never reaches
 * it.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 适用于marquee跑马灯
 */
class MarqueeTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee indefinitely instead of stopping after a count.
        marqueeRepeatLimit = -1
        isSingleLine = true
    }

    @Override
    override fun isFocused(): Boolean {
        return true
    }

    @Override
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect)
        }
    }

    @Override
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true)
        }
    }
}
