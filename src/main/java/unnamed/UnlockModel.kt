/*
 * Posts the user id and invite code to the unlock endpoint. The callback then gets either the
 * response data or the error message, with unlockCode as the code argument in both cases.
 */
package unnamed

import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.RetrofitClient

/**
 * Unlocks withdrawals with an invite code. The outcome goes to the callback with unlockCode.
 */
class UnlockModel(private val callback: ResultCallback4<Any?>) {

    /**
     * 7004 reaches the callback on success and on error alike.
     */
    val unlockCode = 7004

    fun request(userId: String?, inviteCode: String?) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post(
            "login/unlock", ParamsBuilder.headers(false, false),
            ParamsBuilder.params("user_id" to userId, "invite_code" to inviteCode)
        )
        ApiRequest.dispatch(call, Any::class.java,
            { data, _, _ -> callback.onSuccess(data, unlockCode) }, { _, _, msg -> callback.onError(msg, unlockCode) })
    }
}
