/*
 * The user row shows the gold amount through walk_gold_amount. Missing data or gold shows as "0",
 * and the listener is accepted but unused.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.walk.R
import unnamed.UserInfoListener

/**
 * "我的"页用户行：显示金币
 */
class HomeUserInfoBinder(@Suppress("UNUSED_PARAMETER") listener: UserInfoListener?) :
    HomeEntryBinder<HomeMeUserInfo>(R.string.walk_row_user) {

    override fun onBindViewHolder(holder: Holder, item: HomeMeUserInfo) {
        holder.titleTv.text = holder.itemView.context.getString(R.string.walk_gold_amount, item.data?.gold ?: "0")
    }
}
