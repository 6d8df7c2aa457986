/*
 * Launches HomeActivity under Robolectric against a test server whose dispatcher answers each path
 * from the mutable answers map and records every path in order along with its last body. Tests
 * change answers before or during a run to steer what the pages load, then wait with waitForTexts,
 * dialog, shown or until, each of which pumps the main looper in 20 ms steps with real sleeps so
 * server replies can arrive. Assertions check the texts shown, toasts, fragments and the order of
 * requested paths. The helpers at the end of the file are top-level and internal, so other tests
 * in the module can use them too.
 */
package com.garrilix.walk.home

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.freshRewardPresenter
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.SignShowEvent
import com.garrilix.common.network.TestServer
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.walk.R
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.NewUserFragment
import com.garrilix.walk.plays.fragment.RedEnvelopesFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfig
import unnamed.CloseDialogEvent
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

    /**
     * A user row with steps, gold and the given money text, and a task list with one walk task.
     */
    private fun home(money: String) = """[{"row":"user","stepSum":6543,"data":{"gold":500,"money_text":"$money"}},
        {"row":"task_list","data":{"list":[{"task_id":"walk","title":"走路赚钱","content":"每次奖励50金币","btnContent":"去完成","maxTimes":3,"finish_num":"-1","url":"app://task?type=walk"}]}}]"""

    /** The backend's answers by path; any other request gets an empty result. */
    private val answers = HashMap(mapOf(
        "/walk/home" to home("约0.05元"),
        "/walk/header-tasks" to "[]",
        "/home/new-user" to """{"list":[{"type":2,"data":{"gold":520,"money":"1.20","signData":{"today_finish":true}}},
            {"type":4,"data":{"list":[{"title":"红包雨","text":"领红包","style":1,"url":""}]}},
            {"type":5,"data":{"list":[{"text":"提现记录","url":""},{"text":"关于我们","url":""}]}}]}"""
    ))

    /**
     * Every requested path in the order it arrived, so tests can check ordering and counts.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * The last body sent to each path; a later request to the same path overwrites it.
     */
    private val bodies = java.util.concurrent.ConcurrentHashMap<String, String>()

    @Before
    fun setUp() {
        // Online, as the header's buttons ask before they act.
        TestServer.connect()
        // Each test starts from a default AppConfigBean; the tests that need more set their own.
        AppConfig.setConfig(AppConfigBean())
        TestServer.server.dispatcher = object : Dispatcher() {
            // The path and body are recorded before the answer is chosen; a path missing from
            // answers gets {} as its result.
            override fun dispatch(request: RecordedRequest) = MockResponse().also { paths.add(request.path!!); bodies[request.path!!] = request.body.readUtf8() }
                .setBody("""{"status":200,"msg":"","result":${answers[request.path] ?: "{}"}}""")
        }
    }

    /**
     * The closed pages' delayed loads (HandlerUtils posts nothing cancels) still run here, on this
     * test's answers, so that none reaches a later test.
     */
    @After
    fun tearDown() {
        TestServer.settle()
    }

    /**
     * Not set up yet; each test calls setup inside use, and use closes the controller when the
     * block ends.
     */
    private fun homeActivity() = Robolectric.buildActivity(HomeActivity::class.java)

    @Test
    fun homeStepPageShowsUserStepsMoneyAndTasks() {
        // The walk task gets a countdown, so its row should show the cooling text beside its
        // button.
        answers["/walk/home"] = home("约0.05元").replace("\"maxTimes\":3", "\"maxTimes\":3,\"countdown\":12")
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "6543", "约0.05元", "走路赚钱", "每次奖励50金币", "后可再领")
            // The home data is the first request the screen sends.
            assertEquals("/walk/home", paths.first())
            // A cooling row's time and its button both show, apart.
            val (time, button) = listOf(R.id.tv_time, R.id.button).map { id ->
                page.requireView().findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + v.width, y + v.height) } }
            }
            // Both must have a size and must not overlap.
            assertTrue("$time $button", !time.isEmpty && !button.isEmpty && !Rect.intersects(time, button))
        }
    }

    @Test
    fun dailySignInFromItsDialogReloadsTheGold() {
        // Today is not signed yet, so the header gets a sign-in entry.
        answers["/walk/header-tasks"] = """[{"type":"signed","sign_data":{"today_finish":false,
            "daily_gold":[{"day":1,"is_today":true,"is_signed":0},{"day":2,"is_today":false,"is_signed":0}]}}]"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            val deadline = System.currentTimeMillis() + 5000
            // Polls for up to five seconds until the sign-in button exists.
            while (activity.findViewById<View>(R.id.signInBtn) == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            // Switched before the click, so the reload that follows the sign-in sees a signed day
            // and new money.
            answers["/walk/header-tasks"] = "[]"
            answers["/walk/home"] = home("约0.06元")
            activity.findViewById<View>(R.id.signInBtn).performClick()
            waitForTexts(page.requireView(), "约0.06元")
            // Once the tasks come back without today's sign-in, the sign entry only says it is done.
            for (i in 0 until 200) if (paths.count { it == "/walk/header-tasks" } < 2) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            EventBus.getDefault().post(SignShowEvent())
            // With today signed, the sign-show event only gives the done toast.
            assertEquals("今日签到已完成!", ShadowToast.getTextOfLatestToast())
            // The sign-in request must come after the first request and before the last home load,
            // so the money shown is a reload after signing.
            assertTrue(paths.toString(), paths.indexOf("/walk/sign-in") in 1 until paths.lastIndexOf("/walk/home"))
        }
    }

    @Test
    fun newUserRedPacketIsTakenAndItsDialogLeadsToTheWithdrawPage() {
        // A new user with a red packet amount, which the dialog is expected to show as 0.88 yuan.
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean().apply { isNew = 1; nuser_red_money = "0.88" } })
        answers["/walk/newer-red-packet"] = """{"did":"d1"}"""
        answers["/withdraw/extra-list"] = "[]"
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            // The home's popup chain goes on when the hundred-yuan red packet dialog closes.
            EventBus.getDefault().post(CloseDialogEvent(NewBYHongBaoDialogFragment.getTagName()))
            waitForTexts(activity.window.decorView, "0.88元")
            assertTrue(paths.contains("/walk/newer-red-packet"))
            // Taking the packet sets the stored user back to not new.
            assertEquals(0, AppConfig.config.userData.isNew)

            // Closing that dialog must leave a fragment tagged WithdrawFragment.
            activity.findViewById<View>(R.id.closeIv).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.findFragmentByTag("WithdrawFragment") != null)
        }
    }

    @Test
    fun withdrawFromTheHomeGoesThroughAmountAccountAndBindToThePayment() {
        // Alipay is not bound, so a bind request is expected before the withdraw.
        answers["/walk/withdraw-info"] = """{"money":0.5,"bind_ali":false}"""
        answers["/walk/withdraw"] = """{"money":"0.50","contact_tips":1,"payType":2}"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            page.requireView().findViewById<View>(R.id.withdrawMoneyTv).performClick()
            // dialog waits up to five seconds for the dialog among the page's child fragments,
            // with its view up.
            dialog<MoneyWithdrawDialogFragment>(page, 5).requireView().findViewById<View>(R.id.withdraw_button).performClick()
            // Alipay is chosen unless WeChat is picked; its account is bound first (Alipay's stand-in grants it).
            dialog<WithdrawSelectDialogFragment>(page, 5).requireView().findViewById<View>(R.id.select_over_button).performClick()
            waitForTexts(activity.window.decorView, "0.50")
            // The withdraw request must carry tx_type=2.
            assertTrue(bodies["/walk/withdraw"]!!, bodies["/walk/withdraw"]!!.contains("tx_type=2"))
            // Other paths are filtered out, so only the order of these three is checked.
            assertEquals(listOf("/walk/withdraw-info", "/answer/alipay/bind", "/walk/withdraw"),
                paths.filter { it in listOf("/walk/withdraw-info", "/answer/alipay/bind", "/walk/withdraw") })
        }
    }

    @Test
    fun mePageOpensByItsTabAndShowsTheUsersBlocks() {
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val tabs = activity.findViewById<LinearLayout>(R.id.homeTabLay)
            // Exactly two tabs, in this order.
            assertEquals(listOf("首页", "我的"), List(tabs.childCount) { (tabs.getChildAt(it) as TextView).text.toString() })
            tabs.getChildAt(1).performClick()
            assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
            val page = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(page.requireView(), "520", "1.20", "去领钱", "红包雨", "提现记录", "关于我们")
            // Signed in today, so the button withdraws, which needs Alipay.
            findText(page.requireView(), "去领钱")!!.performClick()
            // No Alipay app exists in the test environment, so the click only shows the install
            // prompt.
            assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast())
            // The home page is hidden, not removed, when the second tab shows.
            assertTrue(activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }.isHidden)
        }
    }

    @Test
    fun pageEventsSwitchToTheirTabsAndTheHomePageGetsTheScreensExtras() {
        // A tab list with eight ids, each named t plus its id.
        AppConfig.setConfig(AppConfigBean().apply { tab_list = listOf(10, 20, 21, 22, 30, 31, 32, 40).map { TabBean().apply { id = it; name = "t$it" } } })
        // the rain page's info, with the fields the backend always sends
        answers["/red/info"] = """{"red_fall_time":30,"user_pic":"","user_name":"u","kefu_url":""}"""
        // The screen is started with an extra that the home page must receive.
        Robolectric.buildActivity(HomeActivity::class.java, Intent().putExtra("newer_red_packet_withdraw_way", 2)).use { controller ->
            val activity = controller.setup().get()
            // The extra reaches the home fragment's arguments unchanged.
            assertEquals(2, activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }.requireArguments().getInt("newer_red_packet_withdraw_way"))
            // Each event must leave exactly one visible fragment in homeFrameLayout, of the paired
            // class; single fails if none or several are visible.
            for ((page, shown) in listOf(HomeViewPageEvent.HOME_CCY_PAGE to AnswerHomeFragment::class.java,
                    HomeViewPageEvent.HOME_HBQ_PAGE to RedEnvelopesFragment::class.java, HomeViewPageEvent.HOME_MAIN_PAGE to NewHomeStepFragment::class.java,
                    HomeViewPageEvent.HOME_DT_PAGE to AnswerHomeFragment::class.java, HomeViewPageEvent.HOME_HBY_PAGE to RedEnvelopRainFragment::class.java)) {
                EventBus.getDefault().post(HomeViewPageEvent(page))
                ShadowLooper.idleMainLooper()
                assertEquals(shown, activity.supportFragmentManager.fragments.single { it.id == R.id.homeFrameLayout && !it.isHidden }.javaClass)
            }
        }
    }

    @Test
    fun newUserGuideShowsOverTheHomeAndIsSkipped() {
        // Only a user row, with no task list.
        answers["/walk/home"] = """[{"row":"user","data":{"money":0.05,"money_text":"约0.05元"}}]"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "约0.05元")
            EventBus.getDefault().post(MainGuideEvent(4, "强制提现引导"))
            ShadowLooper.idleMainLooper()
            // The guide event shows the guide over the home.
            assertTrue(GuideMainUtils.isGuideShowing)

            findText(activity.window.decorView, "跳过")!!.performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(GuideMainUtils.isGuideShowing)
            assertNull(findText(activity.window.decorView, "跳过"))
            // Skipping stores this key as true.
            assertTrue(SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_6", false))
        }
    }

    /** The view with that id once the page shows it. */
    private fun shown(view: View, id: Int): View {
        // About 250 passes of 20 ms each; it returns early once the view is found and shown.
        for (i in 0 until 250) {
            view.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // After the passes it returns whatever findViewById gives, shown or not.
        return view.findViewById(id)
    }

    @Test
    fun goldBubblesVideoPlaysOnTheFirstClickAndItsGoldIsCreditedInTheGoldDialog() {
        // The reward presenter is set up before the screen opens, so the gold task's video can
        // run.
        freshRewardPresenter()
        // One gold header task, task_id 1, with uses left.
        answers["/walk/header-tasks"] = """[{"type":"gold","task_id":1,"times":0,"remain_num":10}]"""
        answers["/walk/task-record"] = """{"gold":60,"user_gold":560,"msg":"恭喜获得60金币"}"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            // Waits for the task bubble to be shown before tapping it.
            shown(page.requireView(), R.id.task_lay_left_top).performClick()
            dialog<NewYunDongRedDialogFragment>(page, 5).requireView().findViewById<View>(R.id.btnIv).performClick()
            waitForTexts(dialog<ShowGoldDialogFragment>(page, 5).requireView(), "60")
            // The task record request must name task_id 1.
            assertTrue(bodies["/walk/task-record"]!!, bodies["/walk/task-record"]!!.contains("task_id=1"))
        }
    }

    @Test
    fun dailyVideoTaskIsRecordedAfterItsVideo() {
        // A single video task with rule_id 5 and none finished.
        answers["/walk/home"] = """[{"row":"user","data":{}},{"row":"task_list","data":{"list":[{"task_id":"video","title":"看视频领金币","rule_id":5,
            "btnContent":"去完成","need_num":3,"finish_num":"0","url":""}]}}]"""
        homeActivity().use { controller ->
            val activity = controller.setup().get()
            val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            waitForTexts(page.requireView(), "看视频领金币")
            // No sign-in request before the row is tapped.
            assertFalse("/walk/sign-in" in paths)
            shown(page.requireView(), R.id.shape_rl).performClick()
            // Waits up to about five seconds for the task click request.
            for (i in 0 until 250) if ("/walk/task-click" !in paths) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            // The row's own video credits the row, not the daily sign-in.
            assertTrue(paths.toString(), "/walk/task-click" in paths && "/walk/sign-in" !in paths)
            // The click request names the row's task_id.
            assertTrue(bodies["/walk/task-click"]!!, bodies["/walk/task-click"]!!.contains("task_id=video"))
        }
    }

    @Test
    fun homeSendsTheGamesDailyReportOnANewDay() {
        // Stored dates in the past with click counts, so opening the home counts as a new day.
        SpUtils.putString("withdraw_cur_date", "2000-01-01")
        SpUtils.putInt("earn_money_click_count", 2)
        SpUtils.putString("red_start_cur_date", "2000-01-01")
        SpUtils.putInt("red_start_click_count", 6)
        SpUtils.putString("red_task_cur_date", "2000-01-01")
        SpUtils.putInt("red_task_group_click_count", 1)
        // Only setup is needed; the report is sent as the screen opens.
        homeActivity().use { it.setup() }
        // Each report is read back from the log lines under the EventTracker tag.
        val sent = ShadowLog.getLogsForTag("EventTracker").map { it.msg }
        assertTrue(sent.toString(), sent.containsAll(listOf("earnmoney-click earnmoney-click-count 2",
            "redpacketrain-homepage redpacketrain-play-click 5次及以上", "redpacketrain-tasklist tasklist-30sad5-click 点击去完成1次")))
        // The click count is reset to 0 after the report.
        assertEquals(0, SpUtils.getInt("earn_money_click_count", -1))
        // The stored date moves on to the current date.
        assertEquals(com.garrilix.common.utils.AdConfig.getCurrentDate(), SpUtils.getString("withdraw_cur_date", ""))
    }
}

/** The texts of view and of all the views under it, in layout order. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Depth first, the first TextView whose text equals text exactly, unlike the contains match in
 * waitForTexts; null if none does.
 */
internal fun findText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Runs frames (layout, binding) and answers until cond holds, or the seconds pass; tells whether it holds. */
internal fun until(seconds: Long = 10, cond: () -> Boolean): Boolean {
    // Wall-clock deadline; each pass runs 20 ms of the main looper and sleeps 20 ms so server
    // replies can arrive.
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (!cond() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    // Checked once more after the loop, so the result is right even when the deadline ended the
    // wait.
    return cond()
}

/** Waits until each wanted text is shown under view, and fails naming the one that is not. */
internal fun waitForTexts(view: View, vararg wanted: String): List<String> {
    // until's result is ignored here; the assertions below report which text is missing.
    until { wanted.all { w -> texts(view).any { it.contains(w) } } }
    // Reads the texts once and asserts each wanted one, naming it and everything shown when it
    // fails.
    return texts(view).also { shown -> wanted.forEach { w -> assertTrue("$w in $shown", shown.any { it.contains(w) }) } }
}

/** The dialog of type T once its view is up. */
internal inline fun <reified T : Fragment> dialog(host: Fragment, seconds: Long = 10): T {
    // Fails with the dialog's class name if none with a view shows up in time.
    assertTrue("no ${T::class.java.simpleName}", until(seconds) { host.childFragmentManager.fragments.any { it is T && it.view != null } })
    // The first such dialog whose view exists.
    return host.childFragmentManager.fragments.first { it is T && it.view != null } as T
}
