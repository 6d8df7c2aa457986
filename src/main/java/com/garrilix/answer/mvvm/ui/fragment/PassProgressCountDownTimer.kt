/*
 * Each second, writes the remaining time, formatted by formatDurationMmSs and colored through an
 * HTML font tag, into the pass-progress bar. On finish it hides the bar, shows the notice text and
 * cancels the timer. After 600 ms it flags the branch countdown and refreshes home data.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Html
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

internal class PassProgressCountDownTimer(
    millisInFuture: Long,
    private val fragment: AnswerHomeFragment,
) : CountDownTimer(millisInFuture, 1000) {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.isFragmentGone()) return
        val binding = fragment.mDatabind as FramentAnswerHomeBinding
        binding.includePassProgressBar.tvRemainTime.text = Html.fromHtml(
            "剩余时间:<font color='#F0393A'>${
                com.garrilix.common.utils.TimeFormatUtils.formatDurationMmSs(
                    millisUntilFinished / 1000
                )
            }</font>",
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onFinish() {
        if (fragment.isFragmentGone()) return
        val binding = fragment.mDatabind as FramentAnswerHomeBinding
        binding.includePassProgressBar.root.gone()
        binding.tvNoticeInfo.visible()
        fragment.cancelCgTimer()
        (fragment.mDatabind as FramentAnswerHomeBinding).root.postDelayed({
            // The flag is set before the refresh so the refresh can see it.
            fragment.isNeedGoToBranchCountdown = true
            fragment.refreshHomeData()
        }, 600)
    }
}
