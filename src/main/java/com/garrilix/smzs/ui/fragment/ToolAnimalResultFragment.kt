/*
 * Shows the outcome of a recognition scan: the first recognized item's name and confidence, its
 * image, a banner ad, and a button that either saves or deletes a record. newInstance packs the
 * record id, result model and mode into arguments, and initView copies them into fields. initData
 * then fills the view model's LiveData and loads the image, while createObserver sends the view
 * model's saveState to handleRecordActionResult. intentType 1 selects save mode; any other value
 * takes the delete branches, and onContinueClick treats 2 specially.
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
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.utils.UrlOpener
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.ImageLoader

class ToolAnimalResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentAnimalResultBinding>() {

    private var scanResult: ToolScanResultModel? = null
    private var foodBitmap: Bitmap? = null
    /**
     * Becomes true only after a successful save in mode 1, so a second save click shows a toast
     * instead of sending another request.
     */
    private var recordSaved: Boolean = false
    private var recordId: String = ""
    /**
     * Holds the first item's baikeUrl, not a title; onShareClick opens it, and initData uses
     * whether it is empty to set deleteState.
     */
    private var resultText: String = ""
    private var intentType: Int = 1
    companion object {
        /**
         * The keys must match the ones initView reads; the title stored under TEXT_RESULT is read
         * back there but never kept.
         */
        fun newInstance(
            recordId: String,
            title: String,
            result: ToolScanResultModel,
            type: Int
        ): ToolAnimalResultFragment {
            val fragment = ToolAnimalResultFragment()
            val args = Bundle()
            args.putString("RECORD_ID", recordId)
            args.putString("TEXT_RESULT", title)
            args.putParcelable("SCAN_RESULT", result)
            args.putInt("INTENT_TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.saveState.observe(
            viewLifecycleOwner
        ) { success ->
            handleRecordActionResult(success)
        }
    }

    /**
     * Picks the message from the outcome and the mode, for example intentType 2 with success true
     * shows the delete-success toast and closes the activity, while a failure in either mode only
     * shows a toast.
     */
    private fun handleRecordActionResult(success: Boolean) {
        if (success){
            if (intentType == 1){
                //保存记录的成功弹窗
                recordSaved = true
                val savedRecordAlert = XPopup.Builder(mActivity)
                    .asCustom(
                        SaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看",
                            {
                                // The full-screen ad is requested only when the dialog's callback
                                // runs and the switch equals 1; showFullAd also returns early for
                                // VIP users.
                                if (AppConfig.config.smjlbcfz_cqp_switch == 1) {
                                    showFullAd(10012)
                                }
                            })
                    )
                savedRecordAlert.show()
            }else{
                ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                lifecycleActivity?.finish()
            }
        }else{
            if (intentType == 1){
                ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
            }else{
                ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun postAdSwitchValue(){
        // Writes to the shared app view model; initData resets this to false, so it becomes true
        // only after a continue click outside mode 2.
        appViewModel().showAdLiveData.value = AppConfig.config.smjlbcfz_cqp_switch==1
    }

    private fun showFullAd(adType:Int) {
        if (isVip()) return
        InterFullSinglePresenter.of(mActivity).showAd(adType,mActivity)
    }

    private fun loadBannerAd(){
        var adPresenter2 = AdPresenter2.of(mActivity)
        val venueName = "动植物结果页面"
        adPresenter2.loadAd(false,venueName,"")
        adPresenter2.showBanner(lifecycleActivity,mDatabind.adContainer)
    }

    override fun initData() {
        // This LiveData receives a button label chosen by mode, not the recordId field.
        if (intentType == 1){
            mViewModel.recordId.value = resources.getString(R.string.save_record_simple)
        }else{
            mViewModel.recordId.value = resources.getString(R.string.delete_record_simple)
        }
        // 直接取第一条识别项，展示为主题文案
        val first = scanResult?.items.orEmpty().firstOrNull()
        if (first != null) {

            mViewModel.shareText.value = first.name
            // A probability of 87, for example, renders as "可信度 87%".
            mViewModel.confidenceText.value = "可信度 ${first.probability}%"
            resultText = first.baikeUrl ?: ""
            // deleteState is true only when a baike URL is present.
            mViewModel.deleteState.value = !TextUtils.isEmpty(resultText)
        }

        // 复用相机阶段缓存的图片
        if (!scanResult?.imgUrl.isNullOrEmpty()) {
            // remove takes the bitmap out of the shared cache, keyed by imgUrl, so each cached
            // image is handed to one result page only.
            val bitmap = ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl.orEmpty())
            // A recycled bitmap cannot be drawn, so that case falls through to decoding from the
            // result file.
            if (bitmap != null && !bitmap.isRecycled) {
                ImageLoader.loadInto(mActivity, bitmap, mDatabind.image, 32)
                foodBitmap = bitmap
            } else {
                // 缓存中没有可用图片时，按结果文件路径解码
                mViewModel.resultFilePathOf(scanResult).let {
                    // The callback receives null when decoding fails; foodBitmap is then left
                    // null, and a save sends no image.
                    BitmapUtils.preloadBitmap(appContext, it){ bmp ->
                        if (bmp != null) {
                            ImageLoader.loadInto(mActivity, bmp, mDatabind.image, 32)
                            foodBitmap = bmp
                        } else {
                            // 解码失败兜底
                            ImageLoader.loadInto(mActivity, R.mipmap.pic_tool_result_quesheng, mDatabind.image, 32)
                        }
                    }
                }
            }
        }

        // 设置banner 广告
        loadBannerAd()

        // Runs after loadBannerAd and clears the flag that postAdSwitchValue may later set.
        appViewModel().showAdLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setModel(mViewModel)
        mDatabind.setProxyClick(ActionHandler())

        // Without arguments the defaults remain: an empty recordId, no result and mode 1.
        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            it.getString("TEXT_RESULT", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE",1)
        }

        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })

        // 上报结果页展示
        val type = scanResult?.type ?: -1
        ToolEventTracker.reportResultShow(type)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ActionHandler {


        fun onShareClick() {
            UrlOpener.openUrl(lifecycleActivity, resultText)
        }

        fun onSaveRecordClick(){
            // An empty recordId blocks both saving and deleting.
            if (TextUtils.isEmpty(recordId)){
                ToastUtils2.showToast(resources.getString(R.string.save_record_no_support))
                return
            }
            if (intentType == 1){
                if (recordSaved){
                    ToastUtils2.showToast(resources.getString(R.string.saved_record))
                }else{
                    // The request is sent only while recordSaved is false; the flag is set later,
                    // in handleRecordActionResult.
                    mViewModel.requestSaveRecord(scanResult,foodBitmap)
                    EventTracker.getInstance().trackEvent(AppContext.PAGE_NAME,"saverecord-click")
                }
            }else{
                mViewModel.requestDeleteRecord(scanResult)
            }
        }

        fun onContinueClick() {
            EventTracker.getInstance().trackEvent(AppContext.PAGE_NAME,"continue-click")

            // Only mode 2 opens a new scan page with the result's type and the current shared
            // type. Every other mode publishes the ad switch instead.
            if (intentType == 2){
                val type = scanResult?.type ?: -1
                startFragment(ToolScanFragment.newInstance(type,appViewModel().typeLiveData.value as ToolScanMainModel.Result.Type?))
            }else{
                postAdSwitchValue()
            }

            // The activity is closed in both branches, after the new fragment has been started.
            lifecycleActivity?.finish()
        }
    }
}
