/*
 * Shows the red-envelope-rain coin result in a centered popup with a bottom ad. Either a debounced
 * tap on the exchange text or an optional countdown dismisses the popup and invokes the callback.
 * The shared timer is cancelled on dismiss and on destroy.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedCoinResultBinding
import unnamed.AppConfig
import unnamed.Callback2
import unnamed.clickDebounced

/**
 * 红包雨结果金币弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDialog(
    activity: Activity,
    private val coinCount: Int,
    private val money: String,
    private val callback: Callback2<Unit>
) : BaseCenterPopup(activity) {

    /**
     * Bound in onCreate and null before that, so the tick handler reads it through safe calls.
     */
    var binding :DialogRedCoinResultBinding?=null
    var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_coin_result

    override fun getMaxWidth(): Int {
        return DensityUtils.dialogWidth(AppContext.screenSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            coinCountTv.text = coinCount.toString()
            moneyChangeTv.text="可兑换$money"
            // auto_jump_time is in seconds, so 3 gives 3000 ms. A missing config gives 0, which
            // hides the label and starts no timer, leaving the tap as the only way to close the
            // popup; INVISIBLE still keeps the label's space in the layout.
            var countDown = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            autoCoinExchange.visibility = if (countDown <= 0L) View.INVISIBLE else View.VISIBLE
            //自动兑换时间，倒计时
            if(countDown > 0) startCountDown(countDown)

            showBottomAd(adsLayout, BottomADParam(true, "红包雨结果弹窗", ""))
            moneyChangeTv.clickDebounced(500L) {
                // Cancelling first stops onFinish from dismissing and invoking the callback a
                // second time.
                timer?.cancel()
                dismiss()
                callback.invoke()
            }
        }
    }


    private fun startCountDown(countDown: Long) {
        timer = object : CountDownTimer(countDown, 1000) {//单位毫秒
            override fun onTick(millisUntilFinished: Long) {
                // Integer division plus one rounds the seconds up, so 4999 ms left shows "5s".
                binding?.autoCoinExchange?.text = "${millisUntilFinished / 1000+1}s自动兑换"
            }
            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback.invoke()
            }
        }.start()
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Stretches the content 100 past the reported screen height; writing the params back makes
        // the view apply the new height.
        layoutParams.height = DensityUtils.screenHeight(AppContext.screenSize) + 100
        popupContentView.layoutParams = layoutParams
    }
}
