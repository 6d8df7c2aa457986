package com.garrilix.jxjb.redenveloprain.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 红包点击结果：在点中的位置飘出 "+金币" 或 "空"，上浮淡出后移除。
 */
class RedPacketClickResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * itemX and itemY are the tapped packet's corner, x and y the touch point; the text rises from
     * the touch point. A coin result shows "+text" in gold, an empty one the text in white.
     */
    fun show(itemX: Float, itemY: Float, x: Int, y: Int, text: String, isCoin: Boolean) {
        val label = TextView(context).apply {
            this.text = if (isCoin) "+$text" else text
            setTextColor(if (isCoin) Color.parseColor("#FFD54F") else Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isCoin) 22f else 18f)
            translationX = x.toFloat()
            translationY = y.toFloat()
        }
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.animate()
            .translationY(y - 120 * resources.displayMetrics.density)
            .alpha(0f)
            .setDuration(800)
            .withEndAction { removeView(label) }
            .start()
    }
}
