/*
 * Passes answer/pass-red, RedPackageBean and the user and activity log ids to postAnswer for the
 * callback.
 */
package unnamed

import com.garrilix.common.bean.ccy.RedPackageBean

/**
 * 成语答题领取过关红包
 */
class PassRedRequest(private val callback: ResultCallback4<RedPackageBean>) {

    fun request(userId: String?, activityLogId: String?) =
        postAnswer("answer/pass-red", RedPackageBean::class.java, callback, "user_id" to userId, "activity_log_id" to activityLogId)
}
