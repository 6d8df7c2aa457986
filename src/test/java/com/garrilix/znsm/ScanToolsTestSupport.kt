package com.garrilix.znsm

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.garrilix.common.network.TestServer
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.io.FileOutputStream

/** Runs the main looper until [done] holds, as network answers arrive on it. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The backend answers each path with its body ({"status":200} for the others) and keeps what was
 * posted, by path; [backendDone] puts back the queue the other tests use, emptied.
 */
class Backend(private val answers: Map<String, String>) : Dispatcher() {
    val posted = java.util.concurrent.ConcurrentHashMap<String, String>()

    init {
        TestServer.server.dispatcher = this
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path!!.substringBefore('?').trimStart('/')
        posted[path] = request.body.readUtf8()
        return MockResponse().setBody(answers[path] ?: """{"status":200}""")
    }
}

fun backendDone() {
    TestServer.server.dispatcher = QueueDispatcher()
    TestServer.drain()
}

/** The phone held at [pitch] degrees from straight down, as the orientation sensor reports it. */
fun tilt(fragment: ToolMeasureDistanceFragment, pitch: Float) = fragment.onSensorChanged(
    SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        .setValues(floatArrayOf(0f, pitch, 0f)).build()
)

/** Taps [type] in the card scan page's type row; the row's names come back. */
fun ToolCardScanFragment.pickType(type: String): List<String> {
    val types = mDatabind.resultList
    val names = (0 until types.childCount).map { types.getChildAt(it).findViewById<TextView>(com.garrilix.tool.scan.R.id.itemTv).text.toString() }
    types.getChildAt(names.indexOf(type)).performClick()
    return names
}

/** Crops each side of the card type picked, each from a picture. */
fun ToolCardScanFragment.cropEachSide() {
    val file = File(requireActivity().cacheDir, "licence.png")
    FileOutputStream(file).use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    repeat(cropModels.size) { side ->
        val before = cropView.viewBitmap
        importPicture(Uri.fromFile(file))
        idleUntil { cropView.viewBitmap.let { it != null && it !== before } }
        ProxyClick().onCameraClick()
        // the side's crop is counted off the main thread; the page takes it on it (the next side's hint, or the result)
        idleUntil { currentIndex >= cropModels.size || currentIndex > side && mViewModel.visible.value == false }
    }
}
