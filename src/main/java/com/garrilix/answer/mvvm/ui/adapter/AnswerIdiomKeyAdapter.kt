/*
 * Draws each answer key from its AnswerKeyBean. convert sets text, visibility, highlight and
 * enabled state on every call, so a recycled key never keeps another key's state.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/**
 * 千元答题选字按键：已填进格子的字隐藏且不可点，引导提示的字高亮
 */
class AnswerIdiomKeyAdapter :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.answer_str)
        holder.getView<View>(R.id.idiomKeyTv).apply {
            // INVISIBLE keeps the key's slot, so the remaining keys don't shift.
            visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
            isSelected = item.isShowGuide
        }
        holder.itemView.isEnabled = item.isKeyEnable
    }
}
