/*
 * Each DailyGold's itemType picks one of the two registered layouts. convert fills the day label
 * and a state text chosen in priority order.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R

/**
 * 签到弹窗的每日格子：已签、今天与未到的天数分开显示，最后一天（itemType 1）占两格宽的样式
 */
class SignInTaskNewAdapter : BaseMultiItemQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.walk_item_sign_day)
        addItemType(1, R.layout.walk_item_sign_day_last)
    }

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        holder.setText(R.id.signDayTv, context.getString(R.string.walk_sign_day, item.day))
        holder.setText(
            R.id.signStateTv,
            when {
                // Signed takes precedence over today, so a signed current day shows as done.
                item.is_signed == 1 -> R.string.walk_sign_done
                item.day == item.today -> R.string.walk_sign_today
                else -> R.string.walk_sign_wait
            }
        )
        // Only signed days are selected, so the layout's selector can style them.
        holder.itemView.isSelected = item.is_signed == 1
    }
}
