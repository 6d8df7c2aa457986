/*
 * Posts play/page with the user id as user_id, result class CircleLotteryPageData, request type 0;
 * pause releases the model.
 */
package unnamed

import com.garrilix.common.bean.walk.CircleLotteryPageData
import com.garrilix.walk.home.model.HomeApiModel

/**
 * 小游戏页数据：按用户加载，结果（CircleLotteryPageData）交给回调；页面暂停时不再回报
 */
class DataLoader(callback: DataCallback<*>) : HomeApiModel(callback) {

    fun load(uid: String?) = post("play/page", CircleLotteryPageData::class.java, 0, "user_id" to uid)

    fun pause() = release()

    /**
     * resume is empty, so nothing here undoes what pause released.
     */
    fun resume() {}
}
