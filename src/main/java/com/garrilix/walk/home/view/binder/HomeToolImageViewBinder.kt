/*
 * Tool rows keep the default title and all call the one onClick given to the binder.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.walk.R

/**
 * 首页工具入口行：点击后由 onClick 处理（首页刷新列表）
 */
class HomeToolImageViewBinder(private val onClick: Runnable) :
    HomeEntryBinder<HomeToolImageTask>(R.string.walk_row_tool_image) {

    override fun onBindViewHolder(holder: Holder, item: HomeToolImageTask) {
        super.onBindViewHolder(holder, item)
        // Set on every bind, which replaces a recycled view's earlier listener.
        holder.itemView.setOnClickListener { onClick.run() }
    }
}
