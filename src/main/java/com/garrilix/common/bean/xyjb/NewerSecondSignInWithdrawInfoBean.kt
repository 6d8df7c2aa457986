/*
 * Wraps one sign-in withdraw info; tx_daata is null until set.
 */
package com.garrilix.common.bean.xyjb

data class NewerSecondSignInWithdrawInfoBean(
    var tx_daata: NewerSignInWithdrawInfoBean? = null,
)
