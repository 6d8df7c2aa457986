/*
 * Binds each Rule_list entry to item_withdraw_task's data binding. The adapter itself holds no
 * state and reads no status field.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemWithdrawTaskBinding
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/**
 * 钱包页的闯关提现任务，按钮文字随提现状态变化
 */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseDataBindingHolder<ItemWithdrawTaskBinding>>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseDataBindingHolder<ItemWithdrawTaskBinding>, item: AnswerWithdrawBean.Result.Rule_list) {
        holder.dataBinding?.apply {
            // Bindings run immediately, so a reused row swaps to its new rule in the same frame.
            this.item = item
            executePendingBindings()
        }
    }
}
