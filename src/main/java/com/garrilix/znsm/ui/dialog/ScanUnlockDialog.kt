/*
 * Centred popup with two exits that both close it and then report a code, so the caller learns
 * which button was used.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogScanUnLockBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 看视频解锁扫描功能：去解锁回调 1，关闭回调 0
 */
@SuppressLint("ViewConstructor")
class ScanUnlockDialog(
    context: Context,
    aiType: Int,
    private val onResult: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_scan_un_lock

    override fun initPopupContent() {
        super.initPopupContent()
        // If the view can't be bound, neither button gets a listener and onResult is never called.
        val binding = DataBindingUtil.bind<DialogScanUnLockBinding>(popupImplView) ?: return
        binding.ensureTv.setOnClickListener {
            dismiss()
            onResult(1)
        }
        binding.closeIv.setOnClickListener {
            dismiss()
            onResult(0)
        }
    }
}
