/*
 * Fixed-message retain popup on dialog_answer_lottery_retain: tv_give_up runs closeListener and
 * tv_continue runs continueListener, each after dismissing.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 放弃翻倍奖励的挽留弹窗：放弃或继续看视频翻倍
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryRetainDialog(
    activity: Activity,
    private val closeListener: () -> Unit,
    private val continueListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_lottery_retain

    override fun onCreate() {
        super.onCreate()
        // The message is fixed, matching AnswerLotteryPdRetainDialog with any type other than 1.
        findViewById<TextView>(R.id.tv_message).setText(R.string.answer_lottery_retain)
        // Each handler dismisses first, so the caller never has to close this popup itself.
        findViewById<View>(R.id.tv_give_up).setOnClickListener {
            dismiss()
            closeListener.invoke()
        }
        findViewById<View>(R.id.tv_continue).setOnClickListener {
            dismiss()
            continueListener.invoke()
        }
    }
}
