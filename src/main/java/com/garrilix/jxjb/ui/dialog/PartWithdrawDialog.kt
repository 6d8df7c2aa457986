/*
 * Popup announcing a partial payout. The companion show builds it through XPopup after checking
 * the activity. Close only dismisses, while continue dismisses and then runs callback, so the
 * caller hears only about the continue path.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup

/**
 * 部分现金已打款弹窗：显示已打款金额和今日签到收益，点击继续提现后关闭并回调
 */
@SuppressLint("ViewConstructor")
class PartWithdrawDialog(
    activity: Activity,
    private val money: String?,
    private val todayMoney: String?,
    private val callback: () -> Unit
) : BaseCenterPopup(activity) {

    companion object {
        fun show(activity: Activity?, money: String?, todayMoney: String?, callback: () -> Unit) {
            // A null or destroyed activity cannot host the popup, so the call returns silently and
            // callback never runs.
            if (activity == null || activity.isDestroyed) return
            val popup = PartWithdrawDialog(activity, money, todayMoney, callback)
            // asCustom gives the popup the builder's settings, so it comes before show.
            XPopup.Builder(activity).asCustom(popup)
            popup.show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_part_withdraw

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Null amounts are shown as "0.00".
        findViewById<TextView>(R.id.partMoneyTv)!!.text = "${money ?: "0.00"}元"
        findViewById<TextView>(R.id.todayMoneyTv)!!.text = "今日签到收益${todayMoney ?: "0.00"}元"
        findViewById<View>(R.id.closeIv)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.continueTv)!!.setOnClickListener {
            dismiss()
            callback()
        }
    }
}
