/*
 * Exercises the voice page's press-to-talk flow against a stubbed backend. A press and release on
 * the talk button uploads the recording file and calls recognition, whose returned text fills the
 * editor and can then be saved. The second test checks that saving the hint text, or releasing
 * after dragging up a full button height, sends nothing. Audio recording permission is granted
 * before each page opens so that the press can start recording.
 */
package com.garrilix.znsm.ui.fragment

import android.Manifest
import android.view.MotionEvent
import com.garrilix.common.network.TestServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class ToolScanVoiceFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.connect()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() = backendDone()

    private fun open(): ToolScanVoiceFragment {
        val intent = BaseReplaceFragmentActivity.createIntent(ToolScanVoiceFragment(), app)
        val activity = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content) as ToolScanVoiceFragment
    }

    /** Presses the talk button, speaks (the device's recorder writes [recording]) and lets go [upBy] px higher. */
    private fun talk(page: ToolScanVoiceFragment, recording: ByteArray, upBy: Float = 0f) {
        val button = page.mDatabind.pressedView
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        File(app.cacheDir, "voice.m4a").writeBytes(recording)
        // Only y differs from the down event. With upBy 0 the finger lifts where it pressed; a
        // positive upBy lifts it that many pixels higher.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 500f - upBy, 0))
    }

    @Test
    fun aSpokenRecordingComesBackAsTextAndIsSaved() {
        val backend = Backend(mapOf("scan/voice" to """{"status":200,"result":{"text":"你好世界"}}"""))
        val page = open()
        // 12 characters repeated 700 times gives an 8400-byte body. It can then be compared
        // exactly with what the upload endpoint received.
        val recording = "voice-frame;".repeat(700)
        talk(page, recording.toByteArray())
        idleUntil { page.mDatabind.editView.text.toString() == "你好世界" }
        assertEquals(recording, backend.posted["oss/upload"])
        assertTrue(backend.posted["scan/voice"]!!.contains("voice.m4a"))

        page.mDatabind.saveView.performClick()
        // posted keeps the latest body for each path. This waits for the save request to replace
        // the recognition request, which carried only the file.
        idleUntil { backend.posted["scan/voice"]!!.contains("text=") }
        // The body is URL-decoded as UTF-8 before splitting, so the Chinese text can match as a
        // whole field.
        assertTrue(URLDecoder.decode(backend.posted["scan/voice"], "UTF-8").split("&").contains("text=你好世界"))
    }

    @Test
    fun neitherTheHintNorARecordingDraggedAwayIsSent() {
        val backend = Backend(emptyMap())
        val page = open()
        // The editor starts with the hint text. Saving it shows that text as a toast instead of
        // making a request.
        assertEquals("请输入语音进行识别", page.mDatabind.editView.text.toString())
        page.mDatabind.saveView.performClick()
        assertEquals("请输入语音进行识别", ShadowToast.getTextOfLatestToast())

        // Lifting one full button height above the press point counts as dragging the recording
        // away.
        talk(page, ByteArray(100), upBy = page.mDatabind.pressedView.height.toFloat())
        // An upload would start at once; none has come in a while.
        Thread.sleep(300)
        // An empty map covers both the refused save and the dragged-away recording.
        assertTrue(backend.posted.isEmpty())
    }
}
