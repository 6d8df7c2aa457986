package com.garrilix.common.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * 线性列表间距
 *
 * A gap of spacing pixels between the rows of a vertical list. A non-zero color fills each gap as
 * a divider line, inset by dividerInset on both sides; 0 leaves the gaps empty. With includeEdge
 * the gap also comes before the first row and after the last.
 */
class LinearSpacingItemDecoration(
    private val spacing: Float,
    color: Int,
    private val includeEdge: Boolean,
    private val dividerInset: Int = 0
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int, color: Int, includeEdge: Boolean) :
            this(spacing.toFloat(), color, includeEdge)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    // A fractional spacing such as 0.5dp still needs a whole pixel of room for its line.
    private val offset = ceil(spacing).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (includeEdge && position == 0) {
            outRect.top = offset
        }
        if (position < last || includeEdge) {
            outRect.bottom = offset
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val left = (parent.paddingLeft + dividerInset).toFloat()
        val right = (parent.width - parent.paddingRight - dividerInset).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + child.translationY
            // Only the rows given a gap below them in getItemOffsets get a line there.
            val position = parent.getChildAdapterPosition(child)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            if (position != RecyclerView.NO_POSITION && (position < last || includeEdge)) {
                c.drawRect(left, top, right, top + spacing, paint)
            }
            if (includeEdge && position == 0) {
                val bottom = child.top - params.topMargin + child.translationY
                c.drawRect(left, bottom - spacing, right, bottom, paint)
            }
        }
    }
}
