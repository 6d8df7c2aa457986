/*
 * Shows the result of a text correction. initView reads the record id, scan result and intent type
 * from the arguments and, when the scan text is non-empty, asks the view model to run a correction
 * on it. The scanResult observer copies the corrected query into errorText, finds each corrected
 * fragment in it and tints those ranges. The deleteResult observer picks a dialog, a toast or
 * finishing the activity according to intentType, which the title bar's right button sets to 2
 * before it deletes. ProxyClick supplies the copy, request and back handlers for the data-bound
 * layout.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppEventKeys
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.model.scan.ToolTextIndexModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextErrorResultBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.EventTracker

/**
 * 纠错文本结果展示页面
 */
class ToolTextErrorResultFragment : BaseDbFragment<ToolTextErrorResultViewModel, ToolFragmentTextErrorResultBinding>() {
    //扫描结果
    private var scanResult: ToolScanResultModel? = null

    //记录ID
    private var recordId = ""

    //是否保存了记录
    private var recordSaved = false

    //剪贴板管理器
    private var clipboardManager: ClipboardManager? = null

    //来源：1 表示保存新记录，其他值表示删除已有记录
    private var intentType = 1

    //待高亮的错误区间
    private val highlightRanges: MutableList<ToolTextIndexModel> = mutableListOf()

    companion object {
        // Puts the three values under the same keys that initView reads back, so the key strings
        // must match in both places.
        fun newInstance(
            recordId: String,
            result: ToolScanResultModel,
            intentType: Int
        ): ToolTextErrorResultFragment {
            val fragment = ToolTextErrorResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun applyHighlights() {
        if (highlightRanges.isEmpty()) return
        // Spans are laid over errorText's current value, so that value must already hold the
        // corrected text the ranges were computed from.
        val sb = SpannableStringBuilder(mViewModel.errorText.value)
        for (i in highlightRanges.indices) {
            val start = highlightRanges[i].start
            val end = highlightRanges[i].end
            // For example, with corrected text "abcdef" and a fragment "cd", the range is start 2
            // and end 4, so only "c" and "d" get the color span.
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#FF1266FA")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDatabind.secondButton.setText(sb)
    }

    private fun showInterstitialAd(adPosId: Int) {
        // Nothing is shown when ads are disabled app-wide.
        if (AppContext.isAdDisabled()) return
        val presenter = InterFullSinglePresenter.getInstance(mActivity)
        presenter.showAd(adPosId, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        //查询扫描结果
        mViewModel.scanResult.observe(viewLifecycleOwner) {
            recordId = it.recordId
            val correctText = it.list.correctQuery
            mViewModel.errorText.value = correctText
            // Clearing first keeps ranges from an earlier result from being applied to the new
            // text.
            highlightRanges.clear()
            val vecFragment = it.list.vecFragment
            // With no fragments it returns before applyHighlights, so no spans are built.
            if (vecFragment.isNullOrEmpty()) return@observe
            vecFragment.let { tmp ->
                tmp.forEach { item ->
                    val start = correctText.indexOf(item.correctFrag)
                    // A fragment missing from the corrected text adds no range.
                    if (start == -1) return@forEach
                    highlightRanges.add(ToolTextIndexModel(start, start + item.correctFrag.length))
                }
            }
            applyHighlights()
        }

        //保存/删除记录结果
        mViewModel.deleteResult.observe(viewLifecycleOwner) {
            // deleteResult reports the outcome of deleting; a failed correction is told by its own
            // toast. intentType decides which message applies.
            if (it) {
                if (intentType == 1) {
                    // Marks the record as saved for this screen.
                    recordSaved = true
                    val dialog = SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        // The interstitial is shown from the dialog's callback, and only when this
                        // remote switch equals 1.
                        if (AppConfig.config.smjlbcfz_cqp_switch == 1) {
                            showInterstitialAd(10012)
                        }
                    }
                    XPopup.Builder(mActivity).asCustom(dialog).show()
                } else {
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                    // Tells other subscribers that the record list changed before this screen
                    // closes.
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    lifecycleActivity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        //获取参数
        arguments?.let {
            // Without arguments the id stays empty and intentType stays 1.
            recordId = it.getString("RECORD_ID", "")
            intentType = it.getInt("INTENT_TYPE", 1)
            scanResult = it.getParcelable("SCAN_RESULT")
            if (!scanResult?.text.isNullOrEmpty()) {
                mViewModel.resultText.value = scanResult?.text.orEmpty()
                // A fresh ProxyClick instance is used here because the bound one is only a handler
                // object with no state.
                ProxyClick().saveRecord(scanResult?.text.orEmpty())
            }
        }
        // Kept in a field so toCopy can reuse it; it is cleared in onDestroyView.
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //标题栏回调
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // Switching to 2 here makes the deleteResult observer report a deletion, not a
                // save.
                intentType = 2
                mViewModel.deleteRecord(recordId)
            }
        })
    }

    inner class ProxyClick {
        /**
         * 复制到剪切板
         */
        fun toCopy() {
            // Copies errorText as plain text, so the highlight spans are not copied.
            val clipData = ClipData.newPlainText("data", mViewModel.errorText.value)
            clipboardManager?.setPrimaryClip(clipData)
            val dialog = SaveRecordDialog(mActivity, "文本已复制至剪切板") {}
            XPopup.Builder(mActivity).asCustom(dialog).show()
            EventTracker.getInstance().trackEvent(AppEventKeys.EVENT_KEY, "copy-click")
        }

        /**
         * 保存记录
         */
        fun saveRecord(text: String) {
            mViewModel.requestToolTextScan(text, "301")
            // errorText stays empty until the scanResult observer fills it, so a copy made before
            // then copies an empty string.
            mViewModel.errorText.value = ""
        }

        /**
         * 返回
         */
        fun goBack() {
            lifecycleActivity?.finish()
            // The shared app view model events are set after finishing, so screens observing
            // goBackEvent and refreshEvent still receive them.
            appViewModel().goBackEvent.setValue(true)
            appViewModel().refreshEvent.value = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // toCopy calls the manager through a safe call, so a null reference skips the copy.
        clipboardManager = null
    }

}
