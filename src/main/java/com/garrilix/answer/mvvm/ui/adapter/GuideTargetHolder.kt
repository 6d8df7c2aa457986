/*
 * BaseAdapter for the nine-grid lottery. getView reuses the data binding attached to a recycled
 * convertView and inflates a new one only when none is found, then binds the LotteryData at that
 * position; item ids are simply positions.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.databinding.ItemNineLotteryGridBinding
import com.garrilix.common.bean.LotteryData

/**
 * 九宫格抽奖的格子，转动时选中的格子高亮
 */
class GuideTargetHolder(private val context: Context?, private val dataList: List<LotteryData>) : BaseAdapter() {

    override fun getCount() = dataList.size

    override fun getItem(position: Int) = dataList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { DataBindingUtil.getBinding<ItemNineLotteryGridBinding>(it) }
            ?: ItemNineLotteryGridBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false)
        binding.item = dataList[position]
        binding.executePendingBindings()
        return binding.root
    }
}
