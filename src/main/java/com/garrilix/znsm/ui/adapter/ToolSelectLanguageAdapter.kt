/*
 * Lists languages with one row per model, showing the model's language text as the row title.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.scan.ToolSelectLanguageModel
import com.garrilix.znsm.R

class ToolSelectLanguageAdapter : BaseQuickAdapter<ToolSelectLanguageModel, BaseViewHolder>(R.layout.tool_item_language) {
    override fun convert(holder: BaseViewHolder, item: ToolSelectLanguageModel) {
        holder.setText(R.id.tvTitle, item.language)

    }
}
