/*
 * Holds the Alipay auth string in a nested Result; the outer class only groups it.
 */
package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    /**
     * 支付宝授权参数
     */
    data class Result(
        var auth_str: String? = "",
    )
}
