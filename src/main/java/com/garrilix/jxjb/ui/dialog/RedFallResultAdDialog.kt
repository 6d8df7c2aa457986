/*
 * Shows a full-width red-packet result popup whose artwork and show event depend on type: 0 picks
 * the coin images and event, and any other value picks the withdraw ones. onCreate logs the show
 * event, then initView binds the layout, starts the button pulse and wires the clicks. Each of the
 * four exits cancels the timer and reports to callback with the stored type and an action code: 0
 * from the start layout, 1 from the start text, 2 from close, and -1 when the countdown runs out.
 * onDismiss and onDestroy both stop the timer and the animation.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedAdResultBinding
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.throttleClick

@SuppressLint("ViewConstructor")
class RedFallResultAdDialog(
    private val activity: Activity,
    type: Int,
    private val callback: (Int,Int) -> Unit
) : BaseCenterPopup(activity) {

    var type = 0
    init {
        this.type = type
    }

    /**
     * Stays null until initView binds contentView, so the timer's tick reads it through safe
     * calls.
     */
    var binding: DialogRedAdResultBinding? = null
    var timer: CountDownTimer? = null
    var scaleAnimation: Animation? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // The show event is sent before super.onCreate, once per creation, choosing the coin or
        // withdraw event by type.
        if (type==0){
            Log.e("zhangsan","上报金币")
            EventTracker.onEvent(AppContext.application, "redpacketrain-rewarding","ksplqjl-jbpopup-show", "展示次数")
        }else{
            Log.e("zhangsan","上报提现")
            EventTracker.onEvent(AppContext.application, "redpacketrain-rewarding","ksplqjl-txpopup-show", "展示次数")
        }
        super.onCreate()
        initView()
    }

    private fun initView(){
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)

            startAdTv.startAnimation(scaleAnimation)

            startAdLayout.setOnClickListener { onStartAdClick(it) }


            centerImage.setImageResource(if (type==0) R.mipmap.red_ad_coin_center else R.mipmap.red_ad_withdraw_center)
            topImage.setImageResource(if (type==0) R.mipmap.red_ad_coin_top else R.mipmap.red_ad_withdraw_top)

           // Throttled to 500 ms so quick repeat taps do not report 1 twice; unlike the other
           // exits, it dismisses before invoking callback.
           startAdTv.throttleClick(500L) {
                timer?.cancel()
                dismiss()
                callback.invoke(type,1)
            }
            closeBtn.setOnClickListener { onCloseClick(it) }
            // A missing config bean counts as 0 s, which hides the label and starts no countdown;
            // auto_jump_time 5 gives 5000 ms and a visible label.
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

    private fun startCountDown() {
        // The !! relies on initView having just seen a positive auto_jump_time, which needs a
        // non-null bean.
        val countdownTime = AppConfig.bean!!.auto_jump_time * 1000L
        timer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so +1 rounds the remaining seconds up: 2,400 ms left
                // shows 3s, and a tick never shows 0s.
                binding?.autoJumpTv?.text = "${(millisUntilFinished / 1000)+1}s自动领取"
            }

            // A timeout reports -1, distinct from the tap codes 0, 1 and 2.
            override fun onFinish() {
                timer?.cancel()
                dismiss()
                callback?.invoke(type,-1)

            }
        }.start()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_ad_result
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.screenWidth(AppContext.application)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan","onDestroy--执行")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    /**
     * Cancelling the timer here as well as in onDestroy keeps a popup dismissed by any path from
     * reaching onFinish and reporting -1 later.
     */
    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan","onDismiss--执行---")
        timer?.cancel()
        scaleAnimation?.cancel()
        binding?.startAdTv?.clearAnimation()
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        // Replaces the base height with screen height plus 100, then reassigns the layout params
        // so the change is applied.
        popupContentView.layoutParams.apply {
            height = DensityUtils.screenHeight(AppContext.application)+100
            popupContentView.layoutParams = this
        }

    }
}
