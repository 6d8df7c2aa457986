/*
 * Shows a confirmation popup before a red envelope rain withdrawal. It fills in the stored bound
 * user name, today's date and a payment label chosen by type. The popup can end in three ways, and
 * each one dismisses it and reports to callback: the close icon reports 0, the confirm button
 * reports 1, and, when the configured auto_jump_time is positive, a countdown reports 1 when it
 * runs out. The timer is cancelled on destroy and on dismiss, so it stops once the popup closes.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedEnvelopRainCheckBinding
import unnamed.AppConfig
import unnamed.DateFormatUtils
import unnamed.SpUtils
import unnamed.click

/**
 * A type of 2 selects one payment label and confirm-button background, and any other value selects
 * the other pair.
 */
@SuppressLint("ViewConstructor")
class RedEnvelopRainCheckDialog(
    activity: Activity,
    var type: Int,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Stays null until onCreate binds the content view, which is why each access goes through a
     * null-safe call.
     */
    var binding: DialogRedEnvelopRainCheckBinding? = null
    /**
     * Set only when the countdown starts; otherwise it stays null and the cancel calls do nothing.
     */
    var timer:CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_envelop_rain_check
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.getScreenWidth(AppContext.instance)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val name = SpUtils.getString("bind_user_name","")
        binding = DataBindingUtil.bind<DialogRedEnvelopRainCheckBinding>(contentView)
        binding?.let{

            it.payTypeTv.text = if (type == 2) "支付宝转账" else "微信零钱"
            it.ensureTv.setBackgroundResource(if (type == 2) R.drawable.red_check_ensure_zfb_shape else R.drawable.red_check_ensure_wx_shape)

            it.timeTv.text = DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy年MM月dd日")
            it.accountTv.text = name


            it.closeIv.click {
                dismiss()
                callback.invoke(0)
            }

            it.ensureTv.click {
                // Stopping the countdown first keeps its onFinish from reporting 1 a second time
                // after this click.
                timer?.cancel()
                dismiss()
                callback.invoke(1)
            }
            // The configured seconds become milliseconds, and a missing config counts as 0, so the
            // button keeps plain text and no timer starts.
            val autoJumpTime = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            if (autoJumpTime > 0)
                startAutoJumpTimer()
            else
                it.ensureTv.text = "确认"


        }
    }

    /**
     * 开始倒计时
     */
    private fun startAutoJumpTimer() {
        val countTime = AppConfig.config.auto_jump_time * 1000L
        timer = object : CountDownTimer(countTime,1000){
            override fun onTick(p0: Long) {
                // Remaining milliseconds are rounded up to whole seconds, so p0 = 2999 shows 3s
                // and p0 = 999 shows 1s.
                binding?.ensureTv?.text = "确认(${(p0/ 1000) + 1}s)"
            }

            override fun onFinish() {
                timer?.cancel()
                this@RedEnvelopRainCheckDialog.dismiss()
                callback.invoke(1)
            }
        }.start()
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // The content height is set 100 larger than the screen height, so the popup is taller than
        // the screen.
        layoutParams.height = DensityUtils.getScreenHeight(AppContext.instance) + 100
        popupContentView.layoutParams = layoutParams
    }
}
