/*
 * Shows a car-recognition result, either fresh from a scan (intent type 1, with a save button) or
 * a stored history record (type 2, with a delete button), and lets the user save or delete it.
 * initView reads the arguments. initData labels the button and either renders the passed result or
 * asks the view model to fetch it by record id. The carResult observer feeds fetched data back
 * through setData, which pushes fields into view-model LiveData bound to the layout and loads the
 * image into foodBitmap for later upload. Save and delete outcomes both arrive on saveState, where
 * intentType picks a success dialog, a toast or closing the page.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.utils.UrlOpener
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.NumberFormatter

class ToolCarScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentCarScanResultBinding>() {

    /** 是否已保存过记录 */
    private var recordSaved = false

    /** 历史记录详情 */
    private var scanResult: ToolCarScanResultModel.Result? = null

    /** 缓存的食物图片Bitmap */
    private var foodBitmap: Bitmap? = null

    /** 保存时或者获取详情时的record id */
    private var recordId = ""

    /** 1: 扫描结果页 2: 历史记录详情页 */
    private var intentType = 1

    /** 百科链接 */
    private var imagePath = ""

    companion object {
        /**
         * Packs the three values under the keys initView reads back; initView falls back to "" for
         * a missing record id and 1 for a missing intent type.
         */
        fun newInstance(
            recordId: String, scanResult: ToolCarScanResultModel.Result, intentType: Int
        ) = ToolCarScanResultFragment().apply {
            arguments = Bundle().apply {
                putString("RECORD_ID", recordId)
                putParcelable("SCAN_RESULT", scanResult)
                putInt("INTENT_TYPE", intentType)
            }
        }
    }

    /** 展示插屏广告 */
    private fun showInterstitialAd(adPositionPlace: Int) {
        if (isFastClick()) return
        InterFullSinglePresenter.getInstance(mActivity).showInterFullAd(
            adPositionPlace,
            mActivity
        )
    }

    /**
     * Does nothing when resultData is null or empty, and only the first entry is shown; for
     * example a score of 0.87 is displayed as NumberFormatter.format(87.0) followed by %.
     */
    private fun setData() {
        if (scanResult?.resultData.isNullOrEmpty().not()) {
            mViewModel.imagePath.value =
                scanResult!!.colorResult
            val info = scanResult!!.resultData[0]
            mViewModel.subtitle.value = info.name
            mViewModel.oldImagePath.value = info.year
            mViewModel.newImagePath.value =
                "${NumberFormatter.format(info.score * 100)}%"
            imagePath = info.baikeUrl ?: ""
            // 设置是否有百科
            mViewModel.deleteState.value = !TextUtils.isEmpty(imagePath)
            // remove takes the bitmap out of the shared cache, so a second call, such as one from
            // the carResult observer, finds nothing there and goes through preloadBitmap instead.
            val bitmap =
                ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")
            // A missing or recycled bitmap cannot be drawn, so the image is loaded again from its
            // url.
            if (bitmap == null || bitmap.isRecycled) {
                BitmapUtils.preloadBitmap(
                    appContext,
                    scanResult?.imgUrl ?: ""
                ) { updatedBitmap ->
                    if (updatedBitmap != null) {
                        // On a null result the default picture is shown and foodBitmap keeps its
                        // previous value.
                        ImageLoader.loadRoundImage(
                            mActivity,
                            updatedBitmap,
                            mDatabind.foodImage,
                            32
                        )
                        // 缓存加载到的Bitmap
                        foodBitmap = updatedBitmap
                    } else {
                        // 使用默认图片
                        ImageLoader.loadRoundImage(
                            mActivity,
                            R.mipmap.pic_tool_result_quesheng,
                            mDatabind.foodImage,
                            32
                        )
                    }
                }
            } else {
                ImageLoader.loadRoundImage(
                    mActivity,
                    bitmap,
                    mDatabind.foodImage,
                    32
                )
                // Kept so onSaveClick can hand the image to requestSaveRecord.
                foodBitmap = bitmap
            }
        }
    }

    /**
     * 加载banner广告
     */
    private fun loadBannerAd() {
        val adPresenter = AdPresenter2.getInstance(mActivity)
        adPresenter.setBannerParams(
            false,
            "车型结果页面", ""
        )
        adPresenter.showBannerAd(lifecycleActivity, mDatabind.flAd)
    }

    override fun createObserver() {
        super.createObserver()
        // One observer serves both save and delete, because intentType decides which request this
        // page can make.
        mViewModel.saveState.observe(viewLifecycleOwner) {
            if (it) {
                if (intentType == 1) {
                    // Once set, further save clicks only show the "already saved" toast instead of
                    // sending another request.
                    recordSaved = true
                    // 弹出记录保存成功弹框
                    val dialog = SaveRecordDialog(
                        mActivity, "记录已保存，可在个人中心查看"
                    ) {
                        // 展示插屏广告
                        if (AppConfig.config.smjlbcfz_cqp_switch == 1)
                            showInterstitialAd(10012)
                    }
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                } else {
                    // 提示删除记录成功
                    ToastUtils2
                        .showToast(resources.getString(R.string.delete_record_success))
                    // 把结果页关闭
                    lifecycleActivity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2
                        .showToast(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2
                        .showToast(resources.getString(R.string.delete_record_fail))
                }
            }
        }
        mViewModel.carResult.observe(viewLifecycleOwner) { result ->
            result.type = scanResult?.type ?: 207
            scanResult = result// 更新数据
            setData()
        }
    }

    override fun initData() {
        // intentType here is the value initView read from the arguments; if it were still unset,
        // the default 1 would label the button as save.
        if (intentType == 1) {
            mViewModel.recordId.value =
                resources.getString(R.string.save_record_simple) // 初始化保存按钮的文字
        } else {
            mViewModel.recordId.value =
                resources.getString(R.string.delete_record_simple) // 初始化删除按钮的文字
        }
        if (scanResult?.resultData.isNullOrEmpty().not()) {
            setData()
        } else {
            // With no usable result in the arguments, the record is fetched by id and rendered
            // later by the carResult observer.
            mViewModel.getOneInfoCarDetect(recordId)
        }
        // 初始化banner广告
        loadBannerAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ClickProxy())
        // 判断页面传值
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            // May be null, for example when a history page is opened with only a record id.
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        // 标题栏功能
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
        // Reports -1 when no result was passed in the arguments.
        ToolEventTracker.reportResultShow(scanResult?.type ?: -1)
    }

    inner class ClickProxy {
        // 保存或删除记录
        fun onSaveClick() {
            // An empty record id blocks both saving and deleting.
            if (recordId.isEmpty()) {
                ToastUtils2
                    .showToast(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2
                        .showToast(resources.getString(R.string.saved_record))
                    return
                }
                // Only the record id and image url are copied into the request, and the bitmap can
                // still be null if its load failed or has not finished.
                val saveResultModel = ToolScanResultModel()
                saveResultModel.recordId = scanResult?.recordId
                saveResultModel.imgUrl = scanResult?.imgUrl
                mViewModel.requestSaveRecord(
                    saveResultModel,
                    foodBitmap  // 有可能为null
                )
            } else {
                val deleteResultModel = ToolScanResultModel()
                deleteResultModel.recordId =
                    scanResult?.recordId
                deleteResultModel.imgUrl =
                    scanResult?.imgUrl
                mViewModel.requestDeleteRecord(
                    deleteResultModel
                )
            }
        }

        // 百科跳转
        fun onImageClick() {
            // imagePath stays empty when the result had no encyclopedia link.
            UrlOpener.openUrl(lifecycleActivity, imagePath)
        }

        // 返回
        fun onBackClick() {
            // The activity is finished first, and in history mode the scan page is also started
            // with the result's type and the app-wide current scan type, unless
            // isIntervalPassed("goToScanPage", 800) returns false.
            lifecycleActivity?.finish()
            if (intentType == 2) {
                if (!NetworkUtils.isIntervalPassed("goToScanPage", 800)) return
                val type = getAppViewModel()
                    .currentScanType.value as ToolScanMainModel.Result.Type?
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        type
                    )
                )
            }
        }
    }
}
