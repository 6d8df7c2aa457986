/*
 * Runs the red-envelope rain screen: it fetches fall info, charges the stamina cost, reports the
 * collected coins, loads withdraw info, runs the fall countdown and shows reward ads. ApiClient
 * callbacks push server results into MutableLiveData fields that the screen observes, and the
 * fall-info and consume calls only log their failures. EventBus events from ads, WeChat binding
 * and user verification become LiveData updates or presenter calls. The instance registers with
 * EventBus when built, and onCleared stops the countdown and unregisters it.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiClient

import unnamed.HandlerUtils
import unnamed.JsonUtils
import unnamed.RequestCallback
import unnamed.ResultCallback3
import unnamed.SpUtils

import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红包雨掉落页面的 ViewModel
 */
class RedEnvelopRainFallingViewModel : WithdrawBaseViewModel() {
    //红包掉落详情
    val redFallInfo = MutableLiveData<RedFallInfoBean>()

    //红包雨消耗体力值
    val redFallConsumeInfo = MutableLiveData<RedFallInfoBean>()

    //红包金币算法更新
    val redUpdateInfo = MutableLiveData<RedUpdateInfoBean>()

    //红包金币提现
    val redWithdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    /**
     * Holds 0 after a stop or coin-type continuation and 1 after a go or withdraw-type one.
     */
    val continueState = MutableLiveData<Int>()

    // 是否使用红包金币提现信息（redWithdrawInfo），否则用红包雨的 txInfo
    val useWithdrawInfo = MutableLiveData<Boolean>()

    //倒计时
    var countDownTimer: CountDownTimer? = null
        /**
         * Only startCountDown assigns the timer, so callers can read or cancel it but not replace
         * it.
         */
        private set
    /**
     * Whole seconds left while falling, then -1 when the timer finishes.
     */
    val countDownSeconds = MutableLiveData<Long>()
    val verityState = MutableLiveData<Boolean>()
    private var adPresenter: AdPresenter? = null
   val adSkipped = MutableLiveData<Boolean>()

    /**
     * Fall length in seconds, read once from SpUtils key red_fall_time when the ViewModel is
     * built, and 0 when nothing is stored.
     */
    private var fallTime: Int

    var totalCoin = 0//红包雨收集的金币


    init {
        // The check avoids a second register call, which EventBus rejects for an already
        // subscribed object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        fallTime = SpUtils.decodeInt("red_fall_time", 0)
    }

    /**
     * 激励视频 广告播放完毕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(event: AdSkipEvent) {
        adSkipped.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // The code is forwarded only when a withdraw presenter exists, the code is non-empty and
        // the event's position matches BIND_WX_POSITION as a string; other bind events are
        // ignored.
        if (withdrawPresenter != null) {
            if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(
                    event?.position,
                    EventCodes.BIND_WX_POSITION.toString()
                )
            ) {
                withdrawPresenter?.onBindCode(event?.code ?: "")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // The reward video reports the position it was shown for: the coin videos go on as stop,
        // the withdraw videos as go. Other states leave continueState unchanged.
        when (event?.state) {
            EventCodes.CONTINUE_STOP, EventCodes.RED_RAIN_GOLD_AD, EventCodes.COIN_POPUP_VIDEO -> continueState.value = 0
            EventCodes.CONTINUE_GO, EventCodes.RED_RAIN_WITHDRAW_AD, EventCodes.WITHDRAW_POPUP_VIDEO -> continueState.value = 1
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        // Clears the inherited verityCode 300 ms after the event rather than at once.
        HandlerUtils.postDelayed({
            verityCode.value=""
        },300)
    }

    /**
     * 请求红包提现
     */
    fun requestRedWithdrawInfo() {
        ApiClient.getApi(this).redWithdrawInfo(RequestCallback({ body ->
            redWithdrawInfo.value = body
        }))
    }


    /**
     * Clears the window and decor backgrounds, then calls Activity's hidden convertToTranslucent
     * through reflection with a null listener and the activity's own options. Any Throwable, such
     * as a missing method, is printed and swallowed, which leaves only the cleared backgrounds in
     * effect.
     */
    fun makeActivityTranslucent(activity: Activity) {
        try {
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            activity.window.decorView.setBackground(null)
            val getActivityOptions =
                Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            val activityOptions = getActivityOptions.invoke(activity)

            var translucentConversionListenerClazz: Class<*>? = null
            val classes =
                Activity::class.java.getDeclaredClasses()
            // If several nested classes match, the last one wins; if none match, the class stays
            // null and the lookup below throws into the catch.
            for (clazz in classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            val convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz,
                ActivityOptions::class.java
            )

            convertToTranslucent.isAccessible = true
            convertToTranslucent.invoke(activity, null, activityOptions)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 红包雨消耗体力值
     */
    fun requestRedFallConsume() {
        ApiClient.getApi(this).redFallConsume(ResultCallback3(
            {
                redFallConsumeInfo.value=it
            },
            {
                Log.e("zhangsan", "获取红包雨掉落信息失败:${JsonUtils.toJson(it)}")
            }
        ))
    }

    /**
     * Sends totalCoin as a string with the isTiXian flag and stamps the same flag on the response,
     * so observers of redUpdateInfo can tell which request it answers; redFallInfo is read only
     * for logging.
     */
    fun requestRedFallCoinUpdate(isTiXian: Int) {
        val redInfoBean = redFallInfo.value
        Log.e("zhangsan", "maximumAvailable:${redInfoBean?.maximumAvailable}")
        Log.e("zhangsan", "total-coin:$totalCoin")
        ApiClient.getApi(this).redFallCoinUpdate(totalCoin.toString(), isTiXian,
            RequestCallback({ response ->
                response?.set_tixian(isTiXian)
                redUpdateInfo.value = response
            }))
    }


    val random=Random()


    fun showAd(activity: Activity, from: Int) {
        // The presenter is built with the first activity passed in and reused on later calls, even
        // for another activity.
        adPresenter = if (adPresenter == null) {
            AdPresenter.create(activity)
        } else {
            adPresenter
        }
        adPresenter?.loadAd(from, "", "")
        adPresenter?.setListener(null)
        adPresenter?.show(5 * 1000, activity)
    }

    /**
     * 请求红包雨掉落信息
     */
    fun requestRedFallInfo() {
        ApiClient.getApi(this).redFallInfo(ResultCallback3(
            {
                redFallInfo.value = it
            },
            {
                Log.e("zhangsan", "获取红包雨掉落信息失败:${JsonUtils.toJson(it)}")
            }
        ))
    }

    fun startCountDown() {
        // Ticks every 1000 ms for fallTime seconds, and the division truncates, so 29,500 ms left
        // posts 29. A fallTime of 0 goes straight to onFinish.
        countDownTimer = object : CountDownTimer(fallTime * 1000L, 1000) {
            override fun onFinish() {
                countDownTimer?.cancel()
                countDownSeconds.value = -1
            }

            override fun onTick(millisUntilFinished: Long) {
                countDownSeconds.value = millisUntilFinished / 1000
            }
        }
        countDownTimer?.start()
    }
}
