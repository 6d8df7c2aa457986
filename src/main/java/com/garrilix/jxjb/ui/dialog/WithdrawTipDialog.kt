/*
 * Popup that shows a withdrawal notice and returns its tipType to the caller when confirmed.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/**
 * 提现提示弹窗：tipType 2 数据异常，5 今日不能提现；有 tipMsg 时显示 tipMsg，知道了后回调 tipType
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,
    private val tipMsg: String,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_tip

    override fun onCreate() {
        super.onCreate()
        // tipMsg is shown whenever it is non-empty. Otherwise tipType 5 picks the unavailable
        // string and any other type the error string.
        findViewById<TextView>(R.id.tipTv)!!.text = tipMsg.ifEmpty {
            context.getString(if (tipType == 5) R.string.withdraw_tip_unavailable else R.string.withdraw_tip_error)
        }
        findViewById<View>(R.id.knowTv)!!.setOnClickListener {
            dismiss()
            // Passing tipType back lets one callback tell the two cases apart.
            callback(tipType)
        }
    }
}
