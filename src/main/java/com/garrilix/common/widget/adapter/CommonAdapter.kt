package com.garrilix.common.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 通用 ListView/GridView 适配器
 *
 * Every row is inflated from layoutResId once, keeps a [BaseAdapterHelper] in its tag, and is bound
 * in [onUpdate] each time it is shown. Like [CommonRecyclerAdapter] it keeps its own copy of the
 * items.
 */
abstract class CommonAdapter<T>(
    protected val context: Context,
    private val layoutResId: Int,
    items: List<T>?
) : BaseAdapter() {

    protected val data: MutableList<T> = if (items == null) ArrayList() else ArrayList(items)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val helper = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
            BaseAdapterHelper(view).also { view.tag = it }
        } else {
            convertView.tag as BaseAdapterHelper
        }
        onUpdate(helper, getItem(position), position)
        return helper.getView()
    }

    /**
     * Swaps in the items of elem (a copy) and redraws the rows.
     */
    fun replaceAll(elem: List<T>?) {
        val items = if (elem == null) emptyList() else ArrayList(elem)
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    abstract fun onUpdate(helper: BaseAdapterHelper, item: T, position: Int)
}
