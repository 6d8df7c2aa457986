/*
 * Checks AnswerLotteryFragment, hosted in BaseReplaceFragmentActivity, against the canned replies
 * AnswerBackend gives for the lottery page and the draw. One test waits for the remaining-count
 * text, lets a reward video finish loading, taps the wheel and checks the prize view. The other
 * checks that the hint bubble shown over the page is dismissed when the activity is torn down.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.view.View
import android.widget.TextView
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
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

@RunWith(RobolectricTestRunner::class)
class AnswerLotteryFragmentTest {

    @Before
    fun setUp() {
        AnswerBackend.start()
        // cj_surplus_count 2 is what the count label shows as "(2次)".
        AnswerBackend.answers["answer/lottery/page"] = """{"cj_surplus_count":2,"cd_time":0}"""
        // The draw lands on position 6; the energy of 3 it carries is not what the prize view is
        // expected to show.
        AnswerBackend.answers["answer/lottery/draw"] = """{"jp_pos":6,"jp_str":"能量","is_double":1,"energy":3}"""
    }

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun aWatchedVideoSpinsTheWheelToItsPrize() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerLotteryFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val count = activity.findViewById<TextView>(R.id.tv_count)
        // The count label stays empty until the page reply has been shown.
        AnswerBackend.idleUntil { count.text.isNotEmpty() }
        assertEquals("(2次)", count.text.toString())
        assertEquals("看视频抽奖励", activity.findViewById<TextView>(R.id.tv_button).text.toString())

        // The app has a reward video cached by the time the wheel is opened
        AnswerBackend.idleUntil { RewardSinglePresenter.get(activity).isLoadSuccess() }
        // The tap comes only after the video has loaded; tv_energy is then waited for as the prize
        // view.
        activity.findViewById<View>(R.id.btn_lottery).performClick()
        AnswerBackend.idleUntil { activity.findViewById<View>(R.id.tv_energy) != null }

        // Position 6 pays a fixed 10 energy whatever the draw carried, and can be doubled
        assertEquals("能量 +10", activity.findViewById<TextView>(R.id.tv_energy).text.toString())
        // is_double 1 in the draw reply goes with tv_double being visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_double).visibility)
    }

    @Test
    fun theWheelsBubbleLeavesWithItsPage() {
        val intent = BaseReplaceFragmentActivity.createIntent(AnswerLotteryFragment(), RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        // Running queued main-thread work lets the bubble be shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // latestPopupWindow is the most recently shown PopupWindow, here the wheel's bubble.
        val bubble = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue((bubble.contentView as TextView).text == "抽奖赢道具" && bubble.isShowing)
        // Tearing the activity down must dismiss the bubble along with it.
        page.pause().stop().destroy()
        assertFalse(bubble.isShowing)
    }
}
