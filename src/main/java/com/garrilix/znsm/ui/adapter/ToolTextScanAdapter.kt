/*
 * Binds each scan list entry into the text-scan item layout. It shows the top text as the title
 * and loads the entry's pic into ivPic.
 */
package com.garrilix.znsm.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.znsm.R
import unnamed.ImageLoader

class ToolTextScanAdapter : BaseQuickAdapter<ToolScanMainModel.Result.Type.MyList, BaseViewHolder>(R.layout.tool_item_scan_text) {
    override fun convert(holder: BaseViewHolder, item: ToolScanMainModel.Result.Type.MyList) {
        holder.setText(R.id.tvTitle, item.topText)

        ImageLoader.load(context, item.pic, holder.getView<ImageView>(R.id.ivPic))
    }
}
