/*
 * Shows a centered confirmation popup with a title, a cancel button and a confirm button, created
 * through the static show entry point. show keeps one shared currentDialog, dismisses it if it is
 * still showing, then creates a new dialog, attaches it to a builder from DialogUtils and shows
 * it. When the popup content is initialized, initPopupContent binds the layout, fills the three
 * texts and installs ConfirmButtonHandler, whose actions dismiss the popup before running the
 * matching listener.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import com.garrilix.common.databinding.DialogConfirmStyleTwoBinding
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：标题加取消、确定按钮的确认弹框
 */
@SuppressLint("ViewConstructor")
class ConfirmTwoDialog(
        mContext: Context,
        private val titleText: String,
        private val cancelText: String?,
        private val confirmText: String?,
        private val cancelListener: (() -> Unit?)?,
        private val confirmListener: (() -> Unit?)?
) : CenterPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_style_two
    }

    private var binding: DialogConfirmStyleTwoBinding? = null

    override fun initPopupContent() {
        super.initPopupContent()
        // Binds the view inflated from getImplLayoutId; the steps below run only if the returned
        // binding is non-null.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            handler = ConfirmButtonHandler()

            tvTitle.text = titleText

            // A null cancelText or confirmText clears the button label instead of keeping any text
            // from the layout.
            tvCancel.text = cancelText

            tvConfirm.text = confirmText
        }
    }

    companion object {
        private var currentDialog: BasePopupView? = null

        fun show(
                mContext: Context,
                titleText: String = AppContext.mApp.getString(R.string.title),
                cancelText: String? = AppContext.mApp.getString(R.string.cancel),
                confirmText: String? = AppContext.mApp.getString(R.string.confirm),
                cancelListener: (() -> Unit)? = null,
                confirmListener: (() -> Unit)? = null
        ): BasePopupView {
            // Only a dialog that is still showing is dismissed; the reference is overwritten below
            // either way.
            currentDialog?.takeIf {
                it.isShow()
            }?.let {
                currentDialog?.dismiss()
            }

            val builder = DialogUtils.createBuilder(mContext)
            currentDialog = ConfirmTwoDialog(mContext, titleText, cancelText, confirmText, {
                cancelListener?.invoke()
            }, {
                confirmListener?.invoke()
            }).also { dialog ->
                builder.asCustom(dialog)
                dialog.show()
            }
            // Non-null here because the also block assigned it just above.
            return currentDialog!!
        }
    }

    /**
     * Click
     */
    inner class ConfirmButtonHandler {
        fun onCancel() {
            dismiss()
            cancelListener?.invoke()
        }

        fun onConfirm() {
            dismiss()
            confirmListener?.invoke()
        }
    }
}
