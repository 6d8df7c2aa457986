/*
 * Keeps its own list of rows, separate from the caller's list. setData replaces every row and
 * redraws the whole list.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R

/**
 * 百元活动弹窗里滚动的参与记录，一行一条
 */
class BaiYuanTKAdapter : RecyclerView.Adapter<BaiYuanTKAdapter.Holder>() {

    private val rows = ArrayList<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val textTv: TextView = view.findViewById(R.id.entryTitleTv)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<String>?) {
        rows.clear()
        // A null list clears the display instead of keeping the old rows.
        if (data != null) rows.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.walk_item_entry, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions come from getItemCount, so the index is always within rows.
        holder.textTv.text = rows[position]
    }

    override fun getItemCount() = rows.size
}
