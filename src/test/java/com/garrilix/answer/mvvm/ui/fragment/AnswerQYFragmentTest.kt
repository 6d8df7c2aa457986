/*
 * Runs AnswerQYActivity in Robolectric and checks how its AnswerQYFragment answers idiom questions
 * against canned replies from AnswerBackend. The question reply gives four answer keys and one
 * idiom whose second grid cell is blank. Tapping the matching key posts answer/answer, and a right
 * answer makes the page request question-idiom again, which the tests count.
 * pageWithTheWithdrawDialog reaches a state where PassTxTaskDialogFragment opens as a child of the
 * page, and three tests close it by its close button, by cancel or by a successful withdraw. Each
 * of those allows exactly one further question request, and the last test reads the challenge
 * countdown before and after three seconds of main-looper time.
 */
package com.garrilix.answer.mvvm.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.utils.ClickUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnswerQYFragmentTest {

    /**
     * Key 1 in answer_str is 心, the char of grid cell 1 and the only cell with isSpace, so tapping
     * key 1 fills the blank; remainingTime 3600 is the hour the countdown starts from.
     */
    private val question = """{"questions":{"id":7,"question_num":3,"answer_str":["一","心","二","三"],
        "idiom":[{"chars":["一","心","一","意"],"grids":[{"id":0},{"id":1,"isSpace":true},{"id":2},{"id":3}]}]},
        "live":{"lives":3},"cgInfo":{"distanceGk":10,"cashMoney":"5","cgNum":2,"remainingTime":3600}}"""

    @Before
    fun setUp() {
        AnswerBackend.start()
        AnswerBackend.answers["answer/question-idiom"] = question
        // A right answer with lives unchanged; the withdraw tests replace this reply with one that
        // fills the bar.
        AnswerBackend.answers["answer/answer"] = """{"isRight":true,"level_rate_start":1,"level_rate_end":2,"user_live":{"lives":3}}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun theRightCharacterAnswersTheQuestionAndLoadsTheNext() {
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.reward_recycler)
        val keys = activity.findViewById<RecyclerView>(R.id.key_recycler)
        // Waits for 4 keys, one per answer_str entry, and 81 grid cells before touching either
        // list.
        AnswerBackend.idleUntil { (keys.adapter?.itemCount ?: 0) == 4 && (grid.adapter?.itemCount ?: 0) == 81 }
        assertEquals(4, keys.adapter!!.itemCount)
        assertEquals("3", activity.findViewById<android.widget.TextView>(R.id.tv_lives).text.toString())

        // findViewByPosition returns no row until the key list has been laid out.
        AnswerBackend.layOut(keys)
        keys.layoutManager!!.findViewByPosition(1)!!.performClick()
        // A second question-idiom request shows that the right answer moved the page on.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/question-idiom").size == 2 }

        val answer = AnswerBackend.fields("answer/answer").single()
        // questions_id and questions_num come from the question reply's id 7 and question_num 3.
        assertTrue(answer, answer.contains("questions_id=7") && answer.contains("questions_num=3"))
        assertEquals(2, AnswerBackend.fields("answer/question-idiom").size)
    }

    /** The page after an answer that fills the withdraw bar, once the dialog that opens has loaded its wallet. */
    private fun pageWithTheWithdrawDialog(): androidx.fragment.app.Fragment {
        // Equal start and end withdraw rates of 10 are the reply this helper relies on to open the
        // dialog.
        AnswerBackend.answers["answer/answer"] = """{"isRight":true,"withdraw_rate_start":10,"withdraw_rate_end":10,"user_live":{"lives":3}}"""
        AnswerBackend.answers["answer/user-wallet"] = """{"money":0.6}"""
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        // The page is the only AnswerQYFragment, and its child fragment manager is where callers
        // look for the dialog.
        val page = activity.supportFragmentManager.fragments.single { it is AnswerQYFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.reward_recycler)
        val keys = activity.findViewById<RecyclerView>(R.id.key_recycler)
        AnswerBackend.idleUntil { (keys.adapter?.itemCount ?: 0) == 4 && (grid.adapter?.itemCount ?: 0) == 81 }
        AnswerBackend.layOut(keys)
        // the dialog's show guard keeps its last time across tests
        ClickUtils.reset()
        keys.layoutManager!!.findViewByPosition(1)!!.performClick()
        // The wallet request marks the dialog as opened and loading, so callers can find it among
        // the child fragments.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/user-wallet").isNotEmpty() }
        return page
    }

    @Test
    fun anAnswerThatFillsTheWithdrawBarOpensTheWithdrawDialogOnThePage() {
        // the dialog opens on the page and loads the wallet it offers
        val page = pageWithTheWithdrawDialog()
        assertTrue(page.childFragmentManager.fragments.any { it is PassTxTaskDialogFragment })
        // closed, it leaves the page to its next question
        page.childFragmentManager.fragments.first { it is PassTxTaskDialogFragment }.requireView().findViewById<android.view.View>(R.id.closeIv).performClick()
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/question-idiom").size == 2 }
        assertEquals(2, AnswerBackend.fields("answer/question-idiom").size)
    }

    @Test
    fun theWithdrawDialogClosedByATapOutsideItAlsoLeavesThePageToItsNextQuestion() {
        val page = pageWithTheWithdrawDialog()
        (page.childFragmentManager.fragments.first { it is PassTxTaskDialogFragment } as PassTxTaskDialogFragment).dialog!!.cancel()
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/question-idiom").size == 2 }
        assertEquals(2, AnswerBackend.fields("answer/question-idiom").size)
    }

    @Test
    fun aWithdrawThatSucceedsLeavesThePageToItsNextQuestionOnceAndClosingItsSuccessDialogAsksNoMore() {
        val page = pageWithTheWithdrawDialog()
        (page.childFragmentManager.fragments.first { it is PassTxTaskDialogFragment } as PassTxTaskDialogFragment)
            .onWithdrawSuccess(UserWithdrawResultBean(contact_tips = 1, money = "0.30"))
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/question-idiom").size == 2 }
        // The latest dialog is taken to be the success dialog, and its submit button closes it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.submitBtnTv).performClick()
        // This wait looks for a third question request, and the assert below requires that none
        // was made.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/question-idiom").size > 2 }
        assertEquals(2, AnswerBackend.fields("answer/question-idiom").size)
    }

    @Test
    fun theChallengeCountdownShowsTheSecondsLeftAndCountsDown() {
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get()
        val countdown = activity.findViewById<android.widget.TextView>(R.id.tv_countdown)
        AnswerBackend.idleUntil { countdown.text.startsWith("倒计时") }
        // Either 01:00:00 or 00:59:59 passes, since a tick may already have happened when the text
        // is read.
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("倒计时:(01:00:00|00:59:59)")))

        // Three seconds of looper time should take the count to 00:59:57, and one second either
        // way is allowed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("倒计时:00:59:5[6-8]")))
    }
}
