/*
 * Checks that the recognition record page lists a record served by the stubbed backend together
 * with a scan record stored in the local database, and that deleting the server record in manage
 * mode sends its id to the delete endpoint and removes only that row. One real activity is driven
 * under Robolectric, and idleUntil is used between user actions because the list load, the mode
 * switch and the confirm dialog all arrive asynchronously.
 */
package com.garrilix.znsm.ui.fragment

import android.widget.TextView
import com.garrilix.common.network.TestServer
import com.garrilix.mvvm.room.entity.ScanRecordEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.Backend
import com.garrilix.znsm.R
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
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolRecognitionRecordFragmentTest {
    @Before
    fun setUp() = TestServer.connect()

    @After
    fun tearDown() = backendDone()

    @Test
    fun listsServerAndLocalRecordsAndDeletesOneInManageMode() {
        val backend = Backend(mapOf("tool/record/list" to """{"status":200,"result":{"list":[{"id":7,"ai_type":108,
            "ai_type_name":"万物识别","date":"2026-12-14","name":"银杏","dataType":0}],"last_page":1}}"""))
        // A card scan kept on the device.
        Thread { DatabaseManager.getDatabase().scanRecordDao().insert(ScanRecordEntity(113, "u1", "", "", 0, 0, 0, 0, 0, 0, 0, 0)) }
            .apply { start(); join() }
        // The local row is inserted and joined before this intent is built, so it is already in
        // the database when the page first loads its list.
        val intent = BaseReplaceFragmentActivity.createIntent(ToolRecognitionRecordFragment(), RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolRecognitionRecordFragment
        val list = page.mDatabind.recyclerView
        // A count of two means both the local and the server record have arrived. Checking titles
        // before that could read a half-built list.
        idleUntil { list.childCount == 2 }
        fun title(row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.title_tv).text.toString()
        // The local scan record is expected in the first row and the server record in the second.
        assertEquals(listOf("证件扫描", "万物识别"), listOf(title(0), title(1)))
        assertEquals("2026-12-14", list.getChildAt(1).findViewById<TextView>(R.id.time_tv).text.toString())

        val manage = page.mDatabind.textView
        assertEquals("管理", manage.text.toString())
        manage.performClick()
        // The label change shows that manage mode is on before a row's delete button is clicked.
        idleUntil { manage.text.toString() == "完成" }
        list.getChildAt(1).findViewById<TextView>(R.id.stv_delete).performClick()
        val confirm = { activity.window.decorView.findViewById<TextView>(com.garrilix.common.R.id.tv_confirm) }
        // The dialog's button is polled until a click listener is attached, because clicking it
        // earlier would do nothing.
        idleUntil { confirm()?.hasOnClickListeners() == true }
        confirm().performClick()
        idleUntil { list.childCount == 1 }
        // The form body is split on "&" so that id=7 has to be a whole field; a longer id such as
        // id=70 would not match.
        assertTrue(backend.posted["tool/record/delete"]!!.split("&").contains("id=7"))
        assertEquals("证件扫描", title(0))
    }
}
