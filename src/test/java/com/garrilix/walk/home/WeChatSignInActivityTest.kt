/*
 * Robolectric tests of the WeChat sign-in screen. One drives a full sign-in: it taps the WeChat
 * row, replays WeChat's auth answer into the app's entry activity and serves three queued
 * mock-server replies, then checks the stored user. Another checks that back finishes the screen
 * without starting anything. The last lays the screen out at 360x640dp and checks that the buttons
 * sit on screen, do not overlap and carry their words, then checks the login screen's buttons.
 * setUp aims BindWxPresenter at the shared mock server before each test, and tearDown destroys any
 * sign-in page left open and calls backendDone.
 */
package com.garrilix.walk.home

import android.os.Bundle
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.wxapi.WXEntryActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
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
import com.garrilix.walk.home.viewmodel.NewUserViewModel
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeChatSignInActivityTest {

    private val server = TestServer.server

    @Before
    fun setUp() {
        // AppContext is initialised before the config is set, and the config gets an empty
        // UserDataBean so that later reads of userData, such as isBind_wx, find an object.
        AppContext.init(RuntimeEnvironment.getApplication())
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        // The system property sends BindWxPresenter's calls to the mock server's root, so the
        // replies queued in a test are what answers them.
        System.setProperty(BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        TestServer.drain()
    }

    /** The sign-in page a test leaves open: destroyed after it, so that it no longer takes WeChat's answers. */
    private var signIn: org.robolectric.android.controller.ActivityController<WeChatSignInActivity>? = null

    /**
     * Only the first test sets signIn; the other tests leave it null and the safe call skips
     * destroy.
     */
    @After
    fun tearDown() { signIn?.destroy(); backendDone() }

    @Test
    fun weChatsAuthAnswerSignsTheUserIn() {
        // The replies are served in the order they are enqueued: the token exchange (openid and
        // access_token), then the user info (nickname and headimgurl), then the app backend's
        // login result, whose user_id 10001 later shows as the account id text.
        server.enqueue(MockResponse().setBody("""{"openid":"o1","access_token":"t1"}"""))
        server.enqueue(MockResponse().setBody("""{"openid":"o1","nickname":"Wang","headimgurl":"h"}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{"user_id":10001,"nickname":"Wang"}}"""))
        val activity = Robolectric.buildActivity(WeChatSignInActivity::class.java).setup().also { signIn = it }.get()
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()

        // WeChat's part: it answers the auth request by starting the app's entry activity.
        val app = RuntimeEnvironment.getApplication()
        // The state ends with EventCodes.WECHAT_LOGIN after the wechat_sdk_bind_ prefix, which
        // marks this answer as the one for the login request.
        val resp = SendAuth.Resp().apply { code = "wx-code"; state = "wechat_sdk_bind_${EventCodes.WECHAT_LOGIN}" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // Robolectric records a started activity but does not launch it, so the test takes the
        // recorded intent, adds the token extra and builds WXEntryActivity itself.
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        // The page finishes only after the server replies have been handled, so the loop keeps
        // idling the main looper, which runs the posted work, until the page finishes or 5 seconds
        // pass.
        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("Wang", UserManager.getInstance().nickname)
        // the user is stored and logged in: the "me" page shows its name and id
        assertTrue(AppContext.isLogin())
        // A new view model built here can only show what was stored, so its name and id text check
        // what the sign-in persisted.
        val me = NewUserViewModel()
        assertEquals(listOf("Wang", "账户ID:10001"), listOf(me.userName.value, me.userIdText.value))
        assertTrue(AppConfig.config.userData.isBind_wx())
        // The first request the server took is the token exchange, and it carries the code wx-code
        // from the replayed answer.
        assertEquals("/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=wx-code&grant_type=authorization_code",
            server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun backLeavesTheSignInForTheScreenUnderIt() {
        Backend(emptyMap())
        Robolectric.buildActivity(WeChatSignInActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            // With the activity no longer task root, it sits over another screen, so back only
            // finishes it, and assertNull checks that nothing was started.
            shadowOf(activity).setIsTaskRoot(false)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theSignInAndLoginButtonsShowTheirWordsApartOnTheScreen() {
        AppConfig.config.isJump_wx_login = true
        Backend(emptyMap())
        val controller = Robolectric.buildActivity(WeChatSignInActivity::class.java)
        val activity = controller.setup().get()
        ShadowLooper.idleMainLooper()
        val views = listOf(R.id.textView3, R.id.textView5, R.id.llWechat, R.id.dctv_alipay_login, R.id.tvFinish)
            .map { activity.findViewById<View>(it) }
        val boxes = views.map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        for (i in boxes.indices) {
            // Each box must have a nonzero size and a bottom within 640dp, turned into pixels by
            // the display density.
            assertTrue("view $i is on screen", boxes[i].width() > 0 && boxes[i].height() > 0 && boxes[i].bottom <= 640 * activity.resources.displayMetrics.density)
            for (j in 0 until i) assertTrue("views $j and $i overlap", !Rect.intersects(boxes[i], boxes[j]))
        }
        // drop(2) skips the two text views; each remaining view is either a TextView or a group
        // whose first child is the TextView.
        val words = views.drop(2).map { (it as? TextView ?: (it as android.view.ViewGroup).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf("微信登录", "支付宝登录", "跳过"), words)
        // the login screen's buttons too
        Robolectric.buildActivity(com.garrilix.jxjb.ui.activity.LoginActivity::class.java).use {
            val login = it.setup().get().mDatabind
            assertEquals(listOf("跳过", "支付宝登录", "微信登录"), listOf(login.tvBtnJump, login.dctvAlipayLogin, login.dctvWechatLogin).map { v -> v.text.toString() })
        }
        controller.destroy()
    }
}
