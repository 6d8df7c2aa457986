/*
 * Shows the first-time coin-difference result, reusing the difference layout and switching its
 * labels on isEnough. When isEnough is true it offers to exchange the money; otherwise it shows
 * how many coins are still missing and a plain accept button. A debounced tap or the configured
 * countdown dismisses the popup and invokes the callback, and the timer is cancelled on dismiss
 * and destroy.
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
import com.garrilix.walk.databinding.DialogRedDiffCoinResultBinding
import unnamed.AppConfig
import unnamed.Callback2
import unnamed.clickDebounced

/**
 * 红包雨结果金币（差价）弹窗
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffFirstDialog(
    activity: Activity,
    private val coinCount: Int,
    private val diffCoin: String,
    private val money: String,
    private val isEnough: Boolean,
    private val callback: Callback2<Unit>
) : BaseCenterPopup(activity) {
    /**
     * Bound in onCreate and read by the tick handler through safe calls.
     */
    var binding :DialogRedDiffCoinResultBinding?=null
    var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_diff_coin_result
    }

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
            moneyTv.text = coinCount.toString()
            // With isEnough true the row reads 共 diffCoin 金币可兑换; with false it reads 还差 diffCoin
            // 金币 可提现0.01元.
            diffLeftTv.text = if (isEnough) "共" else "还差"
            diffCoinTv.text = diffCoin
            diffRightTv.text = if(isEnough)"金币可兑换" else "金币 可提现0.01元"
            // money "1.5" with isEnough true gives "可兑换1.5元".
            moneyChangeTv.text =
                if(isEnough) "可兑换$money" + "元" else "开心收下"
            showBottomAd(ttAdContainer,BottomADParam(true, "红包雨-金额<99.99结果弹窗", ""))
            // Registered before any countdown starts, so the tap works whether or not a timer
            // runs; the tap itself does not cancel the timer.
            moneyChangeTv.clickDebounced(500L) {
                dismiss()
                callback.invoke()
            }

            // A missing config or an auto_jump_time of 0 hides timeTv and starts no timer.
            var countDown = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            timeTv.visibility = if (countDown <= 0L) View.INVISIBLE else View.VISIBLE
            //自动兑换时间，倒计时
            if(countDown > 0) startCountDown(countDown)
        }
    }

    private fun startCountDown(countDown: Long) {
        timer =  object : CountDownTimer(countDown, 1000) {

            //单位毫秒
            //计时过程显示

            override fun onTick(p0: Long) {
                // The verb follows isEnough, so 2500 ms left with isEnough false shows "3s自动跳转".
                binding?.timeTv?.text =
                    "${p0 / 1000 + 1}s自动${if (isEnough) "兑换" else "跳转"}"
            }

            //计时完毕时触发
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
        // Stretches the content 100 past the reported screen height; reassigning the params
        // applies it.
        layoutParams.height = DensityUtils.screenHeight(AppContext.screenSize) + 100
        popupContentView.layoutParams = layoutParams
    }
}
