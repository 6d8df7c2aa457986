/*
 * Inflates walk_item_divider for each HomeMeDivider item. The holder keeps no child views and
 * binding reads nothing from the item, so every divider looks the same.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 列表分隔条
 */
class HomeMeDividerViewBinder : ItemViewBinder<HomeMeDivider, HomeMeDividerViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.walk_item_divider, parent, false))

    override fun onBindViewHolder(holder: Holder, item: HomeMeDivider) {}
}
