/*
 * Robolectric tests that build HomeActivity against a MockWebServer whose dispatcher answers each
 * request by its exact path from a mutable map and records every path it is asked for. Each test
 * first puts its JSON into `answers`, then enters `home`. From there it taps views or posts
 * EventBus events. It then asserts on the texts shown, started activities, toasts, stored SpUtils
 * values, requested permissions and the recorded paths. Config, the guide flag and the dispatcher
 * are reset before every test. SpUtils values, the default EventBus and app-wide flags persist
 * across tests in the JVM, so tests that depend on them set or clear them first.
 */
package com.garrilix.walk.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.AboutActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.NewUserFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.SpUtils
import com.garrilix.common.app.AppKT
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.CloseDialogEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The walk home's dialogs and the "me" page as a user reaches them, on a backend that answers by
 * path (set up as in HomeActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class WalkHomeDialogsTest {

    /**
     * Default answers: a user row whose money text "约0.05元" is what `home` waits for, and an empty
     * header task list. It is a HashMap so tests can add or replace entries before the activity
     * starts, or mid-test as the sign-in test does. Any path without an entry is answered with a
     * result of {}.
     */
    private val answers = HashMap(mapOf(
        "/walk/home" to """[{"row":"user","data":{"gold":500,"nickname":"小明","money_text":"约0.05元"}}]""",
        "/walk/header-tasks" to "[]"
    ))
    /**
     * Written from MockWebServer's request threads while the test thread counts and searches it,
     * hence a thread-safe list.
     */
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // The server is connected before its dispatcher is replaced below.
        TestServer.connect()
        // An empty config bean clears settings a previous test set, such as the new-user data that
        // triggers the red packet.
        AppConfig.setConfig(AppConfigBean())
        // The guide flag is static, so a guide left showing by an earlier test would otherwise
        // carry over.
        GuideMainUtils.isGuideShowing = false
        TestServer.server.dispatcher = object : Dispatcher() {
            // The path is recorded before the body is built. RecordedRequest.path includes any
            // query string, so lookups match the full path. For example, with "/walk/sign-in"
            // mapped to {"gold":200}, the body is {"status":200,"msg":"","result":{"gold":200}}.
            override fun dispatch(request: RecordedRequest) = MockResponse().also { paths.add(request.path!!) }
                .setBody("""{"status":200,"msg":"","result":${answers[request.path] ?: "{}"}}""")
        }
    }

    @After
    fun tearDown() {
        TestServer.settle()
    }

    /** HomeActivity with its step page loaded. */
    private fun home(test: (HomeActivity, Fragment) -> Unit) = Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
        val activity = controller.setup().get()
        // `first` throws, failing the test, if the step page fragment was not added during setup.
        val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
        // The body runs only after the home data has been bound, which is when the money text
        // appears.
        waitForTexts(page.requireView(), "约0.05元")
        test(activity, page)
    }

    @Test
    fun floatingRedPacketShowsItsGoldOnTheHome() {
        // A type-1 floating packet of 37 gold, which the gold dialog is expected to show.
        answers["/walk/floating-hb"] = """{"type":1,"gold":37,"user_gold":537}"""
        home { _, page ->
            page.requireView().findViewById<View>(R.id.floatingWidget).performClick()
            waitForTexts(dialog<ShowGoldDialogFragment>(page).requireView(), "37")
        }
    }

    @Test
    fun dailySignInShowsItsDaysThenItsGold() {
        // Builds seven days. For it = 1, is_signed is 1 and is_today is false, which is shown as
        // 已签. Day 2 is today (今天), and days 3 to 7 are unsigned (待签).
        val days = "[" + (1..7).joinToString(",") { """{"day":$it,"is_today":${it == 2},"is_signed":${if (it == 1) 1 else 0}}""" } + "]"
        // today_finish false keeps the sign-in card offering the button tapped below.
        answers["/walk/header-tasks"] = """[{"type":"signed","sign_data":{"today_finish":false,"daily_gold":$days}}]"""
        answers["/walk/sign-in"] = """{"gold":200}"""
        home { activity, page ->
            waitForTexts(activity.window.decorView, "第1天", "已签", "第2天", "今天", "第3天", "待签", "第7天")
            // All seven days are laid out in two rows, the last one two cells wide.
            val cells = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.signInRv)
            // Every day has a cell at once, so none is recycled off screen.
            assertEquals(7, cells.childCount)
            // The seventh cell must be twice as wide as the fifth, within 12 px.
            assertEquals(cells.getChildAt(4).width * 2f, cells.getChildAt(6).width.toFloat(), 12f)
            // A tap outside it (on the tab bar) leaves it open.
            val layer = generateSequence(cells as View) { it.parent as? View }.first { it is BasePopupView }
            val now = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // A down and up pair at the layer's bottom edge, horizontally centred, over where
                // the tab bar lies beneath the popup.
                layer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, layer.width / 2f, layer.height - 1f, 0))
            }
            ShadowLooper.idleMainLooper()
            assertTrue(cells.isShown)
            // Set before the tap so that any header task request made after signing in reports
            // today as done.
            answers["/walk/header-tasks"] = """[{"type":"signed","sign_data":{"today_finish":true,"daily_gold":$days}}]"""
            activity.findViewById<View>(R.id.signInBtn).performClick()
            // Only the base dialog type is looked up, and it must show the 200 gold from the
            // sign-in answer.
            waitForTexts(dialog<com.garrilix.walk.dialog.BaseDialogFragment>(page).requireView(), "200")
        }
    }

    @Test
    fun mePageTakeMoneyBeforeSigningInOpensTheSevenDaySignIn() {
        // A type-2 row: 520 gold and an unfinished seven-day sign-in with the title the test then
        // expects.
        answers["/home/new-user"] = """{"list":[{"type":2,"data":{"gold":520,"money":"1.20","signData":{"today_finish":false,
            "title":"签到7天领188元红包","daily_gold":[{"day":1,"money":"0.30","is_today":true,"is_signed":0}]}}}]}"""
        home { activity, _ ->
            activity.findViewById<LinearLayout>(R.id.homeTabLay).getChildAt(1).performClick()
            val me = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(me.requireView(), "520")
            // `!!` turns a missing button into a test failure.
            findText(me.requireView(), "去领钱")!!.performClick()
            waitForTexts(activity.window.decorView, "签到7天领188元红包")
        }
    }

    @Test
    fun newUserRedPacketOpensBackOnTheHomeTabAfterTheMePageShowedTheSignInAndOnlyThere() {
        // isNew = 1 makes the app offer the new-user packet, and its amount 0.88 appears as
        // "0.88元".
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean().apply { isNew = 1; nuser_red_money = "0.88" } })
        answers["/walk/newer-red-packet"] = """{"did":"d1"}"""
        answers["/home/new-user"] = """{"list":[{"type":2,"data":{"gold":520,"money":"1.20","signData":{"today_finish":false,
            "title":"签到7天领188元红包","daily_gold":[{"day":1,"money":"0.30","is_today":true,"is_signed":0}]}}}]}"""
        home { activity, _ ->
            // The home's reload after it first shows is done before the user leaves it.
            assertTrue(until { paths.count { it == "/walk/home" } >= 2 })
            val tabs = activity.findViewById<LinearLayout>(R.id.homeTabLay)
            tabs.getChildAt(1).performClick()
            val me = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(me.requireView(), "520")
            findText(me.requireView(), "去领钱")!!.performClick()
            waitForTexts(activity.window.decorView, "签到7天领188元红包")
            // Left again at once (before the home's reload), then while its packet is being taken: the packet waits for the home.
            val held = java.util.concurrent.CountDownLatch(1)
            // The old dispatcher is wrapped, so answers and path recording still apply.
            val answer = TestServer.server.dispatcher
            TestServer.server.dispatcher = object : Dispatcher() {
                // The answer is built and the path recorded first, and only then does the server
                // thread block. The request is therefore visible in `paths` while its reply is
                // still held.
                override fun dispatch(request: RecordedRequest) = answer.dispatch(request).also { if (request.path == "/walk/newer-red-packet") held.await(10, TimeUnit.SECONDS) }
            }
            // Home and straight back to "me", which triggers the third home load.
            tabs.getChildAt(0).performClick()
            tabs.getChildAt(1).performClick()
            assertTrue(until { paths.count { it == "/walk/home" } >= 3 })
            // No packet request may start during the two-unit wait while "me" is on top.
            assertFalse(until(2) { "/walk/newer-red-packet" in paths })
            tabs.getChildAt(0).performClick()
            // Back on home, the packet is requested, and its reply is now held.
            assertTrue(until { "/walk/newer-red-packet" in paths })
            // The test leaves for "me" again before releasing the reply, so the reply lands while
            // home is hidden.
            tabs.getChildAt(1).performClick()
            held.countDown()
            // The packet must not show over the "me" page.
            assertFalse(until(2) { findText(activity.window.decorView, "0.88元") != null })
            tabs.getChildAt(0).performClick()
            // It shows once home is the current tab again.
            waitForTexts(activity.window.decorView, "0.88元")
        }
    }

    @Test
    fun newUserRedPacketIsDoubledWhenItsVideoEnds() {
        AppConfig.setConfig(AppConfigBean().apply { userData = AppConfigBean.UserDataBean().apply { isNew = 1; nuser_red_money = "0.88" } })
        answers["/walk/newer-red-packet"] = """{"did":"d1"}"""
        answers["/walk/newer-red-packet-double"] = """{"money":"0.30"}"""
        home { activity, _ ->
            EventBus.getDefault().post(CloseDialogEvent(NewBYHongBaoDialogFragment.getTagName()))
            waitForTexts(activity.window.decorView, "0.88元")
            activity.findViewById<View>(R.id.doubleTv).performClick()
            // The toast text carries the "0.30" from the double answer.
            assertTrue(until { ShadowToast.getTextOfLatestToast() == "恭喜您再领了0.30元!" })
            assertTrue(paths.contains("/walk/newer-red-packet-double"))
        }
    }

    @Test
    fun withdrawFromTheHomeShowsItsResult() {
        // bind_ali true with 0.5 available lets the withdraw go straight to the method picker and
        // on to the request.
        answers["/walk/withdraw-info"] = """{"money":0.5,"bind_ali":true}"""
        answers["/walk/withdraw"] = """{"money":"0.50","payType":2}"""
        home { _, page ->
            page.requireView().findViewById<View>(R.id.withdrawMoneyTv).performClick()
            dialog<MoneyWithdrawDialogFragment>(page).requireView().findViewById<View>(R.id.withdraw_button).performClick()
            dialog<WithdrawSelectDialogFragment>(page).requireView().findViewById<View>(R.id.select_over_button).performClick()
            // The result dialog shows the amount and the nickname 小明 from the default home answer.
            waitForTexts(dialog<AtmWithDrawAddKFDialogFragment>(page).requireView(), "0.5元提现成功", "小明")
        }
    }

    @Test
    fun mePageMenuOfStoredRowsOnlyLeavesTheOtherBlocksShown() {
        // A type-5 menu row listing one stored row, followed by the user card.
        answers["/home/new-user"] = """{"list":[{"type":5,"data":{"list":[{"text":"应用权限说明","url":"u"}]}},
            {"type":2,"data":{"gold":520,"money":"1.20"}}]}"""
        home { activity, _ ->
            activity.findViewById<LinearLayout>(R.id.homeTabLay).getChildAt(1).performClick()
            val me = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(me.requireView(), "520")
            // The menu row's url is saved under its text as the key.
            assertEquals("u", SpUtils.getString("应用权限说明", ""))
        }
    }

    @Test
    fun mePageMenuOpensSettingsAndAboutShowsTheVersion() {
        // Both entries have empty urls, so only their texts identify them.
        answers["/home/new-user"] = """{"list":[{"type":5,"data":{"list":[{"text":"设置","url":""},{"text":"关于我们","url":""}]}}]}"""
        home { activity, _ ->
            activity.findViewById<LinearLayout>(R.id.homeTabLay).getChildAt(1).performClick()
            val me = activity.supportFragmentManager.fragments.first { it is NewUserFragment }
            waitForTexts(me.requireView(), "设置", "关于我们")
            (findText(me.requireView(), "设置")!!.parent as View).performClick()
            // nextStartedActivity removes the intent it returns, so the next assertion sees the
            // About page's intent.
            assertEquals(UserSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            (findText(me.requireView(), "关于我们")!!.parent as View).performClick()
            assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        Robolectric.buildActivity(AboutActivity::class.java).setup().use {
            // The About page prints the app version after "版本 ".
            assertEquals("版本 1.0.1", it.get().findViewById<TextView>(R.id.aboutVersionTv).text.toString())
        }
    }

    @Test
    fun redPacketResultShowsItsMoneyOnTheHome() {
        // hongbao "0.10" and user_hongbao 560 are what the result dialog is expected to show.
        answers["/walk/ecpm-reward"] = """{"type":1,"gold":10,"hongbao":"0.10","user_hongbao":560,"user_money":0.6}"""
        home { _, page ->
            // What the red packet's video posts when it ends.
            EventBus.getDefault().post(YunDongEvent("2", true, YunDongEvent.POSITION_MONEY_RED, "100"))
            waitForTexts(dialog<NewLmkGoldResultDialogFragment>(page).requireView(), "0.10元", "560")
        }
    }

    @Test
    fun redPacketGuideShowsOverTheRedPacketAndItsTapOpensIt() {
        // Three header tasks. The guide is expected to point at the lmkhb entry.
        answers["/walk/header-tasks"] = """[{"type":"gold","name":"金币","task_id":1},{"type":"lmkhb","name":"红包","task_id":2},
            {"type":"bsjl","name":"步数奖励","task_id":3}]"""
        home { activity, page ->
            waitForTexts(page.requireView(), "红包", "步数奖励")
            // Posts the main guide event with step 1.
            EventBus.getDefault().post(MainGuideEvent(1, "新手引导"))
            // The guide's content view appears only once the guide is laid out.
            assertTrue(until { activity.findViewById<View>(R.id.guide_content_3) != null })
            activity.findViewById<View>(R.id.guide_content_3).performClick()
            // Tapping the guide content ends the guide and clears the static flag.
            assertFalse(GuideMainUtils.isGuideShowing)
            // The lookup itself is the assertion that the red packet dialog opened.
            dialog<NewLmkHongbaoDialogFragment>(page)
        }
    }

    /** Takes the page events that the home's rows post. */
    class Pages : ArrayList<Int>() {
        @Subscribe
        fun on(event: HomeViewPageEvent) {
            add(event.page)
        }
    }

    @Test
    fun homeSingleTasksOpenThePagesOfTheirTypes() {
        // The user row has no gold. The single-task row holds two tasks whose urls name the types
        // hongbaoyu and chengyu.
        answers["/walk/home"] = """[{"row":"user","data":{"money_text":"约0.05元"}},{"row":"single_task","data":{"list":[
            {"title":"红包雨","desc":"今日还可抢5次","btn_text":"去抢","url":"app://task?type=hongbaoyu"},
            {"title":"成语闯关","desc":"已闯3关","btn_text":"去闯关","url":"app://task?type=chengyu"}]}}]"""
        // Registered before the activity starts, so no event from the home is missed.
        val pages = Pages().also { EventBus.getDefault().register(it) }
        try {
            home { _, page ->
                waitForTexts(page.requireView(), "去抢", "今日还可抢5次", "去闯关")
                (findText(page.requireView(), "去抢")!!.parent as View).performClick()
                (findText(page.requireView(), "去闯关")!!.parent as View).performClick()
                // The page constants must match the two urls' types, in tap order.
                assertEquals(listOf(HomeViewPageEvent.HOME_HBY_PAGE, HomeViewPageEvent.HOME_CCY_PAGE), pages)
            }
        } finally {
            // Unregistered in finally so a failing test does not leave a subscriber on the shared
            // bus.
            EventBus.getDefault().unregister(pages)
        }
    }

    @Test
    fun redPacketForABoundUserWithCashGoesOnToThePhonePermission() {
        // A user bound to WeChat. With the cash in withdraw-info and is_verify_phone, the flow
        // continues to a phone-state permission request.
        answers["/walk/home"] = """[{"row":"user","data":{"gold":500,"money_text":"约0.05元","bind_wx":true}}]"""
        answers["/walk/ecpm-reward"] = """{"type":1,"gold":10,"hongbao":"0.10","user_hongbao":560,"user_money":0.6}"""
        answers["/walk/withdraw-info"] = """{"money":0.6,"bind_wx":true,"is_verify_phone":true}"""
        home { activity, _ ->
            EventBus.getDefault().post(YunDongEvent("2", true, YunDongEvent.POSITION_MONEY_RED, "100"))
            // The request comes after network replies, so the test waits for it.
            assertTrue(until { shadowOf(activity).lastRequestedPermission != null })
            assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.READ_PHONE_STATE))
        }
    }

    @Test
    fun oneKeyPhoneCheckAnswersFromTheDevicesOwnNumber() {
        answers["/walk/withdraw-info"] = """{"money":0.5,"bind_ali":true,"is_verify_phone":true}"""
        // Both phone permissions are granted, so the one-key check can read the line number.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE)
        home { activity, page ->
            val withdraw = {
                page.requireView().findViewById<View>(R.id.withdrawMoneyTv).performClick()
                dialog<MoneyWithdrawDialogFragment>(page).requireView().findViewById<View>(R.id.withdraw_button).performClick()
                dialog<WithdrawSelectDialogFragment>(page).requireView().findViewById<View>(R.id.select_over_button).performClick()
            }
            // No phone line: the check fails and the SMS page opens.
            withdraw()
            // Null-safe access lets a missing start fail the assertion instead of throwing.
            assertEquals(MessageAuthActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            // Without a number, nothing is sent to the phone auth endpoint.
            assertFalse(paths.contains("/login/phone-auth"))
            // The device's own number is what the check hands to the backend.
            shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setLine1Number("13812345678")
            withdraw()
            // On failure, the message lists every recorded path.
            assertTrue(paths.toString(), until { paths.contains("/login/phone-auth") })
        }
    }

    /** A user with cash whose home has the task rows below six game rows, below the fold of a 360x640 screen. */
    private fun taskRowsBelowTheFold() {
        // money 0.5 and show_lmkhb_tx mark the user as having cash. Six single tasks push the
        // task_list row below a 640dp screen.
        answers["/walk/home"] = """[{"row":"user","data":{"gold":500,"money":0.5,"money_text":"约0.05元","show_lmkhb_tx":true}},
            {"row":"single_task","data":{"list":[""" + (1..6).joinToString(",") { """{"title":"任务$it","btn_text":"去完成","url":""}""" } + """]}},
            {"row":"task_list","data":{"list":[{"task_id":"answer","title":"成语闯关","btnContent":"去完成","finish_num":"-1","url":"app://task?type=chengyu"}]}}]"""
        // Header tasks include lmkhb, where the guide sequence starts.
        answers["/walk/header-tasks"] = """[{"type":"gold","name":"金币","task_id":1},{"type":"lmkhb","name":"红包","task_id":2}]"""
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewUsersTaskGuidesShowOnTheFirstTaskRowBelowTheFoldAfterTheRedPacketGuide() {
        // Used at 360x640 with native graphics, so real layout positions are measured.
        taskRowsBelowTheFold()
        home { activity, page ->
            waitForTexts(page.requireView(), "红包")
            EventBus.getDefault().post(MainGuideEvent(1, "新手引导"))
            // The red packet guide's 跳过 is skipped first.
            assertTrue(until { findText(activity.window.decorView, "跳过") != null })
            findText(activity.window.decorView, "跳过")!!.performClick()
            // The idiom task's guide, then the video task's, each on the first task row brought on screen.
            listOf("玩0关解锁提现资格" to "KEY_WALK_MAIN_GUIDE_IDIOM_7", "完成任务即可解锁提现" to "KEY_WALK_MAIN_GUIDE_VIDEO_7").forEach { (tip, key) ->
                assertTrue(key, until { findText(activity.window.decorView, tip) != null })
                // One second of looper time lets the scroll and the guide settle before measuring.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                val row = activity.findViewById<View>(R.id.shape_rl)
                val at = IntArray(2).also { row.getLocationInWindow(it) }
                // The row must lie fully within the window vertically: top at least 0 and bottom
                // within the decor height.
                assertTrue("$key: the row at ${at[1]}", at[1] >= 0 && at[1] + row.height <= activity.window.decorView.height)
                findText(activity.window.decorView, "跳过")!!.performClick()
                ShadowLooper.idleMainLooper()
                // Skipping marks the guide as seen.
                assertTrue(key, SpUtils.getBoolean(key, false))
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun guidesGoOnFromTheRedPacketPastTheSeenTaskGuidesToTheForcedWithdrawGuideAndItsSkip() {
        taskRowsBelowTheFold()
        // Both task guides are marked seen, so after guide 3 the sequence goes straight to guide
        // 6.
        listOf("KEY_WALK_MAIN_GUIDE_IDIOM_7", "KEY_WALK_MAIN_GUIDE_VIDEO_7").forEach { SpUtils.putBoolean(it, true) }
        home { activity, page ->
            waitForTexts(page.requireView(), "红包")
            EventBus.getDefault().post(MainGuideEvent(1, "新手引导"))
            // 红包, then (the task guides seen) the forced withdraw: each left by its 跳过.
            listOf("KEY_WALK_MAIN_GUIDE_3", "KEY_WALK_MAIN_GUIDE_6").forEach { key ->
                assertTrue(key, until { findText(activity.window.decorView, "跳过") != null })
                // The header's cash card (guide 6's target) stays on screen while each guide shows.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                val at = IntArray(2).also { activity.findViewById<View>(R.id.money_withdraw_lay).getLocationInWindow(it) }
                // The cash card's top must not be scrolled above the window.
                assertTrue("$key: the card at ${at[1]}", at[1] >= 0)
                findText(activity.window.decorView, "跳过")!!.performClick()
                ShadowLooper.idleMainLooper()
                assertTrue(key, SpUtils.getBoolean(key, false))
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun noForcedWithdrawGuideForAUserWithoutCash() {
        // The default home answer has no money, so this user has no cash.
        answers["/walk/header-tasks"] = """[{"type":"gold","name":"金币","task_id":1},{"type":"lmkhb","name":"红包","task_id":2}]"""
        home { activity, page ->
            waitForTexts(page.requireView(), "红包")
            EventBus.getDefault().post(MainGuideEvent(1, "新手引导"))
            assertTrue(until { findText(activity.window.decorView, "跳过") != null })
            findText(activity.window.decorView, "跳过")!!.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Guide 6 points at the cash card, which a user without cash has not.
            assertFalse(GuideMainUtils.isGuideShowing)
            // No guide is left showing after the red packet guide is skipped.
            assertEquals(null, findText(activity.window.decorView, "跳过"))
        }
    }

    @Test
    fun interstitialWaitsWhileAPopupIsOpenAndIsAllowedOnceItHasClosed() {
        // The app's other states, which earlier tests in this JVM may have left set, are quiet.
        com.garrilix.common.app.AppContext.run {
            // Each flag set here would otherwise block interstitials whatever the popup state.
            setInRewardVideo(false); setShowingAd(false); setCaptchaShowing(false); setJumpingOut(false); setShowingThirdPartyPage(false)
        }
        Robolectric.buildActivity(AboutActivity::class.java).setup().use {
            val activity = it.get()
            // Any XPopup works here. This one is built with an empty callback.
            val popup = XPopup.Builder(activity).asCustom(RandomTxGoldDialog(activity) {}).show()
            ShadowLooper.idleMainLooper()
            // An open popup blocks the interstitial.
            assertFalse((activity.application as AppKT).isInsertAdAllowed())
            popup.dismiss()
            // One second lets the dismiss finish before the check.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue((activity.application as AppKT).isInsertAdAllowed())
        }
    }
}
