/*
 * Walks account deletion from the settings page. A tap starts the log-out page as its own
 * activity, whose log-out button raises a confirm dialog. Confirming posts to the delete-user
 * endpoint, clears the stored uid and finishes the activity. ClickUtils is reset in setUp and the
 * clock is moved on a second before the first tap, so click timing left over from earlier work
 * does not affect it.
 */
package com.garrilix.znsm.ui.fragment

import com.garrilix.common.network.TestServer
import android.view.View
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.UserManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolSettingFragmentTest {
    @Before
    fun setUp() {
        TestServer.connect()
        ClickUtils.reset()
    }

    @After
    fun tearDown() = backendDone()

    private fun open(intent: android.content.Intent) =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()

    @Test
    fun destroysTheAccountFromTheSettingsPage() {
        val backend = Backend(emptyMap())
        // A uid is stored first so that its clearing can be observed afterwards.
        UserManager.getInstance().saveUid("u42")
        val settings = open(BaseReplaceFragmentActivity.createIntent(ToolSettingFragment(), org.robolectric.RuntimeEnvironment.getApplication()))
        val page = settings.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolSettingFragment
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.mDatabind.destroyAccountTitle.performClick()
        val next = shadowOf(settings).nextStartedActivity
        // The settings page opens the next screen by starting an activity that names its fragment
        // in the "fragment_class" extra. That intent is then opened as a separate activity.
        assertEquals(LogOutFragment::class.java.name, next.getStringExtra("fragment_class"))

        val logOut = open(next)
        logOut.findViewById<View>(com.garrilix.common.R.id.tv_log_out).performClick()
        val confirm = logOut.window.decorView.findViewById<View>(com.garrilix.common.R.id.tv_confirm)
        idleUntil { confirm.hasOnClickListeners() }
        confirm.performClick()
        // The request and the uid clearing may complete at different times, so both are awaited.
        idleUntil { backend.posted.containsKey("common/delete-user") && UserManager.getInstance().uid.isNullOrEmpty() }
        assertTrue(UserManager.getInstance().uid.isNullOrEmpty())
        assertTrue(logOut.isFinishing)
    }
}
