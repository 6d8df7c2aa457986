package com.garrilix.walk.home.fragment

import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AtmWithDrawFragmentTest {

    @After
    fun tearDown() {
        TestServer.server.dispatcher = QueueDispatcher()
        BackendStandIn.stop()
    }

    /**
     * The waits go through TestServer.waitFor with a limit of 10, and what names the wait in its
     * failure.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = TestServer.waitFor(what, 10, condition)

    /**
     * Posts an empty form to the path under the server root; the path is passed without its
     * leading slash, and use closes the response after its body is read.
     */
    private fun post(path: String) = OkHttpClient().newCall(Request.Builder().url(TestServer.server.url("/$path"))
        .post(FormBody.Builder().build()).build()).execute().use { it.body!!.string() }

    @Test
    fun theAccountPageShowsTheBalanceAndActivityBindsAnAccountAndWithdrawsToIt() {
        TestServer.connect()
        TestServer.standIn()
        post("walk/newer-red-packet")
        TestServer.drain()
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            BaseReplaceFragmentActivity.createIntent(AtmWithDrawFragment(), RuntimeEnvironment.getApplication())).setup().get()
        val page = host.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!.requireView()
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        waitFor("the account") { text(R.id.atm_money_tv) == "余额 0.30 元" && text(R.id.atm_account_tv) == "未绑定提现账户" }
        waitFor("the activity") { text(R.id.atm_activity_tv) == "报名参加闯关活动" }

        page.findViewById<EditText>(R.id.atm_name_et).setText("张三")
        page.findViewById<EditText>(R.id.atm_account_et).setText("6222020000000000")
        page.findViewById<TextView>(R.id.atm_bind_btn).performClick()
        waitFor("the bound account") { text(R.id.atm_account_tv) == "提现账户：6222020000000000" }
        page.findViewById<TextView>(R.id.atm_withdraw_btn).performClick()
        // Paid out means the balance is zero and the withdraw button is enabled again.
        waitFor("the balance paid out") { text(R.id.atm_money_tv) == "余额 0.00 元" && page.findViewById<TextView>(R.id.atm_withdraw_btn).isEnabled }
        assertTrue(post("walk/withdraw-records").contains("\"type\":\"atm\""))
    }
}
