/*
 * Two task progress records in a nested Result, each counting finish_num against need_num; either
 * may be null.
 */
package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    /**
     * cgrwtx 闯关提现任务，zqrwtx 赚钱提现任务
     */
    data class Result(
        var cgrwtx: Task? = null,
        var zqrwtx: Task? = null,
    ) {
        data class Task(
            var finish_num: Int = 0,
            var need_num: Int = 0,
            /** 是否已提现 */
            var is_tx: Boolean = false,
        )
    }
}
