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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WeChatSignInActivityTest {

    private val server = TestServer.server

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        System.setProperty(BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        TestServer.drain()
    }

    @Test
    fun weChatsAuthAnswerSignsTheUserIn() {
        server.enqueue(MockResponse().setBody("""{"openid":"o1","access_token":"t1"}"""))
        server.enqueue(MockResponse().setBody("""{"openid":"o1","nickname":"Wang","headimgurl":"h"}"""))
        server.enqueue(MockResponse().setBody("""{"status":200,"result":{}}"""))
        val activity = Robolectric.buildActivity(WeChatSignInActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.llWechat).performClick()

        // WeChat's part: it answers the auth request by starting the app's entry activity.
        val app = RuntimeEnvironment.getApplication()
        val resp = SendAuth.Resp().apply { code = "wx-code"; state = "wechat_sdk_bind_${EventCodes.WECHAT_LOGIN}" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        val deadline = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("Wang", UserManager.getInstance().nickname)
        assertTrue(AppConfig.config.userData.isBind_wx())
        assertEquals("/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=wx-code&grant_type=authorization_code",
            server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }
}
