/*
 * Binds home-screen list items into one of four data-binding layouts, chosen by each item's
 * itemType: a header title, a grid tile, a common row with a picture and two texts, and a scan-all
 * background image. The type-to-layout map registered at construction must match the casts in
 * convert, or the binding cast fails. Grid tiles also get a margin of DimenUtil.toPx(6) on one
 * horizontal side, picked by list position.
 */
package com.garrilix.jxjb.home.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemHomeHeaderBinding
import com.garrilix.walk.databinding.ItemHomeTypeCommonBinding
import com.garrilix.walk.databinding.ItemHomeTypeGridBinding
import com.garrilix.walk.databinding.ItemHomeTypeScanAllBinding
import unnamed.DimenUtil
import unnamed.ImageLoader

class HomeTypeAdapter(list: MutableList<HomeItemBean>?) :
    BaseMultiItemQuickAdapter<HomeItemBean, BaseDataBindingHolder<ViewDataBinding>>(list) {

    init {
        addItemType(0, R.layout.item_home_header)
        addItemType(1, R.layout.item_home_type_grid)
        addItemType(2, R.layout.item_home_type_common)
        addItemType(3, R.layout.item_home_type_scan_all)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: HomeItemBean) {
        when (item.itemType) {
            0 -> {
                val binding = holder.dataBinding as ItemHomeHeaderBinding
                binding.titleText.text = item.type_title
            }
            1 -> {
                val binding = holder.dataBinding as ItemHomeTypeGridBinding
                // Builds new wrap-content margin params when the root has none; otherwise it
                // reuses the existing params object, which is assumed to support margins.
                val params: ViewGroup.MarginLayoutParams =
                    if (binding.rootLayout.layoutParams == null) {
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    } else {
                        binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                    }
                // Example: position 1 gets no margins, position 2 a right margin, position 3 a
                // left margin, position 4 a right margin again, and so on alternating.
                if (holder.layoutPosition == 1) {
                    // Margins are set on recycled params, so each branch also clears the side
                    // it does not set.
                    params.rightMargin = 0
                    params.leftMargin = 0
                } else if (holder.layoutPosition % 2 == 0) {
                    params.rightMargin = DimenUtil.toPx(6)
                    params.leftMargin = 0
                } else {
                    params.leftMargin = DimenUtil.toPx(6)
                    params.rightMargin = 0
                }
                // Assigning the params back makes the view lay out again, so the changed margins
                // take effect.
                binding.rootLayout.layoutParams = params

                binding.topTv.text = item.top_text
                binding.bottomTv.text = item.bottom_text
                // Unlike the other types, pic is forced non-null here without a check, so a grid
                // item with a null pic throws a NullPointerException.
                ImageLoader.loadImage(context, item.pic!!, binding.logo)
            }
            2 -> {
                val binding = holder.dataBinding as ItemHomeTypeCommonBinding
                // A null or empty pic skips the image load.
                if (!TextUtils.isEmpty(item.pic)) {
                    ImageLoader.loadImage(context, item.pic!!, binding.picImage)
                }
                binding.topText.text = item.top_text
                binding.bottomText.text = item.bottom_text
            }
            3 -> {
                val binding = holder.dataBinding as ItemHomeTypeScanAllBinding
                //加载图片
                if (!TextUtils.isEmpty(item.pic)) {
                    ImageLoader.loadImage(context, item.pic!!, binding.bgIv)
                }
            }
        }
    }
}
