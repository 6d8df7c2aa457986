/*
 * Shows a withdrawal-success dialog from the dialog_home_notice layout. The five-argument show
 * stores money and nickname before the base class inflates the view and calls initView. initView
 * writes them into the title and description, using "0" and an empty nickname when they are null.
 * Confirm and close each close the dialog, then run their own callback.
 */
package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R

/**
 * 提现成功弹窗：显示到账金额与收款昵称；确认与关闭各有回调
 */
class AtmWithDrawAddKFDialogFragment : BaseDialogFragment() {

    private var money: String? = null
    private var nickname: String? = null
    private var onConfirm: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = AtmWithDrawAddKFDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    /**
     * The values are stored first because initView reads them only when the view is built. A null
     * from becomes an empty source.
     */
    fun show(manager: FragmentManager, tag: String?, money: String?, nickname: String?, from: String?) {
        this.money = money
        this.nickname = nickname
        source = from ?: ""
        show(manager, tag)
    }

    fun setOnConfirmCallback(callback: () -> Unit) {
        onConfirm = callback
    }

    fun setOnCloseCallback(callback: () -> Unit) {
        onClose = callback
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_withdraw_success_title, money ?: "0")
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walk_withdraw_success_desc, nickname ?: "")
        view.findViewById<View>(R.id.confirmTv).setOnClickListener {
            dismissDialog(true)
            onConfirm?.invoke()
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener {
            dismissDialog(true)
            onClose?.invoke()
        }
    }
}
