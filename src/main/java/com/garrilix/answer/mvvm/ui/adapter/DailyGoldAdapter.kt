/*
 * Plain RecyclerView adapter over a list fixed at construction. Each row inflates its own data
 * binding and gets one Daily_gold bean, and a null list yields zero rows.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.databinding.ItemAnswerHomeSignInBinding
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * 答题首页签到弹窗的一行签到天数
 */
class DailyGoldAdapter(
    private val context: Context,
    private val list: List<AnswerSignInBean.Result.Daily_gold>?
) : RecyclerView.Adapter<DailyGoldAdapter.Holder>() {

    class Holder(val binding: ItemAnswerHomeSignInBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAnswerHomeSignInBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * executePendingBindings applies the item now, so a recycled row doesn't show the old day
         * until the next frame.
         */
        holder.binding.item = list?.get(position)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = list?.size ?: 0
}
