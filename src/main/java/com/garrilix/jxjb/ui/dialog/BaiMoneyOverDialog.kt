/*
 * Center dialog shown when the hundred-yuan cash event has ended. It always shows a bottom ad.
 * When AppConfig's auto_jump_time is positive, it counts down whole seconds in tvCountDown and
 * then calls closeListener. The skip button's handler calls the timer's onFinish directly, so
 * skipping and timing out share one path. Dismissal cancels any running timer.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogBaiMoneyOverBinding
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppConfig

/**
 * 百元现金活动结束弹窗
 *
 */
@SuppressLint("ViewConstructor")
class BaiMoneyOverDialog(
    mActivity: Activity,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity) {

    private val activity2 = mActivity
    /**
     * Not null only while a countdown is running.
     */
    private var timer: CountDownTimer? = null
    private var binding: DialogBaiMoneyOverBinding? = null

    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startTimer() {
        cancelTimer()
        val time = (AppConfig.config?.auto_jump_time ?: 0)
        // With auto_jump_time 5, the timer runs 5000ms and ticks every second. The division
        // truncates, so 4999ms remaining shows as 4.
        timer = object : CountDownTimer(time * 1000L, 1000) {
            /**
             * Callback fired on regular interval.
             * @param millisUntilFinished The amount of time until finished.
             */
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after the host activity is destroyed are ignored.
                if (activity2.isDestroyed()) {
                    return
                }
                binding?.tvCountDown?.text = "${millisUntilFinished / 1000}S后自动跳转"
            }

            /**
             * Callback fired when the time is up.
             */
            override fun onFinish() {
                // After the activity is destroyed, this returns early and closeListener is not
                // called.
                if (activity2.isDestroyed()) {
                    return
                }
                binding?.tvCountDown?.gone()
                // Cancelling here matters when skip calls onFinish by hand: it stops the countdown
                // that is still running.
                cancelTimer()
                closeListener.invoke()
            }
        }
        timer?.start()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_bai_money_over

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            // The layout gets a handler, and its click binding calls onClick on that handler.
            setDialog(SkipClickHandler())
        }
        showBottomAd(binding?.flAdContainer, BottomADParam(true, "百元现金活动结束弹窗底部", ""))
    }

    override fun onShow() {
        super.onShow()
        // A missing config or a non-positive time hides the countdown and starts no timer.
        val time = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
        binding?.tvCountDown?.setVisibility(if (time <= 0) View.GONE else View.VISIBLE)
        if (time > 0) {
            startTimer()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        cancelTimer()
    }

    inner class SkipClickHandler {
        fun onClick() {
            // If no timer is running, because the time was 0 or the countdown already finished,
            // timer is null and the click does nothing, so closeListener is not called.
            timer?.onFinish()
        }
    }

}
