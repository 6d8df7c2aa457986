/*
 * A centered popup that offers two pay types for the given amount and reports the user's choice
 * through the callback. Tapping an option stores 1 or 2 in payType, marks that button selected and
 * shows only that option's text row. Confirm dismisses the popup and reports the stored type.
 * Close dismisses it and reports 0.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import unnamed.BitmapCallback

/**
 * Lets the user pick pay type 1 or 2 for the constructor's amount and reports the choice through
 * the callback.
 */
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(activity: Activity, double: Double, callback: BitmapCallback<Int, Unit>) :
    BaseCenterPopup(activity) {
    /**
     * Starts at 2 to match onCreate, which leaves the second option selected, so confirming
     * without a tap reports 2.
     */
    var payType = 2
    // Receives 0 when the dialog is closed, otherwise the selected pay type
    private val payTypeCallback = callback
    private val money = double

    fun setChecked(isChecked: Boolean) {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onCreate() {
        super.onCreate()
        // If binding returns null, the block is skipped and no listeners are attached.
        DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)?.apply {
            btnClose.setOnClickListener {
                onCloseClick(it)
            }
            // The net effect of these three lines is that the second option is selected and the
            // first is not.
            payTypeOne.isSelected = true
            payTypeTwo.isSelected = true
            payTypeOne.isSelected = false
            layoutPayTypeTwo.visibility = View.VISIBLE
            // Both rows show the amount as Double.toString gives it, for example 5.0 for five.
            layoutPayTypeOne.text = context.getString(R.string.answer_way_wechat_tip, money.toString())
            layoutPayTypeTwo.text = context.getString(R.string.answer_way_alipay_tip, money.toString())
            payTypeOne.setOnClickListener {
                onPayTypeOneClick(this, it)
            }
            payTypeTwo.setOnClickListener {
                onPayTypeTwoClick(this, it)
            }

            btnConfirm.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        payTypeCallback.invoke(0)
    }

    /**
     * The nullable apply is redundant because the binding parameter is non-null.
     */
    private fun onPayTypeOneClick(binding:DialogWithdrawSelectPayTypeBinding, view: View){
        payType = 1
        binding?.apply {
            payTypeOne.isSelected =true
            payTypeTwo.isSelected =false
            layoutPayTypeOne.visibility = View.VISIBLE
            layoutPayTypeTwo.visibility = View.GONE
        }
    }
    private fun onPayTypeTwoClick(binding:DialogWithdrawSelectPayTypeBinding, view: View){
        payType = 2
        binding?.apply {
            payTypeTwo.isSelected =true
            payTypeOne.isSelected =false
            layoutPayTypeTwo.visibility = View.VISIBLE
            layoutPayTypeOne.visibility = View.GONE
        }
    }

    private fun onConfirmClick(view: View){
        // Any payType other than 2 is reported as 1, and both branches dismiss before invoking the
        // callback.
        if(payType ==2){
            dismiss()
            payTypeCallback.invoke(2)

        }else{
            dismiss()
            payTypeCallback.invoke(1)
        }
    }



}
