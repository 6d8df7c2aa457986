package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.CommonApiService
import com.garrilix.common.network.ParamsBuilder
import com.zzxy.httplibrary.QdResponse
import com.zzxy.httplibrary.RetrofitClient
import retrofit2.Call
import unnamed.DataCallback
import unnamed.GoldCallback
import unnamed.ResultCallback2
import unnamed.ResultCallback4
import java.lang.reflect.Type

/**
 * Base of the home models: each request posts a signed form to its backend path and hands the
 * payload, read as the request's type, to the model's callback together with the request's code.
 * A model made from one of the callback kinds below reports through that kind's first method.
 * release and onDestroy cancel the calls in flight, after which nothing is reported.
 */
open class HomeApiModel internal constructor(
    private val success: (Any?, String?, Int) -> Unit,
    private val failure: (String?, Int) -> Unit
) {

    @Suppress("UNCHECKED_CAST")
    constructor(callback: DataCallback<*>) : this(
        { data, _, code -> (callback as DataCallback<Any?>).onSuccess(data, code) },
        { msg, code -> callback.onError(msg, code) })

    @Suppress("UNCHECKED_CAST")
    constructor(callback: ResultCallback4<*>) : this(
        { data, _, code -> (callback as ResultCallback4<Any?>).onSuccess(data, code) },
        { msg, code -> callback.onError(msg, code) })

    @Suppress("UNCHECKED_CAST")
    constructor(callback: ResultCallback2<*>) : this(
        { data, msg, _ -> (callback as ResultCallback2<Any?>).onSuccess(data, msg) },
        { msg, _ -> callback.onError(msg) })

    constructor(callback: GoldCallback) : this(
        { data, msg, _ -> callback.showGoldReward(data as GoldBean?, msg) },
        { msg, _ -> callback.onGoldError(msg) })

    private val calls = HashSet<Call<QdResponse>>()

    protected fun post(path: String, type: Type, code: Int, vararg fields: Pair<String, String?>) {
        val call = RetrofitClient.getInstance().create(CommonApiService::class.java)
            .post(path, ParamsBuilder.headers(false, false), ParamsBuilder.params(*fields))
        synchronized(calls) { calls.add(call) }
        ApiRequest.dispatch(call, type, { data, _, msg ->
            if (claim(call)) success(data, msg, code)
        }, { _, _, msg ->
            if (claim(call)) failure(msg, code)
        })
    }

    private fun claim(call: Call<QdResponse>) = synchronized(calls) { calls.remove(call) }

    fun release() {
        synchronized(calls) {
            calls.forEach { it.cancel() }
            calls.clear()
        }
    }

    fun onDestroy() = release()

    fun onPause() {}

    fun onResume() {}

    fun saveState(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {}

    fun restoreState(@Suppress("UNUSED_PARAMETER") bundle: Bundle?) {}
}
