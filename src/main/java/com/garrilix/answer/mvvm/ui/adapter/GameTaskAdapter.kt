/*
 * Hands each TaskItemBean to its row's data binding; the layout's binding expressions decide what
 * the row shows.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ItemGameTaskBinding
import com.garrilix.common.bean.qcjb.GameTaskBean

/**
 * 闯关任务列表，按钮文字随任务状态变化
 */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseDataBindingHolder<ItemGameTaskBinding>>(R.layout.item_game_task) {

    override fun convert(holder: BaseDataBindingHolder<ItemGameTaskBinding>, item: GameTaskBean.Result.TaskItemBean) {
        // executePendingBindings applies the new item at once, so a recycled row never shows the
        // previous task's values for a frame.
        holder.dataBinding?.apply {
            this.item = item
            executePendingBindings()
        }
    }
}
