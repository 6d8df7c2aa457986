/*
 * Withdraw result in a nested Result: the amount as text, plus a tip title and tip.
 */
package com.garrilix.common.bean.qcjb

class WithdrawResultBean {
    data class Result(
        var money: String? = "",
        var withdraw_tips_title: String? = "",
        var withdraw_tips: String? = "",
    )
}
