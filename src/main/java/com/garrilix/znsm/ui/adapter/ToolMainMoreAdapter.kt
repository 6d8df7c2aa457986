/*
 * Binds each list entry into the bottom-scan item layout. It loads the entry's pic into ivPic with
 * the adapter's context and shows the entry's top text as the title.
 */
package com.garrilix.znsm.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader

class ToolMainMoreAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_bottom_scan) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))

        holder.setText(R.id.tvTitle, item.topText)
    }
}
