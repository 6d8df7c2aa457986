/*
 * Tests App-level behaviour driven by activity lifecycle: interstitial requests when a screen
 * resumes, the tips overlay laid over an ad SDK screen, and the splash shown when the app comes
 * back from the background. An interstitial request is detected by the stored last-show time
 * changing. Time is moved either with the main looper's clock or by shifting App's
 * backgroundStartTime field through reflection. setUp installs a cool-down config and clears the
 * dialog-showing flag before every test.
 */
package com.pelletia.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.weldeza.home.R
import com.weldeza.home.health.activity.AgreementActivity
import com.weldeza.home.health.activity.HomeSplashActivity
import com.weldeza.home.health.activity.ToolGuideActivity
import org.junit.Assert.assertEquals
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
import unnamed.SpUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        AppConfig.setConfig(AppConfigBean().apply {
            // This matches a cool-down in seconds. In the test below, a last show 31 s back lets
            // an interstitial through, while one about 20 s back does not.
            app_cp_cd_time = 30
            videoTextTipsSwitch = 1
        })
        // a popup left open by an earlier test's page would hold the interstitial back
        com.garrilix.common.app.AppContext.appState.setDialogShowing(false)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun lastShow() = SpUtils.getLong("KEY_CP_LAST_SHOW_TIME", 0L)

    /** Resumes the screen and waits out App's one-second delay; true when an interstitial was asked for. */
    private fun shown(screen: Class<out Activity>): Boolean {
        val before = lastShow()
        Robolectric.buildActivity(screen).setup()
        idle(1100)
        // Any write of the last-show time during that second counts as a request, whatever value
        // is written.
        return lastShow() != before
    }

    @Test
    fun interstitialAfterItsCoolDownAndNeverOverExcludedScreens() {
        // The last show is set 31 000 ms back, just past the 30-second cool-down.
        SpUtils.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis() - 31_000)
        // AgreementActivity is excluded, so nothing is shown even though the cool-down has passed.
        assertEquals(false, shown(AgreementActivity::class.java))
        // This request stores a new last-show time, and that time starts the next cool-down.
        assertEquals(true, shown(ToolGuideActivity::class.java))
        idle(20_000)
        // Only about 20 s have passed since that show, inside the 30-second cool-down, so the same
        // screen gets nothing.
        assertEquals(false, shown(ToolGuideActivity::class.java))
    }

    /** The texts of the overlay that App lays over a newly opened ad screen (it fades out by itself). */
    private fun rewardTips(): String {
        val screen = Robolectric.buildActivity(Stub_Standard_Portrait_Activity::class.java).create()
        var tips = ""
        // The listener is attached before start, so it catches the overlay the moment it is added.
        // It records the two titles joined by a space, before the overlay can fade out.
        screen.get().findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                tips = child.findViewById<TextView>(R.id.toptTitleTv).text.toString() + " " + child.findViewById<TextView>(R.id.titleTv).text
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // Starting and resuming the ad screen is what makes App add the overlay. The short idle
        // runs anything it posts.
        screen.start().resume().visible()
        idle(100)
        return tips
    }

    @Test
    fun rewardTipsOnAnAdScreenWithTheScanWordingWhileAScanIsOpen() {
        assertEquals("观看完整视频 奖励马上到账", rewardTips())

        val scan = Robolectric.buildActivity(AgreementActivity::class.java).create().get()
        // AgreementActivity only hosts the scan fragment here. Once that fragment is attached, the
        // next ad screen shows the scan wording instead of the default.
        scan.supportFragmentManager.beginTransaction().add(ToolScanFragment(), "scan").commitNow()
        assertEquals("图片正在识别 看视频后解锁", rewardTips())
    }

    /** Sends the app to the background for that long (App reads the wall clock) and back. */
    private fun background(screen: ActivityController<*>, millis: Long) {
        screen.pause().stop()
        val since = AppKT::class.java.getDeclaredField("backgroundStartTime").apply { isAccessible = true }
        // Subtracting millis from the recorded start makes the stay in the background look that
        // long when the screen restarts.
        since.setLong(RuntimeEnvironment.getApplication(), since.getLong(RuntimeEnvironment.getApplication()) - millis)
        screen.restart().resume()
    }

    @Test
    fun splashAfterMoreThanTenSecondsInTheBackgroundAndNotAfterLess() {
        val screen = Robolectric.buildActivity(AgreementActivity::class.java).setup()
        // 9 s is under the ten-second threshold, so no activity is started.
        background(screen, 9_000)
        assertNull(app.nextStartedActivity)

        background(screen, 11_000)
        // 11 s is over the threshold, so the splash activity is started on return.
        assertEquals(HomeSplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
