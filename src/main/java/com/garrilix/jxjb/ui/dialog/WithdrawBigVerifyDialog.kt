/*
 * A centered popup with cancel and confirm buttons; both close it, and only confirm then runs the
 * callback passed to the constructor. Listeners are attached in onCreate by binding the content
 * view, so nothing reacts to clicks before the popup is created.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawVerifyBinding
import unnamed.Callback2

@SuppressLint("ViewConstructor")
class WithdrawBigVerifyDialog(
    activity: Activity,
    private val confirmCallback: Callback2<Unit>,
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_verify
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If bind yields null, the run block is skipped and neither button gets a listener.
        val bind = DataBindingUtil.bind<DialogWithdrawVerifyBinding>(contentView)
        bind?.run {
            cancelBtn.setOnClickListener { onCancelClick(it) }
            confirmBtn.setOnClickListener { onConfirmClick(it) }
        }
    }

    fun setChecked(isChecked:Boolean){
    }

    private fun onConfirmClick(v: View) {
        // Dismiss comes first, so the callback runs after the popup has started closing.
        dismiss()
        confirmCallback.invoke()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

}
