/*
 * Shows a centered new-user red packet popup and reports the outcome through rewardCallback, with
 * 1 meaning the reward is taken and 0 meaning the popup was closed. onCreate binds the views and
 * click handlers. onShow reveals the close button and, when the user data switch is 1, starts a
 * once-per-second countdown. That countdown sends the reward automatically once a rewarded ad is
 * loaded. The countdown is driven by secondsLeft, seeded from nuser_red_time, and onDismiss
 * cancels and clears the timer so a later show can start a fresh one.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.ActivityChecker
import unnamed.AppConfig
import unnamed.SpUtils

@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    private val activity: Activity,
    private val rewardCallback: ((Int) -> Unit),
    private val userDataBean: AppConfigBean.UserDataBean
) : BaseCenterPopupView(AppContext.context) {

    private var countDownView: TextView?=null
    private var closeView: TextView?=null
    /**
     * Seconds left before the automatic send; stays 0 unless nuser_red_time is above 1.
     */
    private var secondsLeft = 0

    /**
     * Set to false after a send attempt finds no loaded ad, so ticks show the sending text instead
     * of a number until the retry.
     */
    private var autoSendEnabled = false // 是否开始自动发送
    private var countDownTimer: CountDownTimer? = null

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        if (!ActivityChecker.isAlive(activity)) return
        // Stops a repeated onShow from starting a second timer while one is running.
        if (countDownTimer != null) return
        countDownView?.visible()
        autoSendEnabled = true
        // With Long.MAX_VALUE the timer never finishes on its own; it stops only through cancel
        // here or in onDismiss.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft--
                if(secondsLeft==0){
                    countDownView?.text="奖励发放中..."
                    // Example with nuser_red_time 5: ticks show 4, 3, 2 and 1, then at 0 the
                    // reward is sent if the ad is loaded.
                    if (canShowReward()){
                        rewardCallback.invoke(1)
                        cancel()
                        dismiss()
                    }else{
                        autoSendEnabled=false
                        // The next tick lowers this to 3, so the next send attempt comes four
                        // ticks later.
                        secondsLeft=3+1
                    }
                } else if (secondsLeft < 0) {
                    // Reached when secondsLeft started at 0. If nuser_red_time is still 1 or less,
                    // the value keeps dropping and is reloaded on each tick.
                    this@KNewUserRedPacketDialog.loadRedTimeFromUser()
                } else if(!autoSendEnabled){
                        countDownView?.text="奖励发放中..."
                }else {
                    countDownView?.text="（${secondsLeft}秒后自动发送奖励）"
                }
            }

            override fun onFinish() {

            }
        }.apply { start() }
    }

    private fun onCloseClick(v: View) {
        rewardCallback.invoke(0)
        dismiss()
    }

    private fun onWatchVideoClick(v: View) {
        rewardCallback.invoke(1)
        dismiss()
    }

    private fun loadRedTimeFromUser() {
        val userData = AppConfig.getUserData()
        // Values of 1 or less are ignored, so secondsLeft keeps its current value.
        if (userData != null && userData.nuser_red_time > 1) {
            secondsLeft = userData.nuser_red_time
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_user_k
    }




    override fun onDismiss() {
        super.onDismiss()
        // Clearing the field lets the null guard in startCountDown pass on a later show.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCreate() {
        super.onCreate()

        // 初始化 secondsLeft 的值
        loadRedTimeFromUser()
        // 初始化视图
        closeView = findViewById<TextView>(R.id.closeTv)
        val watchVideo = findViewById<ImageView>(R.id.watch_video)
        val coinTv = findViewById<TextView>(R.id.coin_tv)
        countDownView = findViewById<TextView>(R.id.countDownTv)

        // 设置点击事件
        closeView?.setOnClickListener { onCloseClick(it) }
        watchVideo.setOnClickListener { onWatchVideoClick(it) }

        // 设置金币数据
        if (userDataBean.money.isNotEmpty()) {
            // money is parsed as HTML, so any tags in it change how the amount is formatted.
            coinTv.text = Html.fromHtml(userDataBean.money,Html.FROM_HTML_MODE_LEGACY)
        }

        val shakeAnimation = android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
        watchVideo.animation = shakeAnimation

        //新手引导 显示重置
        SpUtils.put("KEY_SHOW_GUIDE", false)
    }

    fun canShowReward(): Boolean {
        // Whether the rewarded ad has loaded decides if the countdown can send at 0.
        return RewardSingleNewPresenter.get(activity).isLoadSuccess()
    }


    override fun onShow() {
        super.onShow()
        if (AppContext.userManager.isLogin()){
            // Logged-in users see the close button only after 3 seconds, and the alive check keeps
            // the view from being touched after the activity is gone.
            GlobalScope.launch {
                delay(3000L)
                withContext(Dispatchers.Main){
                    if (ActivityChecker.isAlive(activity)){
                        closeView?.visible()
                    }
                }
            }
        }else{
            closeView?.visible()
        }
        val userData = AppConfig.getUserData()
        if (userData!=null && userData.nuserRedSwitch == 1) {
            startCountDown()
        }
    }
}
