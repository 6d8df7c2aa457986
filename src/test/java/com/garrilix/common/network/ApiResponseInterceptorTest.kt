/*
 * Robolectric tests for ApiResponseInterceptor on a plain OkHttpClient. A result that is a JSON
 * string holding encrypted data and a server_token comes back as the decrypted object, and one
 * without server_token is left alone.
 */
package com.garrilix.common.network

import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiResponseInterceptor
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ApiResponseInterceptorTest {

    private val server = TestServer.server
    private val client = OkHttpClient.Builder().addInterceptor(ApiResponseInterceptor()).build()

    @Before
    fun setUp() = TestServer.drain()

    /**
     * Seals text the way the interceptor is expected to undo: AES keyed with the token's 16-byte
     * MD5, ECB mode, PKCS5 padding, then Base64 on one line.
     */
    private fun encrypt(text: String, token: String): String {
        val key = MessageDigest.getInstance("MD5").digest(token.toByteArray())
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    private fun fetch(body: String): JSONObject {
        server.enqueue(MockResponse().setBody(body))
        client.newCall(Request.Builder().url(server.url("/any")).build()).execute().use {
            return JSONObject(it.body!!.string())
        }
    }

    @Test
    fun encryptedResultIsReplacedByItsDecryptedObject() {
        val sealed = JSONObject().put("data", encrypt("""{"gold":25}""", "tok-1")).put("server_token", "tok-1")
        val body = JSONObject().put("status", 200).put("result", sealed.toString())
        // The decrypted object replaces the string, so getJSONObject reads gold 25.
        assertEquals(25, fetch(body.toString()).getJSONObject("result").getInt("gold"))
    }

    @Test
    fun resultWithoutServerTokenIsLeftAsItWas() {
        val body = JSONObject().put("status", 200).put("result", """{"data":"abc"}""")
        // Without server_token, the string value is kept as it was.
        assertEquals("""{"data":"abc"}""", fetch(body.toString()).getString("result"))
    }
}
