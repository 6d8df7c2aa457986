/*
 * Robolectric tests of the tool home page: its tool list from scan/main, a tool locked behind a
 * rewarded video that stays open for the day once watched, and the card scan reached from the
 * list, scanning both sides of a driving licence. setUp resets ClickUtils, the app config and the
 * reward presenter so that nothing from an earlier test carries over. tearDown puts back the
 * server's queue dispatcher. Pages are hosted in BaseReplaceFragmentActivity, and each page a tap
 * starts is rebuilt from the intent the activity's shadow recorded.
 */
package com.garrilix.znsm.ui.fragment

import com.garrilix.common.network.TestServer
import android.view.View
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.ad.msdk.presenter.freshRewardPresenter
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import android.content.Intent
import org.robolectric.annotation.GraphicsMode
import com.garrilix.znsm.Backend
import com.garrilix.znsm.R
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.cropEachSide
import com.garrilix.znsm.idleUntil
import com.garrilix.znsm.pickType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class ToolMainFragmentTest {
    @Before
    fun setUp() {
        TestServer.connect()
        ClickUtils.reset()
        AppConfig.setConfig(AppConfigBean())
        freshRewardPresenter()
    }

    @After
    fun tearDown() {
        backendDone()
        backend.BackendStandIn.stop()
    }

    @Test
    fun listsTheToolsAndOpensOneAfterItsUnlockVideo() {
        // The first tool is locked behind a video (ad_type 1, one unlock), and free-info reports
        // no free uses.
        Backend(mapOf(
            "scan/main" to """{"status":200,"result":{"type_list":[{"list":[
                {"ai_type":101,"top_text":"识植物","is_tan_ad_unlock":1,"ad_type":1,"unlock_num":1},
                {"ai_type":102,"top_text":"识动物"}]}]}}""",
            "scan/free-info" to """{"status":200,"result":{"freeNum":0}}"""))
        val intent = BaseReplaceFragmentActivity.createIntent(ToolMainFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolMainFragment
        val list = fragment.mDatabind.rvTopScan
        idleUntil { list.childCount == 2 }
        assertEquals("识植物", list.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())

        // The plant tool asks for its video first; the video's reward opens the scan page.
        AdPresenter.preload(activity)
        // The reward ad must have loaded before the tap, or there is no video to show.
        idleUntil { RewardSinglePresenter.get(activity).isLoadSuccess() }
        list.getChildAt(0).performClick()
        // ensure_tv is in the dialog shown over the window, not in the page's own layout.
        activity.window.decorView.findViewById<View>(R.id.ensure_tv).performClick()
        // peek leaves the intent in place; nextStartedActivity then pops it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ToolScanFragment::class.java.name, started.getStringExtra("fragment_class"))

        // Unlocked for today: the next tap opens it at once.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        list.getChildAt(0).performClick()
        // No dialog this time: the tap starts the scan page directly.
        assertNull(activity.window.decorView.findViewById<View>(R.id.ensure_tv))
        assertEquals(ToolScanFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("fragment_class"))
    }

    /** The next page the activity started (passing over others, such as a permission request). */
    private fun started(activity: android.app.Activity): Intent {
        var next: Intent? = null
        // Pops every started intent and keeps polling until one carries fragment_class; the others
        // are dropped.
        idleUntil { next = shadowOf(activity).nextStartedActivity?.takeIf { it.hasExtra("fragment_class") }; next != null }
        return next!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardScanIsOfferedAndShowsItsCardTypesOfWhichTheDrivingLicenceIsScanned() {
        TestServer.standIn()
        // The library's global context is set before the page is built.
        me.hgj.jetpackmvvm.base.appContext = RuntimeEnvironment.getApplication()
        val intent = BaseReplaceFragmentActivity.createIntent(ToolMainFragment(), RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().use { host ->
            val fragment = host.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolMainFragment
            val list = fragment.mDatabind.rvTopScan
            // Waits for the rows and the free-info answer, which the tap's handling reads.
            idleUntil { list.childCount > 0 && fragment.mViewModel.homeFreeInfo.value != null }
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "证件扫描" }.performClick()
            Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started(host.get())).setup().use { page ->
                val card = page.get().supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolCardScanFragment
                // pickType returns the row's names in order and taps the licence; only the first
                // four names are checked.
                assertEquals(listOf("身份证", "户口本", "户口本个人页", "驾驶证"), card.pickType("驾驶证").take(4))
                assertEquals("请拍摄驾驶证正本", card.mDatabind.captureButton.text.toString())
                // Both sides of the licence, each cropped from a picture.
                card.cropEachSide()
                assertEquals(ToolCardScanResultFragment::class.java.name, started(page.get()).getStringExtra("fragment_class"))
                // Both sides hold a crop.
                assertEquals(2, card.cropModels.filterNotNull().size)
            }
        }
    }
}
