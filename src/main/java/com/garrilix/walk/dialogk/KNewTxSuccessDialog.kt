/*
 * Shows a withdrawal-success dialog with the amount, a top icon chosen by payType and, for non-VIP
 * users, a bottom ad. When the stored reminder is off and dataBean.isShowCalendarRemind is true,
 * the submit button works in two taps. The first tap requests a reminder and relabels the button,
 * and the next tap calls callback with 0 and dismisses. Otherwise, as with the close button, one
 * tap calls callback(0) and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.ChannelUtils

@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {


    /**
     * Overwritten from the stored reminder state in onCreate, so a value set through setChecked
     * before onCreate does not last.
     */
    private var reminderChecked = false

    private fun loadBottomAd() {
        if(AppContext.instance.isVip()){
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            this.showBottomAd(it, BottomADParam(true, "提现成功弹窗", ""))
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_tx_success_new_k

    fun setChecked(check :Boolean){
        this.reminderChecked = check
    }

    override fun onCreate() {
        super.onCreate()
        loadBottomAd()
        reminderChecked = ChannelUtils.getReminderEnabled(activity)


        findViewById<ImageView>(R.id.topIv)?.let {
            // payType 2 selects one icon; every other value gets the other.
            if (dataBean.payType == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }

        findViewById<TextView>(R.id.titleTv)?.let {
            it.setText("提现已到账")
        }
        findViewById<TextView>(R.id.desTv)?.let {
            it.setText("详情可在提现明细中查看")
        }
        findViewById<TextView>(R.id.moneyTv)?.let {
            it.setText("+${dataBean.money}")
        }

        findViewById<TextView>(R.id.submitBtnTv)?.let {
            if (!reminderChecked && dataBean.isShowCalendarRemind) {
                it.setText("提醒我明日签到")
            } else {
                it.setText("继续赚钱")
            }
            it.setOnClickListener { view ->
                if (reminderChecked || dataBean.isShowCalendarRemind == false) {
                    callback.invoke(0)
                    dismiss()
                } else {
                    ChannelUtils().setReminder(39321, activity, true)
                    reminderChecked = true
                    it.setText("继续赚钱")
                }
            }
        }

        findViewById<ImageView>(R.id.close_btn)?.let {
            it.setOnClickListener { view ->
                callback.invoke(0)
                dismiss()
            }
        }
    }


}
