/*
 * Robolectric tests drive the splash activity along its start paths: first run through the
 * agreement screen, later runs straight to home, and the splash ad's tracking reports and click.
 * Each test answers the splash's config request on TestServer and reads the activities the shadow
 * application recorded as started. nextStarted queues that config answer, then polls while
 * advancing the main looper, and returns the started activities' short class names. The ad test
 * swaps the server's dispatcher to record every request path and puts a QueueDispatcher back in
 * finally, so later tests again get queued responses.
 */
package com.weldeza.home.health.activity

import android.os.Looper
import android.view.View
import com.garrilix.common.app.AppContext
import com.garrilix.common.network.TestServer
import com.garrilix.common.webview.WebViewActivity
import com.weldeza.home.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityTest {

    /**
     * The shadow application records each startActivity call, so the tests can pop the recorded
     * intents with nextStartedActivity.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.drain()
    }

    /** Answers the splash's config request; the activities the app starts next within 30 s of its time (the splash ad counts down 5 s), the top one last. */
    private fun nextStarted(): List<String> {
        // Queued before polling starts, because the splash makes its config request while the
        // looper runs below.
        TestServer.server.enqueue(MockResponse().setBody("""{"status":200,"result":{"app_cp_cd_time":60}}"""))
        // Each round advances the looper clock by 100 ms, so 300 rounds cover the 30 s; the 10 ms
        // real sleep lets network threads deliver their results.
        repeat(300) {
            // nextStartedActivity hands back the latest start first and null once none are left,
            // which ends the sequence; reversing puts them in start order, e.g. HomeActivity,
            // ToolGuideActivity, then the sign-in screen on top.
            if (app.peekNextStartedActivity() != null) return generateSequence { app.nextStartedActivity }.map { it.component!!.shortClassName.substringAfterLast('.') }.toList().reversed()
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // If nothing starts within the 30 s, the empty list fails the caller's equality check.
        return emptyList()
    }

    @Test
    fun firstRunReachesHomeThroughTheAgreementWithTheToolsGuideAndWeChatSignInOverIt() {
        // With no agreed flag saved, the splash's first start is the agreement screen.
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        // Popping this intent leaves the record empty, so nextStarted later sees only what follows
        // the agreement.
        val request = app.nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, request.component!!.className)
        // Built from the splash's own intent, so the agreement activity gets what the splash sent.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, request).setup().get()
        agreement.findViewById<View>(R.id.btn_agree).performClick()
        // Hands the agreement's result code back to the splash, as the system would on return, so
        // the splash carries on; the data intent is null.
        shadowOf(splash).receiveResult(request, shadowOf(agreement).resultCode, null)
        assertEquals(listOf("HomeActivity", "ToolGuideActivity", "WeChatSignInActivity"), nextStarted())
        // The config request answered in nextStarted went to /app/config; takeRequest waits up to
        // 5 s for it.
        assertEquals("/app/config", TestServer.server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun laterRunsGoStraightThroughTheSplashWithWeChatSignInUntilSignedIn() {
        // A saved KEY_AGREED skips the agreement screen.
        SpUtils.putBoolean(HomeSplashActivity.KEY_AGREED, true)
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        assertEquals(listOf("HomeActivity", "WeChatSignInActivity"), nextStarted())
        assertEquals(true, splash.isFinishing)
        // With this flag saved, a second splash start leaves the sign-in screen out.
        SpUtils.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        Robolectric.buildActivity(HomeSplashActivity::class.java).setup()
        assertEquals(listOf("HomeActivity"), nextStarted())
    }

    @Test
    fun splashAdReportsItsLoadAndImpressionAndAClickOpensItsPage() {
        SpUtils.putBoolean(HomeSplashActivity.KEY_AGREED, true)
        // Tracking reports go to this property's URL, here the test server's /s.gif, so each
        // report shows up as a recorded path; cleared in finally.
        System.setProperty("app.trackUrl", TestServer.server.url("/s.gif").toString())
        val reports = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Every request, config or report, gets the same 200 body and has its path recorded; the
        // list is copy-on-write because dispatch runs on server threads while the test reads it.
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().also { reports.add(request.path!!) }
                .setBody("""{"status":200,"result":{}}""")
        }
        try {
            val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
            // Up to 1000 rounds of 10 ms, running the main looper each time; after done turns true
            // the rounds do nothing, and a timeout does not fail here, the asserts below do.
            fun waitFor(done: () -> Boolean) = repeat(1000) {
                if (!done()) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            // Looked up on each call, since the picture view may not exist until the ad has
            // loaded.
            val picture = { splash.findViewById<View>(com.valdanor.amiibo.R.id.splash_img) }
            waitFor { picture()?.isShown == true }
            // Seen for a second (of the wall clock), the ad counts as shown when it ends, here by the click.
            Thread.sleep(1100)
            picture().performClick()
            // Reports are sent off the main thread, so wait until both the imp and the click paths
            // have arrived.
            waitFor { listOf("imp", "click").all { ev -> reports.any { it.contains("ev=$ev") } } }
            // The load report must have been sent as well; the message lists every recorded path
            // when one is missing.
            assertTrue(reports.toString(), listOf("load", "imp", "click").all { ev -> reports.any { it.contains("ev=$ev") } })
            // The click opened the ad's page in WebViewActivity.
            assertEquals(WebViewActivity::class.java.name, app.nextStartedActivity.component!!.className)
        } finally {
            System.clearProperty("app.trackUrl")
            // Waits until 300 ms pass with no new request, so late reports land here rather than
            // in a later test's queue before the dispatcher is switched back.
            do {
                val seen = reports.size
                Thread.sleep(300)
            } while (seen != reports.size)
            TestServer.server.dispatcher = QueueDispatcher()
        }
    }
}
