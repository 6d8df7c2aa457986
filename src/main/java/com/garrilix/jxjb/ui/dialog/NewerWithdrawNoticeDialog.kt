/*
 * Shows a withdraw notice popup that counts down from a configured number of seconds; when the
 * count ends, it dismisses itself and calls goWithdrawListener. The timer starts in onShow and is
 * cancelled in onDismiss. closedByUser, which only the close button sets, makes both the tick path
 * and the finish path skip the withdraw callback. The withdraw button also ends in
 * goWithdrawListener, going through the timer's onFinish when a timer is still held. Button and
 * gradient colors depend on the binding style, and the balance text comes from AppConfig.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerWithdrawNoticeBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class NewerWithdrawNoticeDialog(
    mActivity: Activity,
    private val amount: Int?,
    private val goWithdrawListener: () -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity) {
    /**
     * Kept so that the timer callbacks can check isDestroyed before touching the UI.
     */
    private val activity = mActivity
    /**
     * At most one timer is held: startCountDown cancels any previous one before creating another,
     * and cancelCountDown nulls the field.
     */
    private var countDownTimer: CountDownTimer? = null
    private var binding: DialogNewerWithdrawNoticeBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_withdraw_notice
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.clickProxy = WithdrawClickProxy()
            it.setAmount(amount)
        }
        setupShapeBackgrounds()
    }

    override fun onShow() {
        super.onShow()
        startCountDown()
    }

    override fun onDismiss() {
        super.onDismiss()
        cancelCountDown()
    }

    private fun setupShapeBackgrounds() {
        binding?.let {
            val btnShapeBuilder = it.btnView.shapeDrawableBuilder
            // A style of 1 selects one set of color resources; any other value selects the other
            // set.
            btnShapeBuilder.setSolidColor(
                if (it.style == 1) context.getColor(R.color.color_151CBB20)
                else context.getColor(R.color.color_151576FB)
            )
            btnShapeBuilder.build()

            val gradientShapeBuilder = it.gradientView.shapeDrawableBuilder
            gradientShapeBuilder.setGradientColors(
                if (it.style == 1) intArrayOf(
                    context.getColor(R.color.color_23CB27),
                    context.getColor(R.color.color_1CBB20)
                )
                else intArrayOf(
                    context.getColor(R.color.color_1576FB),
                    context.getColor(R.color.color_1576FB)
                )
            )
            gradientShapeBuilder.build()
        }
        showRedMoney()
    }

    @SuppressLint("SetTextI18n")
    private fun showRedMoney() {
        // Falls back to 0.00 when the config or user data is missing.
        val nuserRedMoney = AppConfig.config?.userData?.nuser_red_money ?: "0.00"
        val spannableString = SpannableString("${nuserRedMoney}元")
        // Shrinks only the trailing 元 to 24dp. For 0.00元 the length is 5, so the span covers index
        // 4 up to 5.
        spannableString.setSpan(
            AbsoluteSizeSpan(24, true),
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.redMoneyView?.text = spannableString
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        val nuserTixianTime = AppConfig.config?.userData?.nuser_tixian_time ?: 0
        // Converts seconds to milliseconds: 5 becomes 5000, which is first shown as 5s and then
        // counted down in steps of 1000ms.
        val countDown = nuserTixianTime * 1000L
        // With zero or negative time no timer starts, so the popup stays open until a button is
        // pressed.
        if (countDown <= 0) return

        binding?.countDownView?.let {
            it.text = "${countDown / 1000}s"
            it.visible()
        }

        cancelCountDown()
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // After the activity is destroyed the UI is left alone; in onFinish this check
                // also skips the dismiss and the listener.
                if (activity.isDestroyed) return
                if (closedByUser) {
                    // A tick that arrives after the user closed the popup calls onFinish directly,
                    // which dismisses and cancels but does not call goWithdrawListener.
                    this.onFinish()
                    return
                }
                binding?.countDownView?.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.countDownView?.gone()
                // Cancelling also nulls the field, so a later withdraw click calls the listener
                // directly.
                cancelCountDown()
                dismiss()
                if (!closedByUser) {
                    goWithdrawListener()
                }
            }

        }
        countDownTimer?.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Read by both timer callbacks; once set to true, nothing in this class resets it.
     */
    private var closedByUser = false

    inner class WithdrawClickProxy {
        fun onWithdrawClick() {
            // Either branch reaches goWithdrawListener, because closedByUser is still false when
            // the withdraw button is pressed.
            dismiss()
            if (countDownTimer != null) {
                countDownTimer?.onFinish()
            } else {
                goWithdrawListener()
            }

        }

        fun onCloseClick() {
            // Set before dismiss, so the cancellation in onDismiss and any pending tick see it and
            // no withdraw callback follows.
            closedByUser = true
            dismiss()
            cancelCountDown()
            closeListener()
        }
    }
}
