/*
 * Shows a centered task-completion popup whose layout gets a reward number and a button handler
 * through data binding. Close only dismisses the popup, while confirm only runs the optional
 * confirmListener.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class FinishTaskDialog protected constructor() : CenterPopupView(null) {
    private var rewardValue = 0
    private var confirmListener: (() -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    private var binding: DialogFinishTaskBinding? = null
    override fun initPopupContent() {
        super.initPopupContent()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            handler = FinishButtonHandler()
            // rewardValue starts at 0 and is copied into the binding once, at content
            // initialization, so a later change to the field is not pushed to the layout.
            reward = rewardValue
        }
    }

    inner class FinishButtonHandler {
        fun onConfirm() {
            // Does nothing if confirmListener was never assigned; unlike close, confirm does not dismiss
            // the dialog itself.
            confirmListener?.invoke()
        }

        fun onClose() {
            dismiss()
        }
    }
}
