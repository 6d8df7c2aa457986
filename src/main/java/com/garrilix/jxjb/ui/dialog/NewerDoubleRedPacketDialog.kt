/*
 * Popup offering to double the new-user red packet. It shows the configured amount and a payment
 * icon that follows withdrawWay, then dismisses itself and reports the user's choice through
 * listener.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import unnamed.AppConfig

/**
 * 新人红包翻倍弹窗：listener 收到 true 为看视频翻倍，false 为关闭
 *
 * @param withdrawWay 登录时选的提现方式，2 支付宝，其他为微信
 */
@SuppressLint("ViewConstructor")
class NewerDoubleRedPacketDialog(
    activity: Activity,
    private val withdrawWay: Int?,
    private val listener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_double_red_packet

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Any null along the config chain shows "0.00".
        val money = AppConfig.config?.userData?.nuser_red_money ?: "0.00"
        findViewById<TextView>(R.id.redMoneyTv)!!.text = "${money}元"
        findViewById<ImageView>(R.id.payIconIv)!!.setImageResource(
            if (withdrawWay == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx
        )
        // Both buttons dismiss before calling listener, so the caller can open the next page
        // without this popup on top.
        findViewById<View>(R.id.closeIv)!!.setOnClickListener {
            dismiss()
            listener(false)
        }
        findViewById<View>(R.id.doubleTv)!!.setOnClickListener {
            dismiss()
            listener(true)
        }
    }
}
