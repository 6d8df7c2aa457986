package com.garrilix.walk.home

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.app.AppContext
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.SpUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * HomeActivity as the app opens it, its pages answered by a backend that answers by path. The
 * screen is tall enough for the lists to lay out every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class HomeActivityTest {

    private fun home(money: String) = """[{"row":"user","stepSum":6543,"data":{"gold":500,"money_text":"$money"}},
        {"row":"task_list","data":{"list":[{"task_id":"walk","title":"走路赚钱","content":"每次奖励50金币","btnContent":"去完成","maxTimes":3,"finish_num":"-1","url":"app://task?type=walk"}]}}]"""

    /** The backend's answers by path; any other request gets an empty result. */
    private val answers = HashMap(mapOf(
        "/walk/home" to home("约0.05元"),
        "/walk/header-tasks" to "[]",
        "/home/new-user" to """{"list":[{"type":2,"data":{"gold":520,"money":"1.20","signData":{"today_finish":false}}},
            {"type":4,"data":{"list":[{"title":"红包雨","text":"领红包","style":1,"url":""}]}},
            {"type":5,"data":{"list":[{"text":"提现记录","url":""},{"text":"关于我们","url":""}]}}]}"""
    ))

    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().also { paths.add(request.path!!) }
                .setBody("""{"status":200,"result":${answers[request.path] ?: "{}"}}""")
        }
    }

    /**
     * The closed pages' delayed loads (HandlerUtils posts nothing cancels) still run here, on this
     * test's answers, so that none reaches a later test.
     */
    @After
    fun tearDown() {
        do {
            val seen = TestServer.server.requestCount
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            Thread.sleep(300)
        } while (seen != TestServer.server.requestCount)
        ShadowLooper.idleMainLooper()
        TestServer.server.dispatcher = QueueDispatcher()
        TestServer.drain()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs frames (layout, binding) and answers until each wanted text is shown under view. */
    private fun waitForTexts(view: View, vararg wanted: String): List<String> {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (wanted.all { w -> texts(view).any { it.contains(w) } }) break
            Thread.sleep(20)
        }
        return texts(view).also { shown -> wanted.forEach { w -> assertTrue("$w in $shown", shown.any { it.contains(w) }) } }
    }

    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun homeActivity() = Robolectric.buildActivity(HomeActivity::class.java)

    @Test
    fun homeStepPageShowsUserStepsMoneyAndTasks() {
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "6543", "约0.05元", "走路赚钱", "每次奖励50金币")
            assertEquals("/walk/home", paths.first())
        }
    }

    @Test
    fun dailySignInFromItsDialogReloadsTheGold() {
        answers["/walk/header-tasks"] = """[{"type":"signed","sign_data":{"today_finish":false,
            "daily_gold":[{"day":1,"is_today":true,"is_signed":0},{"day":2,"is_today":false,"is_signed":0}]}}]"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            val deadline = System.currentTimeMillis() + 5000
            while (activity.findViewById<View>(R.id.signInBtn) == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            answers["/walk/header-tasks"] = "[]"
            answers["/walk/home"] = home("约0.06元")
            activity.findViewById<View>(R.id.signInBtn).performClick()
            waitForTexts(page.requireView(), "约0.06元")
            assertEquals(listOf("/walk/home", "/walk/sign-in", "/walk/home"), paths.filter { it != "/walk/header-tasks" }.take(3))
        }
    }

    @Test
    fun mePageOpensByItsTabAndShowsTheUsersBlocks() {
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val tabs = activity.findViewById<LinearLayout>(R.id.homeTabLay)
            assertEquals(listOf("首页", "我的"), List(tabs.childCount) { (tabs.getChildAt(it) as TextView).text.toString() })
            tabs.getChildAt(1).performClick()
            assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
            val page = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(page.requireView(), "520", "1.20", "去领钱", "红包雨", "提现记录", "关于我们")
            assertTrue(activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }.isHidden)
        }
    }

    @Test
    fun newUserGuideShowsOverTheHomeAndIsSkipped() {
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            EventBus.getDefault().post(MainGuideEvent(4, "强制提现引导"))
            ShadowLooper.idleMainLooper()
            assertTrue(GuideMainUtils.isGuideShowing)

            findText(activity.window.decorView, "跳过")!!.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(GuideMainUtils.isGuideShowing)
            assertNull(findText(activity.window.decorView, "跳过"))
            assertTrue(SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_6", false))
        }
    }
}
