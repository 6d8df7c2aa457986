/*
 * Binds card scan types into a single-selection list where each row shows the item's name and
 * icon. The row whose adapter position equals the stored selected index gets the highlight
 * foreground and white text, while every other row gets grey text. Selection changes go through
 * setSelectedPosition, which rebinds every row.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.app.AppContext
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemCardScanListBinding
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ImageLoader

class ToolCardScanListAdapter :
    BaseQuickAdapter<ToolCardScanListAdapter.CardScanItem, BaseDataBindingHolder<ToolItemCardScanListBinding>>(
        R.layout.tool_item_card_scan_list
    ) {

    /**
     * Row data; only name and iconRes are read by convert here, and hintList defaults to an empty
     * list.
     */
    class CardScanItem(
        val type: Int,
        @DrawableRes val iconRes: Int,
        val name: String,
        val tempRes: List<Int>,
        val hintList: List<String> = listOf()
    )

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition: Int = 0

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ToolItemCardScanListBinding>,
        item: CardScanItem
    ) {
        holder.dataBinding?.apply {
            if (selectedPosition == holder.absoluteAdapterPosition) {
                itemSelectFg.visible()
                itemTv.setTextColor(Color.parseColor("#FFFFFFFF"))
            } else {
                itemSelectFg.invisible()
                itemTv.setTextColor(Color.parseColor("#FF999999"))
            }


            itemTv.text = item.name
            ImageLoader.loadResId(AppContext, item.iconRes, itemIv)

            executePendingBindings()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
