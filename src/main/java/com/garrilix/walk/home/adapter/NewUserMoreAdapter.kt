/*
 * Uses the same bean as the menu adapter but with the entry layout: the item's title field fills
 * the heading and its text field fills the description.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.walk.R

/**
 * "我的"页两列入口：标题与说明
 */
class NewUserMoreAdapter : BaseQuickAdapter<NewUserModel.Result.MyList.Data.NewList, BaseViewHolder>(R.layout.walk_item_entry) {

    override fun convert(holder: BaseViewHolder, item: NewUserModel.Result.MyList.Data.NewList) {
        holder.setText(R.id.entryTitleTv, item.title)
        holder.setText(R.id.entryDescTv, item.text)
    }
}
