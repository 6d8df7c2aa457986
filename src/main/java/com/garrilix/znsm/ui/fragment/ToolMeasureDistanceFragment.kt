/*
 * Measures how far away an object is and how tall it is, using the camera preview and the device's
 * orientation sensor. Each sensor reading turns the absolute pitch and the user's height into a
 * ground distance of height × tan(pitch). Each confirm tap records the latest pitch as the next
 * step of a two-tap sequence (mode 0) or a three-tap sequence (mode 1). The final tap converts the
 * results to metres, stores them as JSON and opens the result screen for a result. The shared
 * fields step, pitchAngle, groundDistance and horizontalDistance connect the sensor callback to
 * the taps, and only setMeasureMode sets step back to 0.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolMeasureDistanceBinding
import com.garrilix.znsm.ui.dialog.ModifyHeightDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.tan
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

/**
 * Listens to the orientation sensor itself; it registers in initView and unregisters in
 * onDestroyView.
 */
class ToolMeasureDistanceFragment : BaseVmDbFragment<BaseViewModel, ToolMeasureDistanceBinding>(),
    SensorEventListener {

    /**
     * Holds the pitch first and is then overwritten in place with the computed ground distance
     * during each onSensorChanged call.
     */
    private var currentAngle = 0.0f
    /**
     * Counts sensor readings so the labels are refreshed only when the count is a multiple of
     * five.
     */
    private var sampleCount = 0
    private var groundDistance = 0.0f
    private var topAngle = 0.0f
    private var bottomAngle = 0.0f
    private var objectHeight = 0.0f
    /**
     * Index of the next confirm tap in the current mode; setMeasureMode sets it back to 0.
     */
    private var step = 0
    private var horizontalDistance = 0.0f
    /**
     * User height in cm, used as the eye height in every trigonometric step; the height dialog
     * changes it.
     */
    private var height = 160
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var format: DecimalFormat? = null
    private var pitchAngle = 0.0f
    /**
     * 0 selects the two-tap sequence (bottom, then top), and 1 selects the three-tap sequence
     * (ground, bottom, top).
     */
    private var measureMode = 0
    private var bottomRecordHeight = 0.0f
    private var topRecordHeight = 0.0f
    private var measureItem: ToolScanMainModel.Result.Type.MyList? = null
    private var measureData: String? = null
    private var showAd = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Runs when the result screen returns. It resets the measurement and counts returns in
     * preferences so the ad is shown on every r-th return. With r = 3, the first two returns only
     * increment the count, and the third shows the ad and resets the count to 0. When r is 0 or
     * below, no ad is shown, but the count still grows.
     */
    private fun onResultReturned(result: ActivityResult) {
        showAd = false
        setMeasureMode(measureMode)
        var r = AppConfig.sbjgfhpsjm_cqp_rate
        var i = SpUtils.getInt("tool_back_from_result_count", 0) + 1
        SpUtils.putInt("tool_back_from_result_count", i)
        if (r > 0 && i >= r) {
            SpUtils.putInt("tool_back_from_result_count", 0)
            showInterstitialAd(requireActivity(), 10030)
        }
    }

    private fun showHeightDialogFor(i: Int) {
        // Returns without showing anything once the fragment is detached from its activity.
        val activity = lifecycleActivity ?: return
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(true)
        // The dialog opens with i as its starting value. On confirm, the callback updates height,
        // the label and groundDistance, then restarts the current mode, because angles captured
        // with the old height would no longer match.
        val popupView: BasePopupView = ModifyHeightDialog(activity, i) { _, newHeight ->
            height = newHeight
            // The ground distance of the last reading was worked out from the old height.
            groundDistance = abs(height * tan(pitchAngle * PI / 180)).toFloat()
            mDatabind.headerFlHeight.setText("身高:" + height + "cm")
            setMeasureMode(measureMode)
        }
        builder.asCustom(popupView)
        popupView.show()
    }


    @SuppressLint("SetTextI18n")
    private fun onConfirmMeasureStep() {
        // Integer arithmetic, so for 160 cm this gives 128 cm, which is the height the object
        // estimate is measured from in this mode.
        val heightUsed = height * 4 / 5
        // The first tap takes horizontalDistance from the most recent sensor reading, and the next
        // tap uses it as the base of the triangle.
        if (step == 0) {
            bottomAngle = pitchAngle
            horizontalDistance = groundDistance
            requireView().findViewById<TextView>(R.id.result_distance)
                ?.setText("结果水平距离：${horizontalDistance}cm")
            mDatabind.tvTip.setText("将靶心对准物体的顶部后点击确定")
        }

        if (step == 1) {
            topAngle = pitchAngle
            // This is the vertical offset from the 4/5-height level to the top. For example, with
            // horizontalDistance 160 and topAngle 60°, it is 160 / 1.732 ≈ 92.4. The sign is
            // dropped on the next lines, because tan is negative above 90°.
            var thisOneHeightTmp = horizontalDistance / tan(topAngle * PI / 180).toFloat()
            if (thisOneHeightTmp < 0) {
                thisOneHeightTmp = -thisOneHeightTmp
            }
            val thisOneHeightTmp1 =
                if (pitchAngle > 90f) thisOneHeightTmp + heightUsed else heightUsed - thisOneHeightTmp
            objectHeight = abs(thisOneHeightTmp1)
            requireView().findViewById<TextView>(R.id.result_height)
                ?.setText("物体高度：${objectHeight}cm")
            showResult()
        }
        // This also increments after the final tap, so further taps do nothing until
        // setMeasureMode resets step.
        step++
    }

    @SuppressLint("SetTextI18n")
    private fun onConfirmHeightStep() {
        // The first tap of mode 1 only fixes the horizontal distance to the ground point under the
        // object.
        if (step == 0) {
            horizontalDistance = groundDistance
            requireView().findViewById<TextView>(R.id.result_distance)
                ?.setText("结果水平距离：${horizontalDistance}cm")
            mDatabind.tvTip.setText("将靶心对准物体的底部后点击确定")
        }
        if (step == 1) {
            mDatabind.tvTip.setText("将靶心对准物体的顶部后点击确定")
            bottomAngle = pitchAngle
            // Vertical drop from eye height to the bottom point, for example 160 / tan(30°) ≈
            // 277.1.
            bottomRecordHeight = horizontalDistance / tan(bottomAngle * PI / 180).toFloat()
            if (bottomRecordHeight < 0) {
                bottomRecordHeight = -bottomRecordHeight
            }
            Log.e("MeasureLog", "bottomRecordHeight:" + bottomRecordHeight)
        }
        if (step == 2) {
            topAngle = pitchAngle
            topRecordHeight = horizontalDistance / tan(topAngle * PI / 180).toFloat()
            if (topRecordHeight < 0) {
                topRecordHeight = -topRecordHeight
            }
            Log.e("MeasureLog", "topRecordHeight:" + topRecordHeight)
            Log.e("MeasureLog", "bottomAngle:$bottomAngle")
            Log.e("MeasureLog", "topAngle:$topAngle")
            // The branches are checked in order, and the first one that matches wins. For example,
            // bottom 30° (277.1) and top 60° (92.4) give |277.1 − 92.4| = 184.7. A bottomAngle of
            // exactly 90 reaches the fourth branch only when topAngle is 90 or more. If no branch
            // matches, objectHeight keeps its earlier value.
            if (bottomAngle > 0 && topAngle < 90) {
                objectHeight = abs(bottomRecordHeight - topRecordHeight)
            } else if (bottomAngle > 90 && topAngle > 90) {
                objectHeight = abs(topRecordHeight - bottomRecordHeight)
            } else if (bottomAngle > 0 && bottomAngle < 90 && topAngle > 90) {
                objectHeight = abs(topRecordHeight + bottomRecordHeight)
            } else if (bottomAngle == 90f) {
                objectHeight = abs(topRecordHeight)
            } else if (topAngle == 90f) {
                objectHeight = abs(bottomRecordHeight)
            }
            requireView().findViewById<TextView>(R.id.result_height)
                ?.setText("物体高度：${objectHeight}cm")
            showResult()
        }
        step++
    }

    @SuppressLint("SetTextI18n")
    private fun setMeasureMode(mode: Int) {
        mDatabind.tvTip.setText(
            if (mode == 0) "将靶心对准物体的底部后点击确定" else "将靶心对准物体正下方的地面后点击确定"
        )
        requireView().findViewById<TextView>(R.id.result_distance)?.setText("结果水平距离：0cm")
        requireView().findViewById<TextView>(R.id.result_height)?.setText("物体高度：0cm")
        measureMode = mode
        step = 0
        mDatabind.tvCliMode.isSelected = mode == 0
        mDatabind.tvClrMode.isSelected = mode == 1
    }

    private fun showResult() {
        // Values are converted from cm to m, rounded to two decimals with the ".00" pattern in the
        // US locale so the decimal separator is a dot, and parsed back to Float. For example,
        // 184.7 cm becomes 1.847 and then 1.85. The fields stay null if format has not been set
        // yet.
        val resultBean = ToolMeasureResultBean().apply {
            this.height = this@ToolMeasureDistanceFragment.height
            bottomAngle = format?.format(this@ToolMeasureDistanceFragment.bottomAngle.toDouble())?.toFloat()
            topAngle = format?.format(this@ToolMeasureDistanceFragment.topAngle.toDouble())?.toFloat()
            targetHeight = format?.format((objectHeight / 100).toDouble())?.toFloat()
            targetDistance = format?.format((horizontalDistance / 100).toDouble())?.toFloat()
        }
        val args = Bundle().apply {
            putString("result_data", JsonUtils.toJson(resultBean))
            // Passes on the measureData that initView serialized again, so the result screen
            // receives the isShowAdDialog flag.
            putString("measure_data", measureData)
        }
        // Started through resultLauncher so the return is delivered to onResultReturned. This
        // requires initView to have registered the launcher already.
        BaseReplaceFragmentActivity.start(
            ToolMeasureDistanceResultFragment(),
            lifecycleActivity,
            args,
            resultLauncher!!
        )
    }

    /**
     * Returns true only when the daily flag for this aiType is false, new_free_num is 0 or below,
     * the per-aiType count is 0, and adType is not 0. A null measureItem also passes the adType
     * check.
     */
    private fun shouldShowAd(): Boolean {
        var isComplete = false
        val key = "${measureItem?.aiType}_ad_finish_today"
        val completed = SpUtils.getBoolean(key, false)
        val completeNum = SpUtils.getInt(measureItem?.aiType.toString(), 0)
        var freeNum = SpUtils.getInt("new_free_num", 0)
        if (!completed && freeNum <= 0 && completeNum == 0) {
            if (measureItem?.adType == 0) {
                isComplete = false
            } else {
                isComplete = true
            }
        }
        return isComplete
    }

    @SuppressLint("SetTextI18n")
    override fun onSensorChanged(event: SensorEvent?) {
        // values[1] of the orientation sensor is the pitch of the device
        currentAngle = abs(event!!.values[1])
        pitchAngle = currentAngle

        // Labels are refreshed only on every fifth reading
        val distanceScale = 5

        if (sampleCount % distanceScale == 0) {
            mDatabind.angleTv.setText("镜头角度：" + String.format(Locale.CHINA, "%.2f", currentAngle) + "")
        }

        // Same relation as in the height dialog: with height 160 and a pitch of 45°, the ground
        // distance is 160 cm.
        currentAngle = (height * tan(currentAngle * PI / 180)).toFloat()
        if (currentAngle < 0) {
            currentAngle = -currentAngle
        }
        groundDistance = currentAngle

        if (sampleCount % distanceScale == 0) {
            mDatabind.distanceTv.setText("与所测物体相距：" + String.format(Locale.CHINA, "%.2f", currentAngle) + " cm")
        }

        sampleCount++
    }

    override fun createObserver() {
    }

    /**
     * This relies on the host activity's intent carrying measure_data, because the value is
     * force-unwrapped when parsed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.getInstance().track(AppContext.cameraPage, "cj-camera-show")
        checkCameraPermission()
        format = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
        measureData = lifecycleActivity?.intent?.getStringExtra("measure_data")
        measureItem = JsonUtils.fromJson(
            measureData!!,
            ToolScanMainModel.Result.Type.MyList::class.java
        )
        // The ad decision is written into the item and serialized again, so the updated JSON is
        // the one forwarded in showResult.
        showAd = if (measureItem?.isTanAdUnlock == 1) shouldShowAd() else false

        measureItem?.isShowAdDialog = showAd
        measureData = JsonUtils.toJson(measureItem)
        // The launcher is registered here, during view setup, before any tap can reach showResult.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onResultReturned(result)
        }

        StatusBarHelper.setTransparent(lifecycleActivity)
        StatusBarHelper.setLightMode(lifecycleActivity)
        WindowInsetsHelper.applyTopPadding(
            mDatabind.flTranslucent,
            StatusBarHelper.getHeight(lifecycleActivity)
        )
        mDatabind.setClickListener(MeasureClickHandler())

        mDatabind.tvCliMode.isSelected = true
        mDatabind.tvClrMode.isSelected = false
        mDatabind.headerFlHeight.setText("身高:$height" + "cm")
        mDatabind.tvTip.setText("将靶心对准物体的底部后点击确定")
        mDatabind.backCamera.setVisibility(
            if (TextUtils.isEmpty(AppConfig.zncj_jaocheng_url)) View.GONE else View.VISIBLE
        )

        sensorManager =
            lifecycleActivity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        // From this point, onSensorChanged updates the labels and distances until onDestroyView
        // unregisters the listener.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)

        // The height dialog opens automatically only on the first visit, and the preference flag
        // then stays false.
        if (SpUtils.getBoolean("is_first_enter_measure", true)) {
            showHeightDialogFor(height)
            SpUtils.putBoolean("is_first_enter_measure", false)
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun layoutId(): Int {
        return R.layout.tool_measure_distance
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera is released and the listener is removed together when the view goes away, so
        // no callbacks reach the discarded binding.
        mDatabind.camera.destroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 is the request code that checkCameraPermission uses, and the camera opens only if
        // every requested permission was granted.
        if (requestCode != 100) return
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            mDatabind.camera.setLifecycleOwner(this)
            mDatabind.camera.open()
        }
    }

    /**
     * If permission is already granted, the preview opens at once. Otherwise it opens later in
     * onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        val activity = requireActivity()
        if (activity.checkSelfPermission("android.permission.CAMERA") ==
            PackageManager.PERMISSION_GRANTED
        ) {
            mDatabind.camera.setLifecycleOwner(this)
            mDatabind.camera.open()
        } else {
            requestPermissions(arrayOf("android.permission.CAMERA"), 100)
        }
    }

    fun showInterstitialAd(activity: Activity, i: Int) {
        InterFullSinglePresenter.getInstance(activity).show(i, activity)
    }

    /**
     * Handed to the binding as its click listener. Every action except closing and changing mode
     * does nothing while the network is unavailable.
     */
    inner class MeasureClickHandler {
        fun onTutorialClick() {
            if (!NetworkUtils.isNetworkAvailable()) return
            // Returns without opening anything when no tutorial URL is configured. The tutorial
            // button is also hidden in initView in that case.
            if (TextUtils.isEmpty(AppConfig.zncj_jaocheng_url)) return
            WebViewActivity.start(
                context,
                AppConfig.zncj_jaocheng_url,
                "测量教程",
                false
            )
        }

        fun onCloseClick() {
            lifecycleActivity?.finish()
        }

        fun onModeChanged(mode: Int) {
            setMeasureMode(mode)
        }

        fun onCameraClick() {
            if (!NetworkUtils.isNetworkAvailable()) return
            EventTracker.getInstance().track(AppContext.cameraPage, "cj-camera-click")
            // Sends the tap to the step sequence of the current mode. Each call moves that
            // sequence forward by one step.
            if (measureMode == 0) {
                onConfirmMeasureStep()
            } else {
                onConfirmHeightStep()
            }
        }

        fun onHeightClick() {
            if (!NetworkUtils.isNetworkAvailable()) return
            // Opens the dialog prefilled with the current height. Confirming it restarts the
            // current measurement.
            showHeightDialogFor(height)
        }
    }
}
