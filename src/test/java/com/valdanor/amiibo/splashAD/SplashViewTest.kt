/*
 * Drives the splash ad view under Robolectric, with a local MockWebServer receiving the report
 * requests. setUp initialises the SDK, shows a splash in a fresh activity's container and pumps
 * the main looper until the listener reports it present. Every listener callback appends a short
 * tag to events, so the tests can assert exact sequences. One test follows the five-second
 * countdown to the automatic dismiss. The other skips after a second of wall time and checks that
 * exactly one impression report reached the server.
 */
package com.valdanor.amiibo.splashAD

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import com.garrilix.common.app.AppContext
import com.valdanor.amiibo.AdConfig
import com.valdanor.amiibo.CloseType
import com.valdanor.amiibo.R
import com.valdanor.amiibo.ULinkSdk
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashViewTest {
    companion object {
        // One server for the class: ReportManager reads its render report URL once.
        private val server = MockWebServer().apply {
            // Binding loopback with port 0 lets the system pick a free port. The track URL is
            // taken from the bound server.
            start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("app.trackUrl", url("/s.gif").toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }

    private val events = mutableListOf<String>()
    private lateinit var container: FrameLayout

    private val listener = object : SplashADListener {
        override fun onADLoadFailure(exception: Exception) {
            events.add("fail")
        }

        override fun onADLoadSuccessBidding(bidPrice: Int) {
            events.add("bidding")
        }

        override fun onADLoadSuccessWaterFall() {
            events.add("loaded")
        }

        override fun onADPresent() {
            events.add("present")
        }

        override fun onADExposure() {
            events.add("exposure")
        }

        override fun onADClicked() {
            events.add("click")
        }

        override fun onADDismissed(closeType: CloseType) {
            events.add("dismiss " + closeType)
        }

        override fun onRenderFailed() {
            events.add("render fail")
        }

        override fun onLandViewDismissed() {
            events.add("land closed")
        }
    }

    @Before
    fun setUp() {
        System.setProperty("app.trackUrl", server.url("/s.gif").toString())
        AppContext.init(RuntimeEnvironment.getApplication())
        ULinkSdk.init(RuntimeEnvironment.getApplication(), "app1", "key", true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // Loading runs off the main thread, so the loop below alternates draining the main looper
        // and sleeping. This gives network answers time to post back, up to a 10-second wall-clock
        // deadline.
        SplashAD(AdConfig("slot1", 1080, 1920, 1), listener).loadAndShow(container)
        val end = System.nanoTime() + 10_000_000_000L
        while ("present" !in events && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun impressions(): Int {
        var count = 0
        while (true) {
            // takeRequest waits up to 2 s for each request and returns null once none comes. Every
            // report received so far is therefore drained, and only paths containing ev=imp are
            // counted.
            val request = server.takeRequest(2, TimeUnit.SECONDS) ?: return count
            if (request.path!!.contains("ev=imp")) count++
        }
    }

    @Test
    fun countsDownFiveSecondsAndCloses() {
        // Up to this point only loaded and present have fired; no exposure has been reported yet.
        assertEquals(listOf("loaded", "present"), events)
        val skip = container.findViewById<Button>(R.id.jump)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second of looper time, the countdown label shows 4 of its 5 seconds.
        assertEquals("跳过  4", skip.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Six seconds in total runs the countdown out, and it dismisses with OTHER rather than
        // USER_CLOSE.
        assertEquals("dismiss OTHER", events.last())
    }

    @Test
    fun skipClosesAsTheUsersCloseAndTheImpressionIsReportedOnce() {
        // The view must have been on screen for a second (of the wall clock it reads).
        Thread.sleep(1100)
        container.findViewById<Button>(R.id.jump)!!.performClick()
        // The click reports exposure and then dismisses as a user close, before it returns.
        assertEquals(listOf("loaded", "present", "exposure", "dismiss USER_CLOSE"), events)
        // Idling past the full countdown gives any further impression report time to be sent
        // before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, impressions())
    }
}
