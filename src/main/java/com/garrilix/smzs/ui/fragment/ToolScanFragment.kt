/*
 * Runs a camera scan screen: it shows a live camera preview, takes or picks a photo, loads it into
 * a crop view, crops the framed area, encodes it as Base64 JPEG and sends it to the view model,
 * then opens a result screen chosen by the returned numeric type. The view model's `visible`
 * LiveData switches between camera mode (false) and crop mode (true); its observer closes or
 * reopens the camera. `loading` turning false also drops back to camera mode. Scanning either runs
 * the crop at once or shows a reward ad first, and the crop then runs through the `continue`
 * observer.
 */
package com.garrilix.smzs.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.FreeNumEvent
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.PermissionHintDialog
import com.garrilix.smzs.ui.view.ScanGestureCropImageView
import com.garrilix.smzs.ui.view.ScanOverlayView
import com.garrilix.smzs.ui.view.ScanUCropView
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import unnamed.AppConfig
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import unnamed.LogUtils2
import unnamed.SizeUtils
import unnamed.SpUtils
import unnamed.StatusBarHelper

/**
 * Arguments must be read in initView before setupTabs, because the tab preselection depends on
 * scanType and itemList.
 */
class ToolScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCameraBinding>() {

    /**
     * Set after a result screen is launched. onStop consumes it and resets `visible`, so returning
     * shows the live camera instead of the old crop.
     */
    private var hasNavigated = false
    /**
     * Registered in initView; onScanResult launches every result screen through it, and its
     * callback counts returns for the interstitial.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * When true, every item becomes a tab regardless of insideTabShow, and the step bar is forced
     * visible.
     */
    private var isForceShowTab = false
    /**
     * Current aiType. It is -1 until the arguments or the first list item supply one, is replaced
     * by selectScanType, and is the fallback aiType sent with a crop when no item is selected.
     */
    var scanType = -1
    /**
     * When true, initData opens the system gallery as soon as the screen starts.
     */
    private var isSelectPicture = false
    private val cameraView: CameraView
        get() = mDatabind.cameraView
    private val cropView: ScanUCropView
        get() = mDatabind.cropView
    private val cropImageView: ScanGestureCropImageView
        get() = cropView.cropImageView
    private val overlayView: ScanOverlayView
        get() = cropView.overlayView
    private val tabIndicator: MagicIndicator
        get() = mDatabind.magicIndicator
    /**
     * Also used as the SpUtils key of the permission flag shared by openCamera and
     * onRequestPermissionsResult.
     */
    private val TAG = ToolScanFragment::class.java.simpleName
    val tagOf: String
        get() = TAG
    val isGone: Boolean
        get() = isFragmentGone()
    /**
     * Bound to the layout in initView; its selectScanType is also called from initData.
     */
    val click by lazy { ProxyClick() }
    /**
     * Fixed cache file names, so each crop or capture overwrites the previous file.
     */
    private val destinationFileName = "destinationFileName.png"
    private val cameraTempFileName = "cameraTempFileName.png"
    private var itemList: List<MyList> = emptyList()
    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's own camera request.
     */
    private var cameraPermissionRequestCode = 10001
    /**
     * Makes onResume report the camera-show event only once per instance.
     */
    private var firstResume = true
    /**
     * Makes the edit-show event report only the first time crop mode appears.
     */
    private var shouldReportClose = true
    /**
     * Makes onResume skip the interstitial check on the first resume only.
     */
    private var skipResumeCheck = true

    /**
     * Seek bar position as 0..1, for example progress 50 of max 100 gives 0.5. It is passed
     * straight to CameraView.zoom, which uses the same 0..1 scale.
     */
    private val zoomFraction: Float get() = mDatabind.zoomSeekBar.progress.toFloat() / mDatabind.zoomSeekBar.max
    /**
     * Used only for the label. With the defaults 1.0 and 2.0 the range is 1.0, so a fraction of
     * 0.5 displays 1.5.
     */
    private val zoomRange: Float get() = maxZoom - minZoom

    /**
     * Does nothing if the camera is already open. With permission granted, it lets CameraView
     * handle permissions and opens it. Without permission, the stored flag (true until the first
     * request result) and the rationale flag choose the path. After an earlier request, both being
     * false usually means the system dialog will not appear, so only the settings hint dialog is
     * offered. Otherwise this fragment asks for the permission itself.
     * setRequestPermissions(false) keeps CameraView from making its own request.
     */
    private fun openCamera(showCustomDialog: Boolean = true) {
        if (this.cameraView.isOpened()) {
            return
        }
        val hasCameraPermission = requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val hasDialogTriggered = SpUtils.getBoolean(TAG, true)
        val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)
        if (!hasCameraPermission) {
            if (!hasDialogTriggered && !showRequestPermissionRationale) {
                if (showCustomDialog) {
                    val dialog: BasePopupView = PermissionHintDialog(mActivity) {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                }
                // Reached when showCustomDialog is false, as in setupCamera: no dialog and no
                // system request, so the camera stays closed until a button calls openCamera
                // again.
                this.cameraView.setRequestPermissions(false)
            } else {
                this.cameraView.setRequestPermissions(false)
                requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
            }
        } else {
            this.cameraView.setRequestPermissions(true)
            this.cameraView.open()
        }
    }

    /**
     * Observes `loading`: when loading ends while crop mode is showing, it returns to camera mode.
     * Failed or finished scans therefore reopen the preview through onVisibleChanged.
     */
    private fun resetCaptureFlag(value: Boolean?) {
        if (value == false && this.mViewModel.visible.value == true) {
            this.mViewModel.visible.value = false
        }
    }

    /**
     * Observes `visible`. True closes the camera and reports edit-show once. False reopens the
     * camera if it is closed and clears the crop image so old content is not shown. Any exception
     * from the views is swallowed.
     */
    private fun onVisibleChanged(value: Boolean?) {
        try {
            if (value == true) {
                cameraView.close()
                if (shouldReportClose) {
                    shouldReportClose = false
                    ToolEventTracker.reportEditShow(scanType)
                }
            } else if (value == false && !cameraView.isOpened()) {
                cameraView.open()
            }
            if (value == false) {
                cropView.resetCropImageView()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Public entry for other callers to load an image into the crop view, with the same gone check
     * as setupImage.
     */
    fun setupImageFor(uri: Uri) = setupImage(uri)

    fun findCropImageView(): ScanGestureCropImageView = cropImageView

    fun findScanOverlayView(): ScanOverlayView = overlayView

    /**
     * Returns without effect once the fragment is gone. setImageUri gets the cache destination
     * where cropAndSaveImage later writes its output. `visible` is set right after the call
     * returns, not after the load finishes. A thrown error shows a load-failure toast and leaves
     * the mode unchanged.
     */
    private fun setupImage(uri: Uri) {
        if (this.isGone) {
            return
        }
        lifecycleScope.launch {
            this@ToolScanFragment.mViewModel.updateEnabled()
            try {
                val destinationUri = Uri.fromFile(File(requireActivity().cacheDir, destinationFileName))
                this@ToolScanFragment.cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
                    override fun onLoadComplete() {
                    }

                    override fun onLoadFailure(e: Exception) {
                    }

                    override fun onRotate(currentAngle: Float) {
                    }

                    override fun onScale(currentScale: Float) {
                    }
                })
                this@ToolScanFragment.cropImageView.setImageUri(uri, destinationUri)
                this@ToolScanFragment.mViewModel.visible.value = true
            } catch (th: Throwable) {
                ToastUtils.showToast(this@ToolScanFragment.context, "图片加载失败")
            }
        }
    }

    /**
     * Shows the full-screen presenter for the given id; it is skipped when the fragment is gone.
     */
    private fun showInterstitialAd(adPositionId: Int) {
        if (this.isGone) {
            return
        }
        InterFullSinglePresenter.getInstance(this.mActivity).show(adPositionId, this.mActivity)
    }

    /**
     * The step bar shows when any item has a non-zero insideTabShow, but only items equal to 1
     * become tabs. For example, values [0, 2] show the bar with no tabs. The tab matching scanType
     * is preselected. Its aiType is passed to onAdResult, it becomes selectedItem, and adSkipped
     * takes the needsAdUnlock result.
     */
    private fun setupTabs() {
        mViewModel.stepVisible.value = itemList.any {
            it.insideTabShow != 0
        } || isForceShowTab
        val list = itemList.filter { it.insideTabShow == 1 || isForceShowTab }
        val commonNavigator = CommonNavigator(this@ToolScanFragment.context)
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = list.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = list[index].name
                titleView.setOnClickListener {
                    tabIndicator.onPageSelected(index)
                    tabIndicator.onPageScrolled(index, 0f, 0)
                    mViewModel.selectedItem = list[index]
                    click.selectScanType(list[index].aiType)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        commonNavigator.adapter = ToolScanTabAdapter(list, this)
        this.tabIndicator.navigator = commonNavigator
        // Picks the last item with the current aiType. indexOf returns -1 when nothing matches or
        // the list is empty, and then nothing is preselected.
        val findLast = list.findLast {
            it.aiType == scanType
        }
        val indexOf = list.indexOf(findLast)
        if (indexOf != -1) {
            this.tabIndicator.onPageSelected(indexOf)
            this.tabIndicator.onPageScrolled(indexOf, 0f, 0)
            mViewModel.onAdResult(list[indexOf].aiType)
            mViewModel.selectedItem = list[indexOf]
            mViewModel.adSkipped = mViewModel.needsAdUnlock()
            mViewModel.updateEnabled()
        }
    }

    /**
     * Binding CameraView to this fragment's lifecycle lets it open and close with the fragment.
     * openCamera(false) avoids popping the settings dialog at startup; it only requests permission
     * when that path applies.
     */
    private fun setupCamera() {
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                LogUtils2.d(TAG, "onCameraOpened")
                // Zoom bounds can only be read once the engine has opened a camera, so the seek
                // bar is configured here.
                setupZoomFromOptions(options)
            }

            override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
                super.onZoomChanged(newValue, bounds, fingers)
                // Keeps the seek bar in step with pinch zoom. CameraView.zoom is 0..1, so 0.3 with
                // max 100 gives progress 30.
                mDatabind.zoomSeekBar.progress = (cameraView.zoom * mDatabind.zoomSeekBar.max).toInt()
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                LogUtils2.d(TAG, "onCameraClosed")
            }

            override fun onVideoTaken(result: VideoResult) {
                LogUtils2.d(TAG, "onPictureTaken $result")
            }

            // Saves the capture to the fixed temp file, then compresses it with Luban and loads
            // the output into the crop view. The gone check is repeated inside each asynchronous
            // callback because the fragment may leave before they run. Write or compression
            // failures show a capture-failure toast.
            override fun onPictureTaken(result: PictureResult) {
                if (this@ToolScanFragment.isGone) {
                    return
                }
                try {
                    result.toFile(File(requireActivity().cacheDir, cameraTempFileName)) { byteFile ->
                        if (this@ToolScanFragment.isGone) {
                            return@toFile
                        } else if (byteFile == null) {
                            ToastUtils.showToast(this@ToolScanFragment.context, "拍摄失败")
                        } else {
                            Luban.with(this@ToolScanFragment.mActivity).apply {
                                load(byteFile)
                                // Luban leaves files under 100 KB uncompressed; setFocusAlpha
                                // keeps the alpha channel.
                                ignoreBy(100)
                                setFocusAlpha(true)
                                setTargetDir(requireActivity().cacheDir.absolutePath)
                                filter { isNotGif(it) }
                                setCompressListener(object : OnCompressListener {
                                    override fun onError(index: Int, th: Throwable) {
                                        if (isGone) {
                                            return
                                        }
                                        ToastUtils.showToast(this@ToolScanFragment.context, "拍摄失败")
                                    }

                                    override fun onStart() {
                                    }

                                    override fun onSuccess(index: Int, file: File) {
                                        setupImage(Uri.fromFile(file))
                                    }
                                })
                            }.launch()
                        }
                    }
                } catch (th: Throwable) {
                    ToastUtils.showToast(this@ToolScanFragment.context, "拍摄失败")
                }
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                LogUtils2.d(TAG, "onCameraError ${exception.stackTraceToString()}")
            }

            // GIF 不参与压缩
            private fun isNotGif(path: String?): Boolean {
                if (TextUtils.isEmpty(path)) {
                    return false
                }
                return path?.lowercase(Locale.getDefault())?.endsWith(".gif") != true
            }
        })
        openCamera(false)
    }

    /**
     * minZoom is only used for the label and stays 1.0 here; maxZoom is replaced by the camera's
     * value when it can be read.
     */
    private var minZoom = 1.0f
    private var maxZoom = 2.0f

    @SuppressLint("SetTextI18n")
    private fun setupZoomFromOptions(options: CameraOptions) {
        mViewModel.adShowing.value = options.isZoomSupported
        if (mViewModel.adShowing.value != true) {
            return
        }
        try {
            val mCameraEngineField = cameraView::class.java.getDeclaredField("mCameraEngine").also {
                it.isAccessible = true
            }
            val mCameraEngine = (mCameraEngineField.get(cameraView) ?: throw NullPointerException("null cannot be cast to non-null type com.otaliastudios.cameraview.engine.CameraEngine")) as CameraEngine
            if (mCameraEngine is Camera1Engine) {
                val mCameraField = Camera1Engine::class.java.getDeclaredField("mCamera").apply {
                    isAccessible = true
                }
                val mCamera = (mCameraField.get(mCameraEngine) ?: throw NullPointerException("null cannot be cast to non-null type android.hardware.Camera")) as Camera
                var min = -1
                var max = -1
                mCamera.parameters.zoomRatios?.forEach {
                    if (min == -1 || min > it) {
                        min = it
                    }
                    if (max == -1 || max < it) {
                        max = it
                    }
                }
                if (max != -1 && min != -1) {
                    maxZoom = max / min.toFloat()
                }
            } else if (mCameraEngine is Camera2Engine) {
                val mCameraCharacteristicsField = Camera2Engine::class.java.getDeclaredField("mCameraCharacteristics").apply {
                    isAccessible = true
                }
                val mCameraCharacteristics = (mCameraCharacteristicsField.get(mCameraEngine) ?: throw NullPointerException("null cannot be cast to non-null type android.hardware.camera2.CameraCharacteristics")) as CameraCharacteristics
                maxZoom = mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 2.0f
            }
        } catch (e: Throwable) {
        }
        mDatabind.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Throttles live zoom while dragging to at most one update every 100 ms;
            // onStopTrackingTouch applies the final position so the last drag step is not lost.
            private var lastTime: Long = 0

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val fraction = zoomFraction
                if (fromUser) {
                    if ((System.currentTimeMillis() - lastTime) > 100) {
                        lastTime = System.currentTimeMillis()
                        cameraView.zoom = fraction
                    }
                }
                val divideLayParams = mDatabind.divider.layoutParams
                // Divider width tracks the progress across the track, which is the drawable width
                // minus 6 dp. For example, a 300 px drawable, 18 px for 6 dp, and half progress
                // give 141 px. A width of 0 would mean match-constraints in ConstraintLayout, so
                // it is raised to 1.
                divideLayParams.width = (((seekBar.progressDrawable.bounds.width() - SizeUtils.dp(6f)) * (seekBar.progress.toFloat() / seekBar.max)).toInt())
                if (divideLayParams.width == 0) {
                    divideLayParams.width = 1
                }
                mDatabind.divider.layoutParams = divideLayParams
                // Label shows one decimal of minZoom plus fraction times range: maxZoom 4.0 at
                // fraction 0.5 gives 2.5.
                mDatabind.countText.text = String.format("%.01f", zoomRange * fraction + minZoom)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val fraction = zoomFraction
                cameraView.zoom = fraction
            }
        })
        // Posted so the seek bar has been laid out and its width and drawable bounds are real
        // numbers.
        mDatabind.zoomSeekBar.post {
            updateZoomLabel(this)
        }
    }

    /**
     * Sets the label for the current progress and offsets the divider's start margin by half the
     * gap between the seek bar width and its track width. For example, width 320 and track 282
     * give a margin of 19 px.
     */
    private fun updateZoomLabel(fragment: ToolScanFragment) {
        val seekBar = fragment.mDatabind.zoomSeekBar
        val progressWidth = seekBar.progressDrawable.bounds.width() - SizeUtils.dp(6f)
        val seekBarWidth = seekBar.width - progressWidth
        fragment.mDatabind.countText.text = String.format("%.01f", fragment.zoomRange * fragment.zoomFraction + fragment.minZoom)
        val viewLayParams = fragment.mDatabind.divider.layoutParams
        viewLayParams as ConstraintLayout.LayoutParams
        viewLayParams.marginStart = (seekBarWidth / 2)
        fragment.mDatabind.divider.layoutParams = viewLayParams
    }

    private fun getProxyClickValue(): ProxyClick {
        return click
    }

    /**
     * Switched by selectScanType between the repair and recognition wording; every crop or result
     * failure toast uses it.
     */
    var recognizeFailedMessage = "图片识别失败"
    private var loadingMessage = "结果加载中..."

    /**
     * Observes `continue`: true runs the crop and upload, anything else just ends loading, which
     * through resetCaptureFlag returns to camera mode.
     */
    private fun onCropRequested(fragment: ToolScanFragment, value: Boolean?) {
        if (value == true) {
            fragment.handleScanPicture()
        } else {
            fragment.mViewModel.loading.value = false
        }
    }

    /**
     * Starts loading and rejects an empty overlay rectangle with a toast. It copies the overlay
     * rectangle into the image view, crops to PNG at the destination from setImageUri, then on the
     * IO dispatcher decodes that file and re-encodes it as JPEG quality 90 in Base64 with no line
     * breaks. The bitmap is recycled in finally after encoding. The result is handled on Main
     * because LiveData values must be set there.
     */
    private fun handleScanPicture() {
        if (this.isGone) {
            return
        }
        this.mViewModel.adSkipped = false
        this.mViewModel.loading.value = true
        this.mViewModel.resultText.value = loadingMessage
        try {
            val cropRect = this.overlayView.cropViewRect
            if (cropRect.width() <= 0 || cropRect.height() <= 0) {
                ToastUtils.showToast(this.context, recognizeFailedMessage)
                this.mViewModel.loading.value = false
                return
            }
            this.cropImageView.setCropRect(this.overlayView.cropViewRect)
            this.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                    var bitmap: Bitmap? = null
                    lifecycleScope.launch(Dispatchers.IO) {
                        val encoded = try {
                            bitmap = requireContext().contentResolver.openInputStream(resultUri)?.use {
                                BitmapFactory.decodeStream(it)
                            }
                            bitmap?.let { decoded ->
                                val stream = ByteArrayOutputStream()
                                decoded.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                            }
                        } catch (e: Exception) {
                            null
                        } finally {
                            bitmap?.recycle()
                            bitmap = null
                        }
                        withContext(Dispatchers.Main) {
                            if (encoded == null) {
                                mViewModel.loading.value = false
                                ToastUtils.showToast(context, recognizeFailedMessage)
                            } else {
                                val selectedItem = mViewModel.selectedItem
                                // Sends the aiType of the selected item, or scanType when none is
                                // selected, plus that item's adType, which may be null.
                                mViewModel.restToolScan(encoded, selectedItem?.aiType ?: scanType, "", selectedItem?.adType)
                            }
                        }
                    }
                }

                // Ends loading with a failure toast; in crop mode, resetCaptureFlag then returns
                // to the camera.
                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    lifecycleScope.launch {
                        mViewModel.loading.value = false
                        ToastUtils.showToast(context, recognizeFailedMessage)
                    }
                }
            })
        } catch (e: Throwable) {
            LogUtils2.d(TAG, e.stackTraceToString())
            lifecycleScope.launch {
                this@ToolScanFragment.mViewModel.loading.value = false
                ToastUtils.showToast(context, recognizeFailedMessage)
            }
        }
    }

    /**
     * A null result only shows a toast. The type string is parsed as an Int and posted in a
     * FreeNumEvent before the switch. Only 207 navigates, through startFragment rather than
     * resultLauncher, so returning from it does not count toward the interstitial.
     */
    private fun onCarScanResult(it: ToolCameraViewModel.CarScanResult?) {
        if (it?.result == null) {
            Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            return
        }
        val result = it.result!!
        EventBus.getDefault().post(FreeNumEvent(Integer.parseInt(it.type)))
        when (Integer.parseInt(it.type)) {
            207 -> {
                result.type = 207
                startFragment(ToolCarScanResultFragment.newInstance(result.recordId, result, 1))
                hasNavigated = true
            }

            else -> {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null model shows the failure toast and returns to camera mode. Otherwise the parsed type
     * is stored on the model and posted in a FreeNumEvent for any value, then chooses the result
     * screen. 106 and 107 share one screen with different label strings, and 201 to 203 share the
     * location screen. An unknown type returns before hasNavigated is set, so onStop leaves the
     * crop in place.
     */
    private fun onScanResult(fragment: ToolScanFragment, it: ToolCameraViewModel.ImageScanResult?) {
        if (it?.model == null) {
            Toast.makeText(fragment.context, fragment.recognizeFailedMessage, Toast.LENGTH_SHORT).show()
            fragment.mViewModel.visible.value = false
            return
        }
        val model = it.model!!
        model.type = Integer.parseInt(it.type)
        EventBus.getDefault().post(FreeNumEvent(model.type!!))
        when (model.type) {
            101, 111 -> fragment.resultLauncher.launch(fragment.createIntent(ToolTextResultFragment.newInstance(model.recordId ?: "", model, 1)))
            102 -> fragment.resultLauncher.launch(fragment.createIntent(ToolQRCodeResultFragment.newInstance(model)))
            104, 112 -> fragment.resultLauncher.launch(fragment.createIntent(ToolFoodResultFragment.newInstance(model.recordId ?: "", model, 1)))
            105 -> fragment.resultLauncher.launch(fragment.createIntent(ToolLocationResultFragment.newInstance(model.recordId ?: "", model, 1)))
            106 -> fragment.resultLauncher.launch(fragment.createIntent(ToolAnimalResultFragment.newInstance(model.recordId ?: "", "植物名", model, 1)))
            107 -> fragment.resultLauncher.launch(fragment.createIntent(ToolAnimalResultFragment.newInstance(model.recordId ?: "", "动物名", model, 1)))
            108 -> fragment.resultLauncher.launch(fragment.createIntent(ToolAllScanResultFragment.newInstance(model.recordId ?: "", model, 1)))
            109 -> fragment.resultLauncher.launch(fragment.createIntent(ToolOldPictureResultFragment.newInstance(model, 1)))
            110 -> fragment.resultLauncher.launch(fragment.createIntent(ToolMoreBodyResultFragment.newInstance(model.recordId ?: "", model, 1)))
            201 -> {
                model.type = 201
                fragment.resultLauncher.launch(fragment.createIntent(ToolLocationResultFragment.newInstance(model.recordId ?: "", model, 1)))
            }
            202 -> {
                model.type = 202
                fragment.resultLauncher.launch(fragment.createIntent(ToolLocationResultFragment.newInstance(model.recordId ?: "", model, 1)))
            }
            203 -> {
                model.type = 203
                fragment.resultLauncher.launch(fragment.createIntent(ToolLocationResultFragment.newInstance(model.recordId ?: "", model, 1)))
            }
            else -> {
                Toast.makeText(fragment.context, fragment.recognizeFailedMessage, Toast.LENGTH_SHORT).show()
                return
            }
        }
        fragment.hasNavigated = true
    }

    /**
     * scanResult follows the view lifecycle; the other observers follow the fragment. Their chain
     * `continue` → crop → `loading` → `visible` drives the mode switches.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.visible.observe(this) { value -> this.onVisibleChanged(value) }
        mViewModel.scanResult.observe(viewLifecycleOwner) { result -> this.onScanResult(this, result) }
        mViewModel.carResult.observe(this) { result -> this.onCarScanResult(result) }
        mViewModel.`continue`.observe(this) { value -> onCropRequested(this, value) }
        mViewModel.loading.observe(this) { value -> resetCaptureFlag(value) }
    }

    /**
     * selectScanType is called with the initial scanType so the guide texts and failure messages
     * match it from the start.
     */
    override fun initData() {
        super.initData()
        if (isSelectPicture) {
            click.selectImage()
        }
        mViewModel.updateEnabled()
        click.selectScanType(scanType)
    }

    /**
     * A missing SCAN_TYPE with a non-empty list falls back to the first item's aiType. The
     * selected item comes from SELECT_ITEM_DATA, else the first item with that aiType. The result
     * launcher is registered here, before the fragment is started, as the Activity Result API
     * requires.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(getProxyClickValue())
        mDatabind.setViewModel(mViewModel)
        StatusBarHelper.initStatusBar(lifecycleActivity)
        arguments?.let { args ->
            scanType = args.getInt("SCAN_TYPE", -1)
            isSelectPicture = args.getBoolean("IS_SELECT_PICTURE", false)
            isForceShowTab = args.getBoolean("IS_FORCE_SHOW_TAB", false)
            val parcelableType = args.getParcelable<Type>("ITEM_LIST")
            itemList = parcelableType?.list ?: emptyList()
            mViewModel.itemList = itemList.toMutableList()
            if (scanType == -1 && itemList.isNotEmpty()) {
                scanType = itemList[0].aiType
            }
            mViewModel.selectedItem = args.getParcelable<MyList>("SELECT_ITEM_DATA") ?: itemList.firstOrNull { scanType == it.aiType }
            mViewModel.checkDailyAdUnlock()
        }
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this.onResultActivityReturned(this, result)
        }
        setupCamera()
        initCropView()
        setupTabs()
    }

    /**
     * Counts returns from result screens in persistent storage. With a rate of 3, the third return
     * shows the interstitial and resets the count to 0. A rate of 0 or less never shows it, though
     * the count keeps growing.
     */
    private fun onResultActivityReturned(fragment: ToolScanFragment, activityResult: ActivityResult) {
        mViewModel.adSkipped = false // 返回后重置广告跳过
        val rate = AppConfig.config.sbjgfhpsjm_cqp_rate
        val count = SpUtils.getInt("tool_back_from_result_count", 0) + 1
        SpUtils.putInt("tool_back_from_result_count", count)
        if (rate > 0 && count >= rate) {
            SpUtils.putInt("tool_back_from_result_count", 0)
            mViewModel.showInterstitialAd(requireActivity(), 10030)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            SpUtils.putBoolean(TAG, false)
            val hasAllPermissions = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (hasAllPermissions && !cameraView.isOpened()) {
                cameraView.open()
            }
        }
    }

    /**
     * The interstitial check runs only on later resumes, for example after returning from another
     * screen. The app-wide flag is cleared before showing so the ad appears once per request.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            ToolEventTracker.reportCameraShow(scanType)
        }
        if (skipResumeCheck) {
            skipResumeCheck = false
            return
        }
        if (getAppViewModel().needShowInterstitial.value == true) {
            getAppViewModel().needShowInterstitial.value = false
            showInterstitialAd(10012)
        }
    }

    /**
     * Only a stop that follows a result navigation resets to camera mode; other stops keep the
     * crop.
     */
    override fun onStop() {
        super.onStop()
        if (hasNavigated) {
            hasNavigated = false
            mViewModel.visible.value = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        this.cropImageView.isScaleEnabled = true
        this.cropImageView.isRotateEnabled = true
        this.cropImageView.setPadding(0, 0, 0, 0)
        this.overlayView.setFreestyleCropMode(1)
        this.overlayView.setShowCropGrid(false)
        this.overlayView.setPadding(0, 0, 0, 0)
        val paint = this.overlayView.cropFrameCornersPaint
        paint.strokeWidth = SizeUtils.dp(5f).toFloat()
        this.overlayView.setCropRectCornerTouchAreaLineLength(SizeUtils.dp(25f))
        this.overlayView.setDimmedColor(0)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
        }
        mDatabind.cropContainer.setOnTouchListener { _, _ ->
            if (this.mViewModel.adSkipped) {
                this.mViewModel.adSkipped = false
            }
            false
        }
    }

    /**
     * Click handlers bound through data binding. Most are gated by NetworkUtils.isClickAllowed
     * with their own key and interval; selectScanType is not gated.
     */
    inner class ProxyClick {

        fun rotatePicture() {
            if (!NetworkUtils.isClickAllowed("rotationPicture", 500)) {
                return
            }
            // Rotates by a quarter turn, then rescales and moves the image so it still covers the
            // crop frame.
            this@ToolScanFragment.cropImageView.postRotate(90.0f)
            this@ToolScanFragment.cropImageView.setImageToWrapCropBounds()
        }

        /**
         * Sets the guide, button and failure texts for the type: 109 gets the repair wording, 201
         * to 203 get the counting guide, and every other type the recognition wording. It does not
         * change selectedItem, so the title still follows the selected item's name, falling back
         * to its topText or an empty string.
         */
        fun selectScanType(type: Int) {
            scanType = type
            if (type == 109) {
                mViewModel.confirmText.value = "扫描调整图片后点击开始修复"
                mViewModel.nextLabel.value = "看视频解锁"
                mViewModel.confirmLabel.value = "开始修复"
                mViewModel.guideText.value = "请对准需要修复的图片并点击下一步"
                recognizeFailedMessage = "图片修复失败"
                loadingMessage = "照片正在修复，请稍后..."
            } else {
                mViewModel.guideText.value = when (type) {
                    201, 202, 203 -> "请对准需要计数的物体并点击下一步"
                    else -> "请对准需要识别的物体并点击下一步"
                }
                mViewModel.confirmText.value = "调整图片后点击确定"
                mViewModel.nextLabel.value = "看视频后开始识别"
                mViewModel.confirmLabel.value = "确定"
                recognizeFailedMessage = "图片识别失败"
                loadingMessage = "结果加载中..."
            }
            mViewModel.title.value = mViewModel.selectedItem?.name
                ?: mViewModel.selectedItem.let { item -> if (item != null) item.topText else "" }
        }

        /**
         * Opens the system gallery for one image and loads the first returned path. Cancelling
         * does nothing.
         */
        fun selectImage() {
            if (!NetworkUtils.isClickAllowed("selectImage", 500)) {
                return
            }
            mViewModel.updateEnabled()
            PictureSelector.create(this@ToolScanFragment).openSystemGallery(SelectMimeType.ofImage()).setSelectionMode(1).forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val media = result?.firstOrNull() ?: return
                    setupImage(Uri.parse(media.path))
                }

                override fun onCancel() {
                }
            })
        }

        /**
         * With the camera closed, a tap tries to open it (dialog allowed) instead of flipping.
         * Otherwise it toggles between back and front; other facings are left as they are.
         */
        fun turnCamera() {
            if (!this@ToolScanFragment.cameraView.isOpened()) {
                this@ToolScanFragment.openCamera()
                return
            }
            if (!NetworkUtils.isClickAllowed("turnCamera", 500)) {
                return
            }
            when (this@ToolScanFragment.cameraView.facing) {
                Facing.BACK -> this@ToolScanFragment.cameraView.facing = Facing.FRONT
                Facing.FRONT -> this@ToolScanFragment.cameraView.facing = Facing.BACK
                else -> {}
            }
        }

        fun onBack() {
            if (!NetworkUtils.isClickAllowed("onBack", 1000)) {
                return
            }
            this@ToolScanFragment.lifecycleActivity?.finish()
        }

        /**
         * A target aspect ratio of 0 frees the frame shape. The overlay is reset and its new
         * rectangle is pushed back to the image view so both agree.
         */
        fun onSelectPictureFull() {
            if (!NetworkUtils.isClickAllowed("onSelectPictureFull", 500)) {
                return
            }
            this@ToolScanFragment.cropImageView.targetAspectRatio = 0f
            this@ToolScanFragment.overlayView.resetCropBounds()
            this@ToolScanFragment.cropImageView.setCropRect(this@ToolScanFragment.overlayView.cropViewRect)
        }

        /**
         * The result-show event is reported before the throttle, so throttled taps are still
         * reported. When the selected item has an adType and unlockState is true, a reward ad is
         * shown with loading on and no crop yet. The crop can then run through the `continue`
         * observer. Otherwise the crop runs immediately.
         */
        fun scanPicture() {
            ToolEventTracker.reportResultShow(scanType)
            if (!NetworkUtils.isClickAllowed("scanPicture", 500)) {
                return
            }
            // 需要广告解锁时先拉起激励视频
            val item = mViewModel.selectedItem
            if (item?.adType != null && mViewModel.unlockState.value == true) {
                mViewModel.showRewardAd(requireActivity(), EventCodes.SCAN_REWARD, mViewModel.selectedItem?.adType!!)
                mViewModel.adSkipped = false
                mViewModel.loading.value = true
                mViewModel.resultText.value = "结果加载中…"
                return
            }
            handleScanPicture()
        }

        fun resetState() {
            if (!NetworkUtils.isClickAllowed("resetState", 1000)) {
                return
            }
            // Returning to camera mode also clears the crop image and reopens the camera through
            // onVisibleChanged.
            this@ToolScanFragment.mViewModel.visible.value = false
        }

        /**
         * One button with three roles: in crop mode it scans, with the camera closed it tries to
         * open it, and otherwise it captures, which continues in onPictureTaken.
         */
        fun takePicture() {
            if (!NetworkUtils.isClickAllowed("takePicture", 500)) {
                return
            }
            if (this@ToolScanFragment.mViewModel.visible.value == true) {
                scanPicture()
                return
            }
            if (!this@ToolScanFragment.cameraView.isOpened()) {
                this@ToolScanFragment.openCamera()
                return
            }
            ToolEventTracker.reportCameraClick(scanType)
            this@ToolScanFragment.mViewModel.updateEnabled()
            this@ToolScanFragment.cameraView.takePicture()
        }
    }

    companion object {
        /**
         * Also stores the selected item and the force-tab flag. A null itemType leaves ITEM_LIST
         * unset, so initView uses an empty list.
         */
        fun newInstanceWithSelectItem(
            scanType: Int,
            selectItem: MyList?,
            itemType: Type? = null,
            isSelectPicture: Boolean = false,
            isForceShowTab: Boolean = false
        ): ToolScanFragment {
            val fragment = ToolScanFragment()
            val bundle = Bundle()
            bundle.putInt("SCAN_TYPE", scanType)
            bundle.putBoolean("IS_FORCE_SHOW_TAB", isForceShowTab)
            bundle.putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            bundle.putParcelable("SELECT_ITEM_DATA", selectItem)
            if (itemType != null) {
                bundle.putParcelable("ITEM_LIST", itemType)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves SELECT_ITEM_DATA and IS_FORCE_SHOW_TAB unset, so initView falls back to the first
         * item matching scanType and to false.
         */
        fun newInstance(scanType: Int, itemType: Type? = null, isSelectPicture: Boolean = false): ToolScanFragment {
            val fragment = ToolScanFragment()
            val bundle = Bundle()
            bundle.putInt("SCAN_TYPE", scanType)
            bundle.putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            if (itemType != null) {
                bundle.putParcelable("ITEM_LIST", itemType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
