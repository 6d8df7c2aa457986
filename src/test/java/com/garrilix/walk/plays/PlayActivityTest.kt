package com.garrilix.walk.plays

import android.widget.TextView
import com.garrilix.common.app.AppContext
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.DayAtmActivity
import com.garrilix.walk.plays.fragment.DayAtmFragment
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.drain()
    }

    @Test
    fun playActivityOpensItsFragmentAndLoadsThePage() {
        TestServer.server.enqueue(MockResponse().setBody("""{"status":200,"result":{}}"""))
        TestServer.server.enqueue(MockResponse().setBody("""{"status":200,"result":{}}"""))
        Robolectric.buildActivity(DayAtmActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)
            assertEquals(DayAtmFragment::class.java, fragment!!.javaClass)
            val view = fragment.requireView()
            assertEquals("每日提现", view.findViewById<TextView>(R.id.playTitleTv).text.toString())
            val paths = List(2) { TestServer.server.takeRequest(5, TimeUnit.SECONDS)!!.path }.toSet()
            assertEquals(setOf("/play/page", "/play/view"), paths)
            val state = view.findViewById<TextView>(R.id.playStateTv)
            val deadline = System.currentTimeMillis() + 5000
            while (state.text.toString() == "加载中…" && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertNotEquals("加载中…", state.text.toString())
        }
    }
}
