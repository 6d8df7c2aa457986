/*
 * Feature rows show each item's own text. walk_row_feature is passed up but never shown, because
 * super's bind is not called.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.walk.R

/**
 * "我的"页功能行
 */
class HomeMeFeatureBinder : HomeEntryBinder<HomeMeFeatures.DataBean.ListBean>(R.string.walk_row_feature) {

    override fun onBindViewHolder(holder: Holder, item: HomeMeFeatures.DataBean.ListBean) {
        holder.titleTv.text = item.text
    }
}
