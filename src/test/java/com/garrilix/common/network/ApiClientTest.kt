/*
 * Robolectric tests for ApiClient.create, which gives a request manager tied to a view model. They
 * check a typed reply, a business error, and that clearing the view model's store drops its
 * requests. Each test queues a reply on the shared TestServer and waits on Outcome's latch while
 * the main looper runs.
 */
package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.smzs.SettingBean
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiRequestManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * A plain view model that serves only as an owner for requests.
     */
    class ScreenViewModel : ViewModel()

    /**
     * Either callback stores what it got and releases done, so one wait covers both outcomes.
     */
    private class Outcome<T> : ApiRequestManager.ResultCallback<T> {
        val done = CountDownLatch(1)
        var data: T? = null
        var failure = ""

        override fun onSuccess(data: T?, status: Int, msg: String?) {
            this.data = data
            done.countDown()
        }

        override fun onFailure2(business: Boolean, status: Int, msg: String?) {
            failure = "$business $status $msg"
            done.countDown()
        }
    }

    private val server = TestServer.server
    private val store = ViewModelStore()
    private val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ScreenViewModel::class.java]

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.drain()
    }

    @Test
    fun groupReadsThePayloadAsTheEndpointType() {
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{"list_set":[{"type":3,"title":"关于"}]}}"""))
        val outcome = Outcome<SettingBean>()
        ApiClient.create(viewModel).getSetting(outcome)
        TestServer.await(outcome.done, 10)
        assertEquals("关于", outcome.data!!.list_set[0].title)
        assertEquals("/tool/setting", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The same view model gets the same manager both ways.
        assertSame(ApiClient.create(viewModel), ApiClient.requestManager(viewModel))
    }

    @Test
    fun businessErrorReachesTheCallback() {
        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"busy"}"""))
        val outcome = Outcome<SettingBean>()
        ApiClient.create(viewModel).getSetting(outcome)
        TestServer.await(outcome.done, 10)
        assertEquals("true 500 busy", outcome.failure)
    }

    @Test
    fun clearingTheViewModelCancelsItsRequests() {
        // Headers held back for a second keep the request in flight while the store is cleared.
        server.enqueue(MockResponse().setBody("""{"status":200}""").setHeadersDelay(1, TimeUnit.SECONDS))
        val outcome = Outcome<SettingBean>()
        ApiClient.create(viewModel).getSetting(outcome)
        // Taken first so the request is known to have reached the server before the clear.
        server.takeRequest(5, TimeUnit.SECONDS)
        store.clear()
        // Two seconds outlast the one-second delay, so a reply would have arrived; no callback
        // means it was dropped.
        assertFalse(TestServer.await(outcome.done, 2))
    }
}
