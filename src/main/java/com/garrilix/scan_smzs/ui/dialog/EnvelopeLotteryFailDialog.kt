/*
 * Shows a centred popup after a failed envelope draw, whose take and close buttons each run the
 * caller's callback and then dismiss. The static show dismisses any earlier popup it opened that
 * is still visible, builds the new one through DialogUtils with a height cap, and keeps it in a
 * companion field. initPopupContent binds the layout, wires the inner click handler, sets badge
 * and button text from the constructor arguments, starts a scale animation and requests a bottom
 * ad.
 */
package com.garrilix.scan_smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogEnvelopeLotteryFailBinding
import com.lxj.xpopup.core.BasePopupView
import unnamed.SpUtils

@SuppressLint("ViewConstructor")
class EnvelopeLotteryFailDialog(private val mActivity: Activity,
                                private val badgeText: String,
                                private val badgeVisible: Boolean?,
                                private val closeListener: () -> Unit,
                                private val takeListener: () -> Unit) : BaseCenterPopup(mActivity) {

    /**
     * Null until initPopupContent binds the popup view, so every later use goes through safe
     * calls.
     */
    private var binding: DialogEnvelopeLotteryFailBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_envelope_lottery_fail
    }

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()
        binding = DataBindingUtil.bind(getPopupImplView())
        binding?.apply {
            clickHandler = EnvelopeLotteryFailClickHandler()
            // Set first because the unqualified badgeVisible reads below, inside apply, resolve to
            // the binding's variable and must see the dialog's value.
            this.badgeVisible = this@EnvelopeLotteryFailDialog.badgeVisible
            val animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            animTarget?.let { it.animation = animation }
            badgeView.apply {
                text = badgeText
                // The badge shows only when badgeText is non-empty and badgeVisible is exactly
                // true; null hides it.
                visibility = if (!TextUtils.isEmpty(badgeText) && badgeVisible == true) View.VISIBLE else View.GONE
            }
            // Only an explicit false gives "下次再来"; true and null both use the take_one string.
            takeButton.text = if (badgeVisible == false) "下次再来" else context.getString(R.string.take_one)
        }

        showBottomAd(binding?.adContainer, BottomADParam(true, "差一点点就抢到了弹窗底部", ""))
    }

    inner class EnvelopeLotteryFailClickHandler {

        fun onCloseClick() {
            closeListener.invoke()
            dismiss()
        }

        fun onTakeClick() {
            // Taking resets the stored KEY_CLOSE_FEW_FAIL_DIALOG_NUM count to 0 before the
            // callback; closing leaves it unchanged.
            SpUtils.put("KEY_CLOSE_FEW_FAIL_DIALOG_NUM", 0)
            takeListener.invoke()
            dismiss()
        }
    }

    companion object {

        /**
         * Shared by every call to show, so only the most recent popup opened here is tracked.
         */
        private var popupView: BasePopupView? = null

        @JvmStatic
        fun show(mActivity: Activity,
                 badgeText: String, badgeVisible: Boolean?,
                 closeListener: () -> Unit,
                 takeListener: () -> Unit
        ): BasePopupView {

            // close a dialog that is still showing before opening a new one
            if (popupView != null && popupView?.isShow() == true) {
                popupView?.dismiss()
            }

            val builder = DialogUtils.createBuilder(mActivity)
            builder.maxHeight(DensityUtils.getPopupOption(mActivity))

            val view = EnvelopeLotteryFailDialog(mActivity, badgeText, badgeVisible,{
                closeListener.invoke()
            } ,{
                takeListener.invoke()
            })

            builder.asCustom(view)

            view.show()

            popupView = view

            return popupView!!
        }

    }

}
