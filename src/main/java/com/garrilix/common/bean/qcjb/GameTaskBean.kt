/*
 * Wraps the challenge task list in a nested Result; the list is mutable and may be null.
 */
package com.garrilix.common.bean.qcjb

class GameTaskBean {
    data class Result(
        var taskList: MutableList<TaskItemBean>? = null,
    ) {
        /**
         * 闯关任务；status：0 去完成，1 可领取，2 已领取
         */
        data class TaskItemBean(
            var id: Int? = 0,
            var type: Int? = 0,
            var status: Int? = 0,
            var title: String? = "",
        )
    }
}
