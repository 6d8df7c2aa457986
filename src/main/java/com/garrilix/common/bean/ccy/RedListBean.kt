/*
 * Wraps the list of answer red packets; the list may be null.
 */
package com.garrilix.common.bean.ccy

data class RedListBean(
    var list: List<AnswerRedBean>? = null,
)
