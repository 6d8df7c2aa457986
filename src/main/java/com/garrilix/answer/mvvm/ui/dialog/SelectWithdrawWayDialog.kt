/*
 * Tracks one chosen payout way in payType and reflects it on tvWx/tvAli through select. Tapping an
 * unbound way starts its auth. For WeChat, the code returns as a BindWXEvent on EventBus;
 * onBindWxEvent passes it to loginWithWechatCode, and the wechatAuthStatus or alipayBindStatus
 * observer then selects the way or shows a failure toast. The EventBus subscription lives from
 * onCreate to onDestroy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 答题首页选择提现方式：微信（1）或支付宝（2）。没绑定的方式先去授权绑定，绑定成功后选中；
 * 确定时申请提现，结果由答题首页处理
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {

    private var binding: DialogSelectWithdrawWayBinding? = null

    /** -1 none, 1 WeChat, 2 Alipay */
    private var payType = -1

    override fun getImplLayoutId() = R.layout.dialog_select_withdraw_way

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Events without a code, or with a position other than bindEventCode, are ignored.
        if (event == null || TextUtils.isEmpty(event.code)) return
        if (event.position == EventCodes.bindEventCode.toString()) viewModel.loginWithWechatCode(event.code)
    }

    override fun onCreate() {
        super.onCreate()
        // Guarded by isRegistered, so a repeated onCreate doesn't register the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding = DataBindingUtil.bind(popupImplView)
        // A false or null status counts as a failed bind and shows the toast.
        viewModel.wechatAuthStatus.observe(this) { if (it == true) select(1) else ToastHelper.showToast("绑定微信失败") }
        viewModel.alipayBindStatus.observe(this) { if (it == true) select(2) else ToastHelper.showToast("绑定支付宝失败") }
        binding?.apply {
            tvWx.setOnClickListener {
                if (viewModel.wechatAuthStatus.value == true) select(1) else viewModel.sendWechatAuth(context)
            }
            tvAli.setOnClickListener {
                if (viewModel.alipayBindStatus.value == true) select(2) else viewModel.requestAlipayAuth()
            }
            tvCancel.setOnClickListener { dismiss() }
            // payType stays -1 until a successful select, so confirming before either way is bound
            // only shows a toast.
            tvConfirm.setOnClickListener {
                if (payType == -1) ToastHelper.showToast("请选择提现方式授权绑定")
                else viewModel.requestApplyWithdraw("", payType.toString())
            }
        }
    }

    private fun select(type: Int) {
        payType = type
        binding?.tvWx?.isSelected = type == 1
        binding?.tvAli?.isSelected = type == 2
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
