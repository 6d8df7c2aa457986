/*
 * Tests NewerSignInDialog's sign-in button on weeks built by week: seven days of 0.3, with day 1
 * already claimed and day 2 holding the sign-in flag and a video count of 1. Signing in should
 * pass today's DailyGold to the callback and close the popup; a day already signed, or a week with
 * no day marked today, should do neither.
 */
package com.garrilix.jxjb.ui.dialog

import com.garrilix.common.network.TestServer
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean.DailyGold
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewerSignInDialogTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestServer.connect()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * today = 0 matches no day in 1..7, so no entry is marked today; todaySigned sets only day 2's
     * is_signed.
     */
    private fun week(todaySigned: Int, today: Int = 2) = NewerSevenSignInBean(
        title = "签到7天领188元红包",
        btn_text = "立即签到",
        daily_gold = (1..7).map { day ->
            DailyGold(day = day, money = "0.3", status = if (day == 1) "已领取" else "", is_today = day == today,
                is_signed = if (day == 2) todaySigned else 0, jlsp_num = if (day == 2) 1 else 0)
        }
    )

    private fun tapSignIn(popup: View) {
        // Main-looper time is advanced before each tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        popup.findViewById<View>(R.id.sign_in_button)!!.performClick()
    }

    @Test
    fun signingInHandsTodaysEntryOnAndCloses() {
        var signed: DailyGold? = null
        val popup = NewerSignInDialog.show(activity, week(0), { signed = it }, {})!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val grid = popup.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.video_iv)!!.visibility)

        tapSignIn(popup)
        // With today = 2 and nothing signed, the callback gets day 2's entry.
        assertEquals(2, signed!!.day)
        assertFalse(popup.isShow)
    }

    @Test
    fun aDayAlreadySignedIsNotSignedAgain() {
        var signed: DailyGold? = null
        val popup = NewerSignInDialog.show(activity, week(1), { signed = it }, {})!!
        tapSignIn(popup)
        assertNull(signed)
        // The popup stays open when the tap signs nothing.
        assertTrue(popup.isShow)
    }

    @Test
    fun aWeekWithNoDayMarkedTodayIsNotSigned() {
        // as the backend answers once all seven days are signed
        var signed: DailyGold? = null
        val popup = NewerSignInDialog.show(activity, week(0, today = 0), { signed = it }, {})!!
        tapSignIn(popup)
        assertNull(signed)
        assertTrue(popup.isShow)
    }
}
