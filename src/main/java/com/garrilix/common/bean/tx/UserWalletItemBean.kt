/*
 * One withdraw section: a title, a description and its tiers, which may be null.
 */
package com.garrilix.common.bean.tx

data class UserWalletItemBean(
    var title: String? = "",
    var desc: String? = "",
    var rule_list: List<UserWalletRuleListBean>? = null,
)
