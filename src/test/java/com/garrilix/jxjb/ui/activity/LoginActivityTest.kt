/*
 * Exercises login under Robolectric. Once the backend has dropped the device's user, the quiz page
 * sends the device to LoginActivity, skipping goes home, and WeChat, Alipay or a phone code log in
 * again; a last test runs a WeChat login against a mock of WeChat's web API. answerAsWeChat
 * produces WeChat's reply by sending a SendAuth response through the SDK's channel and building
 * WXEntryActivity from the intent that results. The first two tests use TestServer with standIn
 * and, in finally blocks, reset the dispatcher and stop BackendStandIn; the third routes requests
 * by path with its own dispatcher.
 */
package com.garrilix.jxjb.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.TestServer
import com.garrilix.walk.home.activity.HomeActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.wxapi.WXEntryActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.BindWxPresenter
import unnamed.UserManager
import android.view.View
import android.widget.TextView
import android.widget.EditText
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.viewmodel.NewUserViewModel

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * One server is shared by all tests; each test puts back a QueueDispatcher when it ends.
     */
    private val server = TestServer.server

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s of wall time, draining the main looper and sleeping 10 ms so
        // background threads get to run; the last check reports what by name if the condition
        // never held.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    /** WeChat's part: it answers the auth request by starting the app's entry activity. */
    private fun answerAsWeChat(code: String) {
        val app = RuntimeEnvironment.getApplication()
        // The state carries EventCodes.bindWxPosition so the reply can be matched to the request
        // that asked for it.
        val resp = SendAuth.Resp().apply { this.code = code; state = "wechat_sdk_bind_${EventCodes.bindWxPosition}" }
        // MMessageActV2 delivers the response by starting an activity in the app's own package,
        // with the bundle filled from resp.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // the request to WeChat's own screen comes first when WeChat was asked to sign in
        val answer = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WXEntryActivity::class.java.name }
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // Building the entry activity from that intent is what hands the response to the app.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    @Test
    fun afterLoggingOutTheQuizLeadsToLoginUntilTheDeviceLogsInAgain() {
        TestServer.connect()
        // An empty UserDataBean is installed before standIn is called.
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        TestServer.standIn()
        val app = RuntimeEnvironment.getApplication()
        // Each call opens a new replace-fragment page holding the given fragment.
        val page = { fragment: Fragment -> Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(fragment, app)).setup().get() }
        // finally puts back a QueueDispatcher and stops BackendStandIn even when an assertion
        // fails.
        try {
            // the device's user logs out (the request of the settings' 注销)
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url("/common/delete-user"))
                .post(okhttp3.FormBody.Builder().build()).build()).execute().close()
            // taps count once the clock is past the buttons' double-tap guard
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

            // the quiz home's 开始 opens the quiz page, which sends the device to login; skipping goes home
            val toLogin = { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
            val home = page(AnswerHomeFragment())
            // A non-empty withdraw amount shows that the quiz home has loaded its data.
            waitFor("the quiz home") { home.findViewById<TextView>(com.garrilix.answer.R.id.tv_withdraw_money).text.isNotEmpty() }
            home.findViewById<View>(com.garrilix.answer.R.id.iv_start_btn).performClick()
            // This wait uses TestServer.waitFor's own default limit.
            TestServer.waitFor("the quiz page") { shadowOf(home).peekNextStartedActivity() != null }
            val quizPage = shadowOf(home).nextStartedActivity
            // The started page is a BaseReplaceFragmentActivity, and its fragment_class extra
            // names the fragment it holds.
            assertEquals(AnswerIdiomNewFragment::class.java.name, quizPage.getStringExtra("fragment_class"))
            Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, quizPage).setup()
            waitFor("the login screen") { toLogin() }
            // Taking nextStartedActivity consumes the login intent, so a later toLogin only sees a
            // new start.
            val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            login.mDatabind.tvBtnJump.performClick()
            // Checked without a wait: skipping starts HomeActivity during the click itself.
            assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

            // still logged out: login again, by WeChat this time, which goes home too
            page(AnswerIdiomNewFragment())
            waitFor("the login screen again") { toLogin() }
            val again = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            again.mDatabind.dctvWechatLogin.performClick()
            answerAsWeChat("wx-again")
            // The WeChat login is done once HomeActivity is started.
            waitFor("home") { shadowOf(again).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }

            // logged in, the quiz opens
            val quiz = page(AnswerIdiomNewFragment())
            val keys = quiz.findViewById<RecyclerView>(com.garrilix.answer.R.id.answerLLy)
            waitFor("the question") { (keys.adapter?.itemCount ?: 0) > 0 }
            // The quiz loaded its question and did not redirect to login.
            assertTrue(!toLogin())
        } finally {
            server.dispatcher = QueueDispatcher()
            BackendStandIn.stop()
        }
    }

    @Test
    fun afterLoggingOutAlipayOrAPhoneCodeLogsInAndStoresTheUserTheMePageShows() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        TestServer.standIn()
        val app = RuntimeEnvironment.getApplication()
        // Logging out posts to the backend and also clears the uid that UserManager holds.
        val logOut = { okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url("/common/delete-user"))
            .post(okhttp3.FormBody.Builder().build()).build()).execute().close(); UserManager.getInstance().clearUid() }
        try {
            logOut()
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            val controller = Robolectric.buildActivity(LoginActivity::class.java)
            val login = controller.setup().get()
            login.mDatabind.dctvAlipayLogin.performClick()
            waitFor("home") { shadowOf(login).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
            controller.destroy()
            val uid = UserManager.getInstance().uid
            // The uid must be all digits and AppContext must report a login; the uid doubles as
            // the failure message.
            assertTrue(uid, uid.matches(Regex("\\d+")) && AppContext.isLogin())
            val me = NewUserViewModel()
            // A fresh NewUserViewModel reads the stored user: with uid 42 the name is 用户42 and the
            // id text 账户ID:42.
            assertEquals(listOf("用户$uid", "账户ID:$uid"), listOf(me.userName.value, me.userIdText.value))

            // logged out again, a phone code logs in and the quiz loads
            logOut()
            val auth = Robolectric.buildActivity(MessageAuthActivity::class.java).setup().get()
            auth.findViewById<EditText>(com.garrilix.walk.R.id.authPhoneEt).setText("13800000007")
            auth.findViewById<View>(com.garrilix.walk.R.id.authSendCodeTv).performClick()
            // The code can be read from BackendStandIn.smsCodes once the send request has reached
            // it, and is then typed in as a user would.
            waitFor("the code") { BackendStandIn.smsCodes.containsKey("13800000007") }
            auth.findViewById<EditText>(com.garrilix.walk.R.id.authCodeEt).setText(BackendStandIn.smsCodes["13800000007"])
            auth.findViewById<View>(com.garrilix.walk.R.id.authSubmitTv).performClick()
            // The auth activity finishing marks the phone login as done.
            waitFor("the phone login") { auth.isFinishing }
            assertTrue(UserManager.getInstance().uid.isNotEmpty() && AppContext.isLogin())
            val quiz = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
                BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), app)).setup().get()
            val keys = quiz.findViewById<RecyclerView>(com.garrilix.answer.R.id.answerLLy)
            waitFor("the question") { (keys.adapter?.itemCount ?: 0) > 0 }
        } finally {
            server.dispatcher = QueueDispatcher()
            BackendStandIn.stop()
        }
    }

    @Test
    fun weChatLoginGoesHomeWithWeChatAsTheWithdrawWay() {
        // This test does not call TestServer.connect, so AppContext is initialised directly.
        AppContext.init(RuntimeEnvironment.getApplication())
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        // The system property points BindWxPresenter's WeChat API base at the mock server.
        System.setProperty(BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        TestServer.drain()
        // WeChat's web API answers the token and the user; the backend binds
        server.dispatcher = object : Dispatcher() {
            // Paths starting with the token endpoint get an openid and token, those starting with
            // the user-info endpoint get a profile, and every other request gets a bare status
            // 200.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                request.path!!.startsWith("/sns/oauth2/access_token") -> """{"openid":"o1","access_token":"t1"}"""
                request.path!!.startsWith("/sns/userinfo") -> """{"openid":"o1","nickname":"Wang","headimgurl":"h"}"""
                else -> """{"status":200,"result":{}}"""
            })
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.mDatabind.dctvWechatLogin.performClick()
        answerAsWeChat("wx-code")

        val deadline = System.currentTimeMillis() + 5000
        // Each poll takes the started intent off the queue; it stays null until the home start
        // arrives, for at most 5 s.
        var home = shadowOf(activity).nextStartedActivity
        while (home == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            home = shadowOf(activity).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        // The withdraw way handed to home is 1 after a WeChat login.
        assertEquals(1, home.getIntExtra("newer_red_packet_withdraw_way", 0))
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        server.dispatcher = QueueDispatcher()
    }
}
