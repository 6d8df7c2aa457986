/*
 * Shows a centered popup saying a payout failed because no Alipay or WeChat account is bound;
 * payType 2 selects Alipay and any other value selects WeChat. The static show checks the
 * activity, dismisses any showing dialog held in the shared currentDialog, limits the width and
 * shows a new one. The close and bind buttons call companion handlers that record a tracking event
 * for Alipay, run the matching listener and dismiss the popup.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogBindPayBinding
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.BuriedPointUtils
import unnamed.dpToPx

/**
 * 描述：未绑定支付宝/微信时的打款失败提示弹框
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    @NonNull activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val closeListener: (() -> Unit)? = null
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bind_pay
    }

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()
        // Binds contentView rather than popupImplView; if the bind returns null, the image, texts
        // and click listeners are left unset.
        DataBindingUtil.bind<DialogBindPayBinding?>(contentView)?.run {
            ivLogo.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            tvTips.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            ivClose.setOnClickListener { onCloseClick(this@PayBindDialog, it) }
            tvBindConfirm.setOnClickListener { onConfirmClick(this@PayBindDialog, it) }
        }
    }

    companion object {

        private var currentDialog: BasePopupView? = null

        fun show(
            activity: Activity?,
            payType: Int,
            callback: (Int) -> Unit,
            closeListener: (() -> Unit)?
        ) {
            // A null or destroyed activity skips the whole call, so no dialog is created.
            activity?.takeIf {
                !it.isDestroyed
            }?.run {
                currentDialog?.takeIf {
                    it.isShow()
                }?.let {
                    currentDialog?.dismiss()
                }

                val builder = DialogUtils.createBuilder(this)
                // Caps the popup width at the screen width less dpToPx(80).
                builder.maxWidth(
                    DensityUtils.getScreenWidth(this) - dpToPx(80)
                )
                // Both listeners are wrapped: the callback wrapper ignores its argument and passes
                // the captured payType, and the close wrapper is non-null even when closeListener
                // is null.
                currentDialog = PayBindDialog(this, payType, {
                    callback.invoke(payType)
                }, {
                    closeListener?.invoke()
                }).also { dialog ->
                    builder.asCustom(dialog)
                    dialog.show()
                }
            }
        }

        /**
         * 确认绑定：回调支付类型并关闭弹框
         * @param view View
         */
        @JvmStatic
        private fun onConfirmClick(dialog: PayBindDialog, view: View) {
            if (dialog.payType == 2) {
                BuriedPointUtils.track("Alipay-cashout", status = "1")
            }
            // For Alipay the status 1 event is recorded before the callback, and the popup is
            // dismissed only after the callback returns.
            dialog.callback(dialog.payType)
            dialog.dismiss()
        }

        /**
         * 关闭打绑定支付宝和微信提现弹框
         * @param view View
         */
        @JvmStatic
        private fun onCloseClick(dialog: PayBindDialog, view: View) {
            // Unlike confirm, the listener runs before the Alipay status 0 event is recorded;
            // dismissal comes last in both handlers.
            dialog.closeListener?.invoke()
            if (dialog.payType == 2) {
                BuriedPointUtils.track("Alipay-cashout", status = "0")
            }
            dialog.dismiss()
        }
    }

    fun setChecked(checked: Boolean) {
    }
}
