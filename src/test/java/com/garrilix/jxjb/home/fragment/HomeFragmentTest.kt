package com.garrilix.jxjb.home.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.walk.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = TestServer.server

    // whether today is signed in the sign list, the free-use countdown's seconds and its state
    private var signedToday = false
    private var seconds = 600
    private var state = 1
    private var freeInfoFails = false

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.drain()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/scan/main" -> ok("""{"type_list":[{"type_title":"图片识别","list":[
                    {"ai_type":101,"ad_type":1,"top_text":"通用文字识别","bottom_text":"已使用0次","pic":"p101"},
                    {"ai_type":102,"ad_type":1,"top_text":"二维码识别","bottom_text":"已使用2次","pic":"p102"}]}],
                    "zfb_icon_activist_url":"http://127.0.0.1/zfb"}""")
                "/scan/free-info" -> if (freeInfoFails) MockResponse().setResponseCode(500) else ok("""{"seconds":$seconds,"type":$state,"isFree":false,"freeNum":0}""")
                "/red/sign/list" -> ok("""{"sign_data":{"signed_finish":$signedToday,"bind_ali":true,
                    "daily_gold":[{"day":1,"money":"0.3","is_today":true,"is_signed":${if (signedToday) 1 else 0}}]}}""")
                "/red/fall/info" -> ok("""{"isType":1}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @After
    fun tearDown() {
        server.dispatcher = QueueDispatcher()
    }

    private fun ok(result: String) = MockResponse().setBody("""{"status":200,"result":$result}""")

    private fun open(): Pair<ActivityController<BaseReplaceFragmentActivity>, HomeFragment> {
        val intent = BaseReplaceFragmentActivity.createIntent(HomeFragment(), RuntimeEnvironment.getApplication(), null)
        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as HomeFragment
        TestServer.waitFor("the home loaded") { fragment.typeAdapter != null && !fragment.mViewModel.refreshing }
        return controller to fragment
    }

    @Test
    fun homeShowsItsToolsAndATileOpensItsScanPageAndSignInItsDialog() {
        val (controller, fragment) = open()
        val activity = controller.get()
        val binding = fragment.mDatabind
        // a header for the group, then its two tools
        assertEquals(3, fragment.typeAdapter!!.itemCount)
        binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.recycler.layout(0, 0, 1080, 1920)
        val header = binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("图片识别", header.findViewById<TextView>(R.id.item_home_title_tv).text.toString())
        // not signed today: the sign-in button shows, the countdown group and Alipay do not
        assertEquals(View.VISIBLE, binding.btnSignIn.visibility)
        assertEquals(View.GONE, binding.btnAlipay.visibility)
        assertEquals(View.GONE, binding.groupSignIn.visibility)

        binding.recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ToolScanFragment::class.java.name, started.getStringExtra("fragment_class"))
        assertEquals(102, fragment.mViewModel.getScanType()!!.list[0].aiType)

        // the sign-in button opens the seven-day sign-in dialog
        binding.btnSignIn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.sign_in_button))
    }

    @Test
    fun signedTodayTheCountdownShowsUntilItEndsThenAlipayShows() {
        signedToday = true
        seconds = 3
        state = 0
        val (_, fragment) = open()
        val binding = fragment.mDatabind
        assertEquals(View.VISIBLE, binding.groupSignIn.visibility)
        assertEquals(View.GONE, binding.btnSignIn.visibility)
        assertEquals(View.GONE, binding.btnAlipay.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // the countdown ended: the group hides and, Alipay being bound, its entry shows
        assertEquals(View.GONE, binding.groupSignIn.visibility)
        assertEquals(View.VISIBLE, binding.btnAlipay.visibility)
    }

    @Test
    fun aFailedStateRequestIsAskedAgainWhenThePageReturns() {
        freeInfoFails = true
        val (controller, fragment) = open()
        assertNull(fragment.mViewModel.homeFreeInfo.value)
        freeInfoFails = false
        controller.pause().resume()
        TestServer.waitFor("the free-use info") { fragment.mViewModel.homeFreeInfo.value != null }
        assertEquals(View.VISIBLE, fragment.mDatabind.btnSignIn.visibility)
    }
}
