/*
 * Drives the answer home page in Robolectric against AnswerBackend, whose answers map holds a
 * canned JSON reply for each request path. setUp fills that map, and single tests overwrite
 * entries before the page opens. Each test opens AnswerHomeFragment inside
 * BaseReplaceFragmentActivity, waits with idleUntil for a view or a request count, and taps views
 * in order. It then checks the shown text and what fields returns for a path, which the assertions
 * read as one entry per request. The sign-in, rank and task, no-lives and phone-binding flows each
 * get one test, and tearDown calls stop after every test.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class AnswerHomeFragmentTest {

    /**
     * Seven daily entries for the sign-in list: day n pays "0.n" and "0.n5" by video, day 2 is
     * marked is_today and only day 1 is signed, so today's video reward is "0.25".
     */
    private val days = (1..7).joinToString(",") {
        """{"day":$it,"money":"0.$it","video_money":"0.${it}5","is_today":${it == 2},"is_signed":${if (it == 1) 1 else 0}}"""
    }

    @Before
    fun setUp() {
        AnswerBackend.start()
        // Tests that need a different home reply replace this key before calling openHome, so the
        // page reads their version.
        AnswerBackend.answers["answer/home"] =
            """{"bmCgStatus":3,"bm_count":1,"live":{"lives":2,"next_live_time":-1},"withdrawalLimit":"12","drawRule":{"num":5,"money":"1"},"bind_phone":true}"""
        AnswerBackend.answers["answer/sign-in/list"] = """{"signed_finish":false,"daily_gold":[$days]}"""
        AnswerBackend.answers["answer/sign-in"] = """{"gold":30}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    private fun openHome(): Activity {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerHomeFragment(), RuntimeEnvironment.getApplication())
        // setup moves the activity through create, start and resume, so the fragment is live
        // before the test starts waiting on replies.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
    }

    @Test
    fun homeOffersTodaysSignInAndSignsIn() {
        val activity = openHome()
        // btn_sign appearing is how each test here knows the home and sign-in replies have been
        // shown.
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.btn_sign) != null }
        assertEquals("¥12", activity.findViewById<TextView>(R.id.tv_withdraw_money).text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_lives).text.toString())
        // 0.25 is the video_money of day 2, the entry flagged is_today.
        assertEquals("¥0.25", activity.findViewById<TextView>(R.id.tv_video_money).text.toString())

        activity.findViewById<View>(R.id.btn_sign).performClick()
        activity.findViewById<View>(R.id.tv_normal_sign).performClick()
        // A successful sign-in makes the page fetch home a second time and drop btn_sign; waiting
        // for both keeps the asserts from racing the reload.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/home").size == 2 && activity.findViewById<View>(R.id.btn_sign) == null }

        val signIn = AnswerBackend.fields("answer/sign-in").single()
        // After tv_normal_sign the request carries type=1 and day=2, the is_today entry; the whole
        // body is the failure message.
        assertTrue(signIn, signIn.contains("type=1") && signIn.contains("day=2"))
        assertEquals(2, AnswerBackend.fields("answer/home").size)
        assertNull(activity.findViewById<View>(R.id.btn_sign))
    }

    @Test
    fun rankAndTasksOpenWithTheirLists() {
        // Rank and task replies are added before opening so they exist whenever those views ask
        // for them.
        AnswerBackend.answers["answer/rank"] = """{"list":[{"rank":1,"nickname":"小明","cg_num":"320"}]}"""
        AnswerBackend.answers["answer/game-task/list"] = """{"taskList":[{"id":4,"type":2,"status":1,"title":"闯过5关"}]}"""
        val activity = openHome()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.btn_sign) != null }
        activity.findViewById<View>(R.id.iv_back).performClick()

        activity.findViewById<View>(R.id.tv_rank).performClick()
        val rank = activity.findViewById<RecyclerView>(R.id.rv_rank)
        AnswerBackend.idleUntil { (rank.adapter?.itemCount ?: 0) > 0 }
        // Rows cannot be found until the list has been laid out, so tv_name is looked up only
        // after layOut.
        AnswerBackend.layOut(rank)
        assertEquals("小明", activity.findViewById<TextView>(R.id.tv_name).text.toString())

        // Taps count once half a second has passed on the device clock, which starts near 0 here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.lav_task).performClick()
        val tasks = activity.findViewById<RecyclerView>(R.id.recycler_view)
        AnswerBackend.idleUntil { (tasks.adapter?.itemCount ?: 0) > 0 }
        AnswerBackend.layOut(tasks)
        assertEquals("领取", activity.findViewById<TextView>(R.id.stv_btn).text.toString())
        // The first task-list request is expected to carry is_new=1.
        assertTrue(AnswerBackend.fields("answer/game-task/list").first().contains("is_new=1"))
    }

    @Test
    fun noLivesLeftOffersFreeEnergyInsteadOfTheQuiz() {
        // No lives and a next_live_time of 60 replace the setUp home reply; take-lives answers
        // with an empty object.
        AnswerBackend.answers["answer/home"] = """{"bmCgStatus":4,"live":{"lives":0,"next_live_time":60},"withdrawalLimit":"1"}"""
        AnswerBackend.answers["answer/take-lives"] = """{}"""
        val activity = openHome()
        // Waits until the lives label shows the 0 from this reply.
        AnswerBackend.idleUntil { activity.findViewById<TextView>(R.id.tv_lives).text == "0" }

        // With no lives, tapping start must offer tv_take_lives; the last assert checks that no
        // activity was started instead.
        activity.findViewById<View>(R.id.iv_start_btn).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_take_lives) != null }
        activity.findViewById<View>(R.id.tv_take_lives).performClick()
        // Taking lives triggers one more home fetch and removes the offer, so the test waits for
        // both.
        AnswerBackend.idleUntil { AnswerBackend.fields("answer/home").size == 2 && activity.findViewById<View>(R.id.tv_take_lives) == null }

        assertEquals(1, AnswerBackend.fields("answer/take-lives").size)
        assertNull(activity.findViewById<View>(R.id.tv_take_lives))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withdrawingAWonChallengeAsksToBindAPhoneFirst() {
        // bind_phone false is what makes the withdraw path ask for a phone first.
        AnswerBackend.answers["answer/home"] = """{"bmCgStatus":1,"bm_count":1,"live":{"lives":2},"bind_phone":false}"""
        AnswerBackend.answers["answer/result"] = """{"bm_cg_status":2}"""
        AnswerBackend.answers["answer/phone/send-code"] = """{}"""
        AnswerBackend.answers["answer/phone/bind"] = """{}"""
        val activity = openHome()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_action) != null }

        // The action, phone, code request, code and confirm steps run in the order the binding
        // view takes them.
        activity.findViewById<View>(R.id.tv_action).performClick()
        activity.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        activity.findViewById<View>(R.id.tv_get_code).performClick()
        activity.findViewById<EditText>(R.id.et_code).setText("1234")
        activity.findViewById<View>(R.id.tv_confirm).performClick()
        // tv_wx appearing marks the end of binding; tv_ali must be beside it and et_code gone.
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_wx) != null }

        assertTrue(AnswerBackend.fields("answer/phone/bind").single().contains("phone=13800138000"))
        assertNotNull(activity.findViewById<View>(R.id.tv_ali))
        assertNull(activity.findViewById<View>(R.id.et_code))
    }
}
