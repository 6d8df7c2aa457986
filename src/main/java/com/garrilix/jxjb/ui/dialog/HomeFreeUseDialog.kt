/*
 * Shows a centered, dimmed popup with a wait countdown and an optional auto-open countdown, and
 * reports a result code through the callback. onCreate logs a show event, dims the background,
 * binds the views, shows a bottom ad and then starts both timers. Each exit path (close click,
 * open click, or either timer finishing) cancels both timers before dismissing, so the other timer
 * cannot fire afterwards and report a second result.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseBinding
import unnamed.AppConfig
import unnamed.DateFormatUtils
import unnamed.EventTracker

/**
 * Callback result: 0 = closed, 1 = opened (by click or auto jump), 2 = wait countdown finished.
 */
@SuppressLint("ViewConstructor")
class HomeFreeUseDialog(activity: Activity, private val waitSeconds: Long, private val callback: (Int) -> Unit) :
    BaseCenterPopup(activity) {
    /**
     * Bound in onCreate from the inflated content view and null before that; the tick handlers use
     * safe calls, so an early tick does nothing.
     */
    var binding: DialogHomeFreeUseBinding? = null
    /**
     * Wait countdown of waitSeconds; when it finishes it reports result 2.
     */
    var timer: CountDownTimer? = null

    /**
     * Auto-open countdown; it stays null when the configured auto jump time is zero or negative,
     * and the cancel calls on it are then skipped.
     */
    var autoTimer: CountDownTimer? = null
    override fun getImplLayoutId(): Int =
        R.layout.dialog_home_free_use

    fun startCountDown() {
        // The duration is in milliseconds with one-second ticks, e.g. waitSeconds 30 gives 30000
        // ms.
        timer = object : CountDownTimer(waitSeconds * 1000, 1000) {
            // Cancels the auto-open timer too; otherwise it could still finish and report result 1
            // after this dismissal.
            override fun onFinish() {
                timer?.cancel()
                autoTimer?.cancel()
                dismiss()
                callback(2)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, e.g. 12500 ms is formatted as 12
                // seconds.
                binding?.waitTv?.text =
                    DateFormatUtils.formatSeconds(millisUntilFinished / 1000)
            }
        }

        timer?.start()
    }

    private fun startAutoTimer() {
        // A zero or negative configured time turns auto open off entirely.
        if (AppConfig.config.auto_jump_time <= 0) return
        // The config value is in seconds and is converted to milliseconds, e.g. 5 becomes 5000 ms.
        autoTimer = object : CountDownTimer(AppConfig.config.auto_jump_time * 1000L, 1000) {
            override fun onFinish() {
                autoTimer?.cancel()
                timer?.cancel()
                dismiss()
                // Reports 1, the same code as a manual open click, so the caller cannot tell the
                // two apart.
                callback(1)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding?.countdownTv?.text = "${millisUntilFinished / 1000}后自动领取"
            }

        }


        autoTimer?.start()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        EventTracker.instance().trackEvent(AppContext.instance, "NUWelfare-show")

        // Dims the content behind the popup by setting dimAmount to 0.7 and FLAG_DIM_BEHIND on the
        // dialog window.
        dialog?.let {
            val params: WindowManager.LayoutParams = it.window?.attributes!!
            params.dimAmount = 0.7f
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = DataBindingUtil.bind(contentView)

        binding?.run {
            adContainer.visibility = View.VISIBLE
            showBottomAd(adContainer, BottomADParam(true, "新人福利弹窗", ""))
            closeIv.setOnClickListener { onCloseClicked(it) }
            openIv.setOnClickListener { onOpenClicked(it) }


        }

        // The timers start last, after the binding exists, so their ticks can update the text
        // views.
        startCountDown()
        startAutoTimer()
    }

    private fun onCloseClicked(view: View) {
        EventTracker.instance().trackEvent(AppContext.instance, "NUWelfare-close")
        timer?.cancel()
        autoTimer?.cancel()
        dismiss()
        callback(0)
    }

    /**
     * Cancels both timers when the popup is destroyed by any other route, so no tick or finish
     * runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        autoTimer?.cancel()
    }

    private fun onOpenClicked(view: View) {
        EventTracker.instance().trackEvent(AppContext.instance, "NUWelfare-open")
        timer?.cancel()
        autoTimer?.cancel()
        dismiss()
        callback(1)
    }
}
