package com.garrilix.walk.home

import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun tabsSwitchPagesByClickAndByEvent() {
        Robolectric.buildActivity(HomeActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            val tabs = activity.findViewById<LinearLayout>(R.id.homeTabLay)
            assertEquals(listOf("首页", "我的"), List(tabs.childCount) { (tabs.getChildAt(it) as TextView).text.toString() })
            assertTrue(tabs.getChildAt(0).isSelected)

            tabs.getChildAt(1).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
            val pages = activity.supportFragmentManager.fragments
            assertEquals(2, pages.size)
            assertEquals(listOf(true, false), pages.map { it.isHidden })

            EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
            ShadowLooper.idleMainLooper()
            assertTrue(tabs.getChildAt(0).isSelected)
            assertEquals(listOf(false, true), activity.supportFragmentManager.fragments.map { it.isHidden })
        }
    }
}
