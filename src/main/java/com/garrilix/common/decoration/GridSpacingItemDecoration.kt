package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距
 *
 * Even gaps between the cells of a grid of spanCount columns, each item taking one span. With
 * includeEdge the same gaps also run round the outside; without it only the inner gaps are set.
 * For example 3 columns and 8px: without edges each column gives up 0/5/2 left and 5/2/0 right,
 * so every cell keeps the same width.
 */
open class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The same spacing across and down.
     */
    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) :
            this(spanCount, spacing, spacing, includeEdge)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // An item being removed has no adapter position and keeps no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // The first row has nothing above it.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
