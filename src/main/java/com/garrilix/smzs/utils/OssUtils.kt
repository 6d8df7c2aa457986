/*
 * Sends picture bytes to the backend's oss/upload endpoint as a PNG body and hands a key to the
 * callback on the main thread: the given file name on a success status, otherwise an empty string.
 */
package com.garrilix.smzs.utils

import android.os.Handler
import android.os.Looper

import com.zzxy.httplibrary.RetrofitClient

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 上传图片到应用的存储（经后台 oss/upload），回调存储中的 key，失败时回调空串
 */
object OssUtils {

    private val client by lazy { OkHttpClient() }

    /**
     * Runs the upload on the calling thread; the result is handed to [action] on the main thread.
     */
    fun upload(fileName: String?, request: ByteArray, action: (key: String) -> Unit) {
        val key = runCatching {
            val baseUrl = System.getProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:8080/")
            val call = client.newCall(
                Request.Builder().url(baseUrl + "oss/upload?name=" + fileName.orEmpty())
                    .post(request.toRequestBody("image/png".toMediaType())).build()
            )
            // Non-2xx replies and thrown errors both end as an empty key, and a null name gives an
            // empty key even on success.
            call.execute().use { if (it.isSuccessful) fileName.orEmpty() else "" }
        }.getOrDefault("")
        Handler(Looper.getMainLooper()).post { action(key) }
    }
}
