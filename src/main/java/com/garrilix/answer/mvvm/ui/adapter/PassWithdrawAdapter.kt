/*
 * Binds each WithdrawList tier to its row's data binding; all display logic lives in the
 * item_pass_withdraw binding expressions.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemPassWithdrawBinding
import com.garrilix.common.bean.xyjb.WithdrawInfoBean

/**
 * 赢千元首页的提现档位
 */
class PassWithdrawAdapter : BaseQuickAdapter<WithdrawInfoBean.WithdrawList, BaseDataBindingHolder<ItemPassWithdrawBinding>>(R.layout.item_pass_withdraw) {

    override fun convert(holder: BaseDataBindingHolder<ItemPassWithdrawBinding>, item: WithdrawInfoBean.WithdrawList) {
        holder.dataBinding?.apply {
            // Rebinding is forced immediately, so a recycled row shows the new tier at once rather
            // than the old one until the next frame.
            this.item = item
            executePendingBindings()
        }
    }
}
