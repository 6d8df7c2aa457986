package com.garrilix.common.widget.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 RecyclerView 适配器
 *
 * Every row is inflated from layoutResId and bound in [onUpdate]. The adapter keeps its own copy of
 * the items, so [replaceAll] may be handed the very list it was built from; changing an item in
 * place needs only a notify.
 */
abstract class CommonRecyclerAdapter<T> @JvmOverloads constructor(
    protected val context: Context,
    private val layoutResId: Int,
    items: List<T>? = null
) : RecyclerView.Adapter<BaseAdapterHelper>() {

    protected val data: MutableList<T> = if (items == null) ArrayList() else ArrayList(items)

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * A tap on a row's root view, with the row's holder and its adapter position.
     */
    fun interface OnItemClickListener {
        fun onItemClick(holder: RecyclerView.ViewHolder, view: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterHelper {
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        val helper = BaseAdapterHelper(view)
        // A disabled root view gets no clicks, so rows disabled in onUpdate stay untappable.
        view.setOnClickListener {
            val position = helper.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(helper, it, position)
            }
        }
        return helper
    }

    override fun onBindViewHolder(holder: BaseAdapterHelper, position: Int) {
        onUpdate(holder, data[position], position)
    }

    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    /**
     * Swaps in the items of elem (a copy) and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(elem: List<T>?) {
        val items = if (elem == null) emptyList() else ArrayList(elem)
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Binds item to the row held by helper.
     */
    abstract fun onUpdate(helper: BaseAdapterHelper, item: T, position: Int)
}
