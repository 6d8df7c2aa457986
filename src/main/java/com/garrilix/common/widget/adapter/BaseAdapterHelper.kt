package com.garrilix.common.widget.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 ViewHolder
 *
 * Holds one item view and caches the children it looked up by id. It serves the rows of
 * [CommonRecyclerAdapter] and, kept in the row's tag, those of [CommonAdapter].
 */
class BaseAdapterHelper(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * The item's root view.
     */
    fun getView(): View = itemView

    /**
     * The child with viewId, as the type the caller assigns it to.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun setText(viewId: Int, text: CharSequence?): BaseAdapterHelper {
        getView<TextView>(viewId).text = text
        return this
    }

    /**
     * Hidden children are GONE, so they take no room in the row.
     */
    fun setVisible(viewId: Int, visible: Boolean): BaseAdapterHelper {
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
