/*
 * Sends one answer/log post for a user id and type through CommonApiService, then lets
 * ApiRequest.dispatch parse the reply as AnswerResultBean and route it to the callback.
 */
package unnamed

import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient

/**
 * 成语答题的日志，例如加能量后记一次。回复带着答题结果（加能量后收下了之前因能量不足被拒的答案）时交给
 * callback.onSuccess，不带的不回调；失败时把原因交给 callback.onError
 */
class AnswerLogRequest(private val callback: ResultCallback4<AnswerResultBean>) {

    fun request(userId: String?, type: String?) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post("answer/log", ParamsBuilder.headers(false, false), ParamsBuilder.params("user_id" to userId, "type" to type))
        // Success needs both non-null data and a non-null user_live; any other reply calls
        // nothing. The third lambda argument is ignored in both branches.
        ApiRequest.dispatch(call, AnswerResultBean::class.java, { data, status, _ ->
            (data as AnswerResultBean?)?.takeIf { it.user_live != null }?.let { callback.onSuccess(it, status) }
        }, { _, status, msg -> callback.onError(msg, status) })
    }
}
