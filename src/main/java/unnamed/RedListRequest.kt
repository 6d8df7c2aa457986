/*
 * Posts the user id to answer/red-list; postAnswer hands the RedListBean result to the callback.
 */
package unnamed

import com.garrilix.common.bean.ccy.RedListBean

/**
 * 成语答题可拆的红包列表
 */
class RedListRequest(private val callback: ResultCallback4<RedListBean>) {

    fun request(userId: String?) =
        postAnswer("answer/red-list", RedListBean::class.java, callback, "user_id" to userId)
}
