/*
 * Shows the result of a text recognition scan and lets the user copy it, save or delete the scan
 * record, or go on scanning. initView reads the arguments and builds the display text, and
 * initData uses the mode and result set there, so it must run after initView. Save and delete
 * requests go to the view model, and their outcome comes back through saveState to
 * handleSaveResult. intentType picks the mode: 1 means save, and any other value means delete.
 */
package com.garrilix.smzs.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.getAppContext
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.ImageLoader

/**
 * 文字识别结果
 */
class ToolTextResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentTextResultBinding>(){

    /**
     * Read from the arguments in initView; stays null if the bundle has no result, and every later
     * use goes through safe calls.
     */
    private var scanResult: ToolScanResultModel? = null
    //菜品的图片
    private var foodBitmap: Bitmap? = null
    //是否保存了
    private var recordSaved = false
    private var clipboardManager: ClipboardManager? = null
    /**
     * Built once in initView; stays empty when the result has no text and no named items.
     */
    private var resultText = ""
    /**
     * An empty id means the record can't be saved or deleted, and onSaveClick stops with a toast.
     */
    private var recordId = ""
    //用来判断这是识别页面还是历史记录页面
    private var intentType = 1

    companion object {
        /**
         * These bundle keys must match the ones initView reads.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, type: Int): ToolTextResultFragment {
            val fragment = ToolTextResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to the view lifecycle, so results that arrive after the view is destroyed are not
        // handled.
        mViewModel.saveState.observe(viewLifecycleOwner){
            handleSaveResult(it)
        }
    }
    override fun initData() {
        // The view model's recordId holds the button label for the mode, not the record id field.
        if (intentType == 1){
            mViewModel.recordId.value = resources.getString(R.string.save_record_simple)
        }else{
            mViewModel.recordId.value = resources.getString(R.string.delete_record_simple)
        }
        if (scanResult?.imgUrl.isNullOrEmpty().not()){
            // remove takes the bitmap out of the cache, so it is handed over only once; a later
            // open with the same url loads the image from file instead.
            var bitmap = ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl?:"")
            // A recycled bitmap can't be drawn, so the image is reloaded from the file path the
            // view model gives for this result.
            if (bitmap == null || bitmap.isRecycled){
                BitmapUtils.preloadBitmap(getAppContext(),mViewModel.resultFilePathOf(scanResult)){
                    if(it!=null){
                        ImageLoader.load(mActivity, it!!, mDatabind.ivFood, 32)
                        foodBitmap = it
                    }else{
                        ImageLoader.load(
                            mActivity,
                            R.mipmap.pic_tool_result_quesheng,
                            mDatabind.ivFood,
                            32
                        )
                    }
                }
            } else{
                ImageLoader.load(mActivity, bitmap!!, mDatabind.ivFood, 32)
                foodBitmap = bitmap
            }
        }
        loadBannerAd()
        appViewModel.loadingState.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        clipboardManager =
            this.mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        arguments?.let {
            recordId = it.getString("RECORD_ID","")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE",1)
            // Text takes priority over items. For example, with no text and item names "A", null,
            // "B", the result is "A\nB\n".
            if (scanResult?.text.isNullOrEmpty()){
                if (!scanResult?.items.isNullOrEmpty()){
                    for (item in scanResult?.items!!){
                        if (item?.name.isNullOrEmpty().not()){
                            resultText = "$resultText${item?.name}\n"
                        }
                    }
                }
            }else{
                resultText = scanResult?.text?:""
            }
            // copyText copies this LiveData value, not resultText.
            mViewModel.resultMessage.value = resultText
        }
        mDatabind.titleBar.titleBar.setTitle("识别结果")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object: OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })

        //上报埋点
        val type = scanResult?.type ?: -1
        ToolEventTracker.reportResultShow(type)
    }

    inner class ProxyClick{
        fun copyText(){
            val clipData = ClipData.newPlainText("data", mViewModel.resultMessage.value)
            clipboardManager?.setPrimaryClip(clipData)
            //弹框提示
            val activity = context as Activity
            XPopup.Builder(activity).asCustom(
                SaveRecordDialog(activity,"文本已复制至剪切板"){
                    // The interstitial is requested only after the dialog callback runs and the
                    // switch is 1; requestInterstitialAd also checks whether ads are disabled.
                    if (AppConfig.adShowSwitch.smjlbcfz_cqp_switch == 1) {
                        requestInterstitialAd(10012)
                    }
                }
            ).show()
            EventTracker.getInstance().trackEvent(AppContext.EVENT_PAGE,"copy-click")
        }
        fun onSaveClick(){
            // Checked before the mode, so deleting also needs a record id.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }
            //判断保存的时候，不能重复保存
            if (intentType == 1){
                // recordSaved changes only when the save result arrives, so taps made before then
                // each send a request.
                if (recordSaved){
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                }else{
                    mViewModel.requestSaveRecord(scanResult, foodBitmap)
                    EventTracker.getInstance().trackEvent(AppContext.EVENT_PAGE,"saverecord-click")
                }
            }else{//这里是删除记录了
                // Delete has no repeat guard.
                mViewModel.requestDeleteRecord(scanResult)
            }
        }
        fun onContinueClick(){
            EventTracker.getInstance().trackEvent(AppContext.EVENT_PAGE,"continue-click")
            //这里需要继续识别了
            if (intentType == 2){
                val fragment = ToolScanFragment.newInstance(
                    scanResult?.type?:-1,
                    appViewModel.scanTypeState.value as ToolScanMainModel.Result.Type?
                )
                startFragment(fragment)
            }else{
                postSwitchValue()
            }
            // Runs on both paths, so this screen always closes after continuing.
            lifecycleActivity?.finish()
        }
    }

    private fun handleSaveResult(success: Boolean) {
        if (success){
            if (intentType ==1){
                // Set before the dialog so a later tap shows the saved toast instead of saving
                // again.
                recordSaved = true
                XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity,"记录已保存，可在个人中心查看"){
                    if (AppConfig.adShowSwitch.smjlbcfz_cqp_switch == 1) {
                        requestInterstitialAd(10012)
                    }
                }).show()
            }else{
                ToastUtils2.show(resources.getString(R.string.delete_record_success))
                // Posted before finishing so subscribers on the default bus are told the records
                // changed.
                EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                lifecycleActivity?.finish()
            }
        }else{
            // Failure leaves recordSaved unchanged, so the user can try again.
            if (intentType ==1){
                ToastUtils2.show(resources.getString(R.string.save_record_fail))
            }else{
                ToastUtils2.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // copyText uses a safe call, so after this the copy is skipped without error.
        clipboardManager = null
    }

    //把插屏开关的状态写入全局状态
    private fun postSwitchValue() {
        // The global state becomes true only when the switch equals 1.
        appViewModel.loadingState.value = AppConfig.adShowSwitch.smjlbcfz_cqp_switch == 1
    }

    private fun requestInterstitialAd(adCode: Int) {
        //不需要展示广告时直接返回
        if (AppContext.isAdDisabled()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd4M(adCode, mActivity)
    }

    private fun loadBannerAd() {
        val adPresenter = AdPresenter2.of(mActivity)
        // The page name passed here labels this banner placement.
        adPresenter.configure(false,"文字识别结果页面","")
        // The banner is placed into the flAd container of this layout.
        adPresenter.show(lifecycleActivity,mDatabind.flAd)
    }
}
