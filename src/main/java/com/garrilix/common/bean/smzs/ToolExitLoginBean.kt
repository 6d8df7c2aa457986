package com.garrilix.common.bean.smzs

/**
 * isSuccess defaults to false, so an unset result reads as failure.
 */
data class ToolExitLoginBean(
    //是否登录成功 true:成功 false：失败
    var isSuccess:Boolean? = false
)
