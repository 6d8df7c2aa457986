package com.garrilix.scan_smzs.ui.fragment

import com.garrilix.common.network.TestServer
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.idleUntil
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
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.DialogCloseEvent
import org.greenrobot.eventbus.EventBus
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class TakeWelfareFragmentTest {
    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
    }

    @After
    fun tearDown() = backendDone()

    /**
     * Three list rows: the third carries djs_time 90 for the countdown test. sign_data holds the
     * withdraw info (0.3, with 9.7 left) used by the sign-in test. Key names such as tx_daata are
     * spelled as the app's beans expect.
     */
    private val welfare = """{"status":200,"result":{"bind_wx":true,"is_sign":false,
        "user_data":{"uid":"u7","nickname":"Lin"},
        "xsfl_list":[{"title":"签到","btn_text":"去领取","url":"https://h/qiandao","type":1},
                     {"title":"任务","btn_text":"去完成","url":"https://h/task","type":2},
                     {"title":"抽提现","btn_text":"去领取","url":"https://h/choutixian","type":1,"djs_time":90}],
        "sign_data":{"bind_ali":true,"tx_daata":{"withdraw_id":5,"money":"0.3","type":"1","shengyu_money":"9.7"},
            "daily_gold":[{"day":1,"money":"0.3","is_today":true,"is_signed":0}]}}}"""

    /** The welfare page as its pager shows it: opened, then made the visible page. */
    private fun openPage(rows: Int = 3): Pair<BaseReplaceFragmentActivity, TakeWelfareFragment> {
        val intent = BaseReplaceFragmentActivity.createIntent(TakeWelfareFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as TakeWelfareFragment
        // Setting the visible hint is what makes the page act as the pager's current page; the
        // rows are then awaited.
        page.userVisibleHint = true
        if (rows > 0) idleUntil { page.mDatabind.welfareList.childCount == rows }
        return activity to page
    }

    /**
     * Returns the row's btn_text view; callers cast it to TextView when they read its label.
     */
    private fun rowButton(page: TakeWelfareFragment, row: Int) =
        page.mDatabind.welfareList.getChildAt(row).findViewById<View>(R.id.btn_text)

    @Test
    fun showsTheWelfareFromTheBackendAndOpensAWebTask() {
        Backend(mapOf("tool/welfare" to welfare))
        val (activity, page) = openPage()
        assertEquals("ID:u7", page.mDatabind.tvId.text.toString())
        assertEquals("Lin", page.mDatabind.tvShare.text.toString())

        rowButton(page, 1).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://h/task", web.getStringExtra("Url"))

        // The draw row counts its 90 s cool-down down on its button (the first tick comes at once)
        // and refuses clicks until it ends.
        assertEquals("01:29", (rowButton(page, 2) as TextView).text.toString())
        rowButton(page, 2).performClick()
        assertEquals("冷却中,请稍后～～", ShadowToast.getTextOfLatestToast())
    }

    /** Posted page switches are kept here while a test listens. */
    class PageSwitches { val pages = ArrayList<Int>()
        @org.greenrobot.eventbus.Subscribe fun on(event: com.garrilix.common.bean.walk.HomeViewPageEvent) { pages.add(event.page) } }

    @Test
    fun theRainRowOpensTheHomesRainPageAndOnceJoinedTheRainItself() {
        // The two responses differ only in is_join_hby, which decides what a click on the row
        // does.
        val rain = { joined: Boolean -> """{"status":200,"result":{"xsfl_list":[{"title":"红包雨","btn_text":"去抢红包",
            "url":"https://h/hongbaoyu","type":1,"is_lq":false,"is_join_hby":$joined}]}}""" }
        Backend(mapOf("tool/welfare" to rain(false)))
        val switches = PageSwitches().also { EventBus.getDefault().register(it) }
        try {
            val (activity, page) = openPage(rows = 1)
            rowButton(page, 0).performClick()
            assertEquals(listOf(com.garrilix.common.bean.walk.HomeViewPageEvent.HOME_HBY_PAGE), switches.pages)
            // Before joining, the click only posts the page switch and starts no activity.
            assertNull(shadowOf(activity).nextStartedActivity)

            Backend(mapOf("tool/welfare" to rain(true)))
            // A second host is opened on the new response; the first page keeps its old data.
            val (joinedActivity, joinedPage) = openPage(rows = 1)
            rowButton(joinedPage, 0).performClick()
            // The started activity's fragment_class extra names the fragment it is asked to host.
            assertEquals("com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment",
                shadowOf(joinedActivity).nextStartedActivity.getStringExtra("fragment_class"))
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(switches)
        }
    }

    @Test
    fun signingInTodayWithdrawsItsMoneyInTwoStepsAndShowsWhatIsLeft() {
        val backend = Backend(mapOf("tool/welfare" to welfare,
            "walk/sign-withdraw" to """{"status":200,"result":{"money":"0.3"}}"""))
        val (activity, page) = openPage()
        rowButton(page, 0).performClick()
        val decor = activity.window.decorView
        // Idling for 100 ms lets the sign-in dialog appear before its button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        decor.findViewById<View>(R.id.sign_in_button).performClick()

        // The first withdraw only checks it (prepay 1); a second after it pays out (prepay 2).
        idleUntil { decor.findViewById<View>(R.id.partMoneyTv) != null }
        assertTrue(backend.posted["walk/sign-withdraw"]!!.contains("prepay=2"))
        assertEquals("0.3元", decor.findViewById<TextView>(R.id.partMoneyTv).text.toString())
    }

    @Test
    fun theLotteryDialogClosingWithAPrizeReloadsTheListAndAPlainCloseDoesNot() {
        val backend = Backend(mapOf("tool/welfare" to welfare))
        openPage()
        // The initial load is cleared, so only requests made after the events count.
        backend.posted.clear()
        // As NineLotteryFragment posts it on closing.
        EventBus.getDefault().post(DialogCloseEvent(NineLotteryFragment.getTag(), null))
        // The plain close gets 500 ms to trigger anything; no request must follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(backend.posted.isEmpty())
        EventBus.getDefault().post(DialogCloseEvent(NineLotteryFragment.getTag(), "prize"))
        idleUntil { backend.posted.containsKey("tool/welfare") }
        assertTrue(backend.posted.containsKey("tool/welfare"))
    }

    @Test
    fun aRefusedLoadShowsTheErrorPage() {
        Backend(mapOf("tool/welfare" to """{"status":500,"msg":"服务繁忙"}"""))
        val page = openPage(rows = 0).second
        val errorPage = page.mDatabind.defaultPage.root
        val shown = ArrayList<View>()
        // findViewsWithText appends to shown, which stays empty until the first match, so a
        // non-empty list means the message is on screen.
        idleUntil { errorPage.findViewsWithText(shown, "服务繁忙", View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertEquals(View.VISIBLE, errorPage.visibility)
        assertEquals(0, page.mDatabind.welfareList.childCount)
    }

    @Test
    fun aFinishedSignInOffersTheBalanceLeftOrOnlySaysAllIsWithdrawn() {
        Backend(mapOf("tool/welfare" to welfare))
        val (activity, page) = openPage()
        // Builds a completed sign-in whose only withdraw detail is the remaining balance.
        fun finished(left: String) = NewerSevenSignInBean(signed_finish = true, tx_daata = NewerSignInWithdrawInfoBean(shengyu_money = left))
        // With "0" left, only a toast appears and no amount dialog opens; with "2.5", the dialog
        // shows it with two decimals as ¥2.50.
        SignInHelper.getInstance().launchSignIn(activity, page, finished("0"), true, null)
        assertEquals("签到余额已全部提现", ShadowToast.getTextOfLatestToast())
        assertNull(activity.window.decorView.findViewById(R.id.tv_amount))

        SignInHelper.getInstance().launchSignIn(activity, page, finished("2.5"), true, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("¥2.50", activity.window.decorView.findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    /** What the user did on other screens, as a request of the device to the backend: posted with a body, else read. */
    private fun request(path: String, body: String? = null) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(TestServer.server.url("/$path"))
        .apply { if (body != null) post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType())) }.build()).execute().use { it.body!!.string() }

    @Test
    fun theSevenDaySignInPaysTodaysAmountOnceAndMarksTheDay() {
        TestServer.standIn()
        try {
            // the user's Alipay (the payout's account) and phone (else the payout asks to verify it)
            for ((path, body) in listOf("answer/alipay/bind" to "auth_code=a9", "login/bind-phone" to "phone=13800000009&code=1234")) request(path, body)
            val (activity, page) = openPage(rows = 2)
            assertEquals("去签到", (rowButton(page, 0) as TextView).text.toString())
            rowButton(page, 0).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            com.garrilix.common.utils.ClickUtils.reset()
            activity.window.decorView.findViewById<View>(R.id.sign_in_button).performClick()

            // checked (prepay 1), then paid out (prepay 2): the refreshed row says the day is signed
            idleUntil { (rowButton(page, 0) as? TextView)?.text?.toString() == "已签到" }
            assertEquals("已签到", (rowButton(page, 0) as TextView).text.toString())
        } finally {
            backend.BackendStandIn.stop()
        }
    }

    @Test
    fun aWeChatUserWithNoAlipayBindsItOnTheWayAndIsPaidAfterTheCaptchaAndTheSmsCheck() {
        TestServer.standIn()
        try {
            // Only a WeChat account is bound, with no payout account, so the withdraw leads into
            // the bind flow awaited below.
            request("wechat/bind", "openid=wx-w1&nick_name=Lin")
            val (activity, page) = openPage(rows = 2)
            rowButton(page, 0).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            com.garrilix.common.utils.ClickUtils.reset()
            activity.window.decorView.findViewById<View>(R.id.sign_in_button).performClick()

            // 支付宝打款失败 → 去绑定: Alipay grants the bind, then the phone permission is asked and granted
            idleUntil { activity.window.decorView.findViewById<View>(com.garrilix.common.R.id.tv_bind_confirm) != null }
            activity.window.decorView.findViewById<View>(com.garrilix.common.R.id.tv_bind_confirm).performClick()
            idleUntil { shadowOf(activity).lastRequestedPermission != null }
            val asked = shadowOf(activity).lastRequestedPermission
            // The grant is applied to the shadow and then delivered by hand; IntArray's zeros
            // equal PackageManager.PERMISSION_GRANTED for each permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

            // the captcha passes, then the phone (the device reports none) is checked by SMS: a wrong code is refused
            com.garrilix.answer.AnswerBackend.checkPhoneBySms("13800000019", wrongCodeFirst = true)

            // the 0.30 is paid out and recorded, and the row says the day is signed
            idleUntil { (rowButton(page, 0) as? TextView)?.text?.toString() == "已签到" }
            assertEquals("已签到", (rowButton(page, 0) as TextView).text.toString())
            // The records are read back with a GET. The body is also the assertion message, so a
            // failure prints what was recorded.
            val records = request("walk/withdraw-records")
            assertTrue(records, records.contains("\"money\":\"0.30\""))
        } finally {
            backend.BackendStandIn.stop()
        }
    }
}
