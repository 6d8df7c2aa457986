/*
 * Shows a centred popup offering two choices, reporting 1 or 2 to the caller's listener, or
 * closing with no callback on cancel. The companion show dismisses any earlier popup it opened
 * that is still visible, builds a height-capped popup through DialogUtils and stores the new one;
 * initPopupContent binds the layout and attaches the inner click handler.
 */
package com.garrilix.scan_smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogSelectLoginWayBinding
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ViewConstructor")
class SelectLoginWayDialog(mActivity: Activity,
                           private val selectListener: (Int) -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogSelectLoginWayBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_login_way
    }

    override fun initPopupContent() {
        super.initPopupContent()

        binding = DataBindingUtil.bind(getPopupImplView())
        binding?.apply {
            clickHandler = SelectLoginWayClickHandler()
        }
    }

     inner class SelectLoginWayClickHandler {

        /**
         * Each choice calls dismiss before the listener, the reverse of the order in
         * EnvelopeLotteryFailDialog's handlers.
         */
        fun onSelectFirst() {
            dismiss()
            selectListener.invoke(1)
        }

         /**
          * Cancel only dismisses; selectListener is never called, so the caller receives no value.
          */
         fun onCancel() {
             dismiss()

         }

         fun onSelectSecond() {
            dismiss()
             selectListener.invoke(2)
        }
    }
    companion object {
        private var popupView: BasePopupView? = null

        /**
         * Returns nothing, unlike EnvelopeLotteryFailDialog.show; the popup is held only in the
         * private popupView.
         */
        fun show(mActivity : Activity,selectListener : (Int) -> Unit) {
            // close a dialog that is still showing before opening a new one
            if (popupView != null && popupView?.isShow() == true){
                popupView?.dismiss()
            }

            val builder = DialogUtils.createBuilder(mActivity)
            builder.maxHeight(DensityUtils.getPopupOption(mActivity))

            val view = SelectLoginWayDialog(mActivity, {
                selectListener.invoke(it)
            })

            builder.asCustom(view)

            view.show()

            popupView = view
        }
    }
}
