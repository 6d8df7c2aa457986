/*
 * Shows the result of a food recognition: the first recognized item's name, confidence and link,
 * the captured image, a banner ad, and a button that saves or deletes the record depending on
 * intentType. newInstance packs the record id, result and intentType into arguments. initView
 * unpacks them and wires the title bar and ClickProxy. initData then fills view model fields and
 * loads the image, so it depends on those fields already being read. Save and delete outcomes both
 * come back through mViewModel.saveState to handleSaveResult, which shows a dialog, a toast or
 * closes the host activity.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.adapter.ToolScanResultListAdapter
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.utils.UrlOpener
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBinding
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.base.appContext

import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.EventTracker

/**
 * 识别 食物列表 结果页面
 */
class ToolFoodResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentFoodResultBinding>() {

    /**
     * 菜品图片
     */
    private var foodBitmap: Bitmap? = null

    /**
     * 识别结果数据
     */
    private var scanResult: ToolScanResultModel? = null

    /**
     * 记录id
     */
    private var recordId = ""

    /**
     * Set once a save succeeds while intentType is 1, so a later save click shows a saved notice
     * instead of sending a second request.
     */
    private var recordSaved = false

    /**
     * 跳转类型，1 时可保存记录，否则可删除记录
     */
    private var intentType = 1

    /**
     * Link of the first result item, empty when there is none; onOpenLinkClick passes it on as is.
     */
    private var itemUrl = ""

    private val adapter by lazy {
        ToolScanResultListAdapter()
    }

    companion object {

        /**
         * These keys must match the ones read back in initView; intentType 1 means save mode, and
         * any other value means delete mode.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int) =
            ToolFoodResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", intentType)
                }
            }
    }

    override fun createObserver() {
        super.createObserver()
        // saveState carries the outcome of both save and delete requests, so handleSaveResult
        // tells them apart only by intentType.
        mViewModel.saveState.observe(viewLifecycleOwner) {
            handleSaveResult(it)
        }
    }

    private fun handleSaveResult(saveSuccess: Boolean) {
        if (saveSuccess) {
            // In save mode success opens a dialog and keeps the page; in delete mode it shows a
            // toast and finishes the host activity.
            if (intentType == 1) {
                recordSaved = true
                //保存记录弹框
                XPopup.Builder(mActivity)
                    .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        // The interstitial is requested only after the dialog's callback runs and
                        // only when the config switch smjlbcfz_cqp_switch equals 1.
                        if (AppConfig.appConfigBean.smjlbcfz_cqp_switch == 1) {
                            showInterstitialAd(10012)
                        }
                    })
                    .show()
            } else {
                ToastUtils2.showShort(resources.getString(R.string.delete_record_success))
                lifecycleActivity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtils2.showShort(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtils2.showShort(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    override fun initData() {
        // The view model's recordId receives the save or delete label text chosen by intentType,
        // not the recordId field of this fragment.
        if (intentType == 1) {
            mViewModel.recordId.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.recordId.value = resources.getString(R.string.delete_record_simple)
        }
        // A null result or an empty items list leaves the name, confidence and link untouched, and
        // only the first item is shown; for example probability 87 gives the text 可信度 87%.
        val list = scanResult?.items ?: emptyList()
        list.getOrNull(0)?.let { part ->
            mViewModel.shareText.value = part.name
            mViewModel.probabilityText.value = "可信度 ${part.probability}%"
            itemUrl = part.baikeUrl ?: ""
            // deleteState is true only when the first item has a non-empty link.
            mViewModel.deleteState.value = !TextUtils.isEmpty(itemUrl)
        }
        if (!scanResult?.imgUrl.isNullOrEmpty()) {
            val bitmap =
                ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")
            if (bitmap != null && !bitmap.isRecycled) {
                ImageLoader.load(mActivity, bitmap, mDatabind.mFoodImage, 32)
                // foodBitmap is what onSaveClick hands to requestSaveRecord, so it stays null when
                // only the placeholder is shown.
                foodBitmap = bitmap
            } else {
                BitmapUtils.preloadBitmap(
                    appContext,
                    mViewModel.resultFilePathOf(scanResult)
                ) { b ->
                    if (b != null) {
                        ImageLoader.load(mActivity, b, mDatabind.mFoodImage, 32)
                        foodBitmap = b
                    } else {
                        ImageLoader.load(
                            mActivity,
                            R.mipmap.pic_tool_result_quesheng,
                            mDatabind.mFoodImage,
                            32
                        )
                    }
                }
            }
        }
        //加载菜品识别页面广告
        showFoodPageAd()
        // Resets adShowingLiveData to false each time initData runs; updateAdSwitch may set it
        // back to true when the user continues.
        appViewModel.adShowingLiveData.value = false
    }

    private fun updateAdSwitch() {
        appViewModel.adShowingLiveData.value =
            AppConfig.appConfigBean.smjlbcfz_cqp_switch == 1
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd(id: Int) {
        // Returns without showing anything when isFastClick reports true.
        if (isFastClick()) {
            return
        }
        InterFullSinglePresenter.instance(mActivity).showInterstitial(id, mActivity)
    }

    /**
     * 食物识别结果页面广告
     */
    private fun showFoodPageAd() {
        val adPresenter = AdPresenter2.instance(mActivity)
        adPresenter.setSceneAd(false, "菜品结果页面", "")
        adPresenter.showBanner(lifecycleActivity, mDatabind.mAdContainer)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ClickProxy())
        // Missing arguments keep the defaults: empty recordId, null result and intentType 1.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
        }
        mDatabind.mTitleBar.titleBar.setTitle("识别结果")
        mDatabind.mTitleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
        // Reports -1 as the type when there is no result.
        ToolEventTracker.reportResultShow(scanResult?.type ?: -1)
    }

    inner class ClickProxy {
        /**
         * 保存/删除识别记录
         */
        fun onSaveClick() {
            // An empty recordId blocks both saving and deleting with a not-supported toast.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.showShort(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1) {
                if (recordSaved) {
                    ToastUtils2.showShort(resources.getString(R.string.saved_record))
                } else {
                    mViewModel.requestSaveRecord(scanResult, foodBitmap)
                    EventTracker.getInstance().track(AppContext.pageTag, "saverecord-click")
                }
            } else {
                // Any intentType other than 1 is treated as delete mode here.
                mViewModel.requestDeleteRecord(scanResult)
            }
        }

        fun onOpenLinkClick() {
            UrlOpener.openUrl(lifecycleActivity, itemUrl)
        }

        /**
         * 继续扫一扫
         */
        fun onContinueClick() {
            EventTracker.getInstance().track(AppContext.pageTag, "continue-click")
            // Only intentType 2 opens a new scan screen for the same result type, passing the tool
            // type cast from toolTypeLiveData; other values only update the ad switch, and in both
            // cases the host activity is finished afterward.
            if (intentType == 2) {
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        appViewModel.toolTypeLiveData.value as ToolScanMainModel.Result.Type?
                    )
                )
            } else {
                updateAdSwitch()
            }
            lifecycleActivity?.finish()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
