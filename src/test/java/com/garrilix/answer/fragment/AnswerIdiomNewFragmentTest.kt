/*
 * Drives the idiom quiz page against the canned answers of AnswerBackend. Each test opens the
 * fragment in BaseReplaceFragmentActivity and waits until the key list holds the question's four
 * keys. It then taps the right key "心" and checks the requests sent and the dialogs opened. setUp
 * sets up a question of level 3 whose only blank, grid 1, holds "心", and a right answer that
 * leaves no lives. tearDown gives the shared server back its queue dispatcher.
 */
package com.garrilix.answer.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.answer.dialog.AddLifeDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.common.bean.tx.UserWithdrawResultBean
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
import org.robolectric.shadows.ShadowDialog
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class AnswerIdiomNewFragmentTest {

    @Before
    fun setUp() {
        AnswerBackend.start()
        // answer_str gives the four keys that the list shows, and question_num 3 is the level
        // shown as 第3关.
        AnswerBackend.answers["answer/question-idiom"] = """{"questions":{"id":7,"question_num":3,"answer_str":["一","心","二","三"],
            "idiom":[{"chars":["一","心","一","意"],"grids":[{"id":0},{"id":1,"isSpace":true},{"id":2},{"id":3}]}]},
            "live":{"lives":1},"user_profile":{}}"""
        // lives 0 in user_live is what makes the next question's refusal lead to the add-life
        // dialog.
        AnswerBackend.answers["answer/send-answer"] = """{"isRight":true,"level_rate_start":1,"level_rate_end":2,
            "withdraw_rate_start":1,"withdraw_rate_end":2,"user_live":{"lives":0}}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun theRightCharacterIsSentAndWithNoLivesLeftTheNextQuestionOffersALife() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment }
        val keys = activity.findViewById<RecyclerView>(R.id.answerLLy)
        // The four keys come from answer_str; the count is reached only once the question's answer
        // has been bound.
        AnswerBackend.idleUntil { (keys.adapter?.itemCount ?: 0) == 4 }
        assertEquals("第3关", activity.findViewById<TextView>(R.id.levelTv).text.toString())

        // The backend refuses the next question: no lives left
        AnswerBackend.answers["answer/question-idiom"] = """{"status":3002,"msg":"能量不足"}"""
        // Rows are not created until the list is measured and laid out, so the search by text
        // needs this first.
        AnswerBackend.layOut(keys)
        (0 until keys.childCount).map { keys.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.idiomKeyTv).text == "心" }.performClick()
        AnswerBackend.idleUntil { fragment.childFragmentManager.fragments.any { it is AddLifeDialogFragment } }

        // single() also checks that the tap sent exactly one answer, and that it carried the
        // level, 3, of the canned question.
        assertTrue(AnswerBackend.fields("answer/send-answer").single().contains("questions_num=3"))
        assertTrue(fragment.childFragmentManager.fragments.any { it is AddLifeDialogFragment })

        // a life added there, with no answer refused, leaves the page as it is: answer/log answers with no answer
        AnswerBackend.answers["answer/add-life"] = """{"lives":1}"""
        AnswerBackend.answers["answer/log"] = """{"type":"1"}"""
        fragment.childFragmentManager.fragments.first { it is AddLifeDialogFragment }.requireView().findViewById<View>(R.id.addLifeTv).performClick()
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/log").isNotEmpty() }
        // After the log request, the looper runs one more second so that delayed UI work happens
        // before the keys are checked.
        val end = System.currentTimeMillis() + 1000
        AnswerBackend.idleUntil { System.currentTimeMillis() > end }
        assertTrue(keys.isShown)
    }

    @Test
    fun aWithdrawThatSucceedsReloadsThePageOnceAndTheSuccessDialogsButtonReloadsNoMore() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single { it is AnswerIdiomNewFragment } as AnswerIdiomNewFragment
        AnswerBackend.idleUntil { (activity.findViewById<RecyclerView>(R.id.answerLLy).adapter?.itemCount ?: 0) == 4 }
        // the dialog stays open with its wallet
        AnswerBackend.answers["answer/user-wallet"] = """{"money":0.6}"""
        fragment.showTxTaskDialog()
        val dialog = { fragment.childFragmentManager.fragments.firstOrNull { it is TxTaskDialogFragment } as TxTaskDialogFragment? }
        AnswerBackend.idleUntil { dialog()?.view != null }
        // Page reloads are counted from here, so the checks below are relative to loads done
        // before the withdraw.
        val pages = AnswerBackend.fields("answer/page").size
        // Called directly on the dialog with a result of 0.30 and contact_tips 1, standing for a
        // payout the backend accepted.
        dialog()!!.onWithdrawSuccess(UserWithdrawResultBean(contact_tips = 1, money = "0.30"))
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/page").size > pages }
        // Taps the submit button of the latest dialog, the one shown after the success.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnTv).performClick()
        // This waits the full ten seconds if no second reload comes; the assert then expects
        // exactly one reload in all.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/page").size > pages + 1 }
        assertEquals(pages + 1, AnswerBackend.fields("answer/page").size)
    }

    @Test
    fun aFullWithdrawBarWhoseDialogWasShownBeforeGoesOnToTheNextQuestion() {
        // Stores 2 under the key that the page reads to decide whether the withdraw dialog was
        // already shown.
        SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 2)
        AnswerBackend.answers["answer/send-answer"] = """{"isRight":true,"level_rate_start":1,"level_rate_end":2,
            "withdraw_rate_start":1,"withdraw_rate_end":2,"user_live":{"lives":1}}"""
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerIdiomNewFragment(), RuntimeEnvironment.getApplication())
        val keys = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.answerLLy)
        // Uses startsWith because a request path may carry a query after the question path.
        val questions = { AnswerBackend.requests.count { it.path!!.startsWith("/answer/question-idiom") } }
        val answerTheQuestionShown = {
            AnswerBackend.idleUntil { (keys.adapter?.itemCount ?: 0) == 4 && keys.isShown }
            AnswerBackend.layOut(keys)
            (0 until keys.childCount).map { keys.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.idiomKeyTv).text == "心" }.performClick()
        }
        answerTheQuestionShown()
        val settled = System.currentTimeMillis() + 1000
        // Runs the looper for a second, so the first answer's follow-up work settles before the
        // canned answer changes.
        AnswerBackend.idleUntil { System.currentTimeMillis() > settled }
        // the next answer fills the withdraw bar, whose dialog was shown before
        AnswerBackend.answers["answer/send-answer"] = """{"isRight":true,"level_rate_start":1,"level_rate_end":2,
            "withdraw_rate_start":2,"withdraw_rate_end":2,"user_live":{"lives":1}}"""
        // Counts the question requests made so far; a new one after the second answer shows the
        // page went on to the next question.
        val asked = questions()
        answerTheQuestionShown()
        AnswerBackend.idleUntil { questions() > asked }
        assertTrue(questions() > asked)
    }
}
