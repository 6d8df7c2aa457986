/*
 * Wraps the rolling broadcast lines in a nested Result; the list may be null.
 */
package com.garrilix.common.bean.qcjb

class AnswerRollingBean {
    data class Result(
        var broadcastList: List<Broadcast>? = null,
    )

    /**
     * 一条轮播信息
     */
    data class Broadcast(
        var content: String? = "",
    )
}
