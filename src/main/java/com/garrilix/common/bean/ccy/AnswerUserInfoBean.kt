/*
 * Wraps the user's live record, which defaults to an empty LiveBean.
 */
package com.garrilix.common.bean.ccy

data class AnswerUserInfoBean(
    var live: LiveBean = LiveBean(),
)
