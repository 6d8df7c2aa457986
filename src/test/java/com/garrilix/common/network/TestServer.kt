package com.garrilix.common.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garrilix.common.app.AppContext
import com.zzxy.httplibrary.RetrofitClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import okhttp3.mockwebserver.MockWebServer
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One MockWebServer on 127.0.0.1 for every network test of the run. RetrofitClient reads its base
 * URL once, so the server is started, and app.baseUrl set, before the client is first built.
 */
object TestServer {
    val server: MockWebServer by lazy {
        MockWebServer().apply {
            start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, url("/").toString())
        }
    }

    /**
     * Waits for done while running the main thread's queue, where the app's request callbacks
     * are delivered. False when it timed out.
     */
    fun await(done: CountDownLatch, seconds: Long): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.await(10, TimeUnit.MILLISECONDS)) return true
        }
        return false
    }

    /**
     * Runs the main looper, its clock moving on, until condition holds; fails naming what when it
     * does not within the given seconds.
     */
    fun waitFor(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
        org.junit.Assert.assertTrue(what, condition())
    }

    /** The app context and a connected network, which the app checks before it asks the backend. */
    fun connect() {
        // app.baseUrl is the JVM's: a test in another sandbox (native graphics) pointed it at that sandbox's server
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Hands every request on to a fresh backend stand-in, which answers as the backend would; the
     * requests are still recorded here. The WeChat web API is pointed at it too.
     */
    fun standIn() {
        backend.BackendStandIn.stop()
        val base = "http://127.0.0.1:${backend.BackendStandIn.start(0)}"
        System.setProperty(unnamed.BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        val client = okhttp3.OkHttpClient()
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): okhttp3.mockwebserver.MockResponse {
                val body = request.body.clone().readByteArray()
                val call = okhttp3.Request.Builder().url(base + request.path).headers(request.headers.newBuilder().removeAll("Host").removeAll("Content-Length").build())
                if (request.method != "GET") call.method(request.method!!, okhttp3.RequestBody.create(null, body))
                client.newCall(call.build()).execute().use { answer ->
                    return okhttp3.mockwebserver.MockResponse().setResponseCode(answer.code)
                        .setHeader("Content-Type", answer.header("Content-Type").orEmpty()).setBody(okio.Buffer().write(answer.body!!.bytes()))
                }
            }
        }
        drain()
    }

    /**
     * Runs the main looper until no new request reaches the server (delayed loads that nothing
     * cancels run on the current test's answers), then gives the server back its queue, emptied.
     */
    fun settle() {
        do {
            val seen = server.requestCount
            org.robolectric.shadows.ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            Thread.sleep(300)
        } while (seen != server.requestCount)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        server.dispatcher = okhttp3.mockwebserver.QueueDispatcher()
        drain()
    }

    /** Takes the requests left over from an earlier test, so the next takeRequest is this test's. */
    fun drain() {
        while (server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) Unit
    }
}
