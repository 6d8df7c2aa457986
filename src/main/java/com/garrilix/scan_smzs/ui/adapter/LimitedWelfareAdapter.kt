/*
 * Binds each TakeWelfareBean.Xsfl_list row into the item_limited_welfare data-binding layout, then
 * recolours the row's button by its exact btn_text string. executePendingBindings at the end
 * flushes the bound item in the same convert pass.
 */
package com.garrilix.scan_smzs.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemLimitedWelfareBinding

class LimitedWelfareAdapter : BaseQuickAdapter<TakeWelfareBean.Xsfl_list, BaseDataBindingHolder<ItemLimitedWelfareBinding>>(
    R.layout.item_limited_welfare){
    override fun convert(holder: BaseDataBindingHolder<ItemLimitedWelfareBinding>, item: TakeWelfareBean.Xsfl_list) {
        val binding = holder.dataBinding
        binding?.setWelfareItem(item)
        // the button background color follows the button text
        when(item.btn_text){
            "去领取"->{
                binding?.btnText?.shapeDrawableBuilder?.setSolidColor(context.getColor(R.color.color_2CC925))
                // setSolidColor only changes the builder; intoBackground applies it to the view,
                // so each branch needs both calls.
                binding?.btnText?.shapeDrawableBuilder?.intoBackground()
            }
            "已完成"->{
                binding?.btnText?.shapeDrawableBuilder?.setSolidColor(context.getColor(R.color.color_C4C4C4))
                binding?.btnText?.shapeDrawableBuilder?.intoBackground()
            }
            else->{
                binding?.btnText?.shapeDrawableBuilder?.setSolidColor(context.getColor(R.color.color_FF4B15))
                binding?.btnText?.shapeDrawableBuilder?.intoBackground()
            }
        }
        binding?.executePendingBindings()
    }
}
