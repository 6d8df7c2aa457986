/*
 * Wraps the grid's layout pass so an IndexOutOfBoundsException is logged with its stack trace and
 * ends that pass early instead of propagating.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager of spanCount columns that survives RecyclerView's "Inconsistency detected"
 * IndexOutOfBounds, like [XLinearLayoutManager].
 */
open class XGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the grid layout
            // still propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("XGridLayoutManager", "onLayoutChildren", e)
        }
    }
}
