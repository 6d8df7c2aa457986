/*
 * Shows bitmaps as thumbnails loaded through ImageLoader with a 14dp value and marks one position
 * as selected with a highlight foreground. Selection works the same way as in the card list: a
 * stored index is compared against each holder's position and is changed through
 * setSelectedPosition.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.app.AppContext
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemMoreBodyListBinding
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader
import unnamed.ScreenUtils

class ToolScanBitmapListAdapter :
    BaseQuickAdapter<Bitmap, BaseDataBindingHolder<ToolItemMoreBodyListBinding>>(
        R.layout.tool_item_more_body_list
    ) {

    /**
     * Defaults to 0, so the first thumbnail appears selected until a position is set.
     */
    private var selectedPosition: Int = 0

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ToolItemMoreBodyListBinding>,
        item: Bitmap
    ) {
        holder.dataBinding?.apply {
            if (selectedPosition == holder.absoluteAdapterPosition) {
                itemSelectFg.visible()
            } else {
                itemSelectFg.invisible()
            }

            ImageLoader.loadBitmap(AppContext, item, itemIv, ScreenUtils.dp(14f))

            executePendingBindings()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
