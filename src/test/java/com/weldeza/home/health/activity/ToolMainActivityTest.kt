package com.weldeza.home.health.activity

import android.view.KeyEvent
import android.widget.LinearLayout
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.TestServer
import com.garrilix.common.utils.ClickUtils
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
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
    @Before
    fun setUp() {
        TestServer.connect()
        ClickUtils.reset()
        AppConfig.setConfig(AppConfigBean())
    }

    @After
    fun tearDown() = backendDone()

    @Test
    fun guidesBackKeyOpensTheToolsHostWhoseTextTabHandsItsTilesToTheScanPage() {
        Backend(mapOf("scan/types" to """{"status":200,"result":{"type_list":[{"list":[{"ai_type":303,"top_text":"语音识别"}]}]}}""",
            "scan/free-info" to """{"status":200,"result":{"freeNum":0}}"""))
        val guide = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        guide.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(guide.isFinishing)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val host = Robolectric.buildActivity(ToolMainActivity::class.java, intent).setup().get()
        val pages = { host.supportFragmentManager.fragments.filter { it.id == R.id.toolFrameLayout } }
        assertTrue(host.supportFragmentManager.fragments[0] is ToolMainFragment)

        val tabs = host.findViewById<LinearLayout>(R.id.toolTabLay)
        tabs.getChildAt(1).performClick()
        val text = pages()[1] as ToolScanTextFragment
        idleUntil { text.mDatabind.rvScan.childCount == 1 }
        text.mDatabind.rvScan.getChildAt(0).performClick()
        assertEquals(ToolScanFragment::class.java.name, shadowOf(host).nextStartedActivity.getStringExtra("fragment_class"))

        tabs.getChildAt(2).performClick()
        assertEquals(listOf(true, true, false), pages().map { it.isHidden })
        assertTrue(pages()[2] is ToolScanVoiceFragment && tabs.getChildAt(2).isSelected)
    }
}
