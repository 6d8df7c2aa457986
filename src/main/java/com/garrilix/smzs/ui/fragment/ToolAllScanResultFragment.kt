/*
 * Shows one scan result: a list of recognised items, the first item's name, confidence and link,
 * the scanned image, a banner ad, and buttons to save or delete the record or scan again. The
 * record id, result and mode come from the fragment arguments, and initData needs them read first.
 * Save and delete go through ToolScanResultViewModel, and its saveState answer drives the dialog,
 * toast or exit. Whether an interstitial ad may show is passed on through the app-wide cqpLiveData
 * flag and the remote switch in AppConfig.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.getAppViewModel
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
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.getAppContext
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.ImageLoader

class ToolAllScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentAllScanResultBinding>() {

    companion object {
        /**
         * Packs the three values under the same keys that initView reads back, so the fragment can
         * be rebuilt from its arguments alone.
         */
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType: Int
        ): ToolAllScanResultFragment {
            val fragment = ToolAllScanResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var recordId = ""
    private var scanResult: ToolScanResultModel? = null
    private var resultBitmap: Bitmap? = null
    /**
     * Set only after a successful save in save mode, so later save taps show a notice and do not
     * send a second request.
     */
    private var saved = false

    private val mAdapter by lazy { ToolScanResultListAdapter() }

    /**
     * 跳转类型
     * 1：保存记录
     * 2：删除记录
     */
    private var intentType = 1


    override fun createObserver() {
        super.createObserver()
        // One observer serves both modes. Success in save mode shows a dialog and keeps the page
        // open, and its close callback may show an interstitial. Success in any other mode reports
        // the deletion and closes the activity. Failure only shows the message that fits the mode.
        mViewModel.saveState.observe(viewLifecycleOwner) {
            if (it) {
                if(intentType == 1){
                    saved = true
                    val dialog = SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        if(AppConfig.smjlbcfz_cqp_switch == 1){
                            showInterstitialAd(10012)
                        }
                    }
                    XPopup.Builder(mActivity).asCustom(dialog).show()
                }else{
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    lifecycleActivity?.finish()
                }
            } else {
                if(intentType == 1){
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                }else{
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    private fun loadAd(){
        AdPresenter2.get(mActivity).apply {
            setAdConfig(false,"万物识别结果页面","")
            showBanner(lifecycleActivity, mDatabind.adContainer)
        }
    }

    private fun updateCqpSwitch() {
        // True only when the remote switch equals 1. initData resets the flag to false.
        getAppViewModel().cqpLiveData.value = AppConfig.smjlbcfz_cqp_switch == 1
    }

    /**
     * Link of the first item, opened by share. It stays empty when there are no items or the item
     * has no link.
     */
    private var itemUrl = ""

    /**
     * Any intentType other than 1 is treated as delete mode here and in save. continueClick tests
     * for 2 instead.
     */
    override fun initData() {
        if(intentType == 1){
            mViewModel.recordId.value = resources.getString(R.string.save_record_simple)
        }else{
            mViewModel.recordId.value = resources.getString(R.string.delete_record_simple)
        }

        val items = scanResult?.items ?: emptyList()
        // Only the first item fills the header fields. For example, a probability of 87 gives "可信度
        // 87%". deleteState is true only when that item has a link.
        items.getOrNull(0)?.apply {
            mViewModel.shareText.value = name
            mViewModel.probabilityText.value = "可信度 $probability%"
            itemUrl = baikeUrl ?:""
            mViewModel.deleteState.value = !TextUtils.isEmpty(itemUrl)
        }

        mAdapter.setList(scanResult?.items?.filterNotNull())

        val imgUrl = scanResult?.imgUrl
        if(!imgUrl.isNullOrEmpty()){
            // The bitmap is taken out of the shared cache, not just read, so a second call finds
            // nothing and falls back to loading from the file.
            val cachedBitmap = ToolCameraViewModel.bitmapCache.remove(imgUrl)
            // A recycled bitmap cannot be drawn, so it goes through the same file-loading path as
            // a cache miss.
            if(cachedBitmap != null && !cachedBitmap.isRecycled){
                ImageLoader.load(mActivity, cachedBitmap, mDatabind.foodImage, 32)
                resultBitmap = cachedBitmap
            }else{
                // Loads in the background from the result's file path. If loading fails, a
                // placeholder is shown and resultBitmap stays null, so a later save gets no
                // bitmap.
                BitmapUtils.preloadBitmap(getAppContext(), mViewModel.resultFilePathOf(scanResult)){
                    it?.let {
                        ImageLoader.load(mActivity, it, mDatabind.foodImage, 32)
                        resultBitmap = it
                    } ?: run {
                        ImageLoader.load(mActivity, R.mipmap.pic_tool_result_quesheng, mDatabind.foodImage, 32)
                    }
                }
            }
        }

        loadAd()
        getAppViewModel().cqpLiveData.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(ClickProxy())
        // Without arguments, recordId stays empty, which save rejects, and intentType stays 1.
        arguments?.apply {
            recordId = getString("RECORD_ID", "")
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)
        }

        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })

        mDatabind.foodRecycler.let { feed ->
            feed.adapter = mAdapter
            feed.layoutManager =
                LinearLayoutManager(feed.context, LinearLayoutManager.VERTICAL, false)
        }

        // Reports -1 when no result was passed.
        ToolEventTracker.reportResultShow(scanResult?.type ?: -1)
    }

    private fun showInterstitialAd(adId: Int){
        // Returns before the presenter is touched when ads are disabled app-wide.
        if (AppContext.isAdDisabled()) {
            return
        }
        InterFullSinglePresenter.get(mActivity).show(adId,mActivity)
    }


    inner class ClickProxy {
        fun share() {
            UrlOpener.openUrl(lifecycleActivity ,itemUrl)
        }

        fun save() {
            // An empty record id means the result cannot be saved or deleted, so no request is
            // made in either mode.
            if(TextUtils.isEmpty(recordId)){
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            if(intentType == 1){
                if (saved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    // Passes the bitmap loaded in initData. It may still be null if the background
                    // load has not finished or has failed.
                    mViewModel.requestSaveRecord(scanResult, resultBitmap)
                    EventTracker.get().reportEvent(AppContext.scanPage, "saverecord-click")
                }
            }else{
                mViewModel.requestDeleteRecord(scanResult)
            }

        }

        fun continueClick() {
            EventTracker.get().reportEvent(AppContext.scanPage, "continue-click")
            // In mode 2 a new scan fragment opens with the same scan type and the currently
            // selected type. In any other mode, only the interstitial flag is set. Either way the
            // current activity then closes.
            if(intentType == 2){
                startFragment(
                    ToolScanFragment.newInstance(
                        scanResult?.type ?: -1,
                        getAppViewModel().selectedTypeLiveData.value as ToolScanMainModel.Result.Type?
                    )
                )
            }else{
                updateCqpSwitch()
            }
            lifecycleActivity?.finish()
        }
    }

}
