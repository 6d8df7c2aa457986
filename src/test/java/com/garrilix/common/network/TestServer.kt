package com.garrilix.common.network

import com.zzxy.httplibrary.RetrofitClient
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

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
     * Waits for latch while running the main looper, where the network answers arrive; false when
     * it did not open within millis.
     */
    fun awaitOnMain(latch: java.util.concurrent.CountDownLatch, millis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return latch.count == 0L
    }

    /** Takes the requests left over from an earlier test, so the next takeRequest is this test's. */
    fun drain() {
        while (server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) Unit
    }
}
