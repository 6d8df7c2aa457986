package com.garrilix.common.bean

/**
 * Red envelope rain page info. updateType is set locally, not read from the response.
 */
data class RedInfoBean(
    var red_fall_time: Int? = 0,
    var user_pic: String? = null,
    var user_name: String? = null,
    var kefu_url: String? = null,
    var txguizeUrl: String? = null,
    var is_cool: Int? = 0,
    var updateType: Int = 0
)
