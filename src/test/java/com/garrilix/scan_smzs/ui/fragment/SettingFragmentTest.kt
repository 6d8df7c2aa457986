package com.garrilix.scan_smzs.ui.fragment

import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.viewmodel.NewUserViewModel
import com.garrilix.znsm.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    @After
    fun tearDown() {
        TestServer.settle()
        BackendStandIn.stop()
    }

    @Test
    fun settingsListClearCacheAndRecallAuthWhichClearsTheUser() {
        TestServer.connect()
        TestServer.standIn()
        UserManager.getInstance().login(mapOf("user_id" to 10001, "nickname" to "微信用户fa0f"))
        // This view model is created while the user is still logged in, so the refresh later has
        // to re-read the user rather than start out empty.
        val me = NewUserViewModel()
        val intent = BaseReplaceFragmentActivity.createIntent(SettingFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as SettingFragment
        val list = page.mDatabind.rvSetting
        // The rows bind after setup, so reading the titles any earlier would see fewer than eight
        // children.
        idleUntil { list.childCount == 8 }
        val rows = List(list.childCount) { list.getChildAt(it).findViewById<TextView>(R.id.title_view).text.toString() }
        assertEquals(listOf("清除缓存", "撤回授权"), rows.takeLast(2))

        // Child 7 is the last of the eight rows, the second of the two titles asserted above.
        list.getChildAt(7).performClick()
        val confirm = activity.window.decorView.findViewById<View>(com.garrilix.common.R.id.tv_confirm)
        // The dialog's confirm view only gets its listener some time after it exists, and a click
        // before that would do nothing.
        idleUntil { confirm.hasOnClickListeners() }
        confirm.performClick()
        assertTrue(UserManager.getInstance().uid.isNullOrEmpty())
        // the me page, shown again, has no user
        me.refresh()
        assertEquals(listOf("游客", "账户ID:"), listOf(me.userName.value, me.userIdText.value))
        assertTrue(activity.isFinishing)
    }
}
