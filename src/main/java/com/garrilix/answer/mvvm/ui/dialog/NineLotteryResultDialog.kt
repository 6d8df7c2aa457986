/*
 * Shows the nine-grid lottery result as a centred popup as wide as the screen. onCreate dims the
 * area behind the dialog and binds the layout. It then shows a bottom ad and wires the close and
 * retry buttons. Both buttons dismiss the popup and then pass 0 to the caller's callback. onShow
 * then makes the content view taller than the screen.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogNineLotteryResultBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtils
import unnamed.BitmapCallback

/**
 * 九宫格结果弹窗
 *
 */
@SuppressLint("ViewConstructor")
class NineLotteryResultDialog(activity: Activity, private val resultCallback: BitmapCallback<Int, Unit>) :
    BaseCenterPopup(activity) {

    override fun getImplLayoutId() =R.layout.dialog_nine_lottery_result
    override fun getMaxWidth(): Int {
        return DensityUtils.getScreenWidth(AppContext.instance)
    }
    /**
     * Retry and close run the same steps, so the caller cannot tell them apart: both dismiss
     * first, so the callback runs with the popup already closed, and both report 0.
     */
    private fun onRetryClick(view: View) {
        dismiss()
        resultCallback.invoke(0)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        resultCallback.invoke(0)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            // The dim amount only takes effect once the modified attributes are assigned back to
            // the window. FLAG_DIM_BEHIND is what makes the dim visible at all.
            window?.attributes!!.let { attributes->
                attributes.dimAmount = 0.7f  // 设置弹窗背景透明度，范围是 0.0f~1.0f
                dialog?.window?.attributes = attributes
            }
            this.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // bind returns null when contentView has no data-binding layout, and then the ad and the
        // button listeners are never set up.
        val binding:DialogNineLotteryResultBinding ? = DataBindingUtil.bind(contentView)
        binding?.apply {
            showBottomAd(nullContainer,BottomADParam(true,"九宫格-下次再来",""))
            closeBtn.setOnClickListener {
                onCloseClick(it)
            }
            retryBtn.setOnClickListener {
                onRetryClick(it)
            }
        }

    }
    override fun onShow() {
        super.onShow()
        // 显示弹窗时调整弹窗高度
        val contentView = getPopupContentView()
        val layoutParams = contentView.layoutParams
        // Layout params are in pixels, so the content is set to the full screen height plus 100
        // px.
        layoutParams.height = 100 + DensityUtils.getScreenHeight(AppContext.instance).toInt()

        contentView.layoutParams = layoutParams
    }
}
