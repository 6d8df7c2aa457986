/*
 * Shows list entries in one of two layouts, picked by each entry's item type. Type 0 shows only
 * the picture, and type 1 adds top and bottom text.
 */
package com.garrilix.znsm.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader

class ToolMainScanAdapter : BaseMultiItemQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>() {

    /**
     * These keys must match the item type each entry reports, because the multi-item base adapter
     * picks the layout from it.
     */
    init {
        addItemType(0, R.layout.tool_item_main_scan_one)
        addItemType(1, R.layout.tool_item_main_scan_two)
    }

    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        // Any view type other than 0 or 1 binds nothing.
        when (holder.itemViewType) {
            0 -> {
                ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))
            }
            1 -> {
                holder.setText(R.id.tvTitle, item.topText)
                holder.setText(R.id.tvContent, item.bottomText)

                ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))
            }
        }


    }
}
