package com.garrilix.jxjb.ui.activity

import android.os.Bundle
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

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun weChatLoginGoesHomeWithWeChatAsTheWithdrawWay() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean() })
        val server = TestServer.server
        System.setProperty(BindWxPresenter.API_URL_PROPERTY, server.url("/").toString())
        TestServer.drain()
        // WeChat's web API answers the token and the user; the backend binds
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                request.path!!.startsWith("/sns/oauth2/access_token") -> """{"openid":"o1","access_token":"t1"}"""
                request.path!!.startsWith("/sns/userinfo") -> """{"openid":"o1","nickname":"Wang","headimgurl":"h"}"""
                else -> """{"status":200,"result":{}}"""
            })
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.mDatabind.dctvWechatLogin.performClick()

        // WeChat's part: it answers the auth request by starting the app's entry activity.
        val app = RuntimeEnvironment.getApplication()
        val resp = SendAuth.Resp().apply { code = "wx-code"; state = "wechat_sdk_bind_${EventCodes.bindWxPosition}" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        val deadline = System.currentTimeMillis() + 5000
        var home = shadowOf(activity).nextStartedActivity
        while (home == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            home = shadowOf(activity).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assertEquals(1, home.getIntExtra("newer_red_packet_withdraw_way", 0))
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast())
        server.dispatcher = QueueDispatcher()
    }
}
