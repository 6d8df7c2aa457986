/*
 * Shows the result of a QR scan. initView reads a ToolScanResultModel from the arguments under
 * "SCAN_RESULT", builds the display text, hands it to the view model and reports the result type.
 * The copy action puts that same text on the clipboard, then opens a confirmation popup whose
 * callback may show an interstitial ad. newInstance stores the model under the key initView reads.
 */
package com.garrilix.smzs.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ToolEventTracker
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBinding
import com.lxj.xpopup.XPopup
import unnamed.AppConfig

/**
 * 二维码扫描结果页
 */
class ToolQRCodeResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentQrCodeResultBinding>() {

    private var scanResult: ToolScanResultModel? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * Stays empty when there are no arguments or the result has neither text nor named items, so
     * copying then puts an empty string on the clipboard.
     */
    private var resultText: String = ""

    override fun initData() {
        appViewModel.showState.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        arguments?.run {
            scanResult = getParcelable("SCAN_RESULT") as ToolScanResultModel?
            
            // 构建显示文本
            if (!scanResult?.text.isNullOrEmpty()) {
                // Text wins; items are joined only when text is null or empty.
                resultText = scanResult?.text ?: ""
            } else if (!scanResult?.items.isNullOrEmpty()) {
                // 拼接所有项的名称
                scanResult?.items?.forEach { item ->
                    if (!item?.name.isNullOrEmpty()) {
                        // Every non-empty name gets a newline, so items "a" and "b" give "a\nb\n"
                        // with a trailing newline.
                        resultText += "${item?.name}\n"
                    }
                }
            }
            mViewModel.resultMessage.value = resultText
        }

        mDatabind.titleBarBinding.titleBar.setTitle("识别结果")
        mDatabind.titleBarBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // toCopy relies on this being set; if it were still null, the clip would be skipped
        // silently.
        clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        
        // -1 is reported when no result was parsed.
        val type = scanResult?.type ?: -1
        ToolEventTracker.reportResultShow(type)
    }

    inner class ProxyClick {
        /**
         * 复制到剪切板
         */
        fun toCopy() {
            val clip = ClipData.newPlainText("data", resultText)
            clipboardManager?.setPrimaryClip(clip)
            val builder = XPopup.Builder(mActivity)
            val popView = SaveRecordDialog(mActivity, "文本已复制至剪切板") {
                // The ad runs only after the popup's callback, and only when the switch is exactly
                // 1.
                if (AppConfig.smjlbcfz_cqp_switch == 1) {
                    showInterstitialAd(10012)
                }
            }
            builder.asCustom(popView).show()
        }
    }

    /**
     * 广告逻辑
     */
    private fun showInterstitialAd(msdkPosID: Int) {
        // Repeated fast calls return without showing an ad.
        if (isFastClick()) return
        InterFullSinglePresenter.getInstance(mActivity).show(msdkPosID, mActivity)
    }

    companion object {
        fun newInstance(result: ToolScanResultModel): ToolQRCodeResultFragment {
            val fragment = ToolQRCodeResultFragment()
            val args = Bundle()
            // This key must match the one read in initView.
            args.putParcelable("SCAN_RESULT", result)
            fragment.arguments = args
            return fragment
        }
    }
}
