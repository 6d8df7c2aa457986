/*
 * Fills the prize text and energy count from one AnswerLotteryResultBean when the popup is
 * created. It then wires three buttons through onClick, which dismisses before calling the
 * matching listener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean

/**
 * 转盘中奖弹窗：奖品和能量数。可翻倍的奖品多一个看视频翻倍按钮；每个按钮先关弹窗再回调
 */
@SuppressLint("ViewConstructor")
class AnswerLotteryGoldDialog(
    activity: Activity,
    private val result: AnswerLotteryResultBean,
    private val confirmListener: () -> Unit,
    private val closeListener: () -> Unit,
    private val doubleListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_lottery_gold

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_prize).text = result.jp_str
        findViewById<TextView>(R.id.tv_energy).text = context.getString(R.string.answer_lottery_energy, result.energy)
        // Only is_double == 1 shows the double button. 0 or any other value hides it with GONE,
        // though its click handler is still set.
        findViewById<View>(R.id.tv_double).visibility = if (result.is_double == 1) View.VISIBLE else View.GONE
        onClick(R.id.tv_confirm, confirmListener)
        onClick(R.id.iv_close, closeListener)
        onClick(R.id.tv_double, doubleListener)
    }

    /**
     * Dismiss comes first, so a listener that opens another popup does so while this one is
     * already closing.
     */
    private fun onClick(id: Int, listener: () -> Unit) {
        findViewById<View>(id).setOnClickListener {
            dismiss()
            listener.invoke()
        }
    }
}
