/*
 * Writes the remaining time each second to the withdraw-time label, formatted by
 * formatDurationHms. When the countdown ends, it hides the no-withdraw group and cancels the timer
 * through the fragment.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import me.hgj.jetpackmvvm.ext.view.gone

internal class NoWithdrawCountDownTimer(
    millisInFuture: Long,
    private val fragment: AnswerHomeFragment,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Ticks that arrive after the fragment is gone leave the view untouched.
        if (fragment.isFragmentGone()) return
        (fragment.mDatabind as FramentAnswerHomeBinding).tvWithdrawTime.text =
            com.garrilix.common.utils.TimeFormatUtils.formatDurationHms(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        if (fragment.isFragmentGone()) return
        (fragment.mDatabind as FramentAnswerHomeBinding).gpNoWithdraw.gone()
        fragment.cancelAdoptCountdownTimer()
    }
}
