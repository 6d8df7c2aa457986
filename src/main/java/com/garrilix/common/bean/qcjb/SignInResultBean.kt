/*
 * Holds the gold granted by sign-in in a nested Result; it may be null.
 */
package com.garrilix.common.bean.qcjb

class SignInResultBean {
    /**
     * 签到获得的能量
     */
    data class Result(
        var gold: Int? = 0,
    )
}
