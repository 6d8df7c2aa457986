/*
 * Holds the withdrawn amount as a string, empty by default.
 */
package com.garrilix.common.bean.xyjb

data class NewerSignInWithdrawResultBean(
    var money: String? = "",
)
