/*
 * Shows a top amount, a remaining amount and their difference with a yuan or coin unit and the
 * bound avatar, then hands control back through the callback. The callback fires either on a tap
 * anywhere on the root view or when an auto-jump countdown set from AppConfig ends. Dismissing or
 * destroying the popup cancels that countdown so it cannot fire afterwards.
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
import com.garrilix.walk.databinding.DialogRedResultDiffMoneyBinding
import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.clickWithTrigger

/**
 * 显示金额差额，点击或倒计时结束后回调并关闭
 */
@SuppressLint("ViewConstructor")
class RedFallResultMoneyDiffDialog(
    activity: Activity,
    private val topMoney: String,
    private val leftMoney: String,
    private val diffMoney: String,
    private val useYuan: Boolean,//true 元 false 金币
    private val callback: () -> Unit
) : BaseCenterPopup(activity) {

    var binding: DialogRedResultDiffMoneyBinding? = null
    var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_result_diff_money

    override fun getMaxWidth(): Int = DensityUtils.getScreenWidth(AppContext.appContext)

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownTimer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        val wxAvatar = SpUtils.getString("bind_avatar", "")

        binding = DataBindingUtil.bind(contentView)

        binding?.let { binding ->
            binding.unitTv.text = if (useYuan) " 元" else " 金币"

            binding.topMoneyTv.text = topMoney
            binding.leftMoneyTv.text = leftMoney
            binding.diffMoneyTv.text = diffMoney

            ImageLoader.loadImage(context, wxAvatar, binding.avatarIv)

            // Here the callback runs before dismiss, and taps that come within 500 ms of each
            // other count only once.
            binding.rootView.clickWithTrigger(500L) {
                callback.invoke()
                dismiss()
            }

            //开启自动跳转
            val autoJumpTimeLong = (AppConfig.appConfigBean?.auto_jump_time ?: 0) * 1000L
            // A missing config, or an auto_jump_time of 0 or less, leaves the timer off, so only a
            // tap closes the popup; a value of 3 gives 3000 ms.
            if (autoJumpTimeLong > 0) {
                startAutoJumpTimer()
            }
        }
    }

    override fun onShow() {
        super.onShow()

        popupContentView.layoutParams.apply {
            height = DensityUtils.getScreenHeight(AppContext.appContext) + 100
        }.let {
            popupContentView.layoutParams = it
        }
    }

    private fun startAutoJumpTimer() {
        val autoJumpTimeLong = AppConfig.appConfigBean.auto_jump_time * 1000L
        // Ticks every second but does no work per tick; only onFinish acts, invoking the callback
        // and then dismissing, and the dismiss reaches onDismiss, which cancels the timer again.
        countDownTimer = object : CountDownTimer(autoJumpTimeLong, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                countDownTimer?.cancel()

                callback.invoke()

                dismiss()
            }
        }.start()
    }
}
