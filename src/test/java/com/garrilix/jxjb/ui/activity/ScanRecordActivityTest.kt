/*
 * Checks the scan records screen against a Backend built from a path-to-response map: records come
 * grouped by date, a tapped record opens its result page, and in manage mode a checked record is
 * deleted. backendDone runs after each test.
 */
package com.garrilix.jxjb.ui.activity

import com.garrilix.common.network.TestServer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment
import com.garrilix.znsm.Backend
import com.garrilix.znsm.backendDone
import com.garrilix.znsm.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment

@RunWith(RobolectricTestRunner::class)
class ScanRecordActivityTest {
    @Before
    fun setUp() = TestServer.connect()

    @After
    fun tearDown() = backendDone()

    @Test
    fun listsTheRecordsByDateAndDeletesTheCheckedOne() {
        // One date group holding two records, ids 3 and 8.
        val backend = Backend(mapOf("scan-record/list" to """{"status":200,"result":{"list":[{"date":"12月13日",
            "list":[{"id":3,"name":"猫","ai_type":107},{"id":8,"name":"车","ai_type":207}]}]}}"""))
        val activity = Robolectric.buildActivity(ScanRecordActivity::class.java).setup().get()
        val binding = (activity.supportFragmentManager.fragments.first { it is ScanRecordFragment } as ScanRecordFragment).mDatabind
        idleUntil { (binding.recordList.adapter?.itemCount ?: 0) > 0 }
        assertEquals("我的扫描记录", binding.titleText.text.toString())
        // There is one row per date, not per record; the records sit in a nested list inside that
        // row.
        assertEquals(1, binding.recordList.adapter!!.itemCount)

        // Both lists are measured and laid out before their holders are looked up, since a
        // RecyclerView binds none before layout; day is called afresh each time so it sees the
        // current holders.
        fun day(): RecyclerView {
            binding.recordList.measure(0, 0)
            binding.recordList.layout(0, 0, 1080, 1920)
            return binding.recordList.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<RecyclerView>(com.garrilix.walk.R.id.rv_records).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        }
        // A tapped record opens its result: the cat's on the animal result page.
        day().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Record 3, at position 0, opens a page whose fragment_class is the animal result
        // fragment.
        assertEquals(ToolAnimalResultFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra("fragment_class"))

        // Manage (its word shown from the start), check the second record of the day, then delete.
        assertEquals("管理", binding.settingText.text.toString())
        binding.settingText.performClick()
        assertEquals("完成", binding.settingText.text.toString())
        val second = day().findViewHolderForAdapterPosition(1)!!.itemView
        // In manage mode a tap checks the record rather than opening it.
        second.performClick()
        // The second tap on the same text, now 完成, sends the delete.
        binding.settingText.performClick()
        idleUntil { backend.posted.containsKey("scan-record/delete") }
        // The body posted to the delete path carries the checked record's id, 8.
        assertEquals(true, backend.posted["scan-record/delete"]!!.contains("ids=8"))
        idleUntil { binding.settingText.text.toString() == "管理" }
        // After the delete the text is back to 管理 and the list is still shown.
        assertEquals(View.VISIBLE, binding.recordList.visibility)
    }
}
