package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import com.garrilix.walk.R

/**
 * 新人提现引导：选择微信（1）或支付宝（0）提现
 */
class TxGuideDialogFragment : BaseDialogFragment() {

    private var listener: ((Int) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = TxGuideDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    fun setOnTxSelectListener(listener: (payType: Int) -> Unit) {
        this.listener = listener
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_tx_guide_title)
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walk_tx_guide_desc)
        view.findViewById<TextView>(R.id.confirmTv).apply {
            text = getString(R.string.walk_pay_wechat)
            setOnClickListener { select(1) }
        }
        view.findViewById<TextView>(R.id.cancelTv).apply {
            visibility = View.VISIBLE
            text = getString(R.string.walk_pay_alipay)
            setOnClickListener { select(0) }
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener { dismissDialog(true) }
    }

    private fun select(payType: Int) {
        dismissDialog(true)
        listener?.invoke(payType)
    }
}
