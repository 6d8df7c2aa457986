/*
 * Binds each withdrawal tier to an amount label and marks the chosen tier selected.
 */
package com.garrilix.jxjb.withdraw.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.walk.R

/**
 * 提现档位列表：金额，随机档位未解锁时显示"随机金额"，选中的档位高亮
 */
class WithdrawItemAdapter : BaseQuickAdapter<WithdrawNoteRuleBean, BaseViewHolder>(R.layout.item_withdraw_amount) {

    override fun convert(holder: BaseViewHolder, item: WithdrawNoteRuleBean) {
        // A "random" tier with money null or 0.0 shows "随机金额"; any other tier shows its amount,
        // such as "0.3元".
        val text = if ("random" == item.type && (item.money ?: 0.0) == 0.0) "随机金额" else "${item.money}元"
        holder.setText(R.id.amountTv, text)
        // isSelected lets the row's background follow the tier's isSelect flag.
        holder.itemView.isSelected = item.isSelect
    }
}
