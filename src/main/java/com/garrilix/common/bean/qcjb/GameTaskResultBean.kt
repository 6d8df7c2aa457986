/*
 * Holds the claimed red packet amount, kept as a string.
 */
package com.garrilix.common.bean.qcjb

class GameTaskResultBean {
    /**
     * 领取到的红包金额
     */
    data class Result(
        var red: String? = "",
    )
}
