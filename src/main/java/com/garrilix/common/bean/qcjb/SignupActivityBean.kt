/*
 * Signup result in a nested Result: a string flag and a message.
 */
package com.garrilix.common.bean.qcjb

class SignupActivityBean {
    /**
     * 报名结果；bm_is_success 为 "0" 时失败
     */
    data class Result(
        var bm_is_success: String? = "0",
        var msg: String? = "",
    )
}
