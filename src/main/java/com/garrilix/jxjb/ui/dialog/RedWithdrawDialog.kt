/*
 * Shows a centered withdrawal prompt whose icon is Alipay when withdrawType is 2 and WeChat
 * otherwise, and reports the user's choice to the callback as an Int. Confirm passes 1 and close
 * passes 0; in both cases the callback runs before dismiss.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedWithdrawBinding
import unnamed.BitmapCallback
import unnamed.onClick

@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val withdrawType:Int,
    private val callback: BitmapCallback<in Int, Unit>
) : BaseCenterPopup(activity) {
    var binding: DialogRedWithdrawBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_withdraw
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
      binding = DataBindingUtil.bind(contentView)
        binding?.let { binding ->

            // 2 = Alipay, anything else = WeChat
            binding.iconTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.red_zfb_small else {
                    R.mipmap.icon_wx
                }, 0, 0, 0
            )
            binding.closeBtn.setOnClickListener {
                handleConfirm(it)
            }
            // Passes 1 to mark confirmation, and runs the callback before dismissing, unlike the
            // wait popups, which dismiss first.
            binding.ensureTv.onClick(500L) {
                callback.invoke(1)
                dismiss()
            }
        }
    }



    /**
     * Passes 0 so the caller can tell a close from a confirm, which sends 1.
     */
    private fun handleConfirm(view: View) {
        callback.invoke(0)
        dismiss()
    }
}
