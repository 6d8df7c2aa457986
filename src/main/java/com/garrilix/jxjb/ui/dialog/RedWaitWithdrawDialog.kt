/*
 * Shows a centered, dimmed popup saying a WeChat payout is close, with the coin shortfall passed
 * in as coinDiff and a bottom ad placed in adContainer. Every label, icon and colour is fixed to
 * the green WeChat style rather than chosen from a stored type. Confirm and the optional countdown
 * dismiss and then invoke the callback. The close button only dismisses, so the callback never
 * runs on that path.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedWaitWithdrawBinding
import unnamed.AppConfig
import unnamed.Callback2
import unnamed.SpUtils
import unnamed.onClick

@SuppressLint("ViewConstructor")
class RedWaitWithdrawDialog(
    activity: Activity,
    private val coinDiff: Int,
    private val callback: Callback2<Unit>
) : BaseCenterPopup(activity) {
    var binding: DialogRedWaitWithdrawBinding? = null
    /**
     * Created only by startCountDown and cancelled in onDismiss, so an expired countdown cannot
     * dismiss again or invoke the callback after the popup is closed.
     */
    var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            val params = it.window?.attributes!!
            params.dimAmount = 0.7f
            dialog.window?.attributes = params
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        SpUtils.getInt("red_sign_withdraw_type", 2)
        binding = DataBindingUtil.bind(contentView)
        binding?.let {
            it.titleTv.text = "100元即将打款到微信"
            // coinDiff is inserted as a plain number, so a value of 8 appears as 8 inside the
            // fixed text.
            it.hintTv.text = "仅差${coinDiff}金币提现到微信"
            it.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_wx,0,0,0)
            it.resultTv.text = "微信打款测试成功"
            it.statusBg.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_38C622)).build()
            it.resultTv.setTextColor(context.resources.getColor(R.color.color_38C622))
            it.ensureTv.shapeDrawableBuilder.setSolidColor(context.resources.getColor(R.color.color_1CBB20)).build()
            // The ad goes into adContainer together with a fixed BottomADParam naming this popup.
            showBottomAd(it.adContainer, BottomADParam(true,"金币相差100元小于10金币待提现弹窗",""))
            it.closeBtn.setOnClickListener {view->
                handleConfirm(view)
            }
            it.ensureTv.onClick(500L) {
                dismiss()
                callback.invoke()
            }
            // A null config or a non-positive auto_jump_time leaves a plain confirm label and
            // creates no timer.
            if((AppConfig.config?.auto_jump_time?:0)*1000L>0){
                startCountDown()
            }else{
                it.ensureTv.text ="确认"
            }
        }

    }

    private fun startCountDown() {
        timer = object :CountDownTimer(AppConfig.config.auto_jump_time * 1000L, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // millisUntilFinished/1000+1 rounds up, so a 3 s countdown shows 3s, 2s, then 1s.
                binding?.ensureTv?.text = "确认(${millisUntilFinished/1000+1}s)"
            }
            // Expiry acts like a confirm click: it dismisses, then invokes the callback.
            override fun onFinish() {
                dismiss()
                callback.invoke()
            }

        }.start()
    }

    /**
     * Closing here skips the callback, so a caller waiting on it is not notified when the user
     * closes the popup.
     */
    private fun handleConfirm(view: View) {
        dismiss()
    }


}
