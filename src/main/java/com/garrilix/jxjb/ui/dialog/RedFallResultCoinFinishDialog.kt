/*
 * Shows the coin amount earned from the red-envelope rain in a full-width popup with a bottom ad,
 * where tapping withdraw dismisses the popup and then runs the caller's callback. Views are bound
 * and filled in onCreate, and onShow then stretches the content view past the screen height.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedCoinFinishResultBinding
import unnamed.clickWithTrigger

/**
 * 红包雨获取结果弹窗，显示金币数，点击提现后关闭并回调
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinFinishDialog(activity: Activity, private val coinAmount: Int, private val callback: () -> Unit) : BaseCenterPopup(activity) {

    var binding: DialogRedCoinFinishResultBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_coin_finish_result

    override fun getMaxWidth(): Int = DensityUtils.getScreenWidth(AppContext.appContext)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // Binding is nullable; if bind returns null, no view is filled and the withdraw button
        // never gets a click handler, so the callback cannot fire.
        binding = DataBindingUtil.bind(contentView)

        binding?.let { binding ->
            binding.coinTv.text = coinAmount.toString()

            showBottomAd(binding.adContainer, BottomADParam(true, "红包雨-获取100元结果弹窗", ""))

            binding.withdrawTv.clickWithTrigger(500L) {
                dismiss()

                callback.invoke()
            }
        }
    }

    override fun onShow() {
        super.onShow()

        popupContentView.layoutParams.apply {
            // Content height is the screen height plus 100 pixels, for example 2340 on a
            // 2240-pixel screen; the params object is assigned back so the view takes the new
            // height.
            height = DensityUtils.getScreenHeight(AppContext.appContext) + 100
        }.let {
            popupContentView.layoutParams = it
        }
    }
}
