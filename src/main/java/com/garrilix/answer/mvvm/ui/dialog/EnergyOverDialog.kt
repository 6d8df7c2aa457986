/*
 * Binds dialog_energy_over in onCreate and wires its two buttons. If binding returns null, neither
 * button gets a handler.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogEnergyOverBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 能量不足弹窗：免费领能量交给调用方，关闭只关弹窗
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val takeLivesListener: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogEnergyOverBinding>(popupImplView)?.apply {
            ivClose.setOnClickListener { dismiss() }
            // This tap doesn't dismiss, so the popup stays up until the caller closes it or the
            // user taps close.
            tvTakeLives.setOnClickListener { takeLivesListener.invoke() }
        }
    }
}
