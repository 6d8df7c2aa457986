/*
 * Shows the two withdraw dialogs on a bare AppCompatActivity and checks their amount rules through
 * clicks and toasts. The money dialog calls its listener's onWithdraw only once the amount reaches
 * 0.01. The select dialog refuses the option on select_lay1 below 0.3, yet its confirm button
 * still reports a choice. Each dialog is shown, the main looper is idled so its view exists, and
 * then its buttons are clicked.
 */
package com.garrilix.walk.dialog

import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The amount rules of the home withdraw: at least 0.01 yuan, WeChat from 0.3 yuan. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own resumed activity to host
     * the dialogs.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * A withdraw info with only money set.
     */
    private fun info(money: Double) = HomeWithdrawMoneyInfo().apply { this.money = money }

    @Test
    fun withdrawNeedsAtLeastOneCent() {
        var withdrawn = 0
        // Counts calls to onWithdraw; onDetail is not exercised here.
        val listener = object : MoneyWithdrawDialogFragment.WithdrawListener {
            override fun onWithdraw() {
                withdrawn++
            }

            override fun onDetail() {}
        }
        val small = MoneyWithdrawDialogFragment.newInstance().apply { setWithdrawListener(listener) }
        // 0.005 is below the 0.01 floor.
        small.showWithInfo(activity.supportFragmentManager, info(0.005))
        // Idling runs the pending fragment transaction, so requireView finds the dialog's view.
        ShadowLooper.idleMainLooper()
        small.requireView().findViewById<android.view.View>(R.id.withdraw_button).performClick()
        assertEquals("不足0.01元", ShadowToast.getTextOfLatestToast())
        // The refused click must not reach the listener.
        assertEquals(0, withdrawn)

        val enough = MoneyWithdrawDialogFragment.newInstance().apply { setWithdrawListener(listener) }
        enough.showWithInfo(activity.supportFragmentManager, info(0.01))
        ShadowLooper.idleMainLooper()
        enough.requireView().findViewById<android.view.View>(R.id.withdraw_button).performClick()
        // 0.01 is accepted and the listener runs once.
        assertEquals(1, withdrawn)
    }

    @Test
    fun wechatOnlyFromThirtyCents() {
        var chosen: Int? = null
        val dialog = WithdrawSelectDialogFragment.newInstance().apply { setOnSelectListener { chosen = it } }
        // 0.2 is under the 0.3 needed for select_lay1.
        dialog.showWithMoneyInfo(activity.supportFragmentManager, info(0.2))
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        view.findViewById<android.view.View>(R.id.select_lay1).performClick()
        assertEquals("当前金额仅支持\n支付宝提现", ShadowToast.getTextOfLatestToast())
        // The refused option stays unselected, and no choice is reported by the tap itself.
        assertFalse(view.findViewById<android.view.View>(R.id.select_lay1).isSelected)
        assertNull(chosen)
        // Confirming with select_lay1 refused reports 1.
        view.findViewById<android.view.View>(R.id.select_over_button).performClick()
        assertEquals(1, chosen)

        val wide = WithdrawSelectDialogFragment.newInstance().apply { setOnSelectListener { chosen = it } }
        wide.showWithMoneyInfo(activity.supportFragmentManager, info(0.3))
        ShadowLooper.idleMainLooper()
        // At 0.3, select_lay1 is accepted, and confirming reports 0.
        wide.requireView().findViewById<android.view.View>(R.id.select_lay1).performClick()
        wide.requireView().findViewById<android.view.View>(R.id.select_over_button).performClick()
        assertEquals(0, chosen)
    }
}
