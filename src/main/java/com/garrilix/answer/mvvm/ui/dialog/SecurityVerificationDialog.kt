/*
 * Binds the phone and code fields in onCreate, and returns early with every button unwired if
 * binding fails. Get-code and confirm both check the phone with PhoneUtils before calling the view
 * model, and send results come back through sendCodeData.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSecurityVerificationBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.PhoneUtils

/**
 * 提现前的安全验证：绑定手机号。先发短信验证码，再用手机号和验证码绑定；绑定结果由答题首页处理
 */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogSecurityVerificationBinding>(popupImplView) ?: return
        viewModel.sendCodeData.observe(this) {
            // Any non-null sendCodeData value counts as sent; null means the send failed.
            ToastHelper.showToast(if (it != null) "验证码已发送" else "验证码发送失败")
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (PhoneUtils.isPhoneNumber(phone)) viewModel.requestSendVerifyCode(phone)
            else ToastHelper.showToast("手机号不正确")
        }
        binding.tvConfirm.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            // Checked in order, so an invalid phone with an empty code only shows the phone error.
            // Only a valid phone with a non-empty code reaches requestBindMobile.
            when {
                !PhoneUtils.isPhoneNumber(phone) -> ToastHelper.showToast("手机号不正确")
                code.isEmpty() -> ToastHelper.showToast("短信验证码不能为空")
                else -> viewModel.requestBindMobile(phone, code)
            }
        }
    }
}
