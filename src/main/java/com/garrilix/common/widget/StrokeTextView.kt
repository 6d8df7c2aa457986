package com.garrilix.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrilix.common.R
import com.garrilix.common.utils.DensityUtils

/**
 * 描边文字
 *
 * Draws the text twice: first as a stroke of stv_strokeWidth (1dp unless set) in stv_strokeColor
 * (white unless set), then filled in the text colour on top, so the glyphs get an outline. A width
 * of 0 draws plain text.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Colour of the outline; setting it redraws the text.
     */
    var strokeColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    private var strokeWidth: Float

    /**
     * Set while onDraw swaps the text colour for the stroke pass, so the swap does not schedule
     * another draw.
     */
    private var drawingStroke = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        strokeColor = a.getColor(R.styleable.StrokeTextView_stv_strokeColor, Color.WHITE)
        strokeWidth = a.getDimension(
            R.styleable.StrokeTextView_stv_strokeWidth,
            DensityUtils.dp2px(context, 1f).toFloat()
        )
        a.recycle()
    }

    override fun invalidate() {
        if (!drawingStroke) {
            super.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0f) {
            drawingStroke = true
            val textColors: ColorStateList = textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.strokeJoin = Paint.Join.ROUND
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
            setTextColor(textColors)
            drawingStroke = false
        }
        super.onDraw(canvas)
    }
}
