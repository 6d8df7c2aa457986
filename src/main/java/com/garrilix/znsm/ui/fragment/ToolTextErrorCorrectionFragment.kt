/*
 * Screen for text correction. On identify, the input goes to the view model. Each scanResult
 * stores its record id and puts the corrected text into textContent, where copy reads it. One
 * button saves or deletes that record depending on INTENT_TYPE. operationSuccess then reports the
 * outcome. recordId and hasSaved link the observers to the clicks: a new result clears hasSaved
 * and a successful save sets it.
 */
package com.garrilix.znsm.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentErrorCorrectionBinding
import com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import unnamed.EventTracker

/**
 * 文本纠错界面：输入文字后识别，纠错后的文字显示在下方，可复制、保存为记录
 */
class ToolTextErrorCorrectionFragment :
    BaseDbFragment<ToolTextErrorCorrectionViewModel, ToolFragmentErrorCorrectionBinding>() {

    // 粘贴板
    private var clipboardManager: ClipboardManager? = null
    // 文字长度限制
    private val maxTextLength = 140
    // 跳转类型：1 保存记录，其他删除记录
    private var intentType = 1
    // 识别结果的记录 id，保存/删除时使用
    private var recordId = ""
    // 当前记录是否已保存
    private var hasSaved = false

    companion object {
        /**
         * Without these arguments, intentType keeps its default of 1, which is save mode.
         */
        fun newInstance(intentType: Int) = ToolTextErrorCorrectionFragment().apply {
            arguments = Bundle().apply { putInt("INTENT_TYPE", intentType) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        // A missing key also falls back to 1, so only an explicit other value selects delete mode.
        arguments?.let { intentType = it.getInt("INTENT_TYPE", 1) }

        mDatabind.toolTitleBar.titleBar.setTitle("文本纠错")
        mDatabind.toolTitleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        mDatabind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The count is taken from the field's current text, e.g. 12 characters typed gives
                // "你还可以输入128个字"; no hint appears until the first edit.
                mViewModel.wordCountHint.value = "你还可以输入${maxTextLength - mDatabind.etInput.text.length}个字"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // 纠错结果：显示纠正后的文字，新结果需重新保存
        mViewModel.scanResult.observe(viewLifecycleOwner) { result ->
            recordId = result.recordId
            // A fresh result has not been saved yet, even if an earlier one was.
            hasSaved = false
            mViewModel.textContent.value = result.list.correctQuery
        }
        // 保存/删除结果
        mViewModel.operationSuccess.observe(viewLifecycleOwner) { success ->
            if (!success) {
                // The failure text depends on which request was made, so save mode and delete mode
                // fail with different messages.
                ToastUtils2.showToast(getString(if (intentType == 1) R.string.save_record_fail else R.string.delete_record_fail))
            } else if (intentType == 1) {
                // Marking it saved makes later save presses show saved_record instead of sending
                // again.
                hasSaved = true
                XPopup.Builder(mActivity)
                    .asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {})
                    .show()
            } else {
                ToastUtils2.showToast(getString(R.string.delete_record_success))
                // After a successful delete the screen closes.
                lifecycleActivity?.finish()
            }
        }
    }

    inner class ProxyClick {
        // 识别
        fun onIdentifyClick() {
            // Empty input is ignored without any message.
            if (TextUtils.isEmpty(mDatabind.etInput.text)) return
            // The old corrected text is cleared first, so copyText finds nothing while the new
            // request is pending.
            mViewModel.textContent.value = ""
            mViewModel.requestToolTextScan(mDatabind.etInput.text.toString(), "301")
            EventTracker.getInstance().trackEvent(AppContext.instance, "wbjc-identify-click")
        }

        // 复制文本
        fun copyText() {
            val text = mViewModel.textContent.value
            // Nothing is copied before a result arrives or while one is pending.
            if (TextUtils.isEmpty(text)) return
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("data", text))
            XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity, "文本已复制至剪切板") {}).show()
        }

        // 保存记录
        fun onSaveRecordClick() {
            // The checks run in order: with no recordId nothing is sent in either mode; in delete
            // mode every press sends a delete; in save mode hasSaved blocks a second save. For
            // example, intentType 2 with a recordId present always deletes.
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.showToast(getString(R.string.save_record_no_support))
            } else if (intentType != 1) {
                mViewModel.requestDeleteRecord(recordId)
            } else if (hasSaved) {
                ToastUtils2.showToast(getString(R.string.saved_record))
            } else {
                mViewModel.requestSaveRecord(recordId)
            }
        }
    }
}
