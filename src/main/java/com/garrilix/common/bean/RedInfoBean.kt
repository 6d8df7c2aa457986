package com.garrilix.common.bean

/**
 * Red envelope rain page info: cool_time is the seconds left while is_cool is 1, renwu the page's
 * tasks. updateType is set locally, not read from the response.
 */
data class RedInfoBean(
    var red_fall_time: Int? = 0,
    var user_pic: String? = null,
    var user_name: String? = null,
    var kefu_url: String? = null,
    var txguizeUrl: String? = null,
    var is_cool: Int? = 0,
    var cool_time: Int? = 0,
    var renwu: List<Renwu>? = null,
    var updateType: Int = 0
)
