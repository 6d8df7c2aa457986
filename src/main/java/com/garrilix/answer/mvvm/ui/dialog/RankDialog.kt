/*
 * Binds dialog_rank once in onCreate, puts rankAdapter on the list and starts observing
 * viewModel.rankData. Each onShow then asks for rank "1", so every opening refreshes the list
 * through that same observer.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.databinding.ItemRankBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.network.Status

/**
 * 闯关排行榜弹窗：每次打开都重新请求排行，请求失败且没有旧数据时显示错误信息
 */
@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {

    /**
     * Kept as a field so the observer can reach tvEmpty after onCreate; it stays null if binding
     * failed.
     */
    private var binding: DialogRankBinding? = null

    /**
     * Inline adapter that hands each Rank to the row binding and executes it at once.
     */
    private val rankAdapter =
        object : BaseQuickAdapter<RankBean.Result.Rank, BaseDataBindingHolder<ItemRankBinding>>(R.layout.item_rank) {
            override fun convert(holder: BaseDataBindingHolder<ItemRankBinding>, item: RankBean.Result.Rank) {
                holder.dataBinding?.apply {
                    this.item = item
                    executePendingBindings()
                }
            }
        }

    override fun getImplLayoutId() = R.layout.dialog_rank

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            rvRank.adapter = rankAdapter
            ivClose.setOnClickListener { dismiss() }
        }
        // Each emission replaces the list with the state's data list. It shows tvEmpty with the
        // state's msg only while status is ERROR, and any other status hides it.
        viewModel.rankData.observe(this) { state ->
            rankAdapter.setList(state?.data?.list)
            binding?.tvEmpty?.apply {
                text = state?.msg
                visibility = if (state?.status == Status.ERROR) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onShow() {
        super.onShow()
        viewModel.requestRank("1")
    }
}
