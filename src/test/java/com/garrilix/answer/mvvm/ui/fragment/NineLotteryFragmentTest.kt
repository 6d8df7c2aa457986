/*
 * Robolectric tests for NineLotteryFragment's nine-cell draw, shown as a dialog over a bare
 * AppCompatActivity, whose board and draw are both answered from the "home/nine-lottery" entry of
 * AnswerBackend.answers. The draw helper opens the board, waits for its start view and
 * lotteryDataLive, taps start and then waits on the caller's condition. Each test therefore only
 * sets replies and checks the selected cell, the recorded request fields and the result or
 * withdraw views that appear.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NineLotteryFragmentTest {

    /**
     * Nine quoted names, "cell1" to "cell9", joined with commas to fill the board's cjData array.
     */
    private val cells = (1..9).joinToString(",") { "\"cell$it\"" }

    @Before
    fun setUp() {
        AnswerBackend.start()
        // The board and the draw share one path; a draw with no money lands on the no-prize cell
        AnswerBackend.answers["home/nine-lottery"] = """{"cjData":[$cells],"dataList":[],"jlspNum":"0","money":"0","remainNum":3,"must_win_text":"第3次必中大奖"}"""
    }

    /**
     * Set by draw so tearDown can end the activity it built; it stays null when a test never
     * draws.
     */
    private var host: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        // the board's fragment outlives its hidden dialog while a result popup is up: end it with its page
        host?.pause()?.stop()?.destroy()
        AnswerBackend.stop()
    }

    private fun draw(until: (AppCompatActivity) -> Boolean): Pair<AppCompatActivity, NineLotteryFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { host = it }.get()
        val fragment = NineLotteryFragment.newInstance()
        fragment.showDialog(activity.supportFragmentManager)
        // the board is in before the draw, whose answer spins it (a draw answered first finds no board)
        AnswerBackend.idleUntil { fragment.view?.findViewById<View>(R.id.start_iv) != null && fragment.mViewModel.lotteryDataLive.value != null }

        // Lets a second of main-looper time pass before the start tap, running any work the board
        // posted as it came up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.requireView().findViewById<View>(R.id.start_iv).performClick()
        AnswerBackend.idleUntil { until(activity) }
        return activity to fragment
    }

    @Test
    fun aDrawWithoutPrizeSpinsToTheEmptyCellAndShowsTheResultDialog() {
        val (activity, fragment) = draw { it.findViewById<View>(R.id.close_btn) != null }

        val types = AnswerBackend.fields("home/nine-lottery")
        // The one path serves two requests, told apart by type: 1 fetched the board and 2 made the
        // draw.
        assertTrue(types.toString(), types[0].contains("type=1") && types[1].contains("type=2"))
        // A draw with money 0 selects position 2, the no-prize cell.
        assertEquals(2, fragment.mViewModel.getSelectPosition())
        assertTrue(activity.findViewById<View>(R.id.close_btn) != null)
        // the board's text, bound to its LiveData
        assertEquals("第3次必中大奖", fragment.mDatabind.textView.text.toString())
    }

    @Test
    fun aDrawWithoutPrizeAfterAnAdShowsTheResultDialogOnceTheFullScreenAdCloses() {
        // jlspNum "1" puts an ad before the result; money is still 0, so the same cell and dialog
        // follow once the ad closes.
        AnswerBackend.answers["home/nine-lottery"] = """{"cjData":[$cells],"dataList":[],"jlspNum":"1","money":"0","remainNum":3}"""
        val (activity, fragment) = draw { it.findViewById<View>(R.id.close_btn) != null }

        assertEquals(2, fragment.mViewModel.getSelectPosition())
        assertTrue(activity.findViewById<View>(R.id.close_btn) != null)
    }

    @Test
    fun aWonDrawWithAnAdShowsItsAmountAndPaysItToWeChatAfterTheRewardVideoAndTheCaptcha() {
        // A won draw of 0.98 with WeChat bound, Alipay not bound, and a captcha required under id
        // c1; the payout and captcha replies are set below.
        AnswerBackend.answers["home/nine-lottery"] =
            """{"cjData":[$cells],"dataList":[],"jlspNum":"1","money":"0.98","remainNum":2,"bindWx":true,"bindZfb":false,"withdrawId":3,"type":1,"isVerifyCaptcha":true,"captchaId":"c1"}"""
        AnswerBackend.answers["withdraw/apply"] = """{"money":"0.98"}"""
        AnswerBackend.answers["answer/yidun/verify"] = """{"result":true}"""
        val (activity, fragment) = draw { it.findViewById<View>(R.id.btn_confirm) != null }
        // A won amount selects position 7, not the no-prize cell 2.
        assertEquals(7, fragment.mViewModel.getSelectPosition())
        // Alipay is the picker's choice as it opens, even though only WeChat is bound.
        assertEquals("0.98元提现到支付宝余额", activity.findViewById<TextView>(R.id.layout_pay_type_two).text.toString())

        activity.findViewById<View>(R.id.pay_type_one).performClick()
        assertEquals("0.98元提现到微信零钱", activity.findViewById<TextView>(R.id.layout_pay_type_one).text.toString())
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.layTitleTv) != null }

        // the captcha runs while the board's dialog is hidden, its fragment still attached
        assertTrue(AnswerBackend.fields("answer/yidun/verify").single().contains("captcha_id=c1"))
        val apply = AnswerBackend.fields("withdraw/apply").single()
        // pay_type 1 is WeChat, the way just chosen, and the amount is the drawn one.
        assertTrue(apply, apply.contains("money=0.98") && apply.contains("pay_type=1"))
        assertEquals(null, activity.findViewById<View>(R.id.close_btn))
    }

    @Test
    fun aNewUsersWonDrawIsPaidToAlipayOnceItIsBoundAndThePhoneChecked() {
        AnswerBackend.standIn()
        val (activity, _) = draw { it.findViewById<View>(R.id.btn_confirm) != null }
        // After standIn the prize is not set by this test, so the won amount is read from the
        // draw's recorded reply, under result.money.
        val won = JsonParser.parseString(AnswerBackend.replies["home/nine-lottery"]).asJsonObject["result"].asJsonObject["money"].asString
        // 支付宝 is the picker's choice as it opens; the account is bound, then the phone checked by SMS (the device reports no number)
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_bind_confirm) != null }
        activity.findViewById<View>(R.id.tv_bind_confirm).performClick()
        AnswerBackend.checkPhoneBySms("13800000007")

        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.layTitleTv) != null }
        val paid = JsonParser.parseString(AnswerBackend.replies["withdraw/apply"]).asJsonObject["result"].asJsonObject
        // The payout carries the drawn amount and pay_type 2, Alipay.
        assertEquals(listOf(won, "2"), listOf(paid["money"].asString, paid["pay_type"].asString))
    }
}
