/*
 * Robolectric tests of two play pages, scripted against the shared TestServer through
 * PlayGamesTest's helpers: enqueue queues a JSON answer, awaitText pumps the main looper until a
 * view shows a text, and path takes the next recorded request. One test hides and then shows again
 * the red-envelope page's fragment and expects a second page load. The other opens HbyActivity
 * with a url extra and expects a tap on its link to start WebViewActivity with that url. Answers
 * are served in the order they were queued, so each enqueue comes before the request it answers.
 */
package com.garrilix.walk.plays

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.garrilix.common.network.TestServer
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.PlayGamesTest.Companion.awaitText
import com.garrilix.walk.plays.PlayGamesTest.Companion.enqueue
import com.garrilix.walk.plays.PlayGamesTest.Companion.path
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {

    @Before
    fun setUp() {
        TestServer.connect()
        // Emptied after connecting, so nothing an earlier test left on the server is taken here.
        TestServer.drain()
    }

    @Test
    fun aPageShownAgainReloads() {
        enqueue("""{"status":200,"result":{"remainNum":3,"prizes":["0.10"]}}""")
        Robolectric.buildActivity(RedEnvelopesActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val state = activity.findViewById<TextView>(R.id.playStateTv)
            awaitText(state, "今日剩余3次")
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
            // commitNow applies the hide at once, so the second answer is queued only after the
            // first load has used the first one.
            activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
            // Queued before the show, which triggers the reload this answer feeds; remainNum drops
            // from 3 to 2, so the new text proves the page loaded again.
            enqueue("""{"status":200,"result":{"remainNum":2,"prizes":["0.10"]}}""")
            activity.supportFragmentManager.beginTransaction().show(fragment).commitNow()
            assertEquals(View.VISIBLE, fragment.requireView().visibility)
            awaitText(state, "今日剩余2次")
            // Two requests in order, the first load and the reload on show, with no other request
            // between them.
            assertEquals(listOf("/play/page", "/play/page"), List(2) { path() })
        }
    }

    @Test
    fun theRainsUrlOpensAsItsDetails() {
        enqueue("""{"status":200,"result":{"remainNum":1,"prizes":[]}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), HbyActivity::class.java).putExtra("url", "http://127.0.0.1/rain")
        Robolectric.buildActivity(HbyActivity::class.java, intent).use { controller ->
            val link = controller.setup().get().findViewById<TextView>(R.id.playUrlTv)
            assertEquals(View.VISIBLE, link.visibility)
            link.performClick()
            // nextStartedActivity pops the intent the link's click started from the application's
            // shadow.
            val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals("http://127.0.0.1/rain", web.getStringExtra(WebViewActivity.KEY_URL))
        }
    }
}
