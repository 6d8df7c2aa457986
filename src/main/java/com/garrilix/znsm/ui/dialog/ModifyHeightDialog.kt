/*
 * Centred popup that fills its input with the height it was given, checks the entered value on
 * confirm, and reports the old and new heights. Invalid input keeps the popup open.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogModifyHeightBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 修改身高：测距时以身高换算镜头高度，确定后回调（原身高，新身高）
 */
@SuppressLint("ViewConstructor")
class ModifyHeightDialog(
    context: Context,
    private val height: Int,
    private val onHeightChanged: (Int, Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_modify_height

    override fun initPopupContent() {
        super.initPopupContent()
        val binding = DataBindingUtil.bind<DialogModifyHeightBinding>(popupImplView) ?: return
        // The passed-in height is shown here and is also returned unchanged as the first callback
        // argument.
        binding.heightEdt.setText(height.toString())
        binding.ensureTv.setOnClickListener {
            // Only a whole number of centimetres above zero is taken; anything else keeps the dialog open.
            val newHeight = binding.heightEdt.text.toString().trim().toIntOrNull()
            if (newHeight == null || newHeight <= 0) {
                ToastHelper.showToast("请输入正确的身高")
                return@setOnClickListener
            }
            dismiss()
            // For example, opened with 170 and confirmed with " 175 ", this calls back with (170,
            // 175); confirming 170 again still calls back with (170, 170).
            onHeightChanged(height, newHeight)
        }
    }
}
