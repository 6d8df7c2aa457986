/*
 * Wraps a Gson-mapped "data" list of EwjlBean, null by default.
 */
package com.garrilix.common.bean.tx

import com.google.gson.annotations.SerializedName

data class WithdrawExtraVideoInfo(
    @SerializedName("data")
    var data: List<EwjlBean>? = null,
)
