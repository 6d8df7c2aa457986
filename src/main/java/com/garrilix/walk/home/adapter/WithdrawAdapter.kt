/*
 * A ListView adapter that treats a null list as empty. getView reuses a recycled row when one is
 * given and fills the entry layout's title, description and button texts.
 */
package com.garrilix.walk.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.walk.WithdrawBeanList
import com.garrilix.walk.R

/**
 * 提现记录：金额、时间与状态
 */
class WithdrawAdapter(private val context: Context?, private val records: List<WithdrawBeanList.WithdrawInfo>?) : BaseAdapter() {

    override fun getCount() = records?.size ?: 0

    /**
     * getView only asks for positions below getCount, so for a null list, where the count is zero,
     * it never reaches this assertion.
     */
    override fun getItem(position: Int) = records!![position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.walk_item_entry, parent, false)
        val record = getItem(position)
        // A null money still formats, with an empty string in place of the amount.
        view.findViewById<TextView>(R.id.entryTitleTv).text = view.context.getString(R.string.walk_withdraw_money, record.money ?: "")
        view.findViewById<TextView>(R.id.entryDescTv).text = record.time
        view.findViewById<TextView>(R.id.entryBtnTv).apply {
            // The button is made visible on every bind, so a reused row always shows its status.
            visibility = View.VISIBLE
            text = record.status
        }
        return view
    }
}
