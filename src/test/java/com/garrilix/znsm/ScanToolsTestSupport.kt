package com.garrilix.znsm

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.garrilix.common.network.TestServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import com.garrilix.common.app.AppContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app context and a connected network, which the scan tools check before each step. */
fun connectScanTools() {
    val app = RuntimeEnvironment.getApplication()
    AppContext.init(app)
    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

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
