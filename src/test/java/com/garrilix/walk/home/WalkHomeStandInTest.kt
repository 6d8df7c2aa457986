package com.garrilix.walk.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.freshRewardPresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.DispatchActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.plays.activity.AnswerIdiomActivity
import com.garrilix.walk.plays.activity.AnswerKingActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.DayAtmActivity
import com.garrilix.walk.plays.activity.GuessIdiomActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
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
import unnamed.AppConfig
import android.os.Bundle
import com.garrilix.common.event.EventCodes
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.wxapi.WXEntryActivity
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garrilix.answer.AnswerBackend
import com.garrilix.walk.home.fragment.NewUserFragment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The walk home against the backend stand-in, as a user taps it from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WalkHomeStandInTest {

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.standIn()
    }

    @After
    fun tearDown() {
        TestServer.settle()
        backend.BackendStandIn.stop()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun text(view: View, text: String) = find(view) { it is TextView && it.isShown && it.text.toString() == text }

    private fun home(test: (HomeActivity, View) -> Unit) = Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
        val activity = controller.setup().get()
        val page = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }.requireView()
        assertTrue(until(15) { text(page, "看视频领金币") != null })
        test(activity, page)
    }

    @Test
    fun videoRowCountsItsVideosAndTheHeaderShowsTheGold() {
        // frames move the clock only as the test runs it: an unpaused choreographer moves it on at each
        // frame the page's animations ask for, so the page's count-down would run ahead of the wall clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        freshRewardPresenter()
        home { activity, page ->
            val gold = { page.findViewById<TextView>(R.id.userGoldTv).text.toString() }
            assertTrue(gold(), until(15) { gold().isNotEmpty() })
            val before = gold().toInt()
            page.findViewById<View>(R.id.shape_rl).performClick()
            assertTrue(texts(page).toString(), until(15) { text(page, "1/5") != null })
            assertTrue(gold(), until(15) { gold() == (before + 50).toString() })
            // its cool-down counts down on the page, and the next tap after it counts the second video
            assertTrue(until(90) { !(page.findViewById<View>(R.id.shape_rl).parent as View).findViewById<View>(R.id.tv_time).isShown })
            page.findViewById<View>(R.id.shape_rl).performClick()
            assertTrue(texts(page).toString(), until(15) { text(page, "2/5") != null })
        }
    }

    /** Signs in on the WeChat sign-in screen, playing WeChat's answer to its auth request. */
    private fun signInWithWeChat() = Robolectric.buildActivity(WeChatSignInActivity::class.java).use { c ->
        val activity = c.setup().get()
        activity.findViewById<View>(R.id.llWechat).performClick()
        answerAsWeChat("wx-home", EventCodes.WECHAT_LOGIN)
        assertTrue(until(15) { activity.isFinishing })
    }

    /** WeChat's part: it grants the auth asked at the position and answers through the app's entry activity. */
    private fun answerAsWeChat(code: String, position: Int) {
        val app = RuntimeEnvironment.getApplication()
        val resp = SendAuth.Resp().apply { this.code = code; state = "wechat_sdk_bind_$position" }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = Bundle().also { resp.toBundle(it) } })
        val answer = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WXEntryActivity::class.java.name }
        Robolectric.buildActivity(WXEntryActivity::class.java, answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup()
    }

    /** What the user did on other screens before, as a request of the device to the backend. */
    private fun backend(path: String) = java.net.URL(TestServer.server.url(path).toString()).readText()

    private fun paths() = generateSequence { TestServer.server.takeRequest(1, TimeUnit.MILLISECONDS)?.path }.toList()

    @Test
    fun cashCardShowsTheCashAndItsButtonKeepsItsWordOnceTheNewUserPacketIsTaken() {
        backend("/walk/newer-red-packet")
        backend("/walk/ecpm-reward?ecpm=2000")
        home { _, page ->
            val card = page.findViewById<View>(R.id.money_withdraw_lay)
            assertTrue(texts(card).toString(), until(15) { card.isShown && text(card, "0.50元") != null })
            assertEquals("兑换现金", page.findViewById<TextView>(R.id.withdrawMoneyTv).text.toString())
        }
    }

    @Test
    fun aUserNotBoundToWeChatBindsItFromTheCashCardAndIsPaidThere() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setLine1Number("13812345678")
        backend("/walk/ecpm-reward?ecpm=5000")
        home { activity, page ->
            val home = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            assertTrue(until(15) { page.findViewById<View>(R.id.money_withdraw_lay).isShown })
            // 兑换现金 → 提现 → 微信 → 确认提现 asks WeChat, whose answer binds it and the cash goes there
            page.findViewById<View>(R.id.withdrawMoneyTv).performClick()
            dialog<MoneyWithdrawDialogFragment>(home).requireView().findViewById<View>(R.id.withdraw_button).performClick()
            val select = dialog<WithdrawSelectDialogFragment>(home).requireView()
            select.findViewById<View>(R.id.select_lay1).performClick()
            select.findViewById<View>(R.id.select_over_button).performClick()
            answerAsWeChat("wx-card", EventCodes.WECHAT_BIND)
            assertTrue(until(15) { backend("/walk/withdraw-records").contains("\"pay_type\":\"1\"") })
            assertTrue(backend("/walk/withdraw-info").contains("\"bind_wx\":true"))
        }
    }

    @Test
    fun theQuizsWithdrawDialogBindsWeChatOnItsFirstTryWhileTheHomeIsOpen() {
        // the quiz's second tier reached (level 10, 0.60元) by a user with a phone and no WeChat; WeChat is installed
        (1..5).forEach { backend("/answer/send-answer?questions_num=$it") }
        backend("/answer/take-lives")
        (6..10).forEach { backend("/answer/send-answer?questions_num=$it") }
        backend("/walk/ecpm-reward?ecpm=6000")
        backend("/answer/phone/send-code?phone=13800138000")
        backend("/answer/phone/bind?phone=13800138000&yzm=" + backend.BackendStandIn.smsCodes["13800138000"])
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        home { _, _ ->
            val intent = BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), app)
            Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).use { c ->
                val quiz = c.setup().get().supportFragmentManager.fragments.first { it is AnswerIdiomNewFragment } as AnswerIdiomNewFragment
                // the page's withdraw tiers, as it offers them at a full withdraw bar
                quiz.showTxTaskDialog()
                val tiers = { quiz.childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment }?.view?.findViewById<RecyclerView>(R.id.taskRecyclerView) }
                assertTrue(until(15) { (tiers()?.adapter?.itemCount ?: 0) == 3 })
                tiers()!!.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED); layout(0, 0, 1080, measuredHeight) }
                    .getChildAt(1).findViewById<View>(R.id.txTargetTv).performClick()
                answerAsWeChat("wx-quiz", EventCodes.WECHAT_BIND)
                // bound by its own answer, the dialog goes on with its withdrawal to WeChat
                val seen = mutableListOf<String>()
                val withdrawn = until(15) { seen.addAll(paths()); "/answer/user-withdraw" in seen }
                assertTrue(seen.toString(), withdrawn)
                quiz.childFragmentManager.fragments.first { it is TxTaskDialogFragment }.requireView().findViewById<View>(R.id.closeIv).performClick()
            }
        }
    }

    @Test
    fun cashCardShowsForAWeChatUserWithCashAndWithdrawsTwiceThroughTheCaptcha() {
        freshRewardPresenter()
        AppConfig.config.userData = AppConfigBean.UserDataBean()
        signInWithWeChat()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setLine1Number("13812345678")
        val seen = mutableListOf<String>()
        val paths = { generateSequence { TestServer.server.takeRequest(1, TimeUnit.MILLISECONDS)?.path }.forEach { seen.add(it) }; seen }
        val backend = { path: String -> java.net.URL(TestServer.server.url(path).toString()).readText() }
        // the header's red packet gives cash (its video's ecpm), and the home shows the cash card from its next load
        home { activity, page ->
            assertFalse(page.findViewById<View>(R.id.money_withdraw_lay).isShown)
            (text(page, "红包")!!.parent as View).performClick()
            val open = dialog<NewLmkHongbaoDialogFragment>(activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }).requireView()
            assertTrue(texts(open).containsAll(listOf("零门槛红包", "开启红包")))
            open.findViewById<View>(R.id.btnLay).performClick()
            assertTrue(until(15) { "/walk/ecpm-reward" in paths() })
        }
        home { activity, page ->
            val home = activity.supportFragmentManager.fragments.first { it is NewHomeStepFragment }
            assertTrue(paths().toString(), until(15) { page.findViewById<View>(R.id.money_withdraw_lay).isShown })
            // the card withdraws the cash (to Alipay under 0.3元, bound first); with more cash (a red packet video's, on the backend), the second asks for the captcha
            for (n in 1..2) {
                if (n == 2) backend("/walk/ecpm-reward?ecpm=1000")
                page.findViewById<View>(R.id.withdrawMoneyTv).performClick()
                dialog<MoneyWithdrawDialogFragment>(home).requireView().findViewById<View>(R.id.withdraw_button).performClick()
                dialog<WithdrawSelectDialogFragment>(home).requireView().findViewById<View>(R.id.select_over_button).performClick()
                assertTrue(paths().toString(), until(15) { paths().count { it == "/walk/withdraw" } == n })
            }
            assertTrue(paths().toString(), "/walk/captcha-verify" in paths())
            assertTrue(backend("/walk/withdraw-records").contains("\"total\":2"))
        }
    }

    /** The device online, as the system reports it. */
    private fun putOnline(app: android.app.Application) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
    }

    /** Taps the view of id under screen once it is shown and its tap bound. */
    private fun tapWhenBound(screen: View, id: Int) {
        val view = { find(screen) { it.id == id && it.isShown && it.hasOnClickListeners() } }
        assertTrue(until(15) { view() != null })
        view()!!.performClick()
    }

    @Test
    fun theSevenDaySignInOfAWeChatUserBindsAlipayOnTheWayAndPaysThenContinuesWithTheCashUntilNoneIsLeft() {
        // frames move the clock only as the test runs it (the sign-in dialog's tap is bound at a frame)
        ShadowChoreographer.setPaused(true)
        AppConfig.config.userData = AppConfigBean.UserDataBean()
        signInWithWeChat()
        // 0.30元 of cash; the walk's own daily sign-in done (its popup comes first otherwise); the device online
        backend("/walk/ecpm-reward?ecpm=3000")
        backend("/walk/sign-in")
        val app = RuntimeEnvironment.getApplication()
        putOnline(app)
        home { activity, _ ->
            val screen = activity.window.decorView
            val tap = { id: Int -> tapWhenBound(screen, id) }
            val tabs = activity.findViewById<ViewGroup>(R.id.homeTabLay)
            val me = { activity.supportFragmentManager.fragments.first { it is NewUserFragment }.requireView() }
            // 我的 → 去领钱 → 立即签到: 支付宝打款失败 → 去绑定 (Alipay grants it), then the phone permission is asked and granted
            tabs.getChildAt(1).performClick()
            assertTrue(until(15) { text(me(), "余额") != null })
            text(me(), "去领钱")!!.performClick()
            tap(R.id.sign_in_button)
            tap(com.garrilix.common.R.id.tv_bind_confirm)
            assertTrue(until(15) { shadowOf(activity).lastRequestedPermission != null })
            val asked = shadowOf(activity).lastRequestedPermission
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            // the phone (the device reports none) is checked by SMS, a wrong code refused; the day's 0.30 goes to Alipay
            AnswerBackend.checkPhoneBySms("13800000029", wrongCodeFirst = true)
            assertTrue(until(15) { text(screen, "部分现金已打款") != null })
            assertTrue(backend("/walk/withdraw-records").contains(""""money":"0.30","type":"qiandao","pay_type":"2""""))
            // 继续提现 → ¥0.30 继续提现 pays the cash out too
            tap(R.id.continueTv)
            assertTrue(until(15) { text(screen, "¥0.30") != null })
            tap(R.id.btn_layout)
            assertTrue(until(15) { backend("/walk/withdraw-records").contains(""""total":2""") })
            assertTrue(backend("/walk/withdraw-records").contains(""""money":"0.30","type":"walk_sign","pay_type":"2""""))
            assertTrue(backend("/walk/withdraw-info").contains(""""money":0.0,"""))
            // all of it paid: the full-payout popup
            assertTrue(until(15) { text(screen, "你已获得打款") != null })
            // none left today: 去领钱 on the reloaded 我的 page says so itself
            tabs.getChildAt(0).performClick()
            tabs.getChildAt(1).performClick()
            assertTrue(until(15) { text(me(), "0.00元") != null })
            text(me(), "去领钱")!!.performClick()
            assertTrue(until(15) { ShadowToast.getTextOfLatestToast() == "签到余额已全部提现" })
        }
    }

    @Test
    fun withTwiceTheDaysAmountEachPayoutOfTheSignInsBalanceShowsOnePopupWithWhatIsLeftAndTheReminderGivesItsGoldOnce() {
        ShadowChoreographer.setPaused(true)
        AppConfig.config.userData = AppConfigBean.UserDataBean()
        // the popups' auto-jump, as app/config sends it
        AppConfig.config.auto_jump_time = 5
        signInWithWeChat()
        // 0.60元 of cash, Alipay and the phone bound, the walk's own daily sign-in done, the device online
        backend("/walk/ecpm-reward?ecpm=6000")
        backend("/walk/sign-in")
        backend("/answer/alipay/bind?auth_code=A65")
        backend("/answer/phone/send-code?phone=13800000065")
        backend("/answer/phone/bind?phone=13800000065&yzm=" + backend.BackendStandIn.smsCodes["13800000065"])
        val app = RuntimeEnvironment.getApplication()
        putOnline(app)
        home { activity, _ ->
            val screen = activity.window.decorView
            val tap = { id: Int -> tapWhenBound(screen, id) }
            val seen = mutableListOf<String>()
            val requests = { path: String -> seen.addAll(paths()); seen.count { it.startsWith(path) } }
            val parts = { texts(screen).count { it == "部分现金已打款" } }
            // 我的 → 去领钱 → 立即签到 pays the day's 0.30; 继续提现 offers the 0.60 left
            activity.findViewById<ViewGroup>(R.id.homeTabLay).getChildAt(1).performClick()
            val me = { activity.supportFragmentManager.fragments.first { it is NewUserFragment }.requireView() }
            assertTrue(until(15) { text(me(), "余额") != null })
            text(me(), "去领钱")!!.performClick()
            tap(R.id.sign_in_button)
            assertTrue(texts(screen).toString(), until(15) { parts() == 1 })
            tap(R.id.continueTv)
            assertTrue(until(15) { text(screen, "¥0.60") != null })
            // its 继续提现 pays 0.30 of it once: one day reward asked for, one popup
            tap(R.id.btn_layout)
            assertTrue(until(15) { parts() == 1 && backend("/walk/withdraw-records").contains(""""total":2""") })
            until(3) { requests("/walk/sign-day-reward") > 1 }
            assertEquals(1, requests("/walk/sign-day-reward"))
            assertEquals(1, parts())
            // the next popup offers the 0.30 left; 提醒我 adds the calendar reminder, whose subsidy gives its gold once
            tap(R.id.continueTv)
            assertTrue(until(15) { text(screen, "¥0.30") != null && text(screen, "提醒我") != null })
            val gold = { Regex(""""user_gold":(\d+)""").find(backend("/walk/coin-stats"))!!.groupValues[1].toInt() }
            val before = gold()
            tap(R.id.btn_layout)
            assertTrue(until(15) { shadowOf(activity).lastRequestedPermission != null })
            val asked = shadowOf(activity).lastRequestedPermission
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            assertTrue(until(15) { ShadowToast.getTextOfLatestToast() == "恭喜获得100金币补贴！" })
            assertEquals(before + 100, gold())
            assertTrue(backend("/walk/user-subsidy").contains("今日补贴已领取"))
            assertEquals(before + 100, gold())
        }
    }

    /** The activity that the next start of the given intent's activity leads to, as the system would run it. */
    private fun opens(intent: Intent): Class<*>? = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).use { c ->
        val activity = c.setup().get()
        until(15) { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(activity).nextStartedActivity?.component?.className?.let { Class.forName(it) }
    }

    @Test
    fun eachGameOpensFromATapOnTheHome() {
        home { activity, page ->
            val started = { shadowOf(activity).nextStartedActivity }
            val rows = mutableListOf<Class<*>?>()
            // The image rows go through DispatchActivity by their link's type.
            val images = mutableListOf<View>()
            find(page) { if (it.id == R.id.single_image_view && it.isShown) images.add(it); false }
            for (image in images) {
                (image.parent.parent as View).performClick()
                val intent = started()
                assertEquals(DispatchActivity::class.java.name, intent.component!!.className)
                rows.add(opens(intent))
            }
            assertEquals(listOf(AnswerIdiomActivity::class.java, AnswerKingActivity::class.java, CashRedEnvelopeActivity::class.java,
                DayAtmActivity::class.java, GuessIdiomActivity::class.java), rows)
            // The single tasks and the header's icons show the ad page first.
            val splashes = listOf("去翻牌" to LuckyFlopActivity::class.java, "去抽奖" to CircleLotteryActivity::class.java).map { (word, game) ->
                (text(page, word)!!.parent as View).performClick()
                game to started()
            } + listOf(R.id.chb_img to LuckyRedActivity::class.java, R.id.charge_img to DayAtmActivity::class.java).map { (id, game) ->
                page.findViewById<View>(id).performClick()
                game to started()
            }
            for ((game, intent) in splashes) {
                assertEquals(InnerSplashActivity::class.java.name, intent.component!!.className)
                assertEquals(game, opens(intent))
            }
        }
    }

    @Test
    fun smsPagesCodeBindsThePhone() {
        Robolectric.buildActivity(com.garrilix.walk.auth.activity.MessageAuthActivity::class.java).use { c ->
            val activity = c.setup().get()
            activity.findViewById<TextView>(R.id.authPhoneEt).text = "13900001111"
            activity.findViewById<View>(R.id.authSendCodeTv).performClick()
            assertTrue(until(15) { backend.BackendStandIn.smsCodes["13900001111"] != null })
            activity.findViewById<TextView>(R.id.authCodeEt).text = backend.BackendStandIn.smsCodes["13900001111"]
            activity.findViewById<View>(R.id.authSubmitTv).performClick()
            assertTrue(until(15) { activity.isFinishing })
        }
    }
}
