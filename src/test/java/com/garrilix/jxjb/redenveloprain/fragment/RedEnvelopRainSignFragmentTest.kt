/*
 * Tests the rain's sign page, which posts /red/sign, counts up to the amount returned and
 * finishes, then starts a result page that counts down into the falling page. signPage does the
 * setup in order: the server is connected, auto_jump_time is set to 3, a plain QueueDispatcher
 * gets one answer holding the given u_gold, and the page is opened with payType 2 and run until it
 * finishes or 10 s pass.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.texts
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import unnamed.SpUtils
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainSignFragmentTest {

    /** The sign page, paid to Alipay, signed in for uGold, run until it finishes (10 s at most). */
    private fun signPage(uGold: String): Activity {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean().apply { auto_jump_time = 3 })
        TestServer.drain()
        // With a QueueDispatcher, the single enqueued response answers the page's first request.
        TestServer.server.dispatcher = QueueDispatcher()
        TestServer.server.enqueue(MockResponse().setBody("""{"status":200,"result":{"u_gold":"$uGold"}}"""))
        val intent = BaseReplaceFragmentActivity.createIntent(RedEnvelopRainSignFragment(), RuntimeEnvironment.getApplication(),
            Bundle().apply { putInt("payType", 2) })
        val sign = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        // The deadline is in wall-clock time; idleFor advances only the main looper's clock, in
        // 100 ms steps, and the short real sleep lets work on other threads, such as the network
        // call, progress.
        val end = System.currentTimeMillis() + 10000
        while (!sign.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // The activity is returned even if the deadline passed, so callers assert isFinishing
        // themselves.
        return sign
    }

    @Test
    fun signingInForARoundShowsTheAmountThenWhatIsLeftAndGoesOnToTheRain() {
        val sign = signPage("37")
        val server = TestServer.server
        assertTrue("the amount was counted up", sign.isFinishing)
        // The first request the server recorded is the sign-in, taken with a wait of up to 5 s.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/red/sign", request.path)
        // pay_type=2 comes from the payType put in the bundle.
        assertTrue(request.body.readUtf8().contains("pay_type=2"))
        assertEquals("37", SpUtils.getString("random_money", ""))
        assertTrue(SpUtils.getBoolean("is_red_sign_in_guide", false))

        // the result page shows what is left of the 100 and counts down into the rain
        val next = shadowOf(sign).nextStartedActivity
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, next).setup().get()
        val fragment = result.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as RedEnvelopRainSignFragment
        // 100 - 37 = 63 is left, and the countdown reads 3s from auto_jump_time = 3; empty texts
        // are dropped before comparing.
        assertEquals(listOf("距离提现还差", "63", "元", "满100", "元可提现", "去抢红包(3s)"),
            texts(fragment.mDatabind.signSecondLayout).filter { it.isNotEmpty() })
        // Four seconds of looper time pass the 3 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(result.isFinishing)
        assertEquals(RedEnvelopRainFallingFragment::class.java.name,
            shadowOf(result).nextStartedActivity.getStringExtra("fragment_class"))
    }

    @Test
    fun anAmountWithCentsIsCountedUpToTheEndToo() {
        // 37.5 is not a whole number, and the page must still reach the end of its count-up and
        // finish.
        assertTrue(signPage("37.5").isFinishing)
    }
}
