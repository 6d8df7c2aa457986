/*
 * Opens the wallet page in a Robolectric-built host activity and checks where each withdraw tap
 * leads. AnswerBackend is started before the page is built, so the wallet request finds its queued
 * answer, and tearDown stops it after every test. The page's two buttons must start the withdraw
 * and records activities by class name. The wallet view's withdraw click must start the
 * replace-fragment host, carrying the account fragment's class name in its fragment_class extra.
 * Each captured intent is then resolved against the package manager, and the last one is launched
 * to check that the host puts that fragment into its content container.
 */
package com.garrilix.common.utils

import android.view.View
import com.garrilix.answer.AnswerBackend
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.view.UserWalletView
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.fragment.AtmWithDrawFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteUtilsTest {

    @After
    fun tearDown() = AnswerBackend.stop()

    @Test
    fun theWalletsWithdrawButtonsOpenTheirRegisteredScreens() {
        AnswerBackend.start()
        // Set before the activity is built, so a request for answer/wallet made during setup
        // already finds this body.
        AnswerBackend.answers["answer/wallet"] = """{"money":"1.5"}"""
        val app = RuntimeEnvironment.getApplication()
        val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(UserWalletFragment(), app)).setup().get()
        val page = wallet.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as UserWalletFragment

        // taps count once the clock is past the buttons' double-tap guard
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // 提现: the withdraw page; 提现明细: the records
        page.mDatabind.btnWithdraw.performClick()
        // nextStartedActivity pops the oldest intent recorded for the application, so each click's
        // intent is read right after that click, before the next click queues another.
        val withdraw = shadowOf(app).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, withdraw.component!!.className)
        page.mDatabind.withdrawDetailTv.performClick()
        val records = shadowOf(app).nextStartedActivity
        assertEquals(NewWithDrawDataActivity::class.java.name, records.component!!.className)
        // the wallet view's withdraw: the account page
        UserWalletView(wallet, null, null).onClick(View(wallet).apply { id = R.id.tv_btn_withdraw })
        val account = shadowOf(app).nextStartedActivity
        assertEquals(AtmWithDrawFragment::class.java.name, account.getStringExtra("fragment_class"))

        // each is in the manifest, so a phone starts it
        listOf(withdraw, records, account).forEach { assertNotNull(it.component.toString(), app.packageManager.resolveActivity(it, 0)) }
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, account).setup().get()
        assertTrue(host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) is AtmWithDrawFragment)
    }
}
