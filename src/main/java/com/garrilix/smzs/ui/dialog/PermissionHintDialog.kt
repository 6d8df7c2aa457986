/*
 * Centered popup shown after camera permission is refused. It shows the permission hint and offers
 * cancel, which only closes it, and confirm, which closes it and then runs the settings callback
 * given to the constructor.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.databinding.DataBindingUtil

import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.DialogPermssionHintBinding
import com.lxj.xpopup.core.CenterPopupView

import unnamed.Callback2

/**
 * 描述：相机权限被拒绝后的提示框，点击去设置时回调
 */
@SuppressLint("ViewConstructor")
class PermissionHintDialog(
    context: Context,
    private val onSettings: Callback2<Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_permssion_hint

    override fun initPopupContent() {
        super.initPopupContent()
        // If the layout gives no binding, the popup stays up with no text and no listeners.
        val binding = DataBindingUtil.bind<DialogPermssionHintBinding>(popupImplView) ?: return
        binding.tvContent.setText(R.string.scan_permission_hint)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Dismiss comes first, so the popup is already closing when the settings callback
            // runs.
            dismiss()
            onSettings.invoke()
        }
    }
}
