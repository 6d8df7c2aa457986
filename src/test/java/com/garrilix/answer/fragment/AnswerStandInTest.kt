package com.garrilix.answer.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.answer.dialog.AddLifeDialogFragment
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerLotteryFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import backend.BackendStandIn
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import java.time.Duration

/** A new user's quiz against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnswerStandInTest {

    @Before
    fun setUp() = AnswerBackend.standIn()

    @After
    fun tearDown() {
        pages.forEach { it.pause().stop().destroy() }
        AnswerBackend.stop()
    }

    /** The pages a test opened: closed after it, so that none takes the next test's events (a life added, a red packet). */
    private val pages = ArrayList<ActivityController<out Activity>>()

    private fun <T : Activity> show(page: ActivityController<T>): T = page.setup().also { pages.add(it) }.get()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The level last loaded. */
    private fun question() = JsonParser.parseString(AnswerBackend.replies["answer/question-idiom"]).asJsonObject["result"]
        .asJsonObject["questions"].asJsonObject

    /** Its blanks (board cell to key), in board order. */
    private fun blanks(): List<Pair<Int, String>> {
        val rows = question()["idiom"].asJsonArray.map { it.asJsonObject }
        return rows.flatMap { row ->
            row["grids"].asJsonArray.mapIndexedNotNull { i, grid ->
                if (grid.asJsonObject["isSpace"].asBoolean) grid.asJsonObject["id"].asInt to row["chars"].asJsonArray[i].asString else null
            }
        }.sortedBy { it.first }
    }

    private fun tapKey(keys: RecyclerView, char: String) {
        AnswerBackend.layOut(keys)
        (0 until keys.childCount).map { keys.getChildAt(it).findViewById<TextView>(R.id.idiomKeyTv) }
            .first { it.visibility == View.VISIBLE && it.text == char }.let { (it.parent as View).performClick() }
    }

    /** Fills the level's blanks with their keys, in the board order the view selects them. */
    private fun answer(activity: Activity, level: Int, sent: Int = level) {
        val keys = activity.findViewById<RecyclerView>(R.id.answerLLy)
        AnswerBackend.idleUntil { activity.findViewById<TextView>(R.id.levelTv).text == "第${level}关" && keys.isShown }
        for ((_, char) in blanks()) tapKey(keys, char)
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/send-answer").size == sent }
    }

    /** On the challenge page: picks each blank of the level (its nth load) on the board, then its key. */
    private fun answerChallenge(activity: Activity, level: Int) {
        val board = activity.findViewById<RecyclerView>(R.id.reward_recycler)
        val keys = activity.findViewById<RecyclerView>(R.id.key_recycler)
        val passed = activity.findViewById<ProgressBar>(R.id.level_progress)
        // the level is shown once the levels passed toward the target are, and its board and keys
        AnswerBackend.idleUntil { passed.progress == level - 1 && passed.max == (level + 4) / 5 * 5
            && keys.adapter!!.itemCount == question()["answer_str"].asJsonArray.size()
            && blanks().all { (cell, char) -> (board.adapter as AnswerIdiomAdapter).data[cell].let { it.rightKey == char && it.idiom.isNullOrEmpty() } } }
        for ((cell, char) in blanks()) {
            AnswerBackend.layOut(board)
            board.layoutManager!!.findViewByPosition(cell)!!.performClick()
            tapKey(keys, char)
        }
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/answer").size == level }
    }

    /** Opens the red packet the page offers; its money is written over the page ("+0.45"), then the page goes on. */
    private fun openRedPack(fragment: Fragment, activity: Activity, money: String) {
        AnswerBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is RandomRedPackDialogFragment && it.view != null } }
        val dialog = fragment.childFragmentManager.fragments.first { it is RandomRedPackDialogFragment }.requireView()
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(listOf("闯关红包", "开")))
        dialog.findViewById<View>(R.id.openLay).performClick()
        val added = { moneyTexts(activity.window.decorView) }
        AnswerBackend.idleUntil { "+$money" in added() }
        assertTrue(added().toString(), "+$money" in added())
    }

    private fun moneyTexts(view: View): List<String> = when {
        view.id == R.id.addMoneyTv -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { moneyTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The button of the first of a withdraw dialog's three tiers, laid out. */
    private fun firstTier(dialog: () -> Fragment?): TextView {
        val tiers = { dialog()?.view?.findViewById<RecyclerView>(R.id.taskRecyclerView) }
        AnswerBackend.idleUntil { (tiers()?.adapter?.itemCount ?: 0) == 3 }
        AnswerBackend.layOut(tiers()!!)
        return tiers()!!.getChildAt(0).findViewById(R.id.txTargetTv)
    }

    /** Pays a withdraw dialog's 0.30 tier to Alipay after the SMS check of phone: the dialog closes and the payout is recorded. */
    private fun payFirstTierToAlipay(dialog: () -> Fragment?, phone: String) {
        firstTier(dialog).performClick()
        AnswerBackend.checkPhoneBySms(phone)
        AnswerBackend.idleUntil { dialog() == null }
        assertTrue(post("walk/withdraw-records", "").contains("\"money\":\"0.30\",\"type\":\"wallet-1\",\"pay_type\":\"2\""))
    }

    /** Levels 11 to 14 passed, the idiom page's answer of level 15 opens its withdraw dialog: the page, with the dialog's first tier. */
    private fun levelFifteensWithdrawDialog(): Pair<Fragment, TextView> {
        (11..14).forEach { post("answer/send-answer", "questions_num=$it") }
        val activity = open(AnswerIdiomNewFragment())
        answer(activity, 15, AnswerBackend.fields("answer/send-answer").size + 1)
        val page = (activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
        return page to firstTier { page.childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment } }
    }

    @Test
    fun aNewUserOpensTheRedPacketsThroughLevelFiveWhereTheWithdrawDialogOpensAndPaysToAlipay() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), RuntimeEnvironment.getApplication())
        val activity = show(Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent))
        val fragment = activity.supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
        val withdrawDialog = { fragment.childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment } }
        for (level in 1..5) {
            answer(activity, level)
            // the first red packet comes with the first level, the next with the fifth, after a reward video
            if (level == 1) openRedPack(fragment, activity, "0.3")
            // the withdraw dialog opens at the first target's level, not before
            assertEquals(level == 5, withdrawDialog() != null)
        }
        openRedPack(fragment, activity, "0.45")
        // the money's animation ends, and the level's page stays up
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.toNextIv).isShown && "+0.45" !in texts(activity.window.decorView) }
        assertTrue(activity.findViewById<View>(R.id.toNextIv).isShown)
        assertEquals(listOf("99999999", "5"), AnswerBackend.fields("answer/open-red").map { it.substringAfter("activity_log_id=").substringBefore("&") })

        // its 0.30 tier goes to Alipay: bound by Alipay's answer, then the phone checked by SMS (the device reports no number)
        payFirstTierToAlipay(withdrawDialog, "13800000005")
        // opened again, the page reads the progress toward the next target, with no dialog
        val again = open(AnswerIdiomNewFragment())
        AnswerBackend.idleUntil { again.findViewById<TextView>(R.id.levelTv).text == "第6关" }
        assertEquals(5 to 10, again.findViewById<ProgressBar>(R.id.redPackPb).let { it.progress to it.max })
        assertEquals(null, (again as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
            .childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment })
    }

    @Test
    fun withNoLivesLeftALevelsAnswerGoesThroughWithTheFreeEnergyWhoseCountDropsWithEachClaim() {
        // the five lives spent on the first five levels
        (1..5).forEach { post("answer/send-answer", "questions_num=$it") }
        val activity = open(AnswerIdiomNewFragment())
        val fragment = (activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
        val claim = { left: Int ->
            AnswerBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is AddLifeDialogFragment && it.view != null } }
            val popup = fragment.childFragmentManager.fragments.first { it is AddLifeDialogFragment }.requireView().findViewById<TextView>(R.id.addLifeTv)
            assertEquals("免费领能量（剩余${left}次）", popup.text.toString())
            popup.performClick()
        }
        answer(activity, 6)
        // refused: the energy popup's 免费领能量 plays its video and adds a life, which takes the answer
        claim(5)
        AnswerBackend.idleUntil { activity.findViewById<TextView>(R.id.levelTv).text == "第7关" }
        assertEquals("第7关", activity.findViewById<TextView>(R.id.levelTv).text.toString())
        // the next level's answer is refused too: the popup offers one free claim less
        answer(activity, 7)
        claim(4)
        AnswerBackend.idleUntil { activity.findViewById<TextView>(R.id.levelTv).text == "第8关" }
    }

    @Test
    fun aReachedTierAboveTheBalanceReadsWithdrawNowAndATapFindsTheBalanceShort() {
        // four levels passed, no red packet opened, Alipay bound
        (1..4).forEach { post("answer/send-answer", "questions_num=$it") }
        post("answer/alipay/bind", "auth_code=A1")
        val activity = open(AnswerIdiomNewFragment())
        answer(activity, 5)
        val fragment = (activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
        val first = firstTier { fragment.childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment } }
        assertEquals("立即提现", first.text.toString())
        first.performClick()
        assertEquals("账户余额不足", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTv).text.toString())
        assertTrue(AnswerBackend.fields("answer/user-withdraw").isEmpty())
    }

    @Test
    fun theChallengePagesFifthLevelOpensItsWithdrawDialogWhichPaysAndTheTenthEndsTheChallengeThenTheTierReadsPaidElsewhere() {
        // the home's new-user packet (0.30 in cash), then the sign-up
        post("walk/newer-red-packet", "")
        post("answer/signup", "")
        val activity = show(Robolectric.buildActivity(AnswerQYActivity::class.java))
        val page = activity.supportFragmentManager.fragments.single { it is AnswerQYFragment }
        val dialog = { page.childFragmentManager.fragments.firstOrNull { it is PassTxTaskDialogFragment } }
        for (level in 1..5) answerChallenge(activity, level)
        // the dialog opens once the page's party time (a second for each level passed today) is over
        AnswerBackend.idleUntil { dialog() != null }
        // its 0.30 tier goes to Alipay after the SMS check; the page goes on to the challenge's end
        payFirstTierToAlipay(dialog, "13800000010")
        for (level in 6..10) answerChallenge(activity, level)
        AnswerBackend.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // the dialog, which loads the wallet it offers, opened once
        assertEquals(1, AnswerBackend.fields("answer/user-wallet").size)

        // the tier paid reads 已提现 in the idiom page's dialog, where a tap pays nothing; the page's red packet adds to the quiz's balance
        val (idiom, paid) = levelFifteensWithdrawDialog()
        assertEquals("已提现", paid.text.toString())
        // the payout requests sent so far (a page another test left open may have answered the SMS check)
        val payouts = { AnswerBackend.fields("answer/user-withdraw").size + AnswerBackend.fields("answer/withdraw/result").size }
        val sent = payouts()
        paid.performClick()
        openRedPack(idiom, idiom.requireActivity(), "0.35")
        // and in the wallet, where a tap pays nothing either
        val wallet = open(UserWalletFragment())
        val tiers = wallet.findViewById<RecyclerView>(R.id.rv_task)
        AnswerBackend.idleUntil { (tiers.adapter?.itemCount ?: 0) > 0 }
        AnswerBackend.layOut(tiers)
        assertEquals("已提现", tiers.getChildAt(0).findViewById<TextView>(R.id.stv_status_btn).text.toString())
        tiers.getChildAt(0).findViewById<View>(R.id.stv_status_btn).performClick()
        // 提现记录 lists the tier once: neither tap sent a payout
        wallet.findViewById<View>(R.id.tv_withdraw_detail).performClick()
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val records = show(Robolectric.buildActivity(NewWithDrawDataActivity::class.java, started.last { it.component?.className == NewWithDrawDataActivity::class.java.name }))
        val list = records.findViewById<ListView>(R.id.tx_result_lv)
        AnswerBackend.idleUntil { (list.adapter?.count ?: 0) > 0 }
        assertEquals(listOf("提现0.30元"), (0 until list.adapter.count).mapNotNull { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.entryTitleTv)?.text?.toString() })
        assertEquals(sent, payouts())
    }

    @Test
    fun aNewUserWhoPassedTheChallengeGetsTheFirstRedPacketOnTheIdiomPage() {
        post("answer/signup", "")
        (1..10).forEach { post("answer/answer", "questions_num=$it") }
        val activity = open(AnswerIdiomNewFragment())
        answer(activity, 11, 1)
        openRedPack((activity as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }, activity, "0.3")
        assertEquals("99999999", AnswerBackend.fields("answer/open-red").first().substringAfter("activity_log_id=").substringBefore("&"))
    }

    @Test
    fun afterTheWheelsThreeDrawsTheQuizPageHasNoDrawLeft() {
        repeat(3) { post("answer/lottery/draw", "") }
        val activity = show(Robolectric.buildActivity(AnswerQYActivity::class.java))
        AnswerBackend.idleUntil { (activity.findViewById<RecyclerView>(R.id.key_recycler).adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.cj_btn).performClick()
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast())
    }

    /** What the user did on other screens before: a request as the app sends it. */
    private fun post(path: String, form: String) = OkHttpClient().newCall(Request.Builder().url(TestServer.server.url("/$path"))
        .post(form.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Ten levels passed, the red packets of the first and the fifth opened (0.75), Alipay and the phone bound. */
    private fun passTenLevelsWithTheFirstRedPacketsAndBindAlipayAndPhone() {
        (1..5).forEach { post("answer/send-answer", "questions_num=$it") }
        post("answer/open-red", "activity_log_id=99999999")
        post("answer/open-red", "activity_log_id=5")
        post("answer/take-lives", "")
        (6..10).forEach { post("answer/send-answer", "questions_num=$it") }
        post("answer/alipay/bind", "auth_code=A1")
        post("answer/phone/send-code", "phone=13800138000")
        post("answer/phone/bind", "phone=13800138000&yzm=" + BackendStandIn.smsCodes["13800138000"])
    }

    @Test
    fun fiveLevelsAndTheirRedPacketsReachTheWalletsFirstTierWhichThenReadsPaidInTheIdiomDialog() {
        passTenLevelsWithTheFirstRedPacketsAndBindAlipayAndPhone()
        val intent = BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), RuntimeEnvironment.getApplication())
        val activity = show(Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent))
        val tiers = activity.findViewById<RecyclerView>(R.id.rv_task)
        AnswerBackend.idleUntil { (tiers.adapter?.itemCount ?: 0) > 0 }
        assertEquals("0.75", activity.findViewById<TextView>(R.id.tv_withdrawAble_num).text.toString())

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AnswerBackend.layOut(tiers)
        tiers.getChildAt(0).findViewById<View>(R.id.stv_status_btn).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_content) != null }

        assertEquals("0.30元已提现到支付宝", activity.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(listOf("1", "2"), AnswerBackend.fields("answer/withdraw/result").map { it.substringAfter("prepay=").substringBefore("&") })

        // the second tier (0.60, open at level 10) is above the 0.45 left: refused, nothing sent
        val left = activity.findViewById<TextView>(R.id.tv_withdrawAble_num)
        AnswerBackend.idleUntil { left.text.toString() == "0.45" }
        assertEquals("0.45", left.text.toString())
        AnswerBackend.layOut(tiers)
        tiers.getChildAt(1).findViewById<View>(R.id.stv_status_btn).performClick()
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
        assertEquals(2, AnswerBackend.fields("answer/withdraw/result").size)

        // the idiom page's dialog reads the tier paid
        post("answer/take-lives", "")
        assertEquals("已提现", levelFifteensWithdrawDialog().second.text.toString())
    }

    @Test
    fun theWalletsVideoTierPaysAfterItsRewardVideo() {
        // ten levels passed, the first two red packets and the home's new-user packet kept (1.05), Alipay and the phone bound
        post("walk/newer-red-packet", "")
        passTenLevelsWithTheFirstRedPacketsAndBindAlipayAndPhone()
        val wallet = open(UserWalletFragment())
        val tiers = wallet.findViewById<RecyclerView>(R.id.rv_task)
        val balance = wallet.findViewById<TextView>(R.id.tv_withdrawAble_num)
        AnswerBackend.idleUntil { (tiers.adapter?.itemCount ?: 0) > 0 }
        assertEquals("1.05", balance.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AnswerBackend.layOut(tiers)
        // the 0.6 tier's check, its reward video, then its payout
        tiers.getChildAt(1).findViewById<View>(R.id.stv_status_btn).performClick()
        AnswerBackend.idleUntil { wallet.findViewById<View>(R.id.tv_content) != null }
        assertEquals("0.60元已提现到支付宝", wallet.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(listOf("1", "2"), AnswerBackend.fields("answer/withdraw/result").map { it.substringAfter("prepay=").substringBefore("&") })
        AnswerBackend.idleUntil { balance.text.toString() == "0.45" }
        AnswerBackend.layOut(tiers)
        assertEquals("已提现", tiers.getChildAt(1).findViewById<TextView>(R.id.stv_status_btn).text.toString())
        val records = post("walk/withdraw-records", "")
        assertTrue(records, records.contains("\"type\":\"wallet-2\"") && records.contains("\"total\":1"))
    }

    @Test
    fun aReachedTierInTheWalletPaysFromCashEarnedOutsideTheQuizAfterTheSmsCheck() {
        // the home's new-user packet (0.30 in cash), five levels passed with no red packet opened, Alipay bound
        post("walk/newer-red-packet", "")
        (1..5).forEach { post("answer/send-answer", "questions_num=$it") }
        post("answer/alipay/bind", "auth_code=A1")
        // the phone permission granted before: the device reports no number, so the phone is checked by SMS
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS)
        val wallet = open(UserWalletFragment())
        val tiers = wallet.findViewById<RecyclerView>(R.id.rv_task)
        val balance = wallet.findViewById<TextView>(R.id.tv_withdrawAble_num)
        AnswerBackend.idleUntil { (tiers.adapter?.itemCount ?: 0) > 0 }
        assertEquals("0.30", balance.text.toString())
        AnswerBackend.layOut(tiers)
        tiers.getChildAt(0).findViewById<View>(R.id.stv_status_btn).performClick()
        AnswerBackend.checkPhoneBySms("13800000063")
        AnswerBackend.idleUntil { wallet.findViewById<View>(R.id.tv_content) != null }
        assertEquals("0.30元已提现到支付宝", wallet.findViewById<TextView>(R.id.tv_content).text.toString())
        AnswerBackend.idleUntil { balance.text.toString() == "0.00" }
        assertEquals("0.00", balance.text.toString())
        // recorded once
        val records = post("walk/withdraw-records", "")
        assertTrue(records, records.contains("\"type\":\"wallet-1\"") && records.contains("\"total\":1"))
    }

    private fun open(fragment: Fragment): Activity {
        val intent = BaseReplaceFragmentActivity.createIntent(fragment, RuntimeEnvironment.getApplication())
        return show(Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent))
    }

    @Test
    fun aNewUserWhoPassedTheChallengeStartsTheQuizPageWithLivesLeft() {
        // the user signed up and passed the challenge's ten levels on its page
        post("answer/signup", "")
        (1..10).forEach { post("answer/answer", "questions_num=$it") }
        val activity = open(AnswerHomeFragment())
        AnswerBackend.idleUntil { activity.findViewById<TextView>(R.id.tv_withdraw_money).text.isNotEmpty() }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        activity.findViewById<View>(R.id.iv_start_btn).performClick()
        AnswerBackend.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AnswerIdiomNewFragment::class.java.name,
            shadowOf(activity).nextStartedActivity.getStringExtra("fragment_class"))
    }

    @Test
    fun aSignUpOnTheWinHomeShowsOnTheQuizTab() {
        // the config the start fetched
        AppConfig.config.userData = AppConfigBean.UserDataBean()
        val home = open(AnswerHomeFragment())
        val notice = home.findViewById<TextView>(R.id.tv_notice_info)
        AnswerBackend.idleUntil { notice.text.startsWith("报名闯关") }
        assertTrue(notice.isShown)

        // 赢千元 signs the user up; then the quiz tab is shown again, as HomeActivity shows a tab
        open(AnswerWinHomeFragment())
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/signup").isNotEmpty() && AppConfig.config.userData.bmCgStatus == 2 }
        (home as BaseReplaceFragmentActivity).supportFragmentManager.fragments.single { it is AnswerHomeFragment }.userVisibleHint = true
        AnswerBackend.idleUntil { !notice.isShown }
        assertTrue(!notice.isShown)
        assertEquals(2, AnswerBackend.fields("answer/home").size)
    }

    @Test
    fun anEarlyWithdrawOnTheWinHomeShowsTheRefusal() {
        post("answer/wechat/auth", "openid=wx-o1&nick_name=小明")
        post("answer/phone/send-code", "phone=13800138000")
        post("answer/phone/bind", "phone=13800138000&yzm=" + BackendStandIn.smsCodes["13800138000"])
        val activity = open(AnswerWinHomeFragment())
        val tiers = activity.findViewById<RecyclerView>(R.id.rv_withdraw)
        // the page signs the new user up as it opens: its toast comes before the tap's
        AnswerBackend.idleUntil { (tiers.adapter?.itemCount ?: 0) > 0 && ShadowToast.getTextOfLatestToast() == "报名成功" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AnswerBackend.layOut(tiers)

        tiers.getChildAt(0).findViewById<View>(R.id.scl_immediately_withdraw).performClick()
        AnswerBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "再闯5关可提现" }
        assertEquals("再闯5关可提现", ShadowToast.getTextOfLatestToast())
        assertTrue(AnswerBackend.fields("answer/withdraw/result").single().contains("prepay=1"))
    }

    @Test
    fun theWheelsDrawCreditsItsEnergyWhenItsDoublingIsGivenUp() {
        val activity = open(AnswerLotteryFragment())
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/lottery/page").isNotEmpty() && RewardSinglePresenter.get(activity).isLoadSuccess()
            && activity.findViewById<View>(R.id.btn_lottery).isEnabled }
        activity.findViewById<View>(R.id.btn_lottery).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_confirm) != null }
        val energy = JsonParser.parseString(AnswerBackend.replies["answer/lottery/draw"]).asJsonObject["result"].asJsonObject["energy"].asInt

        activity.findViewById<View>(R.id.tv_confirm).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_give_up) != null }
        activity.findViewById<View>(R.id.tv_give_up).performClick()
        val lives = OkHttpClient().newCall(Request.Builder().url(TestServer.server.url("/answer/user-info"))
            .post("".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["result"].asJsonObject["live"].asJsonObject["lives"].asInt
        }
        assertTrue(energy > 0)
        assertEquals(5 + energy, lives)
        assertTrue(AnswerBackend.fields("answer/lottery/prize").isEmpty())
    }
}
