/*
 * Binds each Daily_gold day to its row's data binding. Any highlighting lives in the
 * item_answer_qy_sign_in binding, because convert only sets the item.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemAnswerQySignInBinding
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * 千元答题签到弹窗的签到天数，选中的那天高亮
 */
class SignInQYAdapter : BaseQuickAdapter<AnswerSignInBean.Result.Daily_gold, BaseDataBindingHolder<ItemAnswerQySignInBinding>>(R.layout.item_answer_qy_sign_in) {

    override fun convert(holder: BaseDataBindingHolder<ItemAnswerQySignInBinding>, item: AnswerSignInBean.Result.Daily_gold) {
        holder.dataBinding?.apply {
            // Executing pending bindings now keeps a recycled day from flashing its previous
            // values.
            this.item = item
            executePendingBindings()
        }
    }
}
