/*
 * Shows a centred popup from dialog_measure_result_rule, binds it once its content exists, and
 * wires the confirm button to close the popup and then run the callback.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.DialogMeasureResultRuleBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 测距结果的规则说明，点击确定后关闭并回调
 */
@SuppressLint("ViewConstructor")
class MeasureResultRuleDialog(
    context: Context,
    private val onEnsure: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_measure_result_rule

    override fun initPopupContent() {
        super.initPopupContent()
        // If the popup view can't be bound, no click handler is set and onEnsure is never called.
        val binding = DataBindingUtil.bind<DialogMeasureResultRuleBinding>(popupImplView) ?: return
        binding.ensureTv.setOnClickListener {
            // The popup is dismissed before the callback runs, so the callback can open another
            // popup without this one still in front.
            dismiss()
            onEnsure()
        }
    }
}
