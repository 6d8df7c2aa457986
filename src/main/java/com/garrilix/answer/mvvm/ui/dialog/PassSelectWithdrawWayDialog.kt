/*
 * Lets the user pick WeChat or Alipay for a withdrawal, binding the account first if it is not yet
 * bound, and then submits the withdrawal request. selectedWay holds the choice and is copied into
 * the layout variable way. A method is bound if the home data flag is true or if its view-model
 * LiveData (applyWithdrawData for WeChat, alipayBindData for Alipay) is true. WeChat authorisation
 * codes arrive as EventBus BindWXEvent, handled only between onCreate registration and onDestroy
 * unregistration, and are passed to fetchWechatInfo.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogPassSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现方式选择弹窗
 *
 */
@SuppressLint("ViewConstructor")
class PassSelectWithdrawWayDialog(mContext: Context, mVm: AnswerWinHomeViewModel) : BaseCenterPopupView(mContext) {
    private val viewModel: AnswerWinHomeViewModel = mVm
    private var binding: DialogPassSelectWithdrawWayBinding? = null
    override fun getImplLayoutId() = R.layout.dialog_pass_select_withdraw_way
    /**
     * 0 is WeChat, 1 is Alipay and -1 is no choice; confirm maps these to "1" and "2".
     */
    private var selectedWay:Int = -1
    private fun onAliBindResult(b: Boolean) {
        if(b) {
            selectedWay = 1
        } else {
            // If Alipay binding fails, the choice falls back to WeChat when that is bound. For
            // example, with bind_wx true the result is 0; otherwise it is -1.
            selectedWay = if((viewModel.answerWinHomeData.value?.data?.bind_wx == true) || viewModel.applyWithdrawData.value == true) 0 else -1
        }
        binding?.apply {
            this.way = selectedWay
        }
        ToastHelper.showToast(if(b)"绑定支付宝成功"else "绑定支付宝失败")
    }

    private fun onWxBindResult(b: Boolean) {
        if (b) {
            selectedWay = 0
        } else {
            // If WeChat binding fails, the choice falls back to Alipay when bound, else -1. A
            // successful WeChat bind shows no toast, unlike Alipay.
            selectedWay = if ((viewModel.answerWinHomeData.value?.data?.bind_ali == true) || viewModel.alipayBindData.value == true) 1 else -1
            ToastHelper.showToast("绑定微信失败")
        }
        binding?.apply {
            this.way = selectedWay
        }

    }

    private fun observeBindState() {
        viewModel.alipayBindData.observe(this) {
            onAliBindResult(it)
        }
        // Changes to applyWithdrawData are handled as WeChat bind results.
        viewModel.applyWithdrawData.observe(this){
            onWxBindResult(it)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // Events with a null or empty code are dropped. Events whose position does not equal the
        // BIND_WX_WITHDRAW code as a string are also dropped, so WeChat bind events meant for
        // other screens do not trigger fetchWechatInfo here.
        if (event == null || TextUtils.isEmpty(event.code)) return
        if (TextUtils.equals(event.position, EventCodes.BIND_WX_WITHDRAW.toString() + "")) {
            viewModel.fetchWechatInfo(event.code)
        }
    }

    override fun onDestroy() {
        // Unregisters to match the register call in onCreate, so events stop reaching a destroyed
        // popup.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        observeBindState()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = WithdrawWayClickHandler()
            // WeChat wins when both methods are bound. With bind_wx false and alipayBindData true,
            // the start value is 1.
            selectedWay =  if(viewModel.answerWinHomeData.value?.data?.bind_wx == true || viewModel.applyWithdrawData.value == true) 0 else if (viewModel.answerWinHomeData.value?.data?.bind_ali == true || viewModel.alipayBindData.value == true) 1 else -1
            this.way =selectedWay
        }
    }

    inner class WithdrawWayClickHandler{
        fun onWxSelected() {
            selectedWay = 0
            // When WeChat is unbound, login starts and way is left unchanged until the bind result
            // arrives, even though selectedWay is already 0.
            if (viewModel.answerWinHomeData.value?.data?.bind_wx != true && viewModel.applyWithdrawData.value != true){
                viewModel.loginWechat(context)
            }else {
                binding?.apply {
                    this.way = 0
                }
            }
        }

        fun onAliSelected() {
            selectedWay = 1
            if (viewModel.answerWinHomeData.value?.data?.bind_ali != true && viewModel.alipayBindData.value != true){
                viewModel.requestAlipayAuth()
            }else {
                binding?.apply {
                    this.way = 1
                }
            }
        }

        fun onCancelClick() {
            dismiss()
        }
        fun onConfirmClick() {
            // With no method chosen, the request is never sent.
            if(selectedWay == -1) {
                ToastHelper.showToast("请选择提现方式授权绑定")
                return
            }
            // A null payTypeData is sent as an empty string.
            viewModel.requestApplyWithdraw(viewModel.payTypeData.value?:"",if(selectedWay == 0) "1" else "2")
        }
    }
}
