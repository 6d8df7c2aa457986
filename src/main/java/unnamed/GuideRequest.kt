/*
 * Posts answer/guide with user_id, type and guide_id, and asks postAnswer for a GuideBean, passing
 * the given callback.
 */
package unnamed

import com.garrilix.common.bean.GuideBean

/**
 * 成语答题的新手引导状态：type 为 get 时查询，update 时记为已引导
 */
class GuideRequest(private val callback: ResultCallback4<GuideBean>) {

    fun request(userId: String?, type: String?, guideId: String?) =
        postAnswer("answer/guide", GuideBean::class.java, callback, "user_id" to userId, "type" to type, "guide_id" to guideId)
}
