/*
 * Binds each SettingBean.MineItem into the item_setting layout, giving the title color_FF4545 when
 * type is 6 and color_999999 otherwise.
 */
package com.garrilix.scan_smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.smzs.SettingBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemSettingBinding

class SettingAdapter : BaseQuickAdapter<SettingBean.MineItem, BaseDataBindingHolder<ItemSettingBinding>>(
    R.layout.item_setting){
    override fun convert(holder: BaseDataBindingHolder<ItemSettingBinding>, item: SettingBean.MineItem) {
        val binding = holder.dataBinding
        // Set on every bind, both ways, so a recycled row never keeps the type-6 colour.
        binding?.titleView?.setTextColor(context.getColor(if (item.type == 6) R.color.color_FF4545 else R.color.color_999999))
        binding?.item = item
        binding?.executePendingBindings()
    }
}
