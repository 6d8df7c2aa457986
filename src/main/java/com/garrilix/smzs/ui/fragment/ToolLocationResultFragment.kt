/*
 * Shows the result of one scan: it reads the record id, scan result and mode from the fragment
 * arguments, fills in the result text and image, and lets the user save or delete the record, or
 * continue scanning. initView reads the arguments into fields, and initData then uses scanResult
 * and intentType to pick between the plain image path and the marker-drawing path of loadAiResult.
 * Save and delete requests go to the view model, and their outcome returns through saveState to
 * handleSaveResult. The bitmap field holds the unmarked image, and a save request sends that image
 * along with the record.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ScanResultDrawer
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AppConfig
import unnamed.EventTracker

class ToolLocationResultFragment :
    BaseDbFragment<ToolScanResultViewModel, ToolFragmentLocationResultBinding>() {

    companion object {
        /**
         * Packs the three values under the keys that initView reads back, so a key changed here
         * must be changed there too.
         */
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType: Int
        ): ToolLocationResultFragment {
            val args = Bundle()
            args.putString("RECORD_ID", recordId)
            args.putParcelable("SCAN_RESULT", result)
            args.putInt("INTENT_TYPE", intentType)
            val fragment =
                ToolLocationResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Always the unmarked source image, never the copy with markers drawn on it; it stays null
     * until an image has loaded, and a save made before then sends null.
     */
    private var bitmap: Bitmap? = null
    private var scanResult: ToolScanResultModel? = null
    private var resultText: String = "" //结果，默认是个空字符串
    private var recordId: String = ""//记录id,，默认也是个空字符串
    private var intentType: Int = 1  //值为1时可保存记录，否则可删除记录
    /**
     * Set only after a successful save in save mode, so a second tap on save shows a toast instead
     * of sending another request.
     */
    private var saved: Boolean = false

    override fun createObserver() {
        super.createObserver()
        // Both save and delete outcomes arrive here, and handleSaveResult tells them apart by
        // intentType.
        mViewModel.saveState.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    override fun initData() {
        // recordId here holds a button label string, not an id: the save label for mode 1, and the
        // delete label for any other mode.
        when (intentType) {
            1 -> {
                mViewModel.recordId.value = resources.getString(R.string.save_record_simple)
            }
            else -> {
                mViewModel.recordId.value = resources.getString(R.string.delete_record_simple)
            }
        }
        AdPresenter2.getInstance(mActivity).apply {
            initAd(false, "AI识别结果页面", "")
            showBanner(lifecycleActivity, mDatabind.adContainer)
        }
        // Types 201 to 203 get markers drawn and counted. For other types, an image is shown only
        // when imgUrl is set. A null type matches neither range, so it takes the plain image path.
        if (scanResult?.type in 201..203) {
            loadAiResult()
        } else if (!scanResult?.imgUrl.isNullOrEmpty()) {
            // remove takes the cached bitmap out, so each cached entry is used once. A recycled
            // bitmap is skipped, and the image is then loaded from the result file, falling back
            // to a placeholder when that load gives null.
            ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")?.takeIf { !it.isRecycled }?.let {
                mDatabind.foodImage.setImageBitmap(it)
                bitmap = it
            } ?: BitmapUtils.preloadBitmap(
                appContext, mViewModel.resultFilePathOf(scanResult)
            ) { b ->
                if (b != null) {
                    mDatabind.foodImage.setImageBitmap(b)
                    bitmap = b
                } else {
                    mDatabind.foodImage.setImageResource(R.mipmap.pic_tool_result_quesheng)
                }
            }
        }
        appViewModel.adSwitch.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())
        //根据传入参数初始化对应控件的显示
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            // Builds the result text for types outside 201 to 203 only, because loadAiResult
            // writes its own count message for those types. The order of preference is count, then
            // text, then item names. For example, items named "a" and "b" give "a\nb\n", with a
            // newline after each name.
            if (scanResult?.type !in 201..203) {
                if (!scanResult?.count.isNullOrEmpty()) {
                    resultText = scanResult?.count ?: ""
                } else if (!scanResult?.text.isNullOrEmpty()) {
                    resultText = scanResult?.text ?: ""
                } else {
                    if (!scanResult?.items.isNullOrEmpty()) {
                        scanResult?.items?.forEach { it ->
                            if (!it?.name.isNullOrEmpty()) {
                                resultText = resultText + it?.name + "\n"
                            }
                        }
                    }
                }
                mViewModel.resultMessage.value = resultText
            }
        }
        //返回事件
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
        // Reports -1 when there is no scan result.
        ToolEventTracker.reportResultShow(scanResult?.type ?: -1)
    }

    private fun handleSaveResult(b: Boolean) {
        // On success in save mode, the dialog callback shows an interstitial only when the config
        // switch equals 1. On success in delete mode, the screen closes, since the record is gone.
        if (b) {
            if (intentType == 1) {
                saved = true
                val customDialog = SaveRecordDialog(
                    mActivity, "记录已保存，可在个人中心查看"
                ) {
                    if (AppConfig.config.smjlbcfz_cqp_switch == 1) {
                        showInterAd(10012)
                    }
                }
                XPopup.Builder(mActivity).asCustom(customDialog).show()
            } else {
                //删除成功
                ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                lifecycleActivity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
            } else {//删除失败
                ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun loadAiResult() {
        // With no imgUrl there is no image to look up or load, so the message is left unset.
        if (scanResult?.imgUrl.isNullOrEmpty()) return
        // Fast path: use cached bitmap
        ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")?.let { cacheBitmap ->
            if (cacheBitmap.isRecycled) return@let
            runCatching {
                val result = scanResult ?: return
                lifecycleScope.launch(Dispatchers.IO) {
                    // Drawing happens on a mutable copy, so the cached bitmap stays unmarked and
                    // is what the bitmap field keeps for saving.
                    val drawBitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    val count = ScanResultDrawer.drawDistinctMarkers(result, drawBitmap)
                    withContext(Dispatchers.Main) {
                        mDatabind.foodImage.setImageBitmap(drawBitmap)
                        mViewModel.resultMessage.value = "${typeCountLabel(result.type)} $count"
                        bitmap = cacheBitmap
                    }
                }
            }
            // Skips the file load once the cached image has been used.
            return
        }
        // Slow path: cache miss — async load from file
        BitmapUtils.preloadBitmap(appContext, mViewModel.resultFilePathOf(scanResult)) {
            if (it != null) {
                val result = scanResult ?: return@preloadBitmap
                lifecycleScope.launch(Dispatchers.IO) {
                    val drawBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
                    val count = ScanResultDrawer.drawDistinctMarkers(result, drawBitmap)
                    withContext(Dispatchers.Main) {
                        mDatabind.foodImage.setImageBitmap(drawBitmap)
                        mViewModel.resultMessage.value = "${typeCountLabel(result.type)} $count"
                        bitmap = it
                    }
                }
            } else {
                mDatabind.foodImage.setImageResource(R.mipmap.pic_tool_result_quesheng)
                // bitmap not loaded — count distinct marker locations
                val seen = HashMap<String, ToolScanResultModel.Location>()
                scanResult?.items?.forEach { item ->
                    item?.location?.let { loc ->
                        seen["${loc.left}_${loc.top}_${loc.width}_${loc.height}"] = loc
                    }
                }
                mViewModel.resultMessage.value = "${typeCountLabel(scanResult?.type)} ${seen.size}"
            }
        }
    }

    /**
     * Gives the label prefix placed before the count for types 201 to 203, and an empty string for
     * any other type.
     */
    private fun typeCountLabel(type: Int?) = when (type) {
        201 -> "豆子数量："
        202 -> "竹签数量："
        203 -> "钢筋数量："
        else -> ""
    }

    private fun updateAdSwitch() {
        // Turns the ad switch on only when the config switch equals 1; initData turned it off when
        // the screen opened.
        appViewModel.adSwitch.value = AppConfig.config.smjlbcfz_cqp_switch == 1
    }

    /**
     * Set on the data binding in initView, so the layout calls these methods when the user taps.
     */
    inner class ClickHandler {
        fun saveRecord() { //保存记录
            // An empty recordId blocks both save and delete, whatever the mode.
            if (TextUtils.isEmpty(recordId)) { //没有记录id时无法保存
                ToastUtils2.showToast(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    if (saved) {
                        ToastUtils2.showToast(resources.getString(R.string.saved_record))
                    } else {
                        // The result is not handled here; it comes back through saveState to
                        // handleSaveResult.
                        mViewModel.requestSaveRecord(scanResult, bitmap)
                        EventTracker.getInstance().onEvent(
                            App.TOOL_PN_SCAN_RESULT,
                            "saverecord-click"
                        )
                    }
                } else {
                    mViewModel.requestDeleteRecord(scanResult)
                }
            }
        }

        fun continueScan() { //继续识别
            EventTracker.getInstance().onEvent(
                App.TOOL_PN_SCAN_RESULT,
                "continue-click"
            )
            // Only mode 2 opens a new scan fragment, passing the current type and scan type. Any
            // other mode instead updates the ad switch. In both cases the current activity then
            // finishes.
            if (intentType == 2) {
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.scanType.value as ToolScanMainModel.Result.Type?
                    )
                )
            } else {
                updateAdSwitch()
            }
            lifecycleActivity?.finish()
        }
    }

    private fun showInterAd(position: Int) {
        // Does nothing when isInvalidState reports that the fragment cannot show the ad.
        if (isInvalidState()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(position, mActivity)
    }

}
