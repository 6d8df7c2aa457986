/*
 * Shows the result of a multi-object scan: it crops each scanned region out of the captured image,
 * lists the crops horizontally, shows the selected crop large with the matching item's name and
 * confidence, and lets the user save the record (scan entry) or delete it (history entry). The
 * arguments written by newInstance are read in initView. initResultDraw then needs the scanResult
 * taken from them. The image comes from ToolCameraViewModel.bitmapCache keyed by imgUrl, or else
 * from the file path the view model derives. The view model's saveState reports whether the save
 * or delete succeeded.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanBitmapListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ScanResultDrawer
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentMoreBodyResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.getAppContext
import unnamed.AppConfig
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

class ToolMoreBodyResultFragment :
    BaseDbFragment<ToolScanResultViewModel, ToolFragmentMoreBodyResultBinding>() {
    //记录id
    private var recordId: String = ""

    /**
     * First cropped bitmap, passed to requestSaveRecord; it stays null when no crop was produced.
     */
    private var resultBitmap: Bitmap? = null

    /**
     * Set only after a successful save from the scan page, so onSaveClick refuses a second save.
     */
    private var recordSaved = false

    //扫描结果
    private var scanResult: ToolScanResultModel? = null

    //进入类型（1、从扫描页，2从历史记录）
    private var intentType = 1

    /**
     * Appended from the IO coroutine in initResultDraw and read by the selectedIndex observer to
     * swap the large image.
     */
    private var resultBitmapList: MutableList<Bitmap> = mutableListOf()

    /**
     * Starts at 0, so the observer runs once on registration, possibly before any crops exist.
     */
    private var selectedIndex = MutableLiveData(0)
    /**
     * These three are read by the layout through setFragment and are updated by the selectedIndex
     * observer.
     */
    val itemVisible = MutableLiveData(false)
    val itemName = MutableLiveData("")
    val itemConfidence = MutableLiveData("")

    private val listAdapter by lazy { ToolScanBitmapListAdapter() }

    /**
     * Sets the app-wide switch to true only when the config switch equals 1; initData clears it to
     * false.
     */
    private fun updateSaveState() {
        getAppViewModel().switchLiveData.value = AppConfig.config.smjlbcfz_cqp_switch == 1
    }

    /**
     * Repeated rapid taps are ignored, so the interstitial is not requested twice.
     */
    private fun showAd(scene: Int) {
        if (isFastClick()) return
        InterFullSinglePresenter.getInstance(mActivity).show(scene, mActivity)
    }

    /**
     * Returns without drawing when there is no scan result or no image URL.
     */
    private fun initResultDraw() {
        val scanResult = scanResult ?: return
        if (scanResult.imgUrl.isNullOrEmpty()) return

        // remove takes the bitmap out of the cache, so it is used once; a later call falls back to
        // loading from file.
        val cachedBitmap = ToolCameraViewModel.bitmapCache.remove(scanResult.imgUrl.orEmpty())
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            kotlin.runCatching {
                lifecycleScope.launch(Dispatchers.IO) {
                    val croppedList =
                        ScanResultDrawer.cropScanRegions(scanResult, cachedBitmap)
                    resultBitmapList.addAll(croppedList)
                    withContext(Dispatchers.Main) {
                        // Only a non-empty crop list replaces the large image and the adapter's
                        // data; an empty list leaves the view unchanged.
                        croppedList.getOrNull(0)?.let { resultBitmap ->
                            mDatabind.backImage.setImageBitmap(resultBitmap)
                            this@ToolMoreBodyResultFragment.resultBitmap = resultBitmap
                            listAdapter.setList(croppedList)
                        }
                    }
                }
            }
            return
        }

        // Fallback path: the bitmap is loaded from the view model's result file path, then cropped
        // the same way.
        BitmapUtils.preloadBitmap(getAppContext(), mViewModel.resultFilePathOf(scanResult)) { bitmap ->
            if (bitmap != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val croppedList =
                        ScanResultDrawer.cropScanRegions(scanResult, bitmap)
                    resultBitmapList.addAll(croppedList)
                    withContext(Dispatchers.Main) {
                        croppedList.getOrNull(0)?.let { resultBitmap ->
                            mDatabind.backImage.setImageBitmap(resultBitmap)
                            this@ToolMoreBodyResultFragment.resultBitmap = resultBitmap
                            listAdapter.setList(croppedList)
                        }
                    }
                }
            } else {
                // When no bitmap could be loaded, a placeholder image is shown.
                mDatabind.backImage.setImageResource(R.mipmap.pic_tool_result_quesheng)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A true result means saved when intentType is 1 and deleted otherwise; a false result
        // picks the matching failure toast.
        mViewModel.saveState.observe(viewLifecycleOwner) { result ->
            if (result) {
                if (intentType == 1) {
                    recordSaved = true
                    val badRemarkDialog =
                        XPopup.Builder(mActivity).asCustom(
                            SaveRecordDialog(
                                mActivity,
                                "记录已保存，可在个人中心查看"
                            ) {
                                // The dialog's callback shows the ad only while the config switch
                                // is 1.
                                if (AppConfig.config.smjlbcfz_cqp_switch == 1) {
                                    showAd(10012)
                                }
                            })
                    badRemarkDialog.show()
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    //删除成功，关闭页面
                    getLifecycleActivity()?.finish()
                }
            } else if (intentType == 1) {
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }

        selectedIndex.observe(viewLifecycleOwner) {
            resultBitmapList.getOrNull(it)?.let { bitmap ->
                listAdapter.setSelectedPosition(it)
                mDatabind.backImage.setImageBitmap(bitmap)
            }

            val scanResult = scanResult
            val items = scanResult?.items
            // Index 0 maps to items[-1], which is null, so the details are hidden; index 2 shows
            // items[1].
            val list = items?.getOrNull(it - 1)
            if (list == null) {
                itemVisible.value = false
            } else {
                itemVisible.value = true
                itemName.value = list.name
                itemConfidence.value = "置信度 ${list.probability}"
            }
        }
    }

    override fun initData() {
        if (intentType == 1) {
            // The view model's recordId holds the action label here, save or delete depending on
            // the entry type.
            mViewModel.recordId.value = resources.getString(R.string.save_record)
        } else {
            mViewModel.recordId.value = resources.getString(R.string.delete_record)
        }

        val presenter = AdPresenter2.getInstance(mActivity)
        presenter.configure(isNativeRenderView = false, pageName = "多物体识别结果页面", adExtKey = "")
        // The banner presenter is attached to firstFrame and tied to the host activity.
        presenter.attach(getLifecycleActivity(), mDatabind.firstFrame)

        initResultDraw()

        // Resets the shared switch; a back press from the scan page may set it again through
        // updateSaveState.
        getAppViewModel().switchLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickHandler())

        //透明状态栏，顶部留出状态栏高度
        StatusBarHelper.setStatusBarTransparent(mActivity)
        // The status bar is transparent, so secondFrame is padded down by the bar's height to keep
        // content below it.
        WindowInsetsHelper.applyTopPadding(mDatabind.secondFrame, StatusBarHelper.getStatusBarHeight(mActivity))

        // Missing keys default to an empty recordId and intentType 1, which is the scan-page
        // behaviour.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        mDatabind.titleBar.titleBar.apply {
            setLeftIcon(R.mipmap.icon_tool_result_back)
            setOnTitleBarListener(object :
                OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    getLifecycleActivity()?.finish()
                }

            })
        }

        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = listAdapter
        }
        // A tap only updates selectedIndex; the observer then moves the highlight, the large image
        // and the item details.
        listAdapter.setOnItemClickListener { _, _, position ->
            selectedIndex.value = position
        }

        // Reports -1 when there is no scan result.
        val scanType = scanResult?.type ?: -1
        ToolEventTracker.reportResultShow(scanType)
    }


    /**
     * Bound to the layout in initView, and handles the save and back actions.
     */
    inner class ClickHandler() {
        fun onSaveClick() {
            // With an empty recordId the action is unsupported, so neither save nor delete is
            // requested.
            if (recordId.isEmpty()) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            //保存记录
            if (intentType == 1) {
                if (recordSaved) {
                    //防止二次添加
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                    return
                }
                //结果页，点击保存记录
                mViewModel.requestSaveRecord(scanResult, resultBitmap)
            } else {
                //从记录进入的
                mViewModel.requestDeleteRecord(scanResult)
            }
        }

        /**
         * The activity is finished first. For a history entry (2), ToolScanFragment is started
         * with the scan type and the app's current type. Otherwise only the save switch is
         * refreshed.
         */
        fun onBackClick() {
            getLifecycleActivity()?.finish()
            if (intentType == 2) {
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        getAppViewModel().typeLiveData.value as ToolScanMainModel.Result.Type?
                    )
                )
            } else {
                updateSaveState()
            }
        }
    }

    /**
     * Writes the three keys that initView reads back under the same names.
     */
    companion object Factory {
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType: Int
        ): ToolMoreBodyResultFragment {
            val fragment = ToolMoreBodyResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
