/*
 * Fetches daily-task state from walk/daily-task with no parameters, result class
 * DailyTaskResultBean.Result and request type 0.
 */
package unnamed

import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.walk.home.model.HomeApiModel

/**
 * 每日任务（提现任务）状态
 */
class DailyTaskModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun fetch() = post("walk/daily-task", DailyTaskResultBean.Result::class.java, 0)
}
