/*
 * Posts the play/view request with the user id through HomeApiModel.post, parsed as
 * CircleLotteryResultData for the callback; pause calls release and resume does nothing.
 */
package unnamed

import com.garrilix.common.bean.walk.CircleLotteryResultData
import com.garrilix.walk.home.model.HomeApiModel

/**
 * 小游戏玩一次（页面的开始按钮经 LotteryPresenter.onShow 调用）：后台返回本次结果（CircleLotteryResultData），
 * 当日次数用完时返回拒绝
 */
class Reporter(callback: DataCallback<*>) : HomeApiModel(callback) {

    fun reportView(uid: String?) = post("play/view", CircleLotteryResultData::class.java, 0, "user_id" to uid)

    fun pause() = release()

    fun resume() {}
}
