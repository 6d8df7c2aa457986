/*
 * Carries gold, a finish flag, user gold and money, and three display texts; Gson fills each from
 * its snake_case JSON key, and each defaults to zero, false or an empty string.
 */
package com.garrilix.common.bean.tx

import com.google.gson.annotations.SerializedName

data class WithdrawCoinBean(
    @SerializedName("gold")
    var gold: Int? = 0,
    @SerializedName("is_finish")
    var isFinish: Boolean? = false,
    @SerializedName("user_gold")
    var userGold: Int? = 0,
    @SerializedName("user_money")
    var userMoney: Double? = 0.0,
    @SerializedName("detx_text")
    var detx_text: String? = "",
    @SerializedName("btn_text")
    var btn_text: String? = "",
    @SerializedName("reward_text")
    var reward_text: String? = "",
)
