package unnamed

import com.garrilix.common.bean.walk.CircleLotteryResultData
import com.garrilix.walk.home.model.HomeApiModel

/**
 * 小游戏页浏览上报：后台返回本次浏览的结果（CircleLotteryResultData）
 */
class Reporter(callback: DataCallback<*>) : HomeApiModel(callback) {

    fun reportView(uid: String?) = post("play/view", CircleLotteryResultData::class.java, 0, "user_id" to uid)

    fun pause() = release()

    fun resume() {}
}
