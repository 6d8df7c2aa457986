package com.garrilix.znsm

import android.os.Looper
import com.garrilix.common.network.TestServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, as network answers arrive on it. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The backend answers each path with its body ({"status":200} for the others) and keeps what was
 * posted, by path; [backendDone] puts back the queue the other tests use, emptied.
 */
class Backend(private val answers: Map<String, String>) : Dispatcher() {
    val posted = java.util.concurrent.ConcurrentHashMap<String, String>()

    init {
        TestServer.server.dispatcher = this
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path!!.substringBefore('?').trimStart('/')
        posted[path] = request.body.readUtf8()
        return MockResponse().setBody(answers[path] ?: """{"status":200}""")
    }
}

fun backendDone() {
    TestServer.server.dispatcher = QueueDispatcher()
    TestServer.drain()
}
