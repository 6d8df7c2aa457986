/*
 * Fills the title, content and action texts from status when the popup is created, then wires the
 * action and close buttons. Every button dismisses before its callback, and nothing is filled or
 * wired if binding the popup view returns null.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerResultBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.qcjb.AnswerQYResultBean

/**
 * 闯关结果弹窗。status 0：挑战成功，按钮去提现（回调 1）；status 1：挑战失败，按钮重新报名（回调 0），
 * 还剩的报名次数来自 result。关闭时回调 closeListener。
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    activity: Activity,
    private val status: Int,
    private val result: AnswerQYResultBean.Result?,
    private val actionListener: (Int) -> Unit,
    private val closeListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_result

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogAnswerResultBinding>(popupImplView)?.apply {
            // Only status 0 counts as success; 1 and any other value take the failure branch.
            if (status == 0) {
                tvTitle.setText(R.string.answer_result_success)
                tvContent.setText(R.string.answer_result_success_tip)
                tvAction.setText(R.string.answer_result_withdraw)
            } else {
                tvTitle.setText(R.string.answer_result_fail)
                // A null result shows 0 remaining signups; for example, bm_surplus_count 2 is
                // formatted into answer_result_fail_tip as 2.
                tvContent.text = context.getString(R.string.answer_result_fail_tip, result?.bm_surplus_count ?: 0)
                tvAction.setText(R.string.answer_result_signup)
            }
            tvAction.setOnClickListener {
                dismiss()
                // The action code is recomputed from status rather than stored, so any non-zero
                // status also sends 0.
                actionListener.invoke(if (status == 0) 1 else 0)
            }
            ivClose.setOnClickListener {
                dismiss()
                closeListener.invoke()
            }
        }
    }
}
