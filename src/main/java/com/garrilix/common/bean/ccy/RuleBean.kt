/*
 * A rule text: a title and its content, both empty by default.
 */
package com.garrilix.common.bean.ccy

data class RuleBean(
    var title: String? = "",
    var content: String? = "",
)
