package com.garrilix.smzs.viewmodel

import com.garrilix.common.network.TestServer
import com.garrilix.common.event.FreeNumEvent
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolCameraViewModelTest {

    /** The unlock-by-video rule: scans use up a tool's free uses; a watched video gives them back, or frees the tool for the day. */
    @Test
    fun scansUseUpFreeUsesAndAVideoUnlocksTheToolAgain() {
        TestServer.connect()
        val model = ToolCameraViewModel()
        try {
            model.selectedItem = MyList(aiType = 111, useNum = 1, adType = 1)
            model.updateAdState() // as a watched video does: the tool's free uses are stored
            assertFalse(model.needsAdUnlock())
            EventBus.getDefault().post(FreeNumEvent(111)) // a scan succeeded
            assertTrue(model.needsAdUnlock())
            model.updateAdState() // the video was watched: the free uses are back
            assertFalse(model.needsAdUnlock())

            model.selectedItem!!.unlockMode = 1 // this tool unlocks for the whole day
            EventBus.getDefault().post(FreeNumEvent(111))
            assertTrue(model.needsAdUnlock())
            model.updateAdState()
            EventBus.getDefault().post(FreeNumEvent(111))
            assertFalse(model.needsAdUnlock())
        } finally {
            EventBus.getDefault().unregister(model)
        }
    }
}
