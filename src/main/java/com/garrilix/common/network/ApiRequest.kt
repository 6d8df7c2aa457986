package com.garrilix.common.network

import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiRequestManager
import java.lang.reflect.Type

/**
 * Base of ApiClient's request groups. A group belongs to one ViewModel: it keeps its calls in
 * flight and cancels them when the ViewModel is cleared, after which no callback is made.
 * Outcomes follow ApiRequestManager: the payload is result, or data when result is missing,
 * read as the type the endpoint declares.
 */
open class ApiRequest internal constructor() : AutoCloseable {

    private val calls = HashSet<Call<QdResponse>>()

    /** Posts the signed fields to path and tells callback the outcome. */
    protected fun post(path: String, type: Type, callback: ApiRequestManager.ResultCallback<*>, vararg fields: Pair<String, String?>) {
        @Suppress("UNCHECKED_CAST")
        val target = callback as ApiRequestManager.ResultCallback<Any?>
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post(path, ParamsBuilder.headers(false, false), ParamsBuilder.params(*fields))
        synchronized(calls) { calls.add(call) }
        dispatch(call, type, { data, status, msg ->
            if (claim(call)) target.onSuccess(data, status, msg)
        }, { business, status, msg ->
            if (claim(call)) target.onFailure2(business, status, msg)
        })
    }

    /** False once the call was cancelled, so its late outcome reaches nobody. */
    private fun claim(call: Call<QdResponse>): Boolean = synchronized(calls) { calls.remove(call) }

    override fun close() {
        synchronized(calls) {
            for (call in calls) call.cancel()
            calls.clear()
        }
    }

    internal companion object {
        private val gson = Gson()

        /**
         * Business errors report true with the body's status; HTTP errors and empty bodies false
         * with the HTTP code; transport failures false with -1. A cancelled call reports nothing.
         */
        fun dispatch(
            call: Call<QdResponse>,
            type: Type,
            onSuccess: (Any?, Int, String?) -> Unit,
            onFailure: (Boolean, Int, String?) -> Unit
        ) {
            call.enqueue(object : Callback<QdResponse> {
                override fun onResponse(call: Call<QdResponse>, response: Response<QdResponse>) {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        onFailure(false, response.code(), response.message())
                    } else if (body.isSuccess) {
                        onSuccess(read(body.result ?: body.data, type), body.status, body.msg)
                    } else {
                        onFailure(true, body.status, if (!body.msg.isNullOrEmpty()) body.msg else body.result?.toString() ?: "")
                    }
                }

                override fun onFailure(call: Call<QdResponse>, t: Throwable) {
                    if (call.isCanceled) return
                    onFailure(false, -1, AppContext.context.getString(R.string.network_error))
                }
            })
        }

        private fun read(json: JsonElement?, type: Type): Any? =
            if (json == null || json.isJsonNull) null else gson.fromJson(json, type)
    }
}
