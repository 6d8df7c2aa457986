/*
 * Binds each daily reward of a seven-day sign-in list into a grid cell and picks one of three
 * looks for it: claimable today, already claimed, or not yet claimed. When attached to a
 * RecyclerView that already has a GridLayoutManager, it makes the seventh cell span two columns.
 * Each branch of convert sets the background, the day label and the money text, and switches
 * rootLayout, withdrawAble and signedGroup between shown and hidden. Doing this in every branch
 * means a recycled holder keeps nothing from the state it showed before.
 */
package com.garrilix.jxjb.ui.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemNewerSignInBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SizeUtil

class NewerSignInAdapter : BaseQuickAdapter<NewerSevenSignInBean.DailyGold, BaseDataBindingHolder<ItemNewerSignInBinding>>(R.layout.item_newer_sign_in) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lm = recyclerView.layoutManager
        // The span lookup is installed only if the layout manager is set before this adapter is
        // attached; otherwise every cell spans one column.
        if (lm is GridLayoutManager) {
            // 第7天的条目占两格
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 6 is the seventh item, counting from zero.
                    return if (position == 6) 2 else 1
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemNewerSignInBinding>,
        item: NewerSevenSignInBean.DailyGold
    ) {


        holder.dataBinding?.apply {

            // Branch order matters. An unsigned item for today takes the red look whatever its
            // status text says, and a today item with is_signed other than 0 falls through to the
            // status check.
            when {
                item.is_today == true && item.is_signed == 0 -> {
                    root.setBackgroundResource(R.drawable.bg_signin_red)
                    dayText.text = "可领取"
                    dayText.visible()

                    // If money prints as 0.3, the text is "0.3元" and only the last character, 元,
                    // gets the 16dp size (the true flag means dip units).
                    val moneyStr = item.money.toString() + "元"
                    val spannable = SpannableString(moneyStr)
                    spannable.setSpan(
                        AbsoluteSizeSpan(16, true),
                        spannable.length - 1,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    moneyText.apply {
                        // The padding is reset here because a recycled holder may still carry the
                        // 4dp top padding from the else branch.
                        setPadding(0, 0, 0, 0)
                        setTextColor(context.getColor(R.color.color_F0322B))
                        text = spannable
                    }

                    rootLayout.visible()
                    withdrawAble.visibility = if (item.day == 7) View.VISIBLE else View.GONE
                    signedGroup.gone()
                }
                // TextUtils.equals returns false for a null status, so a null status falls into
                // the else branch.
                TextUtils.equals(item.status, "已领取") -> {
                    root.setBackgroundResource(R.drawable.bg_item_signined)

                    // Claimed cells hide the reward layout and show only signedGroup.
                    rootLayout.gone()
                    dayText.gone()
                    withdrawAble.gone()
                    signedGroup.visible()
                }
                else -> {
                    root.setBackgroundResource(R.drawable.bg_signin_green)
                    dayText.text = "第${item.day}天"
                    dayText.visible()

                    val moneyStr = item.money.toString() + "元"
                    val spannable = SpannableString(moneyStr)
                    spannable.setSpan(
                        AbsoluteSizeSpan(16, true),
                        spannable.length - 1,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    moneyText.apply {
                        // Only a day-7 item in this branch gets 4dp of top padding; the other
                        // branches set it to 0 or hide the text.
                        val upPad = if (item.day == 7) SizeUtil.dp(4) else 0
                        setPadding(0, upPad, 0, 0)
                        setTextColor(context.getColor(R.color.color_1DAF4A))
                        text = spannable
                    }
                    rootLayout.visible()
                    withdrawAble.visibility = if (item.day == 7) View.VISIBLE else View.GONE
                    signedGroup.gone()
                }
            }
            // This applies binding changes at once, so the cell is laid out with its final content
            // in the current pass.
            executePendingBindings()
        }
    }
}
