/*
 * Shows a centred end-of-challenge popup with a bottom ad and, when the app config gives a
 * positive auto-jump time, a countdown that updates each second and then closes the popup.
 * onCreate binds the layout, wires the skip handler and loads the ad, and doAfterShow then starts
 * the countdown. Running out and skipping share one finish path: hide the countdown, drop the
 * timer, dismiss, then call closeListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogFinalPassFailBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class FinalPassFailDialog(
    mActivity: Activity,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogFinalPassFailBinding? = null
    private var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_final_pass_fail
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val bind = DataBindingUtil.bind<DialogFinalPassFailBinding>(popupImplView)
        binding = bind
        bind?.clickHandler = SkipClickHandler()

        // 加载底部广告
        val bottomADParam = BottomADParam(true, "千元闯关已结束弹窗底部", "")
        showBottomAd(bind?.adContainer, bottomADParam)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        startCountDown()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // 自动跳转时间（单位秒）
        val intervalSeconds = AppConfig.appConfigBean?.auto_jump_time ?: 0
        // Seconds become milliseconds as a Long, so 5 gives 5000. A zero, negative or missing
        // config value starts no timer, and then skip has nothing to run.
        val intervalMillis = intervalSeconds * 1000L
        if(intervalMillis<=0){
            return
        }
        binding?.countdownView?.apply {
            text = "${intervalSeconds}S后自动跳转"
            visible()
        }
        // Stops any timer left from an earlier show, so only one counts down.
        cancelTimer()
        timer = object : CountDownTimer(intervalMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks after dismissal are ignored. Integer division truncates, so 4200 ms left
                // shows 4S.
                if(isDismiss) return
                binding?.countdownView?.apply {
                    text = "${millisUntilFinished / 1000}S后自动跳转"
                }
            }

            override fun onFinish() {
                if(isDismiss) return
                binding?.countdownView?.gone()
                cancelTimer()
                dismiss()
                closeListener.invoke()
            }
        }
        timer?.start()
    }

    inner class SkipClickHandler {

        fun skip(){
            // Runs the finish path directly, so it closes the popup only once a countdown has
            // started.
            timer?.onFinish()
        }
    }
}
