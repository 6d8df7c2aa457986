/*
 * Holds the captcha error in a nested Result, with both fields nullable and named in snake_case.
 */
package com.garrilix.common.bean.qcjb

class YiDunVerifyErrorBean {
    /**
     * captcha_verify_out 为 true 时不能再验证
     */
    data class Result(
        var captcha_verify_out: Boolean? = false,
        var captcha_verify_out_text: String? = "",
    )
}
