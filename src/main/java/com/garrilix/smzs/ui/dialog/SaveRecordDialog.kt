/*
 * Centered popup that shows a message from the caller and a single confirm button; confirming
 * closes it and then runs the callback, where callers put their next step.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.databinding.DataBindingUtil

import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.DialogScanResultHintBinding
import com.lxj.xpopup.core.CenterPopupView

import unnamed.Callback2

/**
 * 描述：记录保存、复制等操作完成后的提示框，点击确定后关闭并回调
 */
@SuppressLint("ViewConstructor")
class SaveRecordDialog(
    context: Context,
    private val message: String,
    private val onConfirm: Callback2<Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_scan_result_hint

    override fun initPopupContent() {
        super.initPopupContent()
        // bind returns null when the view is not a data-binding layout; then neither the message
        // nor the confirm listener is set.
        val binding = DataBindingUtil.bind<DialogScanResultHintBinding>(popupImplView) ?: return
        binding.tvContent.text = message
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // Runs after dismiss; callers that need nothing else pass an empty lambda.
            onConfirm.invoke()
        }
    }
}
