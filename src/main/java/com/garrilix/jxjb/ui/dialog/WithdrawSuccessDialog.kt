/*
 * A centered popup using the bind-pay layout: its close icon dismisses it, and its confirm text
 * reports index 0 through indexCallback. The constructor is protected, and indexCallback is
 * lateinit and checked with isInitialized, so confirm does nothing until the callback has been
 * set.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.databinding.DialogBindPayBinding
import com.garrilix.walk.R
import unnamed.BitmapCallback

@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog protected constructor(activity: Activity) : BaseCenterPopup(activity) {
    private lateinit var indexCallback: BitmapCallback<Int, Unit>

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_pay
    }

    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<DialogBindPayBinding>(contentView)?.run {
            ivClose.setOnClickListener { onCloseClick(it) }
            tvBindConfirm.setOnClickListener { onConfirmClick(it) }
        }
    }

    fun setChecked(isChecked:Boolean){
    }

    private fun onConfirmClick(v: View) {
        // Confirm leaves the popup open; only the close icon dismisses it.
        if (::indexCallback.isInitialized) indexCallback.invoke(0)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

}
