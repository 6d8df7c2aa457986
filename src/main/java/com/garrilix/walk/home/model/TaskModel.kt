/*
 * Posts a clicked task's task_id to walk/task-click. The reply is cast to a task ListBean for
 * onTaskLoaded, and errors reach onTaskError with null turned into an empty string.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import unnamed.TaskCallback

/**
 * 点击首页任务：后台返回该任务的最新状态
 */
class TaskModel(callback: TaskCallback) : HomeApiModel(
    { data, _, _ -> callback.onTaskLoaded(data as HomeTask.DataBean.ListBean?) },
    { msg, _ -> callback.onTaskError(msg ?: "") }
) {

    fun clickTask(task: HomeTask.DataBean.ListBean) =
        post("walk/task-click", HomeTask.DataBean.ListBean::class.java, 0, "task_id" to task.task_id)
}
