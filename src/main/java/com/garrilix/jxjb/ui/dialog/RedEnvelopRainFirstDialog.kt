/*
 * Shows the first red envelope rain popup. Its open button dismisses the popup and runs callback.
 * A tap anywhere on the root layout instead posts a home-page event on the default EventBus and
 * dismisses without running callback. When auto_jump_time is positive, a label counts down the
 * remaining seconds and, on expiry, dismisses and runs callback just like the open button;
 * otherwise the label is hidden and no timer starts. The timer is cancelled on destroy, on dismiss
 * and when opened.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedEnvelopRainFirstBinding
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.click

@SuppressLint("ViewConstructor")
class RedEnvelopRainFirstDialog(
    activity: Activity,
    private val callback: () -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Stays null unless the auto countdown started, so the cancel calls are then no-ops.
     */
    var timer: CountDownTimer? = null
    var binding: DialogRedEnvelopRainFirstBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_envelop_rain_first
    }

    fun setChecked(isChecked: Boolean) {
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.getScreenWidth(AppContext.instance)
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
        binding = DataBindingUtil.bind<DialogRedEnvelopRainFirstBinding>(contentView)
        binding?.let {

            it.openIv.click(500) {
                dismiss()
                // Cancelling here keeps the countdown's onFinish from running callback a second
                // time.
                timer?.cancel()
                callback.invoke()

            }

            it.rootLayout.setOnClickListener {
                goHome(it)
            }

            //设置自动点击
            val autoJumpTime = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
            // Zero or negative configured seconds, or a missing config, hide the countdown label
            // and skip the timer.
            if (autoJumpTime <= 0) {
                it.countDownTv.visibility = View.GONE
            } else {
                startAutoJumpTimer()
                it.countDownTv.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 开始倒计时
     */
    private fun startAutoJumpTimer() {
        val countTime = (AppConfig.config?.auto_jump_time ?: 0) * 1000L
        timer = object : CountDownTimer(countTime,1000){
            override fun onTick(p0: Long) {
                // Rounds the remaining time up to whole seconds, so p0 = 4500 shows 5s and p0 =
                // 200 shows 1s.
                binding?.countDownTv?.text = "${(p0/ 1000) + 1}s后自动开启"
            }

            override fun onFinish() {
                dismiss()
                callback.invoke()
            }
        }.start()
    }

    private fun goHome(view: View) {
        // Callback is not run on this path, so the caller only learns of the open and timeout
        // outcomes.
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Adds 200 to the screen height, while the other two rain popups add 100.
        layoutParams.height = DensityUtils.getScreenHeight(AppContext.instance) + 200
        popupContentView.layoutParams = layoutParams
    }
}
