/*
 * Exercises the red envelope rain page inside the replace-fragment host against a mock server
 * whose QueueDispatcher answers in the order responses are enqueued. startRain stores the rain
 * length in SpUtils and queues the info answer and any follow-ups. It then launches the page and
 * takes the /red/fall/info request, so later takeRequest calls see the requests that follow. Tests
 * then tap falling items, set the view model's update info directly, or click through result
 * popups found on the decor view by popup. They check both the popups shown and the requests sent.
 * Controllers are kept in a list so tearDown destroys those still alive.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.network.TestServer
import com.garrilix.jxjb.ui.dialog.RedFallResultAdDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinFinishDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultMoneyDiffDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppConfig
import unnamed.SpUtils
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainFallingFragmentTest {

    private val server = TestServer.server

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.drain()
        // A plain queue: each request takes the next enqueued response, so the enqueue order in
        // each test must match the order in which the page makes its calls.
        server.dispatcher = QueueDispatcher()
    }

    private val controllers = mutableListOf<ActivityController<BaseReplaceFragmentActivity>>()

    /** Pages left open are destroyed, so their view models leave the event bus; the queue is emptied. */
    @After
    fun tearDown() {
        // isDestroyed filters out pages a test already destroyed itself at its end.
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.dispatcher = QueueDispatcher()
    }

    private fun ok(result: String) = MockResponse().setBody("""{"status":200,"result":$result}""")

    /**
     * Every wait in this class uses a limit of 15.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = TestServer.waitFor(what, 15, condition)

    private fun launch(): Pair<ActivityController<BaseReplaceFragmentActivity>, RedEnvelopRainFallingFragment> {
        val fragment = RedEnvelopRainFallingFragment()
        val intent = BaseReplaceFragmentActivity.createIntent(fragment, RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        controllers.add(controller)
        val hosted = controller.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)
        return controller to hosted as RedEnvelopRainFallingFragment
    }

    private inline fun <reified T : BasePopupView> Activity.popup(): T? {
        val decor = window.decorView as ViewGroup
        // Scans the decor view's direct children for the popup type and returns the last one still
        // showing, or null when none is showing.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShow }
    }

    /** Lets the countdown play and the rain's info arrive, with a rain of the given seconds; then answers with next. */
    private fun startRain(seconds: Int, info: String, vararg next: String): Pair<ActivityController<BaseReplaceFragmentActivity>, RedEnvelopRainFallingFragment> {
        // The rain's length in seconds; the result tests pass 0, so the rain ends at once.
        SpUtils.putInt("red_fall_time", seconds)
        server.enqueue(ok(info))
        next.forEach { server.enqueue(ok(it)) }
        val (controller, fragment) = launch()
        waitFor("the rain starts") { fragment.mDatabind.fallingView.visibility == View.VISIBLE }
        // Removes the info request from the server's record, so the next takeRequest returns the
        // page's following call.
        assertEquals("/red/fall/info", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        return controller to fragment
    }

    @Test
    fun tapsOnFallingPacketsAddTheirCoins() {
        val (controller, fragment) = startRain(30, """{"isType":0,"oneGolds":10,"maximumAvailable":1000}""")
        val falling = fragment.mDatabind.fallingView
        val labels = mutableListOf<String>()
        repeat(3) {
            waitFor("a packet in sight") { falling.items.any { it.y >= 0 } }
            // Only items at y >= 0 are on screen; the tap lands on the item's centre, so a 100 px
            // item at x 200 is touched at x 250.
            val item = falling.items.first { it.y >= 0 }
            val x = item.x + item.size / 2
            val y = item.y + item.size / 2
            val now = SystemClock.uptimeMillis()
            // A single ACTION_DOWN is sent, and the view must report that it consumed it.
            assertTrue(falling.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)))
            // each tap shows one label, "+10" or "空", that floats away
            val tip = fragment.mDatabind.redTipView
            // The newest label is the tip view's last child, so it is read right after each tap,
            // before another label is added.
            labels.add((tip.getChildAt(tip.childCount - 1) as TextView).text.toString())
        }
        // Only +10 labels add coins: with +10, 空 and +10 the total must be 20.
        assertEquals(10 * labels.count { it == "+10" }, fragment.mViewModel.totalCoin)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFinishedRainShowsTheCoinResultThenTheMoneyDifferenceAndEnds() {
        SpUtils.putBoolean("is_red_sign_in_guide", true)
        SpUtils.putBoolean("is_red_99.9_first", true)
        // Three answers, in order: the rain info, an isType 0 answer, and the update with u_gold
        // 99.9 and chaYuan 0.1 that the money difference dialog shows.
        val (controller, fragment) = startRain(0, """{"isType":0,"oneGolds":10,"maximumAvailable":1000}""", """{"isType":0}""",
            """{"u_gold":"99.9","allMoney":"99.9","chaYuan":"0.1","chaGold":"5","goldYuan":"0.5","is_type":2,"gold_yu_shu":0,"is_last":1}""")
        val activity = controller.get()

        waitFor("the coin result") { activity.popup<RedFallResultCoinDialog>() != null }
        assertEquals("/red/fall/consume", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The request after consume must carry is_tixian=0 in its form body.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("is_tixian=0"))

        // The guide flag is cleared before the coin dialog's button is tapped, so that tap leads
        // to the money difference dialog.
        SpUtils.putBoolean("is_red_sign_in_guide", false)
        activity.popup<RedFallResultCoinDialog>()!!.findViewById<View>(R.id.money_change_tv)!!.performClick()
        waitFor("the money difference") { activity.popup<RedFallResultMoneyDiffDialog>() != null }
        val difference = activity.popup<RedFallResultMoneyDiffDialog>()!!
        assertEquals("0.1", difference.findViewById<TextView>(R.id.diff_money_tv)!!.text.toString())

        // at most 10 coins short on the last chance: the rain ends and tells its caller
        difference.findViewById<View>(R.id.root_view)!!.performClick()
        waitFor("the page closes") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("is_finish_one_red_rain", false))
        assertTrue(fragment.isStateInvalid())
    }

    @Test
    fun theResultKindFollowsTheUpdate() {
        val (controller, fragment) = startRain(30, """{"isType":0,"oneGolds":10,"maximumAvailable":1000}""")
        val activity = controller.get()
        // Dismisses every popup first, so the one found afterwards is chosen by this update alone;
        // idling the main looper lets the observer run.
        fun showFor(uGold: String, chaYuan: String, isType: Int, rest: Int): BasePopupView? {
            (activity.window.decorView as ViewGroup).let { decor ->
                (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().forEach { it.dismiss() }
            }
            fragment.mViewModel.redUpdateInfo.value = RedUpdateInfoBean().apply {
                u_gold = uGold; this.chaYuan = chaYuan; is_type = isType; gold_yu_shu = rest
                chaGold = "5"; result_gold = "50"; goldYuan = "0.5"
            }
            shadowOf(Looper.getMainLooper()).idle()
            return activity.popup<BasePopupView>()
        }
        // With is_type 1, u_gold 100 and chaYuan 0 give the finish dialog, while 99.99 and 0.01
        // give the difference dialog.
        assertTrue(showFor("100", "0", 1, 1) is RedFallResultCoinFinishDialog)
        assertTrue(showFor("99.99", "0.01", 1, 1) is RedFallResultCoinDiffDialog)
        // With is_type 2 the choice follows gold_yu_shu: 0 gives the plain coin dialog and 3 gives
        // the first difference dialog.
        assertTrue(showFor("90", "10", 2, 0) is RedFallResultCoinDialog)
        assertTrue(showFor("90", "10", 2, 3) is RedFallResultCoinDiffFirstDialog)
        controller.pause().stop().destroy()
    }

    @Test
    fun watchingTheVideoAfterTheRainPaysOutTheCoins() {
        SpUtils.putBoolean("is_red_sign_in_guide", false)
        val (controller, fragment) = startRain(0, """{"isType":0,"oneGolds":10,"maximumAvailable":1000}""", """{"isType":0}""")
        val activity = controller.get()
        waitFor("the video offer") { activity.popup<RedFallResultAdDialog>() != null }
        // Discards the request recorded before the offer, so it does not stay in the queue.
        server.takeRequest(5, TimeUnit.SECONDS)

        // the video's own requests get empty answers; the coins' update answers the rain
        val paths = java.util.concurrent.CopyOnWriteArrayList<String>()
        // From here on the server answers by path rather than by order, and it records every path
        // for the assertion below.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths.add(request.path!!)
                return if (request.path == "/red/fall/coin") ok("""{"u_gold":"90","chaYuan":"10","chaGold":"50","goldYuan":"0.5","is_type":2,"gold_yu_shu":0}""") else ok("{}")
            }
        }
        // the start preloads the reward video
        AdPresenter.preload(activity)
        waitFor("the video loads") { RewardSinglePresenter.get(activity).isLoadSuccess() }
        activity.popup<RedFallResultAdDialog>()!!.findViewById<View>(R.id.start_ad_tv)!!.performClick()
        // The coins' request is expected only once continueState reaches 0 after the reward.
        waitFor("the video's reward") { fragment.mViewModel.continueState.value == 0 }
        waitFor("the doubled coins") { activity.popup<RedFallResultCoinDialog>() != null }
        assertTrue(paths.toString(), "/red/fall/coin" in paths)
        server.dispatcher = QueueDispatcher()
        controller.pause().stop().destroy()
    }

    @Test
    fun the100YuanIsWithdrawnOrTheRefusalEndsTheRain() {
        val (controller, fragment) = startRain(30, """{"isType":0,"oneGolds":10,"maximumAvailable":1000}""")
        val activity = controller.get()
        // Two answers, in the order of the two requests checked below: the withdraw info, then the
        // apply result.
        server.enqueue(ok("""{"money":"100","tid":7,"type":"red","isZf":true}"""))
        server.enqueue(ok("""{"money":"100"}"""))
        // Setting u_gold 100 with chaYuan 0 directly selects the finish dialog, as in
        // theResultKindFollowsTheUpdate.
        fragment.mViewModel.redUpdateInfo.value = RedUpdateInfoBean().apply { u_gold = "100"; chaYuan = "0" }
        waitFor("the finish result") { activity.popup<RedFallResultCoinFinishDialog>() != null }
        activity.popup<RedFallResultCoinFinishDialog>()!!.findViewById<View>(R.id.withdraw_tv)!!.performClick()
        waitFor("the withdrawal") { activity.popup<RedWithdrawDialog>() != null }
        assertEquals("/red/withdraw-info", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val withdraw = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/withdraw/apply", withdraw.path)
        assertTrue(withdraw.body.readUtf8().contains("pay_type=2"))

        // a refused withdrawal closes the rain with the backend's message
        server.enqueue(ok("""{"money":"100","tid":7,"type":"red","isZf":true}"""))
        // The refusal travels as status 500 inside a normal HTTP body, and its msg becomes the
        // toast.
        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"今日提现次数已用完"}"""))
        // Calling the view model directly starts the withdrawal again without the finish dialog.
        fragment.mViewModel.requestRedWithdrawInfo()
        waitFor("the page closes") { activity.isFinishing }
        assertEquals("今日提现次数已用完", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
