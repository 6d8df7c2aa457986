/*
 * Robolectric tests for the tools area: the guide's back key leading to the tools host and its
 * tabs, and the tools home opening tools, counting a free use and then asking for a full-screen
 * ad. Each test sets up backend answers, with Backend mapping paths to canned JSON or with
 * TestServer.standIn, builds each activity from the intent the previous screen started, and polls
 * with idleUntil until asynchronous lists or results appear. setUp and tearDown both put an empty
 * AppConfigBean in place, so a config one test sets does not leak into the next. Pages opened from
 * the tools are BaseReplaceFragmentActivity hosts told their fragment by the fragment_class extra,
 * and page() reads the fragment in their content container.
 */
package com.weldeza.home.health.activity

import android.view.KeyEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import android.widget.LinearLayout
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.common.utils.ClickUtils
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.znsm.Backend
import com.garrilix.znsm.idleUntil
import com.garrilix.znsm.ui.fragment.ToolMainFragment
import com.garrilix.znsm.ui.fragment.ToolScanTextFragment
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment
import com.weldeza.home.R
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

@RunWith(RobolectricTestRunner::class)
class ToolMainActivityTest {
    /**
     * The test application, used for its cache directory and as the mvvm library's appContext.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.connect()
        // Reset along with the config so click state from an earlier test does not carry into this
        // one.
        ClickUtils.reset()
        AppConfig.setConfig(AppConfigBean())
    }

    @After
    fun tearDown() {
        TestServer.settle()
        AppConfig.setConfig(AppConfigBean())
    }

    @Test
    fun guidesBackKeyOpensTheToolsHostWhoseTextTabHandsItsTilesToTheScanPage() {
        // Canned answers by path: the types list holds a single tile, ai_type 303 titled 语音识别, and
        // free-info reports freeNum 0.
        Backend(mapOf("scan/types" to """{"status":200,"result":{"type_list":[{"list":[{"ai_type":303,"top_text":"语音识别"}]}]}}""",
            "scan/free-info" to """{"status":200,"result":{"freeNum":0}}"""))
        val guide = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        // Only the ACTION_UP of back is sent; that alone finishes the guide and starts the tools
        // host.
        guide.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(guide.isFinishing)
        // The guide's start is read from the application's record, and the host is built from that
        // very intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val host = Robolectric.buildActivity(ToolMainActivity::class.java, intent).setup().get()
        // The fragments placed in toolFrameLayout, in the order they were added; re-read on each
        // call so it reflects tab clicks.
        val pages = { host.supportFragmentManager.fragments.filter { it.id == R.id.toolFrameLayout } }
        assertTrue(host.supportFragmentManager.fragments[0] is ToolMainFragment)

        val tabs = host.findViewById<LinearLayout>(R.id.toolTabLay)
        // The second tab, index 1, shows the text page.
        tabs.getChildAt(1).performClick()
        val text = pages()[1] as ToolScanTextFragment
        // Waits for the one tile from scan/types to be laid out before clicking it.
        idleUntil { text.mDatabind.rvScan.childCount == 1 }
        text.mDatabind.rvScan.getChildAt(0).performClick()
        // The tile opens the scan page in its own activity, named by the fragment_class extra.
        assertEquals(ToolScanFragment::class.java.name, shadowOf(host).nextStartedActivity.getStringExtra("fragment_class"))

        tabs.getChildAt(2).performClick()
        // Switching to the third tab hides the first two pages instead of removing them, leaving
        // only the voice page visible.
        assertEquals(listOf(true, true, false), pages().map { it.isHidden })
        assertTrue(pages()[2] is ToolScanVoiceFragment && tabs.getChildAt(2).isSelected)
    }

    /**
     * Finds the laid-out row whose tvTitle reads name; first throws NoSuchElementException when no
     * such row is shown, so callers wait for the rows before calling it.
     */
    private fun RecyclerView.tile(name: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView?>(R.id.tvTitle)?.text?.toString() == name }

    /**
     * The fragment sitting in the content container from the mvvm library's layout.
     */
    private fun BaseReplaceFragmentActivity.page() = supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)

    /** The page the tools home started last, opened as the system would. */
    private fun started(host: ToolMainActivity) = idleUntil { shadowOf(host).peekNextStartedActivity() != null }.let {
        // Waits until a start is recorded, then builds and sets up the page's activity from that
        // intent, returning the controller so the test can later pause and destroy it.
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theToolsHomeOpensItsToolsCountsAUseAndUnlocksACountingToolByTheFullScreenAd() {
        TestServer.standIn()
        // Gives the mvvm library the test application as its context.
        me.hgj.jetpackmvvm.base.appContext = app
        // Uploads are named by the config's storage region, as the app/config answer gives it.
        AppConfig.setConfig(unnamed.JsonUtils.fromJson("""{"oss_region":"local"}""", AppConfigBean::class.java))
        // The controller is kept to drive the host through stop and restart further down.
        val controller = Robolectric.buildActivity(ToolMainActivity::class.java).setup()
        val host = controller.get()
        val home = host.supportFragmentManager.fragments.first { it is ToolMainFragment } as ToolMainFragment
        val top = home.mDatabind.rvTopScan
        val more = home.mDatabind.rvBottomScan
        // Both tool lists fill asynchronously, and tile() needs their rows laid out.
        idleUntil { more.childCount > 0 && top.childCount > 0 }

        // The measure tile opens the measure page.
        top.tile("距离测量").performClick()
        assertEquals(ToolMeasureDistanceFragment::class.java.name, shadowOf(host).nextStartedActivity.getStringExtra("fragment_class"))

        // 车型识别 is below the first group; its first use is free: a picture is recognised as a car.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        more.tile("车型识别").performClick()
        val scanPage = started(host)
        val scan = scanPage.get().page() as ToolScanFragment
        val file = File(app.cacheDir, "car.png")
        // A 400 by 300 plain red PNG written to the cache directory is the picture handed to the
        // scan page.
        FileOutputStream(file).use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        scan.setupImageFor(Uri.fromFile(file))
        // Waits until the crop view holds the decoded bitmap before the option button is tapped.
        idleUntil { scan.mDatabind.cropView.viewBitmap != null }
        scan.mDatabind.optionLayout.performClick()
        var next: android.content.Intent? = null
        // Each poll pops one recorded start; intents without fragment_class are dropped, and the
        // first one carrying it is the result page.
        idleUntil { next = shadowOf(scan.requireActivity()).nextStartedActivity?.takeIf { it.hasExtra("fragment_class") }; next != null }
        val resultController = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, next).setup()
        val resultActivity = resultController.get()
        val result = resultActivity.page() as ToolCarScanResultFragment
        // The subtitle is filled once the recognition answer arrives.
        idleUntil { result.mViewModel.subtitle.value != null }
        // The message shows the actual subtitle when it does not end in 轿车.
        assertTrue(result.mViewModel.subtitle.value!!, result.mViewModel.subtitle.value!!.endsWith("轿车"))
        // 返回 leaves the result for the camera, to take another.
        result.mDatabind.bottomButton.performClick()
        assertTrue(resultActivity.isFinishing)
        // Both pages are torn down before the host is brought back, as when the user returns to
        // it.
        scanPage.pause().stop().destroy()
        resultController.pause().stop().destroy()

        // Back on the tools home, the use is counted, and the car tool now asks for its full-screen ad.
        controller.pause().stop().restart().start().resume()
        // Tool 207 sits in the lower list; polled until its bottom text reads 已使用1次.
        idleUntil { home.mViewModel.itemList2.value?.first { it.aiType == 207 }?.bottomText == "已使用1次" }
        val car = home.mViewModel.itemList2.value!!.first { it.aiType == 207 }
        // Along with the used-once text, the tool's adType must now be 2.
        assertEquals("已使用1次" to 2, car.bottomText to car.adType)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        more.tile("车型识别").performClick()
        // The click shows a dialog in the host's window; ensure_tv is the button tapped to go on,
        // after which the scan page is started again.
        host.window.decorView.findViewById<View>(R.id.ensure_tv).performClick()
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(ToolScanFragment::class.java.name, shadowOf(host).nextStartedActivity.getStringExtra("fragment_class"))

        // The text tab lists the text tools it opens itself; voice is a tab of its own.
        host.findViewById<LinearLayout>(R.id.toolTabLay).getChildAt(1).performClick()
        val text = host.supportFragmentManager.fragments.first { it is ToolScanTextFragment } as ToolScanTextFragment
        idleUntil { text.mDatabind.rvScan.childCount > 0 }
        // The text tab's list holds aiTypes 301 and 302, in that order.
        assertEquals(listOf(301, 302), text.mViewModel.listLiveData.value!!.map { it.aiType })
        controller.pause().stop().destroy()
    }
}
