package com.garrilix.common.network

import com.garrilix.common.bean.GoldBean
import com.zzxy.httplibrary.RetrofitClient

/**
 * Requests made outside a ViewModel, reporting to a ResultListener. Outcomes follow
 * ApiRequestManager; nothing here is cancelled.
 */
class NetworkClient {

    interface ResultListener<T> {
        fun onSuccess(result: T?, status: Int, msg: String?)

        /** The first argument is true for a server-reported business error, as in ApiRequestManager. */
        fun onFailed(networkErr: Boolean, errCode: Int, msg: String?)
    }

    fun addGold(userId: String?, token: String?, userHideAdSource: String?, listener: ResultListener<GoldBean>) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java).post(
            "gold/add", ParamsBuilder.headers(false, false),
            ParamsBuilder.params("user_id" to userId, "token" to token, "user_hide_ad_source" to userHideAdSource)
        )
        ApiRequest.dispatch(call, GoldBean::class.java, { data, status, msg ->
            listener.onSuccess(data as GoldBean?, status, msg)
        }, { business, status, msg ->
            listener.onFailed(business, status, msg)
        })
    }
}
