package com.garrilix.common.bean.qcjb

class YiDunVerifyBean {
    /**
     * result 为 true 时服务端校验通过
     */
    data class Result(
        var result: Boolean? = false,
    )
}
