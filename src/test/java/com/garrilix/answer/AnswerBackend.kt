package com.garrilix.answer

import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendStandIn
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.walk.auth.activity.MessageAuthActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend of the quiz tests: answers each path with the result set for it (status 200, unless
 * the answer is a whole response with its own status), or 404 for an unknown path, and keeps the
 * requests made. [stop] puts the shared server back to its queue.
 */
object AnswerBackend {
    val answers = HashMap<String, String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun start() {
        TestServer.connect()
        // The config the start fetches before any quiz screen opens
        AppConfig.setConfig(AppConfigBean())
        answers.clear()
        requests.clear()
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val result = answers[request.path!!.removePrefix("/")] ?: return MockResponse().setResponseCode(404)
                // An answer that gives its own status is sent whole
                if (result.startsWith("{\"status\"")) return MockResponse().setBody(result)
                return MockResponse().setBody("""{"status":200,"msg":"","result":$result}""")
            }
        }
    }

    /** The last answer of each path that [standIn] handed on. */
    val replies = HashMap<String, String>()

    /** Hands every request on to the backend stand-in, started with no state, as a new user's app would meet it. */
    fun standIn() {
        start()
        replies.clear()
        BackendStandIn.stop()
        val base = "http://127.0.0.1:" + BackendStandIn.start(0)
        val client = OkHttpClient()
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val body = request.body.clone().readByteArray().toRequestBody(request.getHeader("Content-Type")?.toMediaTypeOrNull())
                val call = Request.Builder().url(base + request.path).method(request.method!!, if (request.method == "GET") null else body)
                client.newCall(call.build()).execute().use {
                    val text = it.body!!.string()
                    replies[request.path!!.removePrefix("/")] = text
                    return MockResponse().setResponseCode(it.code).setBody(text)
                }
            }
        }
    }

    fun stop() {
        TestServer.server.dispatcher = QueueDispatcher()
        BackendStandIn.stop()
    }

    /** The form fields of the requests made to path. */
    fun fields(path: String): List<String> =
        requests.filter { it.path == "/$path" }.map { it.body.clone().readUtf8() }

    /** Runs the main looper, where the answers arrive and animations step, until done holds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays out a list that the test host has not drawn yet, so its rows exist. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /**
     * Checks phone by SMS on the page the app opens for it (the device reports no number), as the user would;
     * a wrong code, tried first if asked, is refused.
     */
    fun checkPhoneBySms(phone: String, wrongCodeFirst: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        // the page's start, after any other (a permission's request)
        val started = ArrayList<android.content.Intent>()
        val page = { started.firstOrNull { it.component?.className == MessageAuthActivity::class.java.name } }
        idleUntil { started.addAll(generateSequence { shadowOf(app).nextStartedActivity }); page() != null }
        val auth = Robolectric.buildActivity(MessageAuthActivity::class.java, page()!!).setup().get()
        auth.findViewById<EditText>(com.garrilix.walk.R.id.authPhoneEt).setText(phone)
        auth.findViewById<View>(com.garrilix.walk.R.id.authSendCodeTv).performClick()
        idleUntil { BackendStandIn.smsCodes.containsKey(phone) }
        val code = BackendStandIn.smsCodes[phone]!!
        if (wrongCodeFirst) {
            auth.findViewById<EditText>(com.garrilix.walk.R.id.authCodeEt).setText(if (code == "0000") "1111" else "0000")
            auth.findViewById<View>(com.garrilix.walk.R.id.authSubmitTv).performClick()
            idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "验证码错误" }
            org.junit.Assert.assertEquals("验证码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
        auth.findViewById<EditText>(com.garrilix.walk.R.id.authCodeEt).setText(code)
        auth.findViewById<View>(com.garrilix.walk.R.id.authSubmitTv).performClick()
    }
}
