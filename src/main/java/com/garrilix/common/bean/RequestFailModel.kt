package com.garrilix.common.bean

/**
 * A failed request: errMsg is the message to show.
 */
data class RequestFailModel(
    var errCode: Int = 0,
    var errMsg: String? = null
)
