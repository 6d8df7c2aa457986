package unnamed

import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient
import java.lang.reflect.Type

/**
 * 成语答题提交答案：题号、答题结果和类型；结果（对错、剩余能量、提现进度）交给 callback
 */
class SendAnswerRequest(private val callback: ResultCallback4<AnswerResultBean>) {

    fun request(userId: String?, questionNum: String?, interact: String?, type: String?) =
        postAnswer("answer/send-answer", AnswerResultBean::class.java, callback,
            "user_id" to userId, "questions_num" to questionNum, "interact" to interact, "type" to type)
}

/**
 * Posts the signed fields of one quiz request; the payload goes to callback.onSuccess with the
 * response status, a failure to callback.onError with its message and status.
 */
@Suppress("UNCHECKED_CAST")
internal fun postAnswer(path: String, type: Type, callback: ResultCallback4<*>, vararg fields: Pair<String, String?>) {
    val target = callback as ResultCallback4<Any?>
    val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
        .post(path, ParamsBuilder.headers(false, false), ParamsBuilder.params(*fields))
    ApiRequest.dispatch(call, type, { data, status, _ -> target.onSuccess(data, status) },
        { _, status, msg -> target.onError(msg, status) })
}
