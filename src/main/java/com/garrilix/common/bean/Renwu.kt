/*
 * Holds one task record that Gson reads from JSON. Each @SerializedName key maps onto a mutable,
 * nullable property.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class Renwu(
    @SerializedName("add_time")
    var addTime: String? = null,
    @SerializedName("finish_nums")
    var finishNums: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("red_rain_id")
    var redRainId: String? = null,
    @SerializedName("ren_wu_id")
    var renWuId: Int? = 0,
    @SerializedName("img_url")
    var img_url: String? = null,
    @SerializedName("ren_wu_name")
    var renWuName: String? = null,
    @SerializedName("ren_wu_num")
    var renWuNum: String? = null,
    @SerializedName("start_nums")
    var startNums: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("t_day")
    var tDay: String? = null,
    var isShowGuide:Boolean? = false
)
