/*
 * Robolectric tests that host AnswerWinHomeFragment in BaseReplaceFragmentActivity and answer its
 * "answer/win-home" request with the JSON kept under that key in AnswerBackend.answers. setUp
 * starts the backend and stores a running challenge with 86400 seconds left before each test, and
 * tearDown stops it. A test may swap the stored reply part-way, so the next load reads the new
 * one. The main looper is idled for set spans to move the page's countdown, and clicks or LiveData
 * writes drive the page and its withdraw-way dialog.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerWinHomeFragmentTest {

    @Before
    fun setUp() {
        AnswerBackend.start()
        // bmCgStatus 2 with remainingTime 86400 is a running challenge with a full day, 86400 s =
        // 24 h, left, so once the countdown has ticked the tip reads 23:59 and some seconds.
        AnswerBackend.answers["answer/win-home"] = """{"bmCgStatus":2,"bm_count":1,"cgingInfo":{"cgNum":3,"remainingTime":86400}}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun aRunningChallengeTellsWhenItsProgressExpiresAndCountsDown() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerWinHomeFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tv_pass_tip)
        AnswerBackend.idleUntil { tip.text.startsWith("闯关进度将于 23:59") }
        // The last digit is left open because a few ticks may pass while the reply is awaited.
        assertTrue(tip.text.toString(), tip.text.matches(Regex("闯关进度将于 23:59:5\\d 后失效")))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Ten seconds of looper time take ten ticks off, so 23:59:58 or 23:59:59 becomes 23:59:48
        // or 23:59:49, and 50 allows for one tick fewer.
        assertTrue(tip.text.toString(), tip.text.matches(Regex("闯关进度将于 23:59:(4[89]|50) 后失效")))
    }

    @Test
    fun aChallengeEndedOnItsPageLeavesTheTipSayingSo() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerWinHomeFragment(), RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        val tip = page.get().findViewById<TextView>(R.id.tv_pass_tip)
        // the reply's countdown, not the 00:00:00 the page opens with, so 闯关 finds the challenge running
        AnswerBackend.idleUntil { tip.text.startsWith("闯关进度将于 23:59") }
        // 闯关 opens the challenge page, where the challenge ends; back on the win home it reads so, and stays so
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.get().findViewById<View>(R.id.cl_go_answer).performClick()
        // Swapped after the click and before the resume, so the load the test waits for reads an
        // ended challenge, status 3.
        AnswerBackend.answers["answer/win-home"] = """{"bmCgStatus":3,"bm_count":1,"drawRule":{"num":5,"money":"0.60"}}"""
        page.pause().resume()
        AnswerBackend.idleUntil { tip.text.toString() == "闯关活动已结束" }
        // Three more seconds would let a countdown that was still running overwrite the text; the
        // assertion shows it does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("闯关活动已结束", tip.text.toString())
    }

    @Test
    fun aWayBoundFromTheWithdrawWayDialogShowsAsChosen() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerWinHomeFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<AnswerWinHomeFragment>().single()
        // The dialog is given the page's own view model, so the LiveData written below is the one
        // the dialog observes.
        val dialog = PassSelectWithdrawWayDialog(activity, page.mViewModel)
        XPopup.Builder(activity).asCustom(dialog).show()
        // Runs the popup's posted show work, so its views can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val weChat = dialog.findViewById<View>(R.id.tv_wx)
        val alipay = dialog.findViewById<View>(R.id.tv_ali)

        // Neither account is bound: a tap asks for the bind, and the bind's success marks the way
        weChat.performClick()
        // Writing true here is read as the WeChat bind succeeding.
        page.mViewModel.applyWithdrawData.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(weChat.isSelected)
        alipay.performClick()
        page.mViewModel.alipayBindData.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alipay.isSelected)
        // Choosing Alipay clears WeChat, so one way is selected at a time.
        assertFalse(weChat.isSelected)
    }
}
