/*
 * Robolectric tests for ApiRequestManager through getHomeData: the posted form and its sign, where
 * success data comes from, and how business, HTTP and transport failures reach the callback.
 * homeData queues one reply, calls a fresh manager and returns the outcome as text, so each check
 * compares one string.
 */
package com.garrilix.common.network

import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiRequestManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiRequestManagerTest {

    /** The one outcome a request reports, as text. */
    private class Outcome : ApiRequestManager.ResultCallback<Any?> {
        val done = CountDownLatch(1)
        var text = ""

        override fun onSuccess(data: Any?, status: Int, msg: String?) {
            text = "success $status $msg $data"
            done.countDown()
        }

        override fun onFailure2(business: Boolean, status: Int, msg: String?) {
            text = "failure $business $status $msg"
            done.countDown()
        }

        /**
         * Returns "" if nothing reports within ten seconds.
         */
        fun await(): String {
            TestServer.await(done, 10)
            return text
        }
    }

    private val server = TestServer.server

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.drain()
    }

    private fun homeData(body: MockResponse): String {
        server.enqueue(body)
        val outcome = Outcome()
        ApiRequestManager().getHomeData(outcome)
        return outcome.await()
    }

    @Test
    fun postsTheSignedFormToItsEndpoint() {
        homeData(MockResponse().setBody("""{"status":200}"""))
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/common/get-home-data", request.path)
        // Splits the form into name-value pairs; values stay URL-encoded, as sent.
        val form = request.body.readUtf8().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        // The sign must match ParamsBuilder.sign computed over every other field.
        assertEquals(ParamsBuilder.sign(form - "sign"), form["sign"])
    }

    @Test
    fun successCarriesResultOrElseData() {
        // result wins when both are present; data is used only when result is absent.
        assertEquals("success 200 ok {\"a\":1}", homeData(MockResponse().setBody("""{"status":200,"msg":"ok","result":{"a":1},"data":{"b":2}}""")))
        assertEquals("success 200 ok {\"b\":2}", homeData(MockResponse().setBody("""{"status":200,"msg":"ok","data":{"b":2}}""")))
    }

    @Test
    fun businessErrorReportsTheBodyStatusAndMessageOrResult() {
        assertEquals("failure true 401 expired", homeData(MockResponse().setBody("""{"status":401,"msg":"expired"}""")))
        // With an empty msg, the result is reported instead, as JSON, hence the quotes around low.
        assertEquals("failure true 402 \"low\"", homeData(MockResponse().setBody("""{"status":402,"msg":"","result":"low"}""")))
    }

    @Test
    fun httpErrorAndTransportFailureAreNotBusinessErrors() {
        // An HTTP error passes false, the code, and the reason phrase MockWebServer sends for a
        // 5xx response.
        assertEquals("failure false 503 Server Error", homeData(MockResponse().setResponseCode(503)))
        val networkError = RuntimeEnvironment.getApplication().getString(R.string.network_error)
        // A dropped connection gives status -1 and the app's network_error text.
        assertEquals("failure false -1 $networkError", homeData(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)))
    }

    @Test
    fun cancelAllSilencesRequestsInFlight() {
        server.enqueue(MockResponse().setBody("""{"status":200}""").setHeadersDelay(1, TimeUnit.SECONDS))
        val outcome = Outcome()
        val manager = ApiRequestManager()
        manager.getHomeData(outcome)
        server.takeRequest(5, TimeUnit.SECONDS)
        // Cancels while the one-second delayed reply is pending; two seconds then pass with no
        // callback.
        manager.cancelAll()
        assertFalse(TestServer.await(outcome.done, 2))
    }
}
