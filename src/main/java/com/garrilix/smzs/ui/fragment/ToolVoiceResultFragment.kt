/*
 * Shows the text of a scan result and lets the user copy it, delete its record or close the
 * screen. newInstance packs a record id, the result and an intent type into the fragment
 * arguments. initView turns the result into text, stores it in the view model's resultMessage for
 * binding and for copyResult, and wires the title bar. One saveState observer reports both saving
 * and deleting, so intentType decides which one is meant. The clipboard manager is fetched in
 * initView and released in onDestroy.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.sharedViewModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentVoiceResultBinding
import com.lxj.xpopup.XPopup
import unnamed.AppConfig
import unnamed.EventTracker

class ToolVoiceResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentVoiceResultBinding>() {

    //已保存记录
    private var recordSaved  = false
    //扫描结果
    private var scanResult: ToolScanResultModel? = null
    //剪切版
    private var clipboardManager: ClipboardManager? = null
    //保存扫描内容
    private var resultText  = ""
    //类型
    private var intentType = 1


    companion object {
        fun newInstance(
            recordId: String,
            scanResult: ToolScanResultModel,
            type: Int
        ): ToolVoiceResultFragment {
            val args = Bundle()
            args.putString("RECORD_ID", recordId)
            args.putParcelable("SCAN_RESULT", scanResult)
            args.putInt("INTENT_TYPE", type)
            val fragment = ToolVoiceResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ResultActions())

        arguments?.run {
            getString("RECORD_ID", "")
            scanResult = getParcelable("SCAN_RESULT")
            intentType = getInt("INTENT_TYPE", 1)

            val type = arrayOf(202, 201, 203)
            // Results of type 202, 201 or 203 get no text here, and resultMessage is left
            // untouched. A null scanResult has a null type, which is not in the array, so it
            // passes this check and resultMessage is set to the empty string.
            if (scanResult?.type !in type) {
                scanResult?.run {
                    // The first non-empty field wins: with count "3" and text "abc", the text is
                    // "3". Items are used only when both count and text are empty.
                    when {
                        !count.isNullOrEmpty() -> resultText = count ?: ""
                        !text.isNullOrEmpty()  -> resultText = text ?: ""
                        // Each non-empty item name is appended with a trailing newline and blank
                        // names are skipped. Names "a", null and "b" give "a\nb\n".
                        !items.isNullOrEmpty() -> items?.forEach { item ->
                            if (!item?.name.isNullOrEmpty()) {
                                resultText += item?.name + "\n"
                            }
                        }
                    }
                }
                mViewModel.resultMessage.value = resultText
            }
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // intentType is switched before the request so the saveState observer treats the
                // outcome as a deletion.
                intentType = 2
                mViewModel.requestDeleteRecord(scanResult)
            }
        })

        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun createObserver() {
        super.createObserver()
        //保存记录
        mViewModel.saveState.observe(viewLifecycleOwner, { success ->
            if (success) {
                // A value of 1 means a save. Any other value is handled as a deletion.
                if (intentType==1){
                    recordSaved = true
                    XPopup.Builder(mActivity).asCustom(
                        SaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看"
                        ) {
                            // The ad runs from the dialog's callback, and only when the remote
                            // config switch equals 1.
                            if (AppConfig.config.smjlbcfz_cqp_switch==1){
                                showAd(10012)
                            }
                        }).show()
                }else{
                    ToastUtils.showShort(resources.getString(R.string.delete_record_success))
                    // The screen closes only after a successful delete; a failed delete just shows
                    // a toast.
                    lifecycleActivity?.finish()
                }
            } else {
                if (intentType==1){
                    ToastUtils.showShort(resources.getString(R.string.save_record_fail))
                }else{
                    ToastUtils.showShort(resources.getString(R.string.delete_record_fail))
                }
            }

        })
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so the fragment stops holding the system clipboard service once it
        // is destroyed.
        clipboardManager = null
    }

    inner class ResultActions {

        fun copyResult() {
            // Copies the view model's value rather than resultText, so for the skipped result
            // types this is whatever resultMessage already held.
            val clipData = ClipData.newPlainText("data", mViewModel.resultMessage.value)
            clipboardManager?.setPrimaryClip(clipData)
            ToastUtils.showShort("复制成功")
            EventTracker.getInstance().track(AppContext.copyPage, "copy-click")
        }

        fun closeAndRefresh() {
            lifecycleActivity?.finish()
            // Sets the shared home-refresh flag and selects tab index 2 for observers elsewhere in
            // the app.
            sharedViewModel().refreshHome.value = true
            sharedViewModel().tabIndex.value = 2
        }
    }


    /**
     * 展示广告
     * @param adCode Int   广告id
     */
    private fun showAd(adCode: Int) {
        // Repeated quick calls return early, so one click cannot open the ad twice.
        if (isFastClick()) return
        InterFullSinglePresenter.instance.create(mActivity).show(adCode, mActivity)
    }

}
