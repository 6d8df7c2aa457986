/*
 * Shows a centered, dimmed popup telling the user a withdrawal is on its way. It uses blue styling
 * and the Alipay icon when the stored withdraw type is 2, and green styling with the WeChat icon
 * otherwise. onCreate reads the stored type and avatar, binds the layout, colours each view and
 * wires the buttons. Cancel, confirm and the optional auto countdown all dismiss the popup and
 * then invoke the callback. The countdown timer is kept in a field so that onDismiss can cancel
 * it.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedWaitFirstWithdrawBinding
import unnamed.AppConfig
import unnamed.Callback2
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.onClick

@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(
    activity: Activity,
    private val callback: Callback2<Unit>
) : BaseCenterPopup(activity) {
    /**
     * Set only by startCountDown; it stays null when auto_jump_time is zero, so the cancel in
     * onDismiss does nothing then.
     */
    var timer: CountDownTimer? = null
    var binding: DialogRedWaitFirstWithdrawBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_first_withdraw

    /**
     * Cancelling here keeps a running timer from reaching onFinish after the popup has already
     * closed, which would dismiss again and call the callback a second time.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Sets the dim behind the window to 70%; FLAG_DIM_BEHIND is added because dimAmount only
        // takes effect while that flag is set.
        dialog?.let {
            val params = it.window!!.attributes
            params.dimAmount = 0.7f
            dialog.window!!.attributes = params
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 2 = Alipay, anything else = WeChat
        val withdrawType = SpUtils.getInt("red_sign_withdraw_type", 2)
        // Falls back to an empty string when no avatar is stored, and that value goes straight to
        // ImageLoader.
        val bindAvatar = SpUtils.getString("bind_avatar", "")
        binding = DataBindingUtil.bind(contentView)
        binding?.let { binding ->
            ImageLoader.load(context, bindAvatar, binding.avatarIv)
            // Every colour and icon below uses the same withdrawType == 2 test, so 0, 1 or any
            // other stored value all take the green WeChat branch.
            binding.typeBg.shapeDrawableBuilder.apply {
                setSolidColor(
                    context.resources.getColor(
                        if (withdrawType == 2) R.color.color_1576FB_alpha else R.color.color_1CBA21_alpha
                    )
                )
            }.build()
            binding.payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (withdrawType == 2) R.mipmap.red_zfb_small else {
                    R.mipmap.icon_wx
                }, 0, 0, 0
            )
            binding.titleTv.setTextColor(context.resources.getColor(
                if (withdrawType == 2) R.color.color_1576FB else {
                    R.color.color_38C622
                }))

            binding.bankBg.shapeDrawableBuilder.apply {
                setSolidColor(
                    context.resources.getColor(
                        if (withdrawType == 2) R.color.color_1576FB else {
                            R.color.color_38C622
                        }
                    )
                )
            }.build()
            binding.infoTv.setTextColor(context.resources.getColor(
                if (withdrawType == 2) R.color.color_1576FB else {
                    R.color.color_38C622
                }))
            binding.ensureTv.shapeDrawableBuilder.apply {
                setSolidColor(
                    context.resources.getColor(
                        if (withdrawType == 2) R.color.color_1576FB else {
                            R.color.color_1CBB20
                        }
                    )
                )
            }.build()
            // lateTv tests != 2 with its branches swapped, so both lines still name the same
            // payout method, contrasting an instant payout with a 24-hour one.
            binding.infoTv.text =  "${if (withdrawType == 2) "支付宝" else "微信"}打款  实时到账"
            binding.lateTv.text =  "${if (withdrawType != 2) "微信" else "支付宝"}打款  24小时后到账"
            // Cancel does not back out: it goes through handleConfirm, which dismisses and invokes
            // the callback just as confirm does.
            binding.cancelTv.setOnClickListener {
               handleConfirm(it)
            }
            binding.ensureTv.onClick(500L) {
                dismiss()
                callback.invoke()
            }
            // A missing config or an auto_jump_time of 0 or less skips the countdown and leaves a
            // plain confirm label; for example, 3 gives 3000 ms, which is above 0, so the
            // countdown starts.
            if((AppConfig.config?.auto_jump_time?:0)*1000L>0){
                startCountDown()
            }else{
                binding.ensureTv.text ="确认"
            }
        }
    }

    private fun startCountDown() {
        timer = object :CountDownTimer((AppConfig.config.auto_jump_time * 1000).toLong(), 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the remaining seconds up: with 5 s configured, the first tick
                // sees just under 5000 ms, and 4999/1000+1 = 5, so the label counts 5s down to 1s.
                binding?.ensureTv?.text = "确认(${millisUntilFinished/1000+1}s)"
            }
            // Expiry takes the same path as a confirm click, dismissing and then invoking the
            // callback.
            override fun onFinish() {
                dismiss()
                callback.invoke()
            }

        }.start()
    }



    /**
     * Dismisses before invoking the callback, the same order used by the confirm button and the
     * timer.
     */
    private fun handleConfirm(view: View) {
        dismiss()
        callback.invoke()
    }


}
