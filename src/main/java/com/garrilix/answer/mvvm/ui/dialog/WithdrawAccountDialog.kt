/*
 * Fills amount, title and content from constructor values when the popup is created, picks the
 * payout icon from withdrawType, and wires the close and go-answer buttons. A null withdrawType
 * gets the Alipay icon, and nothing is filled if binding the popup view returns null.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/**
 * 提现已到账弹窗：金额、提现说明的标题和内容；去闯关按钮关闭弹窗后交给调用方
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    activity: Activity,
    private val money: String,
    private val title: String,
    private val content: String,
    private val withdrawType: Int?,
    private val goAnswerListener: () -> Unit,
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<DialogWithdrawAccountBinding>(popupImplView)?.apply {
            // money is formatted through answer_money_yuan as given; no parsing happens here.
            tvMoney.text = context.getString(R.string.answer_money_yuan, money)
            tvTitle.text = title
            tvContent.text = content
            // 1 is WeChat; any other type was paid to Alipay.
            tvMoney.setCompoundDrawablesWithIntrinsicBounds(
                if (withdrawType == 1) R.mipmap.ic_wechat_withdraw_success else R.mipmap.ic_alipay_withdraw_success, 0, 0, 0
            )
            // Close only dismisses; the go-answer button below also calls goAnswerListener after
            // dismissing.
            ivClose.setOnClickListener { dismiss() }
            tvGoAnswer.setOnClickListener {
                dismiss()
                goAnswerListener.invoke()
            }
        }
    }
}
