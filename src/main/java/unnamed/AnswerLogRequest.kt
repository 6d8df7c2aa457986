package unnamed

import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient

/**
 * 成语答题的日志，例如加能量后记一次。记录成功不回调，失败时把原因交给 callback.onError
 */
class AnswerLogRequest(private val callback: ResultCallback4<*>) {

    fun request(userId: String?, type: String?) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post("answer/log", ParamsBuilder.headers(false, false), ParamsBuilder.params("user_id" to userId, "type" to type))
        ApiRequest.dispatch(call, Any::class.java, { _, _, _ -> }, { _, status, msg -> callback.onError(msg, status) })
    }
}
