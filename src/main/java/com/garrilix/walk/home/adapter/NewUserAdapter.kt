/*
 * convert takes the title from the item's text field and sets the divider to GONE when isEnd is
 * true, or VISIBLE when it is false.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.walk.R

/**
 * "我的"页菜单，一行一项；最后一行（isEnd）不画分隔线
 */
class NewUserAdapter : BaseQuickAdapter<NewUserModel.Result.MyList.Data.NewList, BaseViewHolder>(R.layout.walk_item_menu) {

    override fun convert(holder: BaseViewHolder, item: NewUserModel.Result.MyList.Data.NewList) {
        holder.setText(R.id.menuTitleTv, item.text)
        holder.setGone(R.id.menuDivider, item.isEnd)
    }
}
