/*
 * Robolectric test that hosts UserWalletFragment, answers its wallet load with one withdraw task,
 * taps that task's button and checks the two withdraw-result requests and the result text shown.
 * setUp stores the replies by path in AnswerBackend.answers before the test, and tearDown stops
 * the backend.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class UserWalletFragmentTest {

    @Before
    fun setUp() {
        AnswerBackend.start()
        // Only Alipay is bound, money 1.5 is the withdrawable figure checked below, and the single
        // task is worth 0.5.
        AnswerBackend.answers["answer/wallet"] = """{"money":"1.5","lives":2,"bind_wx":false,"bind_zfb":true,
            "level_withdraw":{"title":"闯关提现","rule_list":[{"withdraw_id":3,"money":0.5,"withdraw_status":2}]}}"""
        // One reply serves both withdraw-result requests, the check and the payout.
        AnswerBackend.answers["answer/withdraw/result"] = """{"money":"0.5","withdraw_tips_title":"提现成功","withdraw_tips":"已到账"}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun aWithdrawTaskIsCheckedThenPaidToTheBoundAlipay() {
        val intent = BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val tasks = activity.findViewById<RecyclerView>(R.id.rv_task)
        AnswerBackend.idleUntil { (tasks.adapter?.itemCount ?: 0) > 0 }
        assertEquals("1.5", activity.findViewById<TextView>(R.id.tv_withdrawAble_num).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Lays out the list so its rows, and the status button inside them, can be found.
        AnswerBackend.layOut(tasks)
        tasks.findViewById<View>(R.id.stv_status_btn).performClick()
        // Waits until tv_go_answer is on screen, which comes with the result.
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_go_answer) != null }

        // The check (prepay 1) and the payout (prepay 2), both to Alipay (pay type 2)
        val steps = AnswerBackend.fields("answer/withdraw/result")
        // Exactly two requests, so a third request or a missing payout fails here.
        assertEquals(2, steps.size)
        assertTrue(steps.toString(), steps[0].contains("prepay=1") && steps[1].contains("prepay=2") && steps[1].contains("pay_type=2"))
        assertEquals("已到账", activity.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
