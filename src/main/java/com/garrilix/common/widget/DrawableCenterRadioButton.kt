/*
 * Radio button that centers a left compound drawable, its padding and the text as one block across
 * the view width by shifting the canvas before the default drawing runs.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class DrawableCenterRadioButton : androidx.appcompat.widget.AppCompatRadioButton {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft = drawables[0]
        if (drawableLeft != null) {
            val textWidth = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth = drawableLeft.intrinsicWidth
            val bodyWidth = textWidth + drawableWidth + drawablePadding
            // Example: width 300, text 100, drawable 40 and padding 10 give a body of 150 and a
            // shift of 75.
            canvas?.translate((width - bodyWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }
}
