/*
 * Keeps the parent view from intercepting touch gestures meant for this WebView until a horizontal
 * over-scroll reaches an edge; onOverScrolled records the clamp state and onTouchEvent reads it on
 * each move.
 */
package com.garrilix.smzs.ui.view

import android.view.MotionEvent

import com.garrilix.common.webview.JLWebView

class ScrollConflictWebView  protected constructor() :
    JLWebView(null,null) {

    // Set when the last over-scroll hit the horizontal edge
    private var clampedX: Boolean = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean,
        clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY,
            clampedX, clampedY)
        this.clampedX = clampedX
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
       when(event.action){
           MotionEvent.ACTION_DOWN->{
               // The clamp state is reset for each new gesture, so the parent stays blocked until
               // this gesture hits an edge again.
               clampedX = false
               requestDisallowInterceptTouchEvent(true)
           }
           MotionEvent.ACTION_MOVE->{
               requestDisallowInterceptTouchEvent(!clampedX)
           }
           else -> {
               requestDisallowInterceptTouchEvent(false)
           }
       }


        return super.onTouchEvent(event)
    }

}
