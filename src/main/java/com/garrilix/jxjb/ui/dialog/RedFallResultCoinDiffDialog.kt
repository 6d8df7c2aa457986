/*
 * Shows the coin-difference variant of the red-envelope-rain result: the coin count, a difference
 * string, and a bottom ad labelled for results of 99.99 or more. Either a debounced tap or the
 * configured countdown dismisses the popup and invokes the callback. The timer kept in a field is
 * cancelled when the popup is dismissed or destroyed.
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
class RedFallResultCoinDiffDialog(
    activity: Activity,
    private val coinCount: Int,
    private val diffCoin: String,
    private val callback: Callback2<Unit>
) : BaseCenterPopup(activity) {

    /**
     * Set only when a positive auto_jump_time starts the countdown; otherwise it stays null.
     */
    var timer: CountDownTimer? = null
    var binding: DialogRedDiffCoinResultBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_diff_coin_result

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
            // moneyTv receives the coin count, not a money amount.
            moneyTv.text = coinCount.toString()
            binding?.apply {
                diffCoinTv.text = diffCoin
                showBottomAd(
                    ttAdContainer,
                    BottomADParam(
                        true, "红包雨-金额>=99.99结果弹窗", ""
                    )
                )
            }

            // Converts seconds from config to milliseconds, so auto_jump_time 3 gives 3000; a null
            // config gives 0, which hides timeTv and starts no timer.
            var countDown = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            timeTv.visibility = if (countDown <= 0L) View.INVISIBLE else View.VISIBLE
            //自动兑换时间，倒计时
            if (countDown > 0) {

                timer = object : CountDownTimer(countDown, 1000) {//单位毫秒

                    //计时过程显示
                    @SuppressLint("SetTextI18n")
                    override fun onTick(p0: Long) {
                        // p0 is the remaining milliseconds, so 2500 / 1000 + 1 shows "3s".
                        binding?.timeTv?.text = "${p0 / 1000 + 1}s自动兑换"
                    }

                    //计时完毕时触发
                    override fun onFinish() {
                        timer?.cancel()
                        dismiss()
                        callback.invoke()
                    }

                }.start()
            }
            // Unlike the countdown path, this tap does not cancel the timer itself; only the
            // onDismiss and onDestroy overrides do.
            moneyChangeTv.clickDebounced(500L) {
                dismiss()
                callback.invoke()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Stretches the content 100 past the screen height; writing the params back applies the
        // new height.
        layoutParams.height = DensityUtils.screenHeight(AppContext.screenSize) + 100
        popupContentView.layoutParams = layoutParams
    }
}
