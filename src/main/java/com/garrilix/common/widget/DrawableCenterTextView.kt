package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose left drawable and text sit centred as one block, like
 * [DrawableCenterRadioButton].
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shifts the canvas right by half the room left beside the icon, its padding and the text.
     * Other drawables are ignored.
     */
    override fun onDraw(canvas: Canvas) {
        val drawableLeft = compoundDrawables[0]
        if (drawableLeft != null) {
            val textWidth = paint.measureText(text.toString())
            val bodyWidth = textWidth + drawableLeft.intrinsicWidth + compoundDrawablePadding
            canvas.translate((width - bodyWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }
}
