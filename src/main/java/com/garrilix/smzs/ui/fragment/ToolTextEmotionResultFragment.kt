/*
 * Shows a text emotion record: it reads the record id and the saved text from the arguments, asks
 * the view model to analyse the text again, and shows the first result item with its first detail
 * and first reference. The title bar's right button deletes the record; on success it posts a
 * ScanRecordUpdateEvent on the default EventBus and closes. Copy puts the result text on the
 * clipboard and confirms with a popup.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle

import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextEmotionResultBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

/**
 * 文字情绪识别记录详情：重新识别记录中的文本，可复制结果、删除记录
 */
class ToolTextEmotionResultFragment : BaseDbFragment<ToolTextEmotionResultViewModel, ToolFragmentTextEmotionResultBinding>() {

    //记录ID
    private var recordId = ""

    companion object {
        /**
         * initView reads these back under the same keys.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): ToolTextEmotionResultFragment {
            val fragment = ToolTextEmotionResultFragment()
            fragment.arguments = Bundle().apply {
                putString("RECORD_ID", recordId)
                putParcelable("SCAN_RESULT", result)
                putInt("INTENT_TYPE", intentType)
            }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        // A missing or null id becomes an empty string.
        recordId = arguments?.getString("RECORD_ID", "") ?: ""
        val text = arguments?.getParcelable<ToolScanResultModel>("SCAN_RESULT")?.text.orEmpty()
        mViewModel.inputText.value = text
        // Empty text skips the request, so the result fields keep whatever the view model already
        // holds.
        if (text.isNotEmpty()) mViewModel.requestToolTextScan(text)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // The outcome comes back through deleteResult, observed in createObserver.
                mViewModel.deleteRecord(recordId)
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to the view lifecycle, so the observers go away with the view and are not added
        // twice when the view is recreated.
        mViewModel.scanResult.observe(viewLifecycleOwner) { onScanResult(it) }
        mViewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                // The event is posted before the activity finishes.
                EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                lifecycleActivity?.finish()
            } else {
                ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    private fun onScanResult(result: ScanResult) {
        // A result with no items changes nothing on screen.
        val item = result.items.firstOrNull() ?: return
        val detail = item.details?.firstOrNull()
        // An item named A with a first detail named B shows "A：B"; with no detail it shows only A.
        mViewModel.resultText.value = if (detail != null) "${item.name}：${detail.name}" else item.name
        // Falls back to the placeholder text when the item has no reference.
        mViewModel.infoText.value = item.references.firstOrNull() ?: "暂无参考"
    }

    inner class ProxyClick {
        fun copyToClipboard() {
            val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the current result text under the clip label "data"; the text is null if no
            // result has come in yet.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("data", mViewModel.resultText.value))
            // The empty callback means the popup only confirms the copy.
            XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity, "文本已复制至剪切板") {}).show()
        }

        fun goBack() {
            lifecycleActivity?.finish()
        }
    }
}
