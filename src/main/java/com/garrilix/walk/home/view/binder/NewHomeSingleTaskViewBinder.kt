/*
 * Shows a group of single-column tasks as a nested list. Each holder owns one RecyclerView and its
 * own adapter, and each bind swaps that adapter's data for the item's list.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.NewHomeImageViewListAdapter
import me.drakeet.multitype.ItemViewBinder

/**
 * 首页单列任务组：NewHomeImageViewListAdapter 每个任务一行（图标、说明、按钮），点一行按链接的 type 打开对应页面
 */
class NewHomeSingleTaskViewBinder : ItemViewBinder<NewHomeSingleTask, NewHomeSingleTaskViewBinder.Holder>() {

    /**
     * The layout's root must be a RecyclerView, because onCreateViewHolder casts it and fails
     * otherwise.
     */
    class Holder(view: RecyclerView) : RecyclerView.ViewHolder(view) {
        val adapter = NewHomeImageViewListAdapter()

        init {
            // Set up once per holder, so a rebind only replaces data.
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = adapter
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.walk_item_task_group, parent, false) as RecyclerView)

    override fun onBindViewHolder(holder: Holder, item: NewHomeSingleTask) {
        // Missing data or a missing list shows an empty group. notifyDataSetChanged then redraws
        // every nested row.
        holder.adapter.setData(item.data?.list ?: emptyList())
        holder.adapter.notifyDataSetChanged()
    }
}
