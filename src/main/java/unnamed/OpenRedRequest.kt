/*
 * Passes answer/open-red, RedPackageBean and the user and activity log ids to postAnswer; the
 * callback receives the result.
 */
package unnamed

import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * 成语答题拆开一个答题红包，结果是红包金额
 */
class OpenRedRequest(private val callback: ResultCallback4<RedPackageBean>) {

    fun request(userId: String?, activityLogId: String?) =
        postAnswer("answer/open-red", RedPackageBean::class.java, callback, "user_id" to userId, "activity_log_id" to activityLogId)
}
