/*
 * Robolectric tests for WithdrawBaseViewModel's WeChat bind, Alipay bind and withdraw, each backed
 * by replies queued on the shared TestServer in the order the requests are made. ScreenViewModel
 * registers itself on EventBus and forwards the WeChat code for the bind position to its
 * presenter. That lets WeChat's answer, delivered through WXEntryActivity, complete the bind.
 * await spins the main looper until a LiveData holds a value, and the recorded requests are then
 * taken in order.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.TestServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.wxapi.WXEntryActivity
import okhttp3.mockwebserver.MockResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BindWxPresenter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WithdrawBaseViewModelTest {

    /** Hands the WeChat code of its bind position on, as the screens' view models do. */
    class ScreenViewModel : WithdrawBaseViewModel() {
        init {
            // Registered as soon as it is built, before initAuth or any bind starts, so no bind
            // event is missed.
            EventBus.getDefault().register(this)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        override fun onBindWxEvent(event: BindWXEvent?) {
            // Events for other positions, and null events, are ignored, and the code reaches
            // withdrawPresenter only if it is set.
            if (event?.position == EventCodes.BIND_WX_POSITION.toString()) withdrawPresenter?.onBindCode(event.code)
        }

        /**
         * Paired with the register above: store.clear in tearDown calls this, so a test's view
         * model stops receiving later tests' events.
         */
        override fun onCleared() = EventBus.getDefault().unregister(this)
    }

    private val server = TestServer.server
    private val store = ViewModelStore()
    /**
     * Made through a provider on store so that clearing store reaches onCleared.
     */
    private val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ScreenViewModel::class.java]
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // Points BindWxPresenter's WeChat web API calls at the mock server as well.
        System.setProperty(BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        TestServer.drain()
        // Set up against the activity before any bind is asked for.
        viewModel.initAuth(activity)
    }

    @After
    fun tearDown() = store.clear()

    /**
     * Idles the main looper and polls up to 500 times, 10 ms apart (about five seconds), returning
     * the first non-null value.
     */
    private fun <T> await(live: LiveData<T>): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(10)
        }
        fail("no value")
        // fail always throws; this throw only gives the function an ending the compiler accepts
        // for a T result.
        throw AssertionError()
    }

    @Test
    fun weChatsAnswerBindsTheWeChatUser() {
        // Queued in request order: the token exchange, the user info and the backend's bind.
        server.enqueue(MockResponse().setBody("""{"openid":"o1","access_token":"t1"}"""))
        server.enqueue(MockResponse().setBody("""{"openid":"o1","nickname":"Wang","headimgurl":"h"}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{}}"""))
        viewModel.bindWechat(EventCodes.BIND_WX_POSITION)

        // WeChat's part: it answers the auth request by starting the app's entry activity.
        val app = RuntimeEnvironment.getApplication()
        // The state names the bind position, matching the position the bind was asked for.
        val resp = SendAuth.Resp().apply { code = "wx-code"; state = "wechat_sdk_bind_${EventCodes.BIND_WX_POSITION}" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // The intent the send started, with the wx_token_key extra added, is what WXEntryActivity
        // is built with below.
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        assertEquals("Wang", (await(viewModel.wechatBindLive) as WechatBean).nickname)
        assertEquals("/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=wx-code&grant_type=authorization_code",
            server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The user-info request is taken without a check, so the next one taken is the bind.
        server.takeRequest(5, TimeUnit.SECONDS)
        assertEquals("/wechat/bind", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun alipayBindIsDoneOnlyWhenTheBackendBindsIt() {
        // The first reply gives the auth string and the second answers the bind.
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{"auth_str":"a"}}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{}}"""))
        viewModel.bindAlipay()
        // The value is the bind reply's status, 200.
        assertEquals(200, await(viewModel.alipayBindLive))
    }

    @Test
    fun withdrawGivesTheResultOrTheRefusal() {
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{"money":"0.3"}}"""))
        viewModel.withdraw("0.3", "7", "1", "2", "2")
        assertEquals("0.3", (await(viewModel.withdrawResultLive) as WithdrawResult).money)

        // Cleared so await waits for the second outcome instead of returning the first.
        viewModel.withdrawResultLive.value = null
        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"余额不足"}"""))
        viewModel.withdraw("0.3", "7", "1", "2", "2")
        // A status 500 arrives as a RequestFailModel carrying msg.
        assertEquals("余额不足", (await(viewModel.withdrawResultLive) as RequestFailModel).errMsg)
    }
}
