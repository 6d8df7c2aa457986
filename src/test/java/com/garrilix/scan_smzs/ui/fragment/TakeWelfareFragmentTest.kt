package com.garrilix.scan_smzs.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.connectScanTools
import com.garrilix.znsm.idleUntil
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
import unnamed.AppConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TakeWelfareFragmentTest {
    @Before
    fun setUp() {
        connectScanTools()
        AppConfig.setConfig(AppConfigBean())
    }

    @After
    fun tearDown() = backendDone()

    private val welfare = """{"status":200,"result":{"bind_wx":true,"is_sign":false,
        "user_data":{"uid":"u7","nickname":"Lin"},
        "xsfl_list":[{"title":"签到","btn_text":"去领取","url":"https://h/qiandao","type":1},
                     {"title":"任务","btn_text":"去完成","url":"https://h/task","type":2}],
        "sign_data":{"bind_ali":true,"tx_daata":{"withdraw_id":5,"money":"0.3","type":"1","shengyu_money":"9.7"},
            "daily_gold":[{"day":1,"money":"0.3","is_today":true,"is_signed":0}]}}}"""

    /** The welfare page as its pager shows it: opened, then made the visible page. */
    private fun openPage(): Pair<BaseReplaceFragmentActivity, TakeWelfareFragment> {
        val intent = BaseReplaceFragmentActivity.createIntent(TakeWelfareFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as TakeWelfareFragment
        page.userVisibleHint = true
        idleUntil { page.mDatabind.welfareList.childCount == 2 }
        return activity to page
    }

    private fun rowButton(page: TakeWelfareFragment, row: Int) =
        page.mDatabind.welfareList.getChildAt(row).findViewById<View>(R.id.btn_text)

    @Test
    fun showsTheWelfareFromTheBackendAndOpensAWebTask() {
        Backend(mapOf("tool/welfare" to welfare))
        val (activity, page) = openPage()
        assertEquals("ID:u7", page.mDatabind.tvId.text.toString())
        assertEquals("Lin", page.mDatabind.tvShare.text.toString())

        rowButton(page, 1).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://h/task", web.getStringExtra("Url"))
    }

    @Test
    fun signingInTodayWithdrawsItsMoneyInTwoStepsAndShowsWhatIsLeft() {
        val backend = Backend(mapOf("tool/welfare" to welfare,
            "walk/sign-withdraw" to """{"status":200,"result":{"money":"0.3"}}"""))
        val (activity, page) = openPage()
        rowButton(page, 0).performClick()
        val decor = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        decor.findViewById<View>(R.id.sign_in_button).performClick()

        // The first withdraw only checks it (prepay 1); a second after it pays out (prepay 2).
        idleUntil { decor.findViewById<View>(R.id.partMoneyTv) != null }
        assertTrue(backend.posted["walk/sign-withdraw"]!!.contains("prepay=2"))
        assertEquals("0.3元", decor.findViewById<TextView>(R.id.partMoneyTv).text.toString())
    }
}
