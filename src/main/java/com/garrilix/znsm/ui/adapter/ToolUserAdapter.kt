/*
 * Binds each mine item to its row through data binding. Item animation stays on only until the
 * last row first appears.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ItemUserBinding

class ToolUserAdapter :
    BaseQuickAdapter<ToolAISMUserBean.MineItem, BaseDataBindingHolder<ItemUserBinding>>(R.layout.item_user) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemUserBinding>,
        item: ToolAISMUserBean.MineItem
    ) {
        val binding: ItemUserBinding? = holder.dataBinding
        // executePendingBindings applies the item right away, so a recycled row shows the new item
        // before it is laid out.
        binding?.item = item
        binding?.executePendingBindings()
    }

    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<ItemUserBinding>) {
        super.onViewAttachedToWindow(holder)
        // Once the final position attaches, animationEnable is set false and is not turned back on
        // here. Later scrolls and new data then appear without animation.
        if (holder.layoutPosition == itemCount - 1) {
            animationEnable = false
        }
    }
}
