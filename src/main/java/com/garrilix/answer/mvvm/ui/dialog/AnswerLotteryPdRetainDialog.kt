/*
 * Shows one of two messages chosen by type and offers two buttons; each button dismisses the popup
 * before invoking its listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 派对时间的挽留弹窗：离开（closeListener）或继续（continueListener）。type 1 从答题页离开时弹出，
 * 0 从转盘奖励处弹出
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    activity: Activity,
    private val type: Int = 0,
    private val closeListener: () -> Unit,
    private val continueListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_lottery_retain

    override fun onCreate() {
        super.onCreate()
        // Only type 1 picks answer_lottery_pd_retain. 0 or any other value shows
        // answer_lottery_retain, the same message AnswerLotteryRetainDialog shows on the same
        // layout.
        findViewById<TextView>(R.id.tv_message).setText(
            if (type == 1) R.string.answer_lottery_pd_retain else R.string.answer_lottery_retain
        )
        findViewById<View>(R.id.tv_give_up).setOnClickListener {
            // Dismiss precedes the callback on both buttons.
            dismiss()
            closeListener.invoke()
        }
        findViewById<View>(R.id.tv_continue).setOnClickListener {
            dismiss()
            continueListener.invoke()
        }
    }
}
