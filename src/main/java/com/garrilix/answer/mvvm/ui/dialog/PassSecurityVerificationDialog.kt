/*
 * Lets the user enter a phone number and an SMS code, then bind that number through
 * AnswerWinHomeViewModel. Tapping get-code checks the network and the number, swaps the get-code
 * button for a "获取中" label, and asks the view model to send a code. The sendCodeData observer
 * answers that request: a result starts a 60-second countdown, while null puts the button back.
 * Confirm runs the same checks, shows a loading indicator and requests the bind. The timer is
 * cancelled when the popup is destroyed, so it cannot tick into a destroyed view.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogPassSecurityVerificationBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.LoadingUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.PhoneUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class PassSecurityVerificationDialog(mActivity: Activity, mVm: AnswerWinHomeViewModel) :
    BaseCenterPopupView(mActivity) {

    private val activity: Activity = mActivity
    private val viewModel: AnswerWinHomeViewModel = mVm
    private var binding: DialogPassSecurityVerificationBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_pass_security_verification

    /**
     * Holds only the latest countdown; startCountDown cancels any earlier one before creating a
     * new timer.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    private fun startCountDown() {
        stopCountDown()
        // Runs 60,000 ms with a tick every 1,000 ms. Integer division truncates the label, so
        // 59,400 ms left shows "59S".
        countDownTimer = object : CountDownTimer(1000 * 60L, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000L}S"
            }

            // When the countdown ends, the label is hidden and the get-code button shows again so
            // a new code can be requested.
            override fun onFinish() {
                stopCountDown()
                binding?.tvCountDownNum?.gone()
                binding?.stvGetCode?.visible()
            }
        }
        countDownTimer?.start()
    }

    /**
     * A null result means sending failed. The button comes back at once, and no countdown or toast
     * is shown.
     */
    private fun onSendCodeResult(result: SendCodeBean.Result?) {
        if (result != null) {
            ToastHelper.showToast("获取成功")
            startCountDown()
        } else {
            binding?.stvGetCode?.visible()
            binding?.tvCountDownNum?.gone()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The observer is registered before binding is assigned; any result delivered earlier goes
        // through binding?. and leaves the views unchanged.
        observeViewModel()
        binding = DataBindingUtil.bind(getPopupImplView())
        binding?.apply {
            // clickHandler and myVm are layout variables, so the layout calls the handler's
            // methods and reads the view model's data directly.
            clickHandler = VerificationClickHandler()
            myVm = viewModel
        }
    }

    override fun onDestroy() {
        stopCountDown()
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.sendCodeData.observe(this) {
            onSendCodeResult(it)
        }
    }

    inner class VerificationClickHandler {

        fun onCancelClick() {
            dismiss()
        }

        fun onConfirmClick() {
            // Without a network the tap does nothing, not even a toast.
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }

            // captchaData is checked as the phone number and tokenData as the SMS code. A valid
            // number with an empty tokenData stops at the "短信验证码不能为空" toast, before any loading is
            // shown.
            if (!TextUtils.isEmpty(viewModel.captchaData.value) && PhoneUtils.isPhoneNumber(viewModel.captchaData.value ?: "")) {
                if (TextUtils.isEmpty(viewModel.tokenData.value)) {
                    ToastHelper.showToast("短信验证码不能为空")
                    return
                }

                val mLoadingUtils = LoadingUtils
                mLoadingUtils.showLoading(activity)

                viewModel.requestBindMobile(
                    viewModel.captchaData.value ?: "",
                    viewModel.tokenData.value ?: ""
                )
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }

        fun onGetCodeClick(view: View) {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }

            if (!TextUtils.isEmpty(viewModel.captchaData.value) && PhoneUtils.isPhoneNumber(viewModel.captchaData.value ?: "")) {
                // The label takes the button's place while the request is pending;
                // onSendCodeResult later either starts the countdown or puts the button back.
                binding?.tvCountDownNum?.apply {
                    text = "获取中"
                    visible()
                }
                binding?.stvGetCode?.gone()

                viewModel.requestSendVerifyCode(viewModel.captchaData.value ?: "")
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }
    }
}
