/*
 * Shows each emotion as a label whose background and text colours follow its isSelected flag.
 */
package com.garrilix.znsm.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.scan.EmotionItem
import com.garrilix.znsm.R

class ToolTextEmotionAdapter() :
    BaseQuickAdapter<EmotionItem, BaseViewHolder>(R.layout.tool_item_text_emotion) {

    override fun convert(holder: BaseViewHolder, item: EmotionItem) {
        holder.setText(R.id.tvEmotion, item.text)

        val view = holder.getView<ShapeTextView>(R.id.tvEmotion)
        // Both branches set both colours because rows are recycled. Styling only the selected case
        // would leave the blue style on later unselected rows.
        if (item.isSelected) {
            // The adapter never changes isSelected itself, so whoever toggles it must refresh the
            // row to recolour it.
            view.shapeDrawableBuilder.solidColor(Color.parseColor("#FF1266FA")).intoBackground()
            view.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            view.shapeDrawableBuilder.solidColor(Color.parseColor("#FFF7F9FF")).intoBackground()
            view.setTextColor(Color.parseColor("#FFA9B6CC"))
        }
    }
}
