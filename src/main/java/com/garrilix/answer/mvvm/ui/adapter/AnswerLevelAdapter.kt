/*
 * Draws one level row per GkBean: the gk number formatted into answer_gk_num, the withdraw
 * message, and a selected state.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/**
 * 千元答题关卡进度：每个提现关卡显示关数和提现说明，已通过（gkStatus 为 2）的关卡显示为选中
 */
class AnswerLevelAdapter :
    BaseQuickAdapter<QuestionIdiomBean.GkBean, BaseViewHolder>(R.layout.item_answer_level) {

    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.GkBean) {
        holder.setText(R.id.tv_gk_num, context.getString(R.string.answer_gk_num, item.gkNum))
        holder.setText(R.id.tv_gk_msg, item.withdraMsg)
        // Only gkStatus 2 selects the row; any other value, 0 and 1 included, clears it on rebind.
        holder.itemView.isSelected = item.gkStatus == 2
    }
}
