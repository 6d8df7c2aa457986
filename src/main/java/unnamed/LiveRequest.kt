/*
 * Passes answer/add-life, LiveBean and the user id to postAnswer for the callback.
 */
package unnamed

import com.garrilix.common.bean.ccy.LiveBean

/**
 * 成语答题增加一点能量，结果是新的能量信息
 */
class LiveRequest(private val callback: ResultCallback4<LiveBean>) {

    fun request(userId: String?) =
        postAnswer("answer/add-life", LiveBean::class.java, callback, "user_id" to userId)
}
