/*
 * Fills the remaining-levels count and the withdraw message from one GkBean. The only button just
 * dismisses, and the listener runs from onDismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/**
 * 提现关卡提示：离下一个可提现关卡还差几关和它的提现说明；关闭后回调 dismissListener
 */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(
    activity: Activity,
    private val gk: QuestionIdiomBean.GkBean,
    private val dismissListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_tx_level

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_level).text =
            context.getString(R.string.answer_tx_level, gk.gkNum - gk.currentGk)
        findViewById<TextView>(R.id.tv_level_msg).text = gk.withdraMsg
        findViewById<TextView>(R.id.tv_known).setOnClickListener { dismiss() }
    }

    /**
     * Because this hooks onDismiss rather than tv_known's click, the listener follows every
     * dismissal that reaches this hook.
     */
    override fun onDismiss() {
        super.onDismiss()
        dismissListener.invoke()
    }
}
