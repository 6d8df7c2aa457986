package com.garrilix.walk.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.NewUserFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** The backend's answers by path; any other request gets an empty result. */
    private val answers = mapOf(
        "/walk/home" to """[{"row":"user","data":{"gold":500,"money_text":"约0.05元","nickname":"Wang"}},
            {"row":"task_list","data":{"list":[{"task_id":"walk","title":"走路赚钱","content":"每次奖励50金币","btnContent":"去完成","maxTimes":3}]}}]""",
        "/walk/header-tasks" to "[]",
        "/walk/withdraw-list" to "[]",
        "/home/new-user" to """{"list":[{"type":2,"data":{"gold":520,"money":"1.20"}},
            {"type":4,"data":{"list":[{"title":"金币","text":"520","style":1}]}},
            {"type":5,"data":{"list":[{"title":"提现记录","text":"0笔","style":0}]}}]}"""
    )

    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().also { paths.add(request.path!!) }.setBody("""{"status":200,"result":${answers[request.path] ?: "{}"}}""")
        }
    }

    @After
    fun tearDown() {
        TestServer.server.dispatcher = QueueDispatcher()
        TestServer.drain()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitForTexts(view: View, vararg wanted: String): List<String> {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            // Frames (layout, data binding) come with the clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (wanted.all { w -> texts(view).any { it.contains(w) } }) break
            Thread.sleep(20)
        }
        return texts(view)
    }

    @Test
    fun tabsSwitchPagesByClickAndByEvent() {
        Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val tabs = activity.findViewById<LinearLayout>(R.id.homeTabLay)
            assertEquals(listOf("首页", "我的"), List(tabs.childCount) { (tabs.getChildAt(it) as TextView).text.toString() })
            assertTrue(tabs.getChildAt(0).isSelected)

            tabs.getChildAt(1).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
            val pages = activity.supportFragmentManager.fragments.filter { it is NewHomeStepFragment || it is NewUserFragment }
            assertEquals(listOf(NewHomeStepFragment::class.java, NewUserFragment::class.java), pages.map { it.javaClass })
            assertEquals(listOf(true, false), pages.map { it.isHidden })

            EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
            ShadowLooper.idleMainLooper()
            assertTrue(tabs.getChildAt(0).isSelected)
            assertEquals(listOf(false, true), pages.map { it.isHidden })
        }
    }

    @Test
    fun homePageLoadsAndShowsTheUser() {
        Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            val shown = waitForTexts(page.requireView(), "约0.05元")
            assertTrue(shown.toString(), shown.any { it.contains("约0.05元") })
            assertTrue(paths.contains("/walk/home"))
        }
    }

    @Test
    fun mePageOpensAndLoadsTheUsersBlocks() {
        Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            activity.findViewById<LinearLayout>(R.id.homeTabLay).getChildAt(1).performClick()
            ShadowLooper.idleMainLooper()
            val page = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            val shown = waitForTexts(page.requireView(), "去领钱")
            assertTrue(shown.toString(), shown.contains("去领钱"))
            val deadline = System.currentTimeMillis() + 5000
            while (!paths.contains("/home/new-user") && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertTrue(paths.contains("/home/new-user"))
        }
    }

    @Test
    fun newUserGuideShowsOverTheHomeAndIsSkipped() {
        Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            EventBus.getDefault().post(MainGuideEvent(4, "强制提现引导"))
            ShadowLooper.idleMainLooper()
            assertTrue(GuideMainUtils.isGuideShowing)

            val skip = findText(activity.window.decorView, "跳过")!!
            skip.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(GuideMainUtils.isGuideShowing)
            assertNull(findText(activity.window.decorView, "跳过"))
            assertTrue(SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_6", false))
        }
    }

    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
