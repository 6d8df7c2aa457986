/*
 * Tests UserSignInBalanceDialog's button types. Type 1 shows the amount and a countdown that
 * presses the button by itself; type 3 has no countdown and closes only on a tap. auto_jump_time =
 * 3 sets that countdown, and each press records in clicks the type that is passed back.
 */
package com.garrilix.jxjb.ui.dialog

import com.garrilix.common.network.TestServer
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserSignInBalanceDialogTest {

    private lateinit var activity: Activity
    private val clicks = mutableListOf<Int>()

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean().apply { auto_jump_time = 3 })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Every dialog gets 0.3 as the amount and half a second of looper time to show before the test
     * looks at it.
     */
    private fun show(btnType: Int) = UserSignInBalanceDialog.show(activity, btnType, "0.3", false, "", "", { clicks.add(it) }, {})!!
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    @Test
    fun theBalanceToWithdrawGoesOnByItselfAfterTheCountdown() {
        val popup = show(1)
        assertEquals("¥0.3", popup.findViewById<TextView>(R.id.tv_amount)!!.text.toString())
        assertEquals("继续提现", popup.findViewById<TextView>(R.id.tv_btn)!!.text.toString())
        // Four seconds pass the 3 s countdown, so the callback fires with 1 and the popup closes
        // without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(1), clicks)
        assertFalse(popup.isShow)
    }

    @Test
    fun comeBackTomorrowOnlyCloses() {
        val popup = show(3)
        assertEquals("明日再来", popup.findViewById<TextView>(R.id.tv_btn)!!.text.toString())
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_count_down_num)!!.visibility)
        popup.findViewById<View>(R.id.btn_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The callback still receives the type, here 3.
        assertEquals(listOf(3), clicks)
        assertFalse(popup.isShow)
    }
}
