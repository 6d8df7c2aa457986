package com.garrilix.common.bean.qcjb

class AnswerQYResultBean {
    /**
     * 闯关结果；bm_cg_status 为 2 成功，5 失败
     */
    data class Result(
        var bm_cg_status: Int? = 0,
        /** 剩余报名次数 */
        var bm_surplus_count: Int? = 0,
    )
}
