/*
 * Counts down once per second to the next live session and writes the remaining time to the home
 * top bar. At zero it cancels the timer through the fragment and refreshes home data.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.CountDownTimer
import com.garrilix.answer.databinding.FramentAnswerHomeBinding

internal class LiveCountDownTimer(
    millisInFuture: Long,
    private val fragment: AnswerHomeFragment,
    private val showSecondBonusLabel: Boolean,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isFragmentGone()) return
        var leftLiveMs = millisUntilFinished
        if (showSecondBonusLabel) {
            // In second-bonus mode, the fragment's shared end time drops by 2000 per tick and is
            // shown instead of the system's remaining time. For example, 10000 becomes 8000.
            fragment.liveCountdownEndTime -= 2000
            leftLiveMs = fragment.liveCountdownEndTime
        }
        if (showSecondBonusLabel) {
            if (fragment.sjjsbTime > 0) {
                fragment.sjjsbTime -= 2
            } else {
                // Once sjjsbTime reaches 0, every later tick triggers a refresh.
                fragment.refreshHomeData()
            }
        }
        if (leftLiveMs <= 0) {
            onFinish()
            return
        }
        val binding = fragment.mDatabind as FramentAnswerHomeBinding
        binding.includeHomeTopBar.tvNextLiveTime.text =
            com.garrilix.common.utils.TimeFormatUtils.formatDuration(leftLiveMs / 1000)
    }

    override fun onFinish() {
        if (fragment.isFragmentGone()) return
        fragment.cancelLiveTimer()
        fragment.refreshHomeData()
    }
}
