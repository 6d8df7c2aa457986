package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Red envelope rain sign-in result. uGold is text and may hold a decimal point.
 */
data class RedSignInfoBean(
    @SerializedName("u_gold")
    var uGold: String? = null
)
