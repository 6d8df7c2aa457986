/*
 * Runs the home tab inside the replace-fragment host against a mock web server and checks what it
 * shows and where its taps lead. setUp installs a dispatcher that builds the home, free-use,
 * sign-list and rain bodies from the mutable fields at request time, so a test changes
 * signedToday, seconds, state or freeInfoFails before open, or between reloads. Tests that call
 * standIn rely on TestServer.standIn for their answers. They chain openTool or openPage, scan and
 * resultPage to walk from a tile to the page it starts and on to its result. Every controller
 * built goes into opened, and tearDown closes them and puts back a queue dispatcher.
 */
package com.garrilix.jxjb.home.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.freshRewardPresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R
import com.garrilix.znsm.cropEachSide
import com.garrilix.znsm.pickType
import com.garrilix.znsm.tilt
import com.garrilix.znsm.ui.fragment.ToolMainFragment
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceResultFragment
import com.weldeza.home.health.activity.ToolMainActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Taken from the TestServer object, so the same server serves every test class here; setUp
     * drains it and tearDown resets its dispatcher.
     */
    private val server = TestServer.server

    // whether today is signed in the sign list, the free-use countdown's seconds and its state
    private var signedToday = false
    private var seconds = 600
    private var state = 1
    /**
     * When true, the free-info path answers 500, which leaves homeFreeInfo unset; the retry test
     * turns it off before resuming the page.
     */
    private var freeInfoFails = false
    // the pages opened, closed after each test so that their view models no longer take the ads' events
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        TestServer.connect()
        AppConfig.setConfig(AppConfigBean())
        TestServer.drain()
        // The when over request.path picks a body per endpoint, and any other path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/scan/main" -> ok("""{"type_list":[{"type_title":"图片识别","list":[
                    {"ai_type":101,"ad_type":1,"top_text":"通用文字识别","bottom_text":"已使用0次","pic":"p101"},
                    {"ai_type":102,"ad_type":1,"top_text":"二维码识别","bottom_text":"已使用2次","pic":"p102"},
                    {"ai_type":401,"ad_type":1,"top_text":"证件扫描","bottom_text":"已使用0次","pic":"p401"}]}],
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
        // Runs each page down through pause, stop and destroy; a controller a test already
        // destroyed and removed from opened is not touched again.
        opened.forEach { it.pause().stop().destroy() }
        server.dispatcher = QueueDispatcher()
    }

    /**
     * Wraps a payload in the envelope the app parses, so ok("{}") sends
     * {"status":200,"result":{}}.
     */
    private fun ok(result: String) = MockResponse().setBody("""{"status":200,"result":$result}""")

    private fun open(): Pair<ActivityController<BaseReplaceFragmentActivity>, HomeFragment> {
        val intent = BaseReplaceFragmentActivity.createIntent(HomeFragment(), RuntimeEnvironment.getApplication(), null)
        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().also { opened.add(it) }
        val fragment = controller.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as HomeFragment
        // setup returns before the network answers, so open blocks until the adapter exists and
        // the view model is no longer refreshing.
        TestServer.waitFor("the home loaded") { fragment.typeAdapter != null && !fragment.mViewModel.refreshing }
        return controller to fragment
    }

    @Test
    fun homeShowsItsToolsAndATileOpensItsScanPageAndSignInItsDialog() {
        val (controller, fragment) = open()
        val activity = controller.get()
        val binding = fragment.mDatabind
        // a header for the group, then its three tools
        assertEquals(4, fragment.typeAdapter!!.itemCount)
        // Under Robolectric the recycler has no real window size, so it is measured and laid out
        // at 1080 by 1920 by hand before view holders can be found by position.
        binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.recycler.layout(0, 0, 1080, 1920)
        val header = binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("图片识别", header.findViewById<TextView>(R.id.item_home_title_tv).text.toString())
        // not signed today: the sign-in button shows, the countdown group and Alipay do not
        assertEquals(View.VISIBLE, binding.btnSignIn.visibility)
        assertEquals(View.GONE, binding.btnAlipay.visibility)
        assertEquals(View.GONE, binding.groupSignIn.visibility)

        // Position 2 is the second tool after the header, 二维码识别 with ai_type 102, which is why the
        // scan type's first entry is checked against 102.
        binding.recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ToolScanFragment::class.java.name, started.getStringExtra("fragment_class"))
        assertEquals(102, fragment.mViewModel.getScanType()!!.list[0].aiType)

        // the sign-in button opens the seven-day sign-in dialog
        binding.btnSignIn.performClick()
        // Advances the looper 100 ms so the dialog's posted work runs before its sign-in button is
        // searched for in the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.sign_in_button))
    }

    @Test
    fun signedTodayTheCountdownShowsUntilItEndsThenAlipayShows() {
        signedToday = true
        // A 3-second countdown with state 0, which the 4-second idle below outlasts.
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
        // The 500 leaves the free-use info unset after the first load.
        assertNull(fragment.mViewModel.homeFreeInfo.value)
        freeInfoFails = false
        // Pausing and resuming makes the page ask again; now the 200 body arrives and, with
        // signedToday still false, the sign-in button shows.
        controller.pause().resume()
        TestServer.waitFor("the free-use info") { fragment.mViewModel.homeFreeInfo.value != null }
        assertEquals(View.VISIBLE, fragment.mDatabind.btnSignIn.visibility)
    }

    /** The stand-in backend answers; uploads are named by the config's storage region, as app/config gives it. */
    private fun standIn() {
        TestServer.standIn()
        freshRewardPresenter()
        // Points the MVVM library's global appContext at the Robolectric application for the code
        // that reads it.
        me.hgj.jetpackmvvm.base.appContext = RuntimeEnvironment.getApplication()
        AppConfig.setConfig(unnamed.JsonUtils.fromJson("""{"oss_region":"local"}""", AppConfigBean::class.java))
    }

    /**
     * first throws when no row has that top_text, so a misspelled tool name fails at once.
     */
    private fun HomeFragment.tool(name: String) = typeAdapter!!.data.first { it.top_text == name }

    /** Taps the named tool's row and opens the scan page it starts. */
    private fun HomeFragment.openTool(name: String) = openPage(name) as ToolScanFragment

    /** Taps the named tool's row and opens the page it starts. */
    private fun HomeFragment.openPage(name: String): Fragment {
        val recycler = mDatabind.recycler
        // Laid out 4000 px tall, taller than in the first test, so rows further down the list also
        // get view holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        // Drains intents left over from earlier taps, so the read after the click returns the
        // intent this click started.
        while (shadowOf(requireActivity()).nextStartedActivity != null) Unit
        recycler.findViewHolderForAdapterPosition(typeAdapter!!.data.indexOf(tool(name)))!!.itemView.performClick()
        // The started intent is launched as a real activity and kept in opened, so tearDown closes
        // it.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(requireActivity()).nextStartedActivity).setup().also { opened.add(it) }.get()
        return page.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)!!
    }

    /** Hands the scan page a picture, taps 确定 and waits for its result page, whose start it returns. */
    private fun ToolScanFragment.scan(): Intent {
        val file = File(requireContext().cacheDir, "shot.png")
        // Each call rewrites the same shot.png in the cache directory with a solid green 300 by
        // 400 bitmap.
        FileOutputStream(file).use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setupImageFor(Uri.fromFile(file))
        // The tap on 确定 waits until the crop view holds a bitmap.
        TestServer.waitFor("the picture in the crop") { mDatabind.cropView.viewBitmap != null }
        // Reset before each confirm tap, so a scan that follows another closely in the same test
        // starts from a cleared click state.
        ClickUtils.reset()
        mDatabind.optionLayout.performClick()
        return resultPage()
    }

    /** Waits for the result page this page starts and returns its start. */
    private fun Fragment.resultPage(): Intent {
        var shown: Intent? = null
        // Polls with a limit of 20 and keeps the first intent that carries fragment_class; other
        // intents popped on the way are dropped.
        TestServer.waitFor("the result page", 20) { shown = shown ?: shadowOf(requireActivity()).nextStartedActivity?.takeIf { it.hasExtra("fragment_class") }; shown != null }
        return shown!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCountingToolsResultShowsItsCount() {
        standIn()
        // One chain: open the tab, tap 数豆子, scan, then launch the result intent that scan returns.
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, open().second.openTool("数豆子").scan()).setup().also { opened.add(it) }.get()
        val page = result.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolLocationResultFragment
        TestServer.waitFor("the count shown") { page.mDatabind.valueText.text.startsWith("豆子数量") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPlantRecordOpenedFromTheScanRecordsScansAgainWithItsToolOnItsContinue() {
        standIn()
        open().second.openTool("植物识别").scan()
        // 福利 → 扫描记录: the plant's row opens its result page, whose 继续识别 opens the plant's scan page
        val records = Robolectric.buildActivity(ScanRecordActivity::class.java).setup().also { opened.add(it) }.get()
        val list = (records.supportFragmentManager.fragments.first { it is ScanRecordFragment } as ScanRecordFragment).mDatabind.recordList
        TestServer.waitFor("the records") { (list.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) gives UNSPECIFIED specs in both directions, so the list sizes itself to
        // its content before the fixed layout.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Each record row holds a nested list of that day's records, which needs its own measure
        // and layout before its first entry can be clicked.
        val day = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_records).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        day.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(records).nextStartedActivity).setup().also { opened.add(it) }.get()
        val page = result.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolAnimalResultFragment
        assertEquals("继续识别", page.mDatabind.tvSave.text.toString())
        page.mDatabind.tvSave.performClick()
        val again = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(result).nextStartedActivity).setup().also { opened.add(it) }.get()
            .supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolScanFragment
        // a new picture gives a plant result, recorded
        assertEquals(ToolAnimalResultFragment::class.java.name, again.scan().getStringExtra("fragment_class"))
        // Reads the records list straight from the server over HTTP and expects exactly two
        // ai_type 106 entries in the raw body after the two scans.
        assertEquals(2, Regex("\"ai_type\":106").findAll(java.net.URL(TestServer.server.url("/scan-record/list").toString()).readText()).count())
    }

    /** A new user's tab, whose first scan, which is free, is spent: the tools then ask for their video. */
    private fun openWithTheFreeUseSpent(): Pair<ActivityController<BaseReplaceFragmentActivity>, HomeFragment> {
        standIn()
        val (controller, fragment) = open()
        // The first scan spends the free use; pause and resume make the tab reload, so its rows
        // reflect the spent use before the caller taps another tool.
        fragment.openTool("万物识别").scan()
        controller.pause().resume()
        TestServer.waitFor("the free use spent") { !fragment.mViewModel.refreshing }
        return controller to fragment
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLockedToolPlaysItsVideoThenScansAndItsRowCountsTheUse() {
        val (controller, fragment) = openWithTheFreeUseSpent()
        val page = fragment.openTool("植物识别")
        // Checked before scanning, since the helper has already spent the free use.
        assertEquals(true, page.mViewModel.unlockState.value)
        page.scan()
        // Back on the tab, the row shows the recorded use.
        controller.pause().resume()
        // Polls the reloaded row until its bottom_text reads 已使用1次.
        TestServer.waitFor("the counted use") { fragment.tool("植物识别").bottom_text == "已使用1次" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun freeUsesClaimedInThePopupAreSpentByScansThenToolsLockAgain() {
        standIn()
        val (controller, fragment) = open()
        fragment.mDatabind.btnRandomRedPacket.performClick()
        // The popup's open_iv claims the free uses; the wait ends when the reload shows 动物识别 with
        // ad_type 0, where the locked state has 1.
        controller.get().window.decorView.findViewById<View>(R.id.open_iv).performClick()
        TestServer.waitFor("the free uses") { !fragment.mViewModel.refreshing && fragment.tool("动物识别").ad_type == 0 }
        // Scans as many times as freeNum, so with freeNum 3 there are three scans of 万物识别, after
        // which 动物识别 must return to ad_type 1.
        repeat(fragment.mViewModel.homeFreeInfo.value!!.freeNum!!) { fragment.openTool("万物识别").scan() }
        controller.pause().resume()
        TestServer.waitFor("the tools locked again") { !fragment.mViewModel.refreshing && fragment.tool("动物识别").ad_type == 1 }
        assertEquals(true, fragment.openTool("动物识别").mViewModel.unlockState.value)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun freeUsesClaimedInTheToolsHostAreSpentByScansFromTheTabThenToolsLockAgain() {
        standIn()
        // A new user's tools host opens with its free-use popup; 领取 plays the video and claims the uses.
        val host = Robolectric.buildActivity(ToolMainActivity::class.java).setup().also { opened.add(it) }
        val home = host.get().supportFragmentManager.fragments.first { it is ToolMainFragment } as ToolMainFragment
        val claim = { host.get().window.decorView.findViewById<View>(R.id.open_iv) }
        TestServer.waitFor("the free-use popup") { claim() != null }
        claim().performClick()
        TestServer.waitFor("the free uses") { home.mViewModel.freeNum.value != null }
        // destroy returns the same controller, so remove takes it out of opened and tearDown does
        // not destroy the host a second time.
        opened.remove(host.pause().stop().destroy())

        // As many scans as the count the popup gave are free: the last but one leaves one use.
        val (controller, fragment) = open()
        // freeNum - 1 scans leave exactly one use: with 3 uses, two scans and then the check for
        // 1.
        repeat(home.mViewModel.freeNum.value!! - 1) { fragment.openTool("万物识别").scan() }
        controller.pause().resume()
        TestServer.waitFor("the uses left") { !fragment.mViewModel.refreshing }
        assertEquals(1, fragment.mViewModel.homeFreeInfo.value!!.freeNum)
        fragment.openTool("万物识别").scan()
        controller.pause().resume()
        TestServer.waitFor("the tools locked again") { !fragment.mViewModel.refreshing && fragment.tool("动物识别").ad_type == 1 }
        assertEquals(true, fragment.openTool("动物识别").mViewModel.unlockState.value)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardScanOpensItsOwnPageWhereANewUsersDrivingLicenceReachesItsResultWithBothSides() {
        standIn()
        val card = open().second.openPage("证件扫描") as ToolCardScanFragment
        card.pickType("驾驶证")
        card.cropEachSide()
        // The first use is free: no video is asked for.
        val shown = card.resultPage()
        assertEquals(ToolCardScanResultFragment::class.java.name, shown.getStringExtra("fragment_class"))
        // Both sides of the licence arrive as a two-entry parcelable array under KEY_RESULT_LIST
        // in the fragment_args bundle.
        assertEquals(2, shown.getBundleExtra("fragment_args")!!.getParcelableArray("KEY_RESULT_LIST")!!.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDistanceOpensItsOwnPageWhoseMeasureShowsAfterItsVideoOnceTheFreeUseIsSpent() {
        val page = openWithTheFreeUseSpent().second.openPage("距离测量") as ToolMeasureDistanceFragment
        val decor = page.requireActivity().window.decorView
        // Enters a height in the dialog's field and taps its confirm button; the lambda is used
        // for both the rejected and the accepted value.
        val height = { cm: String -> decor.findViewById<EditText>(R.id.height_edt)!!.setText(cm); decor.findViewById<View>(R.id.ensure_tv)!!.performClick() }
        height("0")
        // A height of 0 shows this toast, and the next call still finds the dialog's field and
        // button.
        assertEquals("请输入正确的身高", ShadowToast.getTextOfLatestToast())
        height("168")
        // Base at 40°, top at 70°.
        tilt(page, 40f)
        page.mDatabind.flMeasure.performClick()
        tilt(page, 70f)
        page.mDatabind.flMeasure.performClick()
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, page.resultPage()).setup().also { opened.add(it) }.get()
        val center = (result.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolMeasureDistanceResultFragment).mDatabind.centerLayout
        // The helper has spent the free use, so the result page offers its video instead of
        // showing the numbers.
        assertEquals("观看广告查看结果", center.tvAction.text.toString())
        center.tvAction.performClick()
        TestServer.waitFor("the result after the video") { center.llResult.visibility == View.VISIBLE }
        // The expected texts for a 168 height measured with the 40° and 70° readings.
        assertEquals("0.83" to "1.41", center.tvTargetHeight.text.toString() to center.tvTargetDistance.text.toString())
    }
}
