/*
 * Blocks all touches while its flag is off, because dispatchTouchEvent then returns false without
 * passing events on; setBlock(true) brings back normal touch and scrolling.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    private var touchEnabled = true

    /***
     * 拦截事件
     * */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return touchEnabled && super.dispatchTouchEvent(ev)
    }

    /***
     * 设置recyclerView 是否可以滚动
     * @param isBlock  true 可以滚动，false 不滚动
     * */
    fun setBlock(isBlock: Boolean) {
        this.touchEnabled = isBlock
    }
}
