/*
 * Robolectric tests of the distance tool and its result page. A measure takes two taps: the
 * orientation pitch at the first tap sets the distance to the base, and the pitch at the second
 * sets the height of the top. The result goes as JSON in the result_data extra of the started
 * result page, which these tests build from that same intent. Heights come from a dialog shown
 * over the window, and one test checks that the height typed after the last sensor reading is the
 * one used, also under a locale that writes a decimal comma. A last test opens a locked result and
 * unlocks it by its video.
 */
package com.garrilix.znsm.ui.fragment

import com.garrilix.common.network.TestServer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.tilt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsonUtils
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ToolMeasureDistanceFragmentTest {
    @Before
    fun setUp() = TestServer.connect()

    @After
    fun tearDown() {
        TestServer.settle()
        backend.BackendStandIn.stop()
    }

    /**
     * Returns the activity, not its controller, so hosts are left alive after each test.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()

    private fun BaseReplaceFragmentActivity.page() = supportFragmentManager.findFragmentById(com.example.library_mvvm.R.id.content)

    @Test
    fun measuresAnObjectWithTheHeightGivenInTheDialogAndShowsTheResult() {
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 402)
        // The page reads its tool entry as JSON from the measure_data argument.
        val args = Bundle().apply { putString("measure_data", JsonUtils.toJson(item)) }
        val app = RuntimeEnvironment.getApplication()
        val activity = open(BaseReplaceFragmentActivity.createIntent(ToolMeasureDistanceFragment(), app, args))
        val fragment = activity.page() as ToolMeasureDistanceFragment

        // The first visit opens the height dialog by itself.
        val decor = activity.window.decorView
        // The height dialog is searched in the window's decor view, not in the page's layout.
        decor.findViewById<EditText>(R.id.height_edt)!!.setText("170")
        decor.findViewById<View>(R.id.ensure_tv)!!.performClick()
        val binding = fragment.mDatabind
        assertEquals("身高:170cm", binding.headerFlHeight.text.toString())

        // Base at 45°: 170 cm away. Top at 60°: 4/5 of 170 less 170 / tan 60°, 37.85 cm high.
        tilt(fragment, 45f)
        // The first tap records the base angle; the second, at 60°, records the top and starts the
        // result page.
        binding.flMeasure.performClick()
        tilt(fragment, 60f)
        binding.flMeasure.performClick()

        val resultIntent = shadowOf(activity).nextStartedActivity
        val result = JsonUtils.fromJson(resultIntent.getStringExtra("result_data"), ToolMeasureResultBean::class.java)
        // Lengths come back in metres: 170 cm gives 1.7, and 37.85 cm rounds to 0.38.
        assertEquals(1.7f, result.targetDistance)
        assertEquals(0.38f, result.targetHeight)

        // The recorded intent opens the result page directly, as the app would.
        val shown = (open(resultIntent).page() as ToolMeasureDistanceResultFragment).mDatabind
        assertEquals("0.38", shown.centerLayout.tvTargetHeight.text.toString())
        assertEquals(View.VISIBLE, shown.centerLayout.llResult.visibility)
        assertEquals("再测一次", shown.centerLayout.tvAction.text.toString())
    }

    /** The distance measured at 45° and 60° with a height of 165 cm typed while the phone already points at the base. */
    private fun distanceWithTheHeightTypedLast(): Float? {
        val args = Bundle().apply { putString("measure_data", JsonUtils.toJson(ToolScanMainModel.Result.Type.MyList(aiType = 402))) }
        val activity = open(BaseReplaceFragmentActivity.createIntent(ToolMeasureDistanceFragment(), RuntimeEnvironment.getApplication(), args))
        val fragment = activity.page() as ToolMeasureDistanceFragment
        // The pitch is reported before the height is typed, so the later height must still reach
        // the first tap.
        tilt(fragment, 45f)
        activity.window.decorView.findViewById<EditText>(R.id.height_edt)!!.setText("165")
        activity.window.decorView.findViewById<View>(R.id.ensure_tv)!!.performClick()
        fragment.mDatabind.flMeasure.performClick()
        tilt(fragment, 60f)
        fragment.mDatabind.flMeasure.performClick()
        val result = shadowOf(activity).nextStartedActivity.getStringExtra("result_data")
        return JsonUtils.fromJson(result, ToolMeasureResultBean::class.java).targetDistance
    }

    @Test
    fun aHeightTypedAfterTheLastSensorReadingIsTheOneMeasuredWith() {
        // At 45° the distance equals the height, so 165 cm gives 1.65.
        assertEquals(1.65f, distanceWithTheHeightTypedLast())
    }

    @Test
    fun aDeviceWritingADecimalCommaMeasuresToo() {
        val default = Locale.getDefault()
        // Germany's locale writes decimals with a comma; the finally block puts the default back
        // for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(1.65f, distanceWithTheHeightTypedLast())
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun aLockedResultShowsAfterItsVideo() {
        TestServer.standIn()
        com.garrilix.ad.msdk.presenter.freshRewardPresenter()
        unnamed.AppConfig.setConfig(JsonUtils.fromJson("{}", com.garrilix.common.bean.AppConfigBean::class.java))
        // The use count has reached the unlock count, the case in which this test expects the
        // result to be locked.
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 402, adType = 1, unlockNum = 3, useNum = 3)
        val intent = BaseReplaceFragmentActivity.createIntent(ToolMeasureDistanceResultFragment(), RuntimeEnvironment.getApplication())
            .putExtra("result_data", JsonUtils.toJson(ToolMeasureResultBean())).putExtra("measure_data", JsonUtils.toJson(item))
        val center = (open(intent).page() as ToolMeasureDistanceResultFragment).mDatabind.centerLayout
        assertEquals("观看广告查看结果", center.tvAction.text.toString())
        center.tvAction.performClick()
        // Polls until the result shows, labelled for the failure message.
        TestServer.waitFor("the result after the video") { center.llResult.visibility == View.VISIBLE }
        // Once unlocked, the action offers another measure instead of the video.
        assertEquals("再测一次", center.tvAction.text.toString())
    }
}
