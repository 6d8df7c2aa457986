/*
 * Shows a withdraw-result popup whose auto-claim countdown waits for the animation view to finish
 * playing. onCreate binds the layout, registers an animator listener whose end callback decides
 * whether to show the label and start the timer, and wires the clicks. Exits report to callback
 * with the stored type and a code: 0 from the start layout, 1 from tapping the animation, 2 from
 * close, and -1 when the countdown ends. onDismiss and onDestroy stop the timer and cancel the
 * animation.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.animation.Animator
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdWithdrawResultBinding
import unnamed.AppConfig
import unnamed.throttleClick

@SuppressLint("ViewConstructor")
class RedFallResultAdWithdrawDialog(
    private val activity: Activity,
    type: Int,
    private val callback: (Int,Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * type is only read to pass back through callback; this class picks no artwork or event by it.
     */
    var type = 0
    init {
        this.type = type
    }

    var binding: DialogRedAdWithdrawResultBinding? = null
    var timer: CountDownTimer? = null
    var scaleAnimation: Animation? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {

            // The countdown starts only from this listener's end callback, so the label and timer
            // depend on the animation reaching its end.
            animation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    autoJumpTv.visibility = View.VISIBLE
                    //开始倒计时
                    val autoJumpMillis = (AppConfig.bean?.auto_jump_time ?: 0) * 1000L
                    if (autoJumpMillis <= 0){
                        autoJumpTv.visibility = View.GONE
                    }else{
                        autoJumpTv.visibility = View.VISIBLE
                    }

                    if (autoJumpMillis > 0){
                        startCountDown()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })

            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

            startAdLayout.setOnClickListener { onStartAdClick(it) }

            // Throttled to 500 ms so a double tap on the animation does not report 1 twice.
            animation.throttleClick(500L) {
                timer?.cancel()
                callback?.invoke(type,1)
                dismiss()
            }

            closeBtn.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun startCountDown() {
        // The !! holds because this runs only after onAnimationEnd saw a positive auto_jump_time,
        // which needs a non-null bean.
        val countdownTime = AppConfig.bean!!.auto_jump_time * 1000L
        timer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Floor plus one rounds up: 1,600 ms left shows 2s.
                binding?.autoJumpTv?.text = "${(millisUntilFinished / 1000)+1}s自动领取"
            }

            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback?.invoke(type,-1)
            }
        }.start()
    }

    private fun onCloseClick(view: View) {
        timer?.cancel()
        callback?.invoke(type,2)
        dismiss()
    }

    private fun onStartAdClick(view: View) {
        timer?.cancel()
        callback?.invoke(type,0)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_withdraw_result
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.screenWidth(AppContext.application)

    }


    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        binding?.animation?.cancelAnimation()
        scaleAnimation?.cancel()
    }

    /**
     * Cancelling the timer here keeps onFinish from reporting -1 once the popup has been dismissed
     * by any path.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
        binding?.animation?.cancelAnimation()
        scaleAnimation?.cancel()
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        popupContentView.layoutParams.apply {
            // Replaces the base height with screen height plus 100; reassigning the layout params
            // applies the change.
            height = DensityUtils.screenHeight(AppContext.application)+100
            popupContentView.layoutParams = this
        }
    }
}
