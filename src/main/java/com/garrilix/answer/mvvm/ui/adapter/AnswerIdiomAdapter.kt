/*
 * Draws each idiom grid cell purely from its GridsBean, so a cell is redrawn by changing its bean
 * and notifying that item.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/**
 * 千元答题 9x9 成语格子：占位格子（id 为 -1）不显示；答对的格子、填了字的格子、选中的空格和普通格子各用一种底图
 */
class AnswerIdiomAdapter :
    BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom) {

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        // INVISIBLE keeps the placeholder's slot, so the other cells hold their grid positions.
        holder.itemView.visibility = if (item.id < 0) View.INVISIBLE else View.VISIBLE
        val idiomTv = holder.getView<TextView>(R.id.idiomTv)
        idiomTv.text = item.idiom
        // Only a filled blank can be wrong: idiom "A" with rightKey "B" turns red, while an empty
        // blank never does.
        val wrong = item.isSpace && !item.idiom.isNullOrEmpty() && item.idiom != item.rightKey
        idiomTv.setTextColor(context.getColor(if (wrong) R.color.color_ff2b2b else R.color.color_482e0c))
        // Checked in order: isComplete beats a filled blank, which beats a selected empty one.
        idiomTv.setBackgroundResource(
            when {
                item.isComplete -> R.mipmap.icon_answer_idiom_right
                item.isSpace && !item.idiom.isNullOrEmpty() -> R.mipmap.icon_answer_idiom_confirmed
                item.isSpace && item.isSelect -> R.color.answer_selected
                else -> R.mipmap.icon_answer_idiom_default
            }
        )
    }
}
