/*
 * Tests the withdraw page, opened as WithdrawActivity or as a dialog over another page, by tapping
 * through its pay-type, bind and payment popups and reading what reached the server. setUp
 * installs a dispatcher with a fixed balance of 5.0, three tiers and one extra reward at 1 of 3.
 * It answers each /withdraw/apply with the next entry of applyAnswers and records the body. Tests
 * that call TestServer.standIn instead seed state through post and check the backend's records and
 * balance. WithdrawFragment keeps a static instance, so tearDown closes the page and clears that
 * field, and the next open builds a new fragment.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.network.TestServer
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.texts
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.lxj.xpopup.core.BasePopupView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class WithdrawFragmentTest {

    private val server = TestServer.server
    /**
     * Appended on the server's dispatch thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private val applies = CopyOnWriteArrayList<String>()

    // the withdraw answers, one per apply in turn
    private var applyAnswers = listOf<String>()

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.drain()
        server.dispatcher = object : Dispatcher() {
            // Paths are matched exactly; any other path gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/withdraw/user-info" -> ok(
                    """{"money":"5.0","bindZfb":true,"bindWx":false,"withdrawNoteRules":[
                    {"withdrawId":1,"money":0.3,"type":"normal"},{"withdrawId":2,"money":1.0,"type":"normal","needVideo":2,"dayVideo":0},
                    {"withdrawId":3,"money":20.0,"type":"normal"}]}"""
                )
                "/withdraw/extra-list" -> ok("""[{"money":0.5,"withdrawId":9,"type":"extra","finishNum":1,"needNum":3}]""")
                "/withdraw/apply" -> {
                    applies.add(request.body.readUtf8())
                    // size - 1 is read after the add, so the first apply gets index 0.
                    MockResponse().setBody(applyAnswers[applies.size - 1])
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The last page opened and its controller are kept for tearDown.
     */
    private var opened: WithdrawFragment? = null
    private var controller: org.robolectric.android.controller.ActivityController<*>? = null

    @After
    fun tearDown() {
        server.dispatcher = QueueDispatcher()
        // the page is shared: closing it lets the next open make a new one (a dialog's close keeps it: it is dropped)
        opened?.run { if (activity?.isFinishing == false) ProxyClick().closeWithdraw() }
        controller?.run { if (!get().isDestroyed) pause().stop().destroy() }
        // Clears the static instance by reflection; otherwise getInstance would hand back this
        // test's fragment.
        WithdrawFragment::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        backend.BackendStandIn.stop()
    }

    /**
     * Wraps a result in the status 200 envelope that the app reads.
     */
    private fun ok(result: String) = MockResponse().setBody("""{"status":200,"result":$result}""")

    private fun waitFor(what: String, condition: () -> Boolean) = TestServer.waitFor(what, 10, condition)

    private fun open(): Pair<WithdrawActivity, WithdrawFragment> {
        val controller = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        // WithdrawActivity puts the fragment straight into android.R.id.content.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as WithdrawFragment
        opened = fragment
        // Three rows match the three withdrawNoteRules, so the page has its data.
        waitFor("the amounts") { fragment.mDatabind.recyclerView.adapter?.itemCount == 3 }
        return activity to fragment
    }

    /**
     * True once a payment popup is showing in this activity's window.
     */
    private fun Activity.paymentShown() = window.decorView.popups().any { it is MakePaymentDialog }

    @Test
    fun theScreenListsTheAmountsWithTheFirstChosenAndTheExtraReward() {
        val (activity, fragment) = open()
        assertEquals("5.0", fragment.mDatabind.topLayout.amountTv.text.toString())
        // The first tier starts out selected.
        assertTrue(fragment.mViewModel.userInfoLive.value!!.withdrawNoteRules!![0].isSelect)
        waitFor("the extra reward") { fragment.mDatabind.bottomLayout.itemWithdrawTask.let { it.rootLayout.visibility == View.VISIBLE && it.progressBar.progress > 0 } }
        // With 1 of 3 done, the bar reads 33.
        assertEquals(33, fragment.mDatabind.bottomLayout.itemWithdrawTask.progressBar.progress)
        // the records link opens the records
        assertEquals("提现记录 >", fragment.mDatabind.topLayout.detailTv.text.toString())
        fragment.mDatabind.topLayout.detailTv.performClick()
        val records = shadowOf(activity).nextStartedActivity
        assertEquals(NewWithDrawDataActivity::class.java.name, records.component!!.className)
        // The records page is built from the started intent, and its first text is its title.
        assertEquals("提现记录", texts(Robolectric.buildActivity(NewWithDrawDataActivity::class.java, records).setup().get().window.decorView).first())
        // the page closes by its own button
        assertTrue("close wired", fragment.mDatabind.topLayout.actionBtn.hasOnClickListeners())
        fragment.mDatabind.topLayout.actionBtn.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWithdrawalIsCheckedThenPaidToAlipay() {
        applyAnswers = listOf(
            """{"status":200,"result":{"prepay":"1"}}""",
            """{"status":200,"result":{"money":"0.3"}}"""
        )
        val (activity, fragment) = open()
        fragment.mDatabind.withdrawButton.performClick()
        waitFor("the payment") { activity.paymentShown() }
        assertEquals(2, applies.size)
        // The first apply carries tier 1, state=1 and pay_type=2, with Alipay bound; the second,
        // state=2, follows the prepay answer.
        assertTrue(applies[0], applies[0].contains("withdraw_id=1") && applies[0].contains("state=1") && applies[0].contains("pay_type=2"))
        assertTrue(applies[1], applies[1].contains("state=2"))
    }

    @Test
    fun aWithdrawalToAnAlipayBoundOnTheWayIsRecordedAndTheBalanceFalls() {
        // standIn serves this test, so the balance comes from the newer-red-packet post: 0.30.
        TestServer.standIn()
        val client = okhttp3.OkHttpClient()
        val post = { path: String -> client.newCall(okhttp3.Request.Builder().url(server.url("/$path"))
            .post(okhttp3.FormBody.Builder().build()).build()).execute().body!!.string() }
        // the new user's 0.30 in cash
        post("walk/newer-red-packet")
        TestServer.drain()
        val (activity, fragment) = open()
        fragment.mDatabind.withdrawButton.performClick()
        val popups = { (activity.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
            .filterIsInstance<BasePopupView>().filter { it.isShow } }
        waitFor("the pay type") { popups().any { it is WithdrawSelectPayTypeDialog } }
        // Exactly one pay-type picker is showing.
        assertEquals(1, popups().count { it is WithdrawSelectPayTypeDialog })
        // Alipay, bound on the way
        popups().first { it is WithdrawSelectPayTypeDialog }.findViewById<View>(com.garrilix.answer.R.id.btn_confirm).performClick()
        waitFor("the bind") { popups().any { it is PayBindDialog } }
        popups().first { it is PayBindDialog }.findViewById<View>(com.garrilix.common.R.id.tv_bind_confirm).performClick()
        waitFor("the payment") { activity.paymentShown() }

        // takeRequest with no wait returns null once the queue is empty, which ends the sequence;
        // every request recorded so far is consumed, and only the withdraw applies are kept.
        val steps = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .filter { it.path == "/withdraw/apply" }.map { it.body.readUtf8() }.toList()
        assertEquals(steps.toString(), 2, steps.size)
        // The check comes first, then the payment, with pay_type=2 on the paying step.
        assertTrue(steps[0].contains("state=1") && steps[1].contains("state=2") && steps[1].contains("pay_type=2"))
        // Paying out the 0.30 leaves 0.00.
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.00\""))
        // nothing else opened
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRefusedWithdrawalShowsTheBackendsMessage() {
        // A status 500 answer carries a msg that is shown as a toast.
        applyAnswers = listOf("""{"status":500,"msg":"今日提现次数已用完"}""")
        val (activity, fragment) = open()
        fragment.mDatabind.withdrawButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "今日提现次数已用完" }
        // No payment popup appears after the refusal.
        assertTrue(!activity.paymentShown())
    }

    @Test
    fun anAmountWantingVideosOpensItsTaskInsteadOfWithdrawing() {
        val (activity, fragment) = open()
        val list = fragment.mDatabind.recyclerView
        // The list is laid out so its row holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 1 is the 1.0 tier, with needVideo 2 and dayVideo 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fragment.mDatabind.withdrawButton.performClick()
        waitFor("the task") { (activity.window.decorView as ViewGroup).let { d -> (0 until d.childCount).any { d.getChildAt(it) is WithdrawTaskDialog } } }
        // No apply reached the server; the task dialog opened instead.
        assertTrue(applies.isEmpty())
    }

    /**
     * Posts form fields straight to the server; use closes the response after its body is read.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
        .url(server.url("/$path")).post(okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build())
        .build()).execute().use { it.body!!.string() }

    private fun Activity.popups() = window.decorView.popups()

    /** The popups shown in a window, given its decor view. */
    private fun View.popups() = (this as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
        .filterIsInstance<BasePopupView>().filter { it.isShow }

    @Test
    fun aTierToWechatOnThePageTheHomeOpensShowsItsPayoutOverItThenTheNewBalance() {
        TestServer.standIn()
        // The user is bound to WeChat and given 0.30.
        post("wechat/bind", "openid" to "wx-open-1", "nickname" to "微信用户")
        post("walk/newer-red-packet")
        TestServer.drain()
        // the home's header opens the page as a dialog over it
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(Fragment(), RuntimeEnvironment.getApplication())).setup().also { controller = it }.get()
        // opened is set so that tearDown closes this page too.
        val fragment = WithdrawFragment.getInstance().also { opened = it; it.showDialog(activity.supportFragmentManager) }
        // view is null until the dialog has created the fragment's view, so it is checked before
        // mDatabind.
        waitFor("the amounts") { fragment.view != null && fragment.mDatabind.recyclerView.adapter?.itemCount == 3 }
        fragment.mDatabind.withdrawButton.performClick()
        // popups show over the page, in its window
        val page = fragment.dialog!!.window!!.decorView
        waitFor("the pay type") { page.popups().any { it is WithdrawSelectPayTypeDialog } }
        page.popups().first { it is WithdrawSelectPayTypeDialog }.run {
            findViewById<View>(com.garrilix.answer.R.id.pay_type_one).performClick()
            findViewById<View>(com.garrilix.answer.R.id.btn_confirm).performClick()
        }
        waitFor("the payment") { page.popups().any { it is MakePaymentDialog } }
        // No bind dialog appears, since WeChat is already bound.
        assertTrue(page.popups().none { it is PayBindDialog })
        val record = post("walk/withdraw-records")
        // The record shows pay_type 1 and 0.30.
        assertTrue(record, record.contains("\"pay_type\":\"1\"") && record.contains("\"money\":\"0.30\""))
        // taking the payout leaves the page with the new balance
        page.popups().first { it is MakePaymentDialog }.findViewById<View>(com.garrilix.answer.R.id.openIv).performClick()
        // Taking the payout brings the balance to 0.00 while the dialog stays open.
        waitFor("the new balance") { fragment.mDatabind.topLayout.amountTv.text.toString() == "0.00" }
        assertTrue(fragment.dialog!!.isShowing)
    }

    /** Opens the page once three videos unlocked the extra reward, and taps the extra. */
    private fun tapTheUnlockedExtra(): WithdrawActivity {
        // withdraw_id 31 is posted three times, and the wait below checks the unlock through the
        // hidden progress bar.
        repeat(3) { post("withdraw/video", "type" to "extra", "withdraw_id" to "31") }
        TestServer.drain()
        val (activity, fragment) = open()
        val task = fragment.mDatabind.bottomLayout.itemWithdrawTask
        // Once unlocked, the row is shown and its progress bar is gone.
        waitFor("the extra unlocked") { task.rootLayout.visibility == View.VISIBLE && task.progressBar.visibility == View.GONE }
        // Tapping the icon starts the extra's withdrawal.
        task.iconView.performClick()
        return activity
    }

    /** A user bound to WeChat only, with the new user's cash, taps the unlocked extra: the page and its pay-type picker. */
    private fun theExtrasPayTypeForAWechatUser(): Pair<WithdrawActivity, BasePopupView> {
        TestServer.standIn()
        post("wechat/bind", "openid" to "wx-open-1", "nickname" to "微信用户")
        post("walk/newer-red-packet")
        val activity = tapTheUnlockedExtra()
        waitFor("the pay type") { activity.popups().any { it is WithdrawSelectPayTypeDialog } }
        return activity to activity.popups().first { it is WithdrawSelectPayTypeDialog }
    }

    @Test
    fun theExtraRewardIsPaidOnItsFirstRequestAndLeavesTheBalance() {
        TestServer.standIn()
        post("walk/newer-red-packet")
        // Alipay is bound directly, so neither a picker nor a bind dialog appears.
        post("walk/bind-account", "account" to "zfb@example.com", "name" to "张三")
        val activity = tapTheUnlockedExtra()
        waitFor("the payment") { activity.paymentShown() }
        val steps = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .filter { it.path == "/withdraw/apply" }.map { it.body.readUtf8() }.toList()
        // Only one apply is sent, of type extra, with no check step before it.
        assertEquals(steps.toString(), 1, steps.size)
        assertTrue(steps[0], steps[0].contains("type=extra"))
        // The balance stays at 0.30, since the extra does not come out of it.
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.30\""))
    }

    @Test
    fun theExtraRewardChosenForWechatIsPaidAsTheExtra() {
        val (activity, payType) = theExtrasPayTypeForAWechatUser()
        payType.run {
            findViewById<View>(com.garrilix.answer.R.id.pay_type_one).performClick()
            findViewById<View>(com.garrilix.answer.R.id.btn_confirm).performClick()
        }
        waitFor("the payment") { activity.paymentShown() }
        val steps = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) }
            .filter { it.path == "/withdraw/apply" }.map { it.body.readUtf8() }.toList()
        assertEquals(steps.toString(), 1, steps.size)
        // pay_type=1 comes from the first option.
        assertTrue(steps[0], steps[0].contains("type=extra") && steps[0].contains("pay_type=1"))
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.30\""))
    }

    @Test
    fun theExtraToAnAlipayBoundOnTheWayIsPaidAsTheExtraAndATierAfterItAsTheTier() {
        val (activity, payType) = theExtrasPayTypeForAWechatUser()
        // Confirming without choosing the first option leads to the bind dialog.
        payType.findViewById<View>(com.garrilix.answer.R.id.btn_confirm).performClick()
        waitFor("the bind") { activity.popups().any { it is PayBindDialog } }
        activity.popups().first { it is PayBindDialog }.findViewById<View>(com.garrilix.common.R.id.tv_bind_confirm).performClick()
        waitFor("the payment") { activity.paymentShown() }
        val records = { post("walk/withdraw-records") }
        // The records hold the extra and no cash entry.
        assertTrue(records(), records().contains("\"type\":\"extra\"") && !records().contains("\"type\":\"cash\""))
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.30\""))
        // the tier after the same bind is paid as the tier
        activity.popups().first { it is MakePaymentDialog }.findViewById<View>(com.garrilix.answer.R.id.openIv).performClick()
        // The payout must close before the tier button is tapped.
        waitFor("the payout closed") { !activity.paymentShown() }
        opened!!.mDatabind.withdrawButton.performClick()
        // Waits for a cash record from the tier.
        waitFor("the tier's payment") { records().contains("\"type\":\"cash\"") }
        // The tier takes the 0.30, leaving 0.00.
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.00\""))
    }

    @Test
    fun aTierAfterTheExtrasPickerWasClosedIsPaidAsTheTierAndTheExtraAfterItAsTheExtra() {
        val (activity, payType) = theExtrasPayTypeForAWechatUser()
        // btn_close dismisses the extra's picker without paying.
        payType.findViewById<View>(com.garrilix.answer.R.id.btn_close).performClick()
        val records = { post("walk/withdraw-records") }
        // Picks the first option, confirms, waits for the payout and takes it; both withdrawals
        // below use it.
        val payByWechat = {
            waitFor("the pay type") { activity.popups().any { it is WithdrawSelectPayTypeDialog } }
            activity.popups().first { it is WithdrawSelectPayTypeDialog }.run {
                findViewById<View>(com.garrilix.answer.R.id.pay_type_one).performClick()
                findViewById<View>(com.garrilix.answer.R.id.btn_confirm).performClick()
            }
            waitFor("the payment") { activity.paymentShown() }
            activity.popups().first { it is MakePaymentDialog }.findViewById<View>(com.garrilix.answer.R.id.openIv).performClick()
        }
        // 立即提现 on the tier still selected
        opened!!.mDatabind.withdrawButton.performClick()
        payByWechat()
        // The tier is recorded as cash, and no extra was paid.
        assertTrue(records(), records().contains("\"type\":\"cash\"") && !records().contains("\"type\":\"extra\""))
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.00\""))
        // the extra from its own row afterwards
        opened!!.mDatabind.bottomLayout.itemWithdrawTask.iconView.performClick()
        payByWechat()
        assertTrue(records(), records().contains("\"type\":\"extra\""))
        // The extra leaves the balance at 0.00.
        assertTrue(post("withdraw/user-info").contains("\"money\":\"0.00\""))
    }

    @Test
    fun aBalanceShortOfTheTierShowsTheEarnCoinsHint() {
        TestServer.standIn()
        // With standIn and no cash posted, the balance is short of the tier.
        val (_, fragment) = open()
        assertEquals(View.VISIBLE, fragment.mDatabind.tipText.visibility)
        // The button stays enabled while the hint shows.
        assertTrue(fragment.mDatabind.withdrawButton.isEnabled)
    }
}
