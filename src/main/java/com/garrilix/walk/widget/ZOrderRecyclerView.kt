/*
 * Lets one chosen child draw above its siblings. Custom drawing order is turned on at
 * construction, and getChildDrawingOrder swaps the selected child into the last drawing slot.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ZOrderRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * -1 means no selection, which gives the natural order. The value is a child index among
     * attached views, not an adapter position.
     */
    private var selectedIndex: Int = -1

    init {
        setChildrenDrawingOrderEnabled(true)
    }

    // Swaps the selected child with the last one so that it is drawn on top
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        if (selectedIndex < 0) {
            return drawingPosition
        }
        return when (drawingPosition) {
            // With childCount 5 and selectedIndex 2, slot 4 draws child 2 and slot 2 draws child
            // 4.
            childCount - 1 -> if (selectedIndex <= drawingPosition) selectedIndex else drawingPosition
            selectedIndex -> childCount - 1
            else -> drawingPosition
        }
    }

    /**
     * This only stores the index and does not request a redraw.
     */
    fun setSelectItem(index: Int) {
        selectedIndex = index
    }
}
