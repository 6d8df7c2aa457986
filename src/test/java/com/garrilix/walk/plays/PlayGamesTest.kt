/*
 * Parameterized Robolectric test that runs one script for each of ten games, each run given an
 * action and the title its page must show. DispatchActivity is launched with the action extra, and
 * the activity it starts is rebuilt by class name from the recorded intent. The script loads the
 * page, plays once on a click and then gets a refusal, with each server answer queued on
 * TestServer before the request it feeds. The companion's awaitText, enqueue and path are shared
 * with PlayActivityTest.
 */
package com.garrilix.walk.plays

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.DispatchActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Each of the ten games, opened from a task link as DispatchActivity opens it. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class PlayGamesTest(private val action: String, private val title: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun games() = listOf(
            "answer_idiom" to "猜成语", "answer_king" to "答题王", "cash_red_envelope" to "现金红包",
            "circle_lottery" to "幸运大转盘", "day_atm" to "每日提现", "guess_idiom" to "看图猜成语", "hby" to "红包雨",
            "lucky_flop" to "幸运翻牌", "lucky_red" to "手气红包", "red_envelopes" to "群红包"
        ).map { arrayOf(it.first, it.second) }

        /** Runs the main looper until the text view shows text. */
        fun awaitText(view: TextView, text: String) {
            // Five-second limit. Each pass idles the main looper, where the network answers are
            // posted, then sleeps 10 ms so background threads can move on; on timeout the final
            // assertEquals reports the text actually shown.
            val end = System.currentTimeMillis() + 5000
            while (view.text.toString() != text && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
            assertEquals(text, view.text.toString())
        }

        /**
         * MockWebServer's default queue answers requests first in, first out.
         */
        fun enqueue(body: String) = TestServer.server.enqueue(MockResponse().setBody(body))

        /**
         * Waits up to five seconds; with no request in that time, takeRequest returns null and !!
         * throws.
         */
        fun path() = TestServer.server.takeRequest(5, TimeUnit.SECONDS)!!.path
    }

    @Before
    fun setUp() {
        TestServer.connect()
        TestServer.drain()
    }

    @Test
    fun showsThePagePlaysOnClickAndShowsTheRefusalPastTheLimit() {
        Robolectric.buildActivity(DispatchActivity::class.java,
            Intent().putExtra("action", action)).setup().get()
        // The intent DispatchActivity started, taken from the application's shadow.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val game = Class.forName(intent.component!!.className) as Class<Activity>
        // Queued before the page is built so its first load gets it: one play left and three
        // prizes, which the page lists after the label, joined by spaces.
        enqueue("""{"status":200,"result":{"remainNum":1,"prizes":["0.10","0.20","0.30"]}}""")
        Robolectric.buildActivity(game, intent).use { controller ->
            val activity = controller.setup().get()
            assertEquals(title, activity.findViewById<TextView>(R.id.playTitleTv).text.toString())
            val state = activity.findViewById<TextView>(R.id.playStateTv)
            awaitText(state, "今日剩余1次")
            assertEquals("奖品（元）：0.10 0.20 0.30", activity.findViewById<TextView>(R.id.playPrizesTv).text.toString())
            // opening the page loads it and plays nothing
            assertEquals("/play/page", path())
            // No further request within 100 ms shows that opening the page only loaded it.
            assertNull(TestServer.server.takeRequest(100, TimeUnit.MILLISECONDS))

            val result = activity.findViewById<TextView>(R.id.playResultTv)
            // index 1 is zero-based: the page shows it as the second prize, and remainNum 0 also
            // updates the state text.
            enqueue("""{"status":200,"result":{"money":"0.20","index":1,"remainNum":0}}""")
            activity.findViewById<View>(R.id.playGoTv).performClick()
            awaitText(result, "抽中0.20元（第2个奖品）")
            assertEquals("今日剩余0次", state.text.toString())
            assertEquals("/play/view", path())

            // A status of 400 is a refusal: its msg replaces the state text and the last result is
            // cleared.
            enqueue("""{"status":400,"msg":"今日次数已用完"}""")
            activity.findViewById<View>(R.id.playGoTv).performClick()
            awaitText(state, "今日次数已用完")
            assertEquals("", result.text.toString())
        }
    }
}
