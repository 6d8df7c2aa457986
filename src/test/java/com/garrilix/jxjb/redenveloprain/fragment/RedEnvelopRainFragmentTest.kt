/*
 * Drives the red-envelope rain page end to end under Robolectric against TestServer, by opening
 * pages in BaseReplaceFragmentActivity, clicking their views and following the popups and started
 * activities they produce. Before each test the server is connected, an empty AppConfigBean is
 * installed and standIn is called. After each test every recorded activity still alive is
 * destroyed, the server gets a fresh QueueDispatcher and BackendStandIn stops, so no page or
 * dispatcher carries into the next test. open records each controller for that teardown, next
 * consumes one started intent, and popup finds the newest showing XPopup view of a type.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainCheckDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainFirstDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainFragmentTest {

    /**
     * Every activity built through open, so tearDown can reach it; activities built any other way
     * are not listed here.
     */
    private val controllers = mutableListOf<ActivityController<BaseReplaceFragmentActivity>>()

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.standIn()
    }

    @After
    fun tearDown() {
        // Only controllers whose activity is not yet destroyed are taken through pause, stop and
        // destroy, in that lifecycle order.
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        TestServer.server.dispatcher = QueueDispatcher()
        BackendStandIn.stop()
    }

    /**
     * All waits in this class share the limit of 15 passed to TestServer.waitFor; the first
     * argument names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = TestServer.waitFor(what, 15, condition)

    /**
     * setup() takes the activity through create, start and resume before the controller is
     * recorded and the activity returned.
     */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { controllers.add(it) }.get()

    /**
     * The fragment sits in the library's content container; the !! makes a page without one fail
     * here rather than at a later cast.
     */
    private fun Activity.page() =
        (this as BaseReplaceFragmentActivity).supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!

    private fun next(activity: Activity): Intent {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it; the
        // next line then removes it, so each call to next returns a different start.
        waitFor("a page opened") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Popups are looked for among the decor view's direct children; of those of type T that are
     * showing, the last one added wins, so an older dismissed one still attached is skipped.
     * reified lets filterIsInstance check T at run time.
     */
    private inline fun <reified T : BasePopupView> Activity.popup(): T? {
        val decor = window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShow }
    }

    private fun openRainPage(): Pair<BaseReplaceFragmentActivity, RedEnvelopRainFragment> {
        val page = open(BaseReplaceFragmentActivity.createIntent(RedEnvelopRainFragment(), RuntimeEnvironment.getApplication()))
        val fragment = page.page() as RedEnvelopRainFragment
        // Two rows in the task list mean the page's data has arrived; every test starts from that
        // point.
        waitFor("the rounds") { fragment.requireView().findViewById<RecyclerView>(R.id.red_rain_tasks).adapter!!.itemCount == 2 }
        return page to fragment
    }

    @Test
    fun aFirstEntrySignsUpThenARoundFallsForItsTimeAndCountsTheTappedPackets() {
        val (page, _) = openRainPage()
        waitFor("the first-entry dialog") { page.popup<RedEnvelopRainFirstDialog>() != null }
        // taps count once the clock is past the views' double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.popup<RedEnvelopRainFirstDialog>()!!.binding!!.openIv.performClick()
        waitFor("the withdraw choice") { page.popup<RedEnvelopRainOpenedDialog>() != null }
        // its words and button sit on its card
        val card = page.popup<RedEnvelopRainOpenedDialog>()!!.findViewById<View>(R.id.shape_bg)
        // Walks up from each view through its parents, stopping once a parent is not a View, and
        // requires the card to be among them.
        page.popup<RedEnvelopRainOpenedDialog>()!!.binding!!.run { listOf(topTextTv, descTv, withdrawIv) }
            .forEach { assertTrue(generateSequence<Any>(it.parent) { p -> (p as? View)?.parent }.contains(card)) }
        // to Alipay, which is bound first, then confirmed
        page.popup<RedEnvelopRainOpenedDialog>()!!.binding!!.withdrawIv.performClick()
        waitFor("the confirmation") { page.popup<RedEnvelopRainCheckDialog>() != null }
        assertEquals("支付宝转账", page.popup<RedEnvelopRainCheckDialog>()!!.binding!!.payTypeTv.text.toString())
        page.popup<RedEnvelopRainCheckDialog>()!!.binding!!.ensureTv.performClick()

        // the sign page counts up to the yuan gathered, then shows what is left of the 100
        val sign = open(next(page))
        // The sign page finishes itself once its count-up is done, so finishing is the signal that
        // moneyText holds the final amount.
        waitFor("the amount counted up") { sign.isFinishing }
        val gathered = (sign.page() as RedEnvelopRainSignFragment).mDatabind.moneyText.text.toString().toInt()
        // The gathered amount is a whole number from 90 to 99; with 93, the result page below must
        // show 7.
        assertTrue("$gathered", gathered in 90..99)
        // The sign page then starts a second page with the same fragment class, which shows what
        // is left.
        val result = open(next(sign))
        val left = result.page() as RedEnvelopRainSignFragment
        assertEquals("${100 - gathered}", left.mDatabind.resultMoneyText.text.toString())
        left.mDatabind.ensureButton.performClick()

        // the round falls for the time the rain page was given
        val rain = open(next(result))
        val falling = rain.page() as RedEnvelopRainFallingFragment
        waitFor("the rain falls") { falling.mDatabind.fallingView.visibility == View.VISIBLE }
        // Five seconds of main-looper time pass before the remaining-time label is read; the
        // 20..26 range leaves room for when the rain began within the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(falling.mDatabind.leftTimeUnitText.text.toString().toInt() in 20..26)
        val packets = falling.mDatabind.fallingView
        repeat(3) {
            // Only packets at or below the top edge (y >= 0) can be hit, so each tap waits for one
            // to come into sight.
            waitFor("a packet in sight") { packets.items.any { it.y >= 0 } }
            val item = packets.items.first { it.y >= 0 }
            val now = SystemClock.uptimeMillis()
            // A single ACTION_DOWN at the packet's centre, x + size / 2 and y + size / 2, is the
            // tap; no up event is sent.
            packets.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, item.x + item.size / 2, item.y + item.size / 2, 0))
        }
        // The total is read once the three taps are in and before the round runs out, so it is the
        // figure the result must show.
        val coins = falling.mViewModel.totalCoin
        // Another 26 s of looper time, 31 s after the 5 s read, runs the round to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        // fewer coins than a fen: the result shows them and how many are short of 0.01 yuan
        waitFor("the result") { rain.popup<RedFallResultCoinDiffFirstDialog>() != null }
        val shown = rain.popup<RedFallResultCoinDiffFirstDialog>()!!.binding!!
        assertEquals("$coins", shown.moneyTv.text.toString())
        assertEquals("还差", shown.diffLeftTv.text.toString())
        // The shortfall is 100 minus the coins: with 30 coins the dialog shows 70.
        assertEquals("${100 - coins}", shown.diffCoinTv.text.toString())
    }

    @Test
    fun aRoundCoolingDownStartsNothingAndAFinishedTaskIsClaimedOnce() {
        // three rounds played today, the last just now
        val client = OkHttpClient()
        // These posts go straight to the server, not through the app, so the account is in the
        // needed state before the page opens: first entry done and three rounds consumed.
        val base = TestServer.server.url("/")
        listOf("red/first-enter", "red/fall/consume", "red/fall/consume", "red/fall/consume").forEach {
            // Each response is closed so the client's connection is released.
            client.newCall(Request.Builder().url(base.resolve(it)!!).post(FormBody.Builder().build()).build()).execute().close()
        }
        TestServer.drain()
        val (page, fragment) = openRainPage()
        val start = fragment.requireView().findViewById<TextView>(R.id.red_rain_start)
        // The start label ends in 后可玩 while the cooldown lasts.
        waitFor("the cooldown") { start.text.endsWith("后可玩") }
        // No first-entry dialog appears, since first-enter was already posted.
        assertNull(page.popup<RedEnvelopRainFirstDialog>())
        start.performClick()
        // nextStartedActivity is null: the tap during the cooldown started nothing.
        assertNull(shadowOf(page).nextStartedActivity)

        val tasks = fragment.requireView().findViewById<RecyclerView>(R.id.red_rain_tasks)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these findViewHolderForAdapterPosition would return null; 1080 by 1920 leaves room for
        // both rows.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tasks.layout(0, 0, 1080, 1920)
        // This is a lambda rather than a value, so each use looks the holder up again after a
        // re-layout may have rebound or replaced it.
        val action = { tasks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_action_tv) }
        assertEquals("领取奖励", action().text.toString())
        action().performClick()
        waitFor("the task claimed") {
            // Laying out inside the wait lets an adapter change reach the row's views before the
            // text is checked.
            tasks.layout(0, 0, 1080, 1920)
            action().text.toString() == "明日再来"
        }
        // After the claim the row's button is disabled, so the task can't be claimed a second
        // time.
        assertTrue(!action().isEnabled)
    }

    @Test
    fun theReturnFromARoundCountsItOffTheDaysRounds() {
        val (_, fragment) = openRainPage()
        val tip = fragment.requireView().findViewById<TextView>(R.id.red_rain_tip)
        // With nothing consumed yet, the tip offers five rounds.
        waitFor("the rounds left") { tip.text.toString() == "今日还可抢5次" }
        // One round is consumed on the server directly.
        OkHttpClient().newCall(Request.Builder().url(TestServer.server.url("/red/fall/consume")).post(FormBody.Builder().build()).build()).execute().close()
        // the falling page tells the rain page it closed
        org.greenrobot.eventbus.EventBus.getDefault().post(com.garrilix.common.event.RedUpdateEvent(false))
        // The tip only changes if the page reads the count again after the event, so 4 shows that
        // it did.
        waitFor("one round fewer") { tip.text.toString() == "今日还可抢4次" }
    }
}
