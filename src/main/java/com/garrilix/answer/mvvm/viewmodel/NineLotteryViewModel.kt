/*
 * Drives a nine-cell lottery screen. requestNineLottery loads either the grid images or a draw
 * result into LiveData. startLottery then steps a highlight around the eight border cells on a
 * background Timer until it lands on the prize cell, and stopLottery publishes the stop. Ring
 * state (position, nextIndex, lapCount, tickCount) carries over between draws, so each spin starts
 * where the last one ended. A countdown can request a result by itself, and the ad helpers report
 * failures or closes through callbacks and continueLive.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiClient
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.Callback2
import unnamed.DelayedTask
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.JsonUtils
import unnamed.RequestCallback

class NineLotteryViewModel : WithdrawBaseViewModel() {

    /**
     * Created on demand in startLottery and set back to null by stopLottery and release.
     */
    private var lotteryTimer: Timer? = null

    private var adPresenter: AdPresenter? = null
    /**
     * Index into positions where the current spin started; stopLottery sets it to the ring slot
     * after the last lit cell.
     */
    private var position = 0

    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Ticks in the current lap; the first lap closes after 9 ticks and each later lap after 8.
     */
    private var tickCount = 0

    /**
     * Parsed from the result's money in startLottery and republished through continueLive.
     */
    var prizeMoney = 0.00
        private set
    private var lapCount = 0

    var startedLive = MutableLiveData<Boolean>()
        private set
    var lotteryDataLive = MutableLiveData<NineLotteryBean?>()
        private set
    var prizeLive = MutableLiveData<NineLotteryBean>()
        private set
    var stopLive = MutableLiveData<Boolean>()
        private set
    var continueLive = MutableLiveData<Any>()
        private set
    var countdownLive = MutableLiveData<Long>()
        private set
    private var autoJumpMillis = 4000L

    /**
     * The eight cells the highlight visits in order, leaving out cell 4; position, nextIndex and
     * targetIndex are indexes into this array.
     */
    var positions = arrayOf(0, 1, 2, 5, 8, 7, 6, 3)
        private set
    /**
     * Full laps the highlight must complete before it may stop on the target.
     */
    private var lapLimit = 2
    /**
     * -1 until a draw starts; a prize sets 5, no prize sets 2.
     */
    var targetIndex = -1
        private set
    /**
     * Ring slot lit on the next tick; it starts from position, which is 0 at construction.
     */
    var nextIndex = position

    val ruleUrlLive = MutableLiveData<String>()
    val mustWinTextLive = MutableLiveData<String>()

    init {
        val random = Random()
        // The guard is needed because EventBus throws if the same instance registers twice.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on the timer thread when the spin lands. Cancelling from inside the running task stops
     * any further runs, and stopLive is set on the main thread because LiveData.setValue requires
     * it.
     */
    fun stopLottery() {
        lotteryTimer?.cancel()
        lotteryTimer = null
        // Wraps a slot past the end, so 8 becomes 0, before it becomes the next start.
        if (nextIndex >= positions.size) {
            nextIndex = 0
        }
        position = nextIndex
        lapCount = 0
        tickCount = 0
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                stopLive.value = true
            }
        }
    }

    /**
     * -------------发送给绑定微信--------begin
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // Forwards the code only when a listener is attached, the code is non-empty and the
        // event's position matches the bind request code.
        if (bindListener != null) {
            if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(
                    event?.position,
                    EventCodes.WX_BIND.toString()
                )
            ) {
                bindListener?.onBindCode(event?.code)
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (event?.isSuccess == true) {
            closeCallback?.close()
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event != null) {
            // Only the prize's reward video (type 5000, loaded by startLotteryAd) republishes the
            // current prize amount.
            if (event.type == 5000 && event.code == EventCodes.NINE_LOTTERY_RED_PACKET) {
                continueLive.value = prizeMoney
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // Clears userVerityLive 300 ms after the event.
        HandlerUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                userVerityLive.value = ""
            }
        }, 300L)
    }

    /**
     * Until this runs, the instance stays registered with EventBus.
     */
    fun release() {
        Log.e("wangwu", "结束timer:" + lotteryTimer)
        cancelCountDown()
        lotteryTimer?.cancel()
        lotteryTimer = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
    }

    fun startLotteryAd(
        activity: Activity,
        adType: Int,
        fetchGoldFail: Callback2<Unit>
    ) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.create(activity)
        }
        adPresenter?.load(adType, "", "")
        // Only a failed reward fetch reaches the caller; success is ignored here.
        adPresenter?.setGoldCallback(object : GoldCallback {
            override fun onError(info: String?) {
                fetchGoldFail.invoke()
            }

            override fun onSuccess(goldBean: GoldBean?, desc: String?) {

            }
        })
        AppContext.adManager.setMode(0)
        adPresenter?.show(5000, activity)
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun showFullScreenAd(
        activity: Activity,
        adType: Int,
        fetchGoldFail: Callback2<Unit>
    ) {
        // The ad slot depends on the fragment's mode. A failed ad calls fetchGoldFail, and closing
        // the ad posts false to continueLive.
        FullScreenPresenter.getInstance(activity).show(
            if (NineLotteryFragment.getMode() == 1) 20070 else 20080,
            object : AdListener {
                override fun onAdShow() {

                }

                override fun onAdFail() {

                    fetchGoldFail.invoke()

                }

                override fun onAdClose() {
                    continueLive.value = false

                }

            },
            activity
        )
    }

    /** The grid cell the draw stops on: 7 for a prize, 2 for none. */
    fun getSelectPosition() = positions[targetIndex]

    fun startLottery() {
        if (lotteryDataLive.value?.cjData?.isNotEmpty() == true) {
            val dataList = lotteryDataLive.value?.dataList

            val money = prizeLive.value?.money
            // A missing or empty amount is written back as 0.0 and counts as no prize.
            if (money.isNullOrEmpty()) {
                prizeLive.value?.money = "0.0"
            }
            // Money 0.5 aims at slot 5; "0" or text that does not parse aims at slot 2.
            targetIndex =
                if ((prizeLive.value?.money!!.toFloatOrNull() ?: 0f) > 0) 5 else 2
            prizeMoney = prizeLive.value?.money!!.toDouble()
            if (lotteryTimer == null) {
                lotteryTimer = Timer()
            }
            // First tick after 50 ms, then one every 30 ms on the timer's thread.
            lotteryTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.e("wangwu", "arrIndex66666:" + nextIndex)
                    val intValue: Int = positions[nextIndex]
                    // Only the cell at positions[nextIndex] ends up selected; the list changes off
                    // the main thread, and startedLive prompts the redraw.
                    dataList?.indices!!.forEach {
                        dataList!![it].isSelect = it == intValue
                    }
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            startedLive.value = true
                        }
                    }
                    nextIndex++
                    tickCount++
                    //初次不用+1，因为初始已经位于position位置
                    if ((lapCount == 0 && tickCount > 0 && tickCount % 9 == 0) || (lapCount > 0 && tickCount > 0 && tickCount % 8 == 0)) {
                        lapCount++
                        tickCount = 0
                        nextIndex = position + 1
                        Log.e("wangwu", "新增一圈-curCount:" + lapCount)
                    }

                    // After lapLimit laps, tickCount counts steps from position toward the target.
                    if (lapCount >= lapLimit) {
                        //已经位于最终停留位置
                        if (position == targetIndex) {
                            // Stops at the lap boundary itself when the ring is already on the
                            // target slot.
                            stopLottery()
                            return
                        }

                        //计算需要抽多少个格子目标格子才能停下来
                        val awardIndex = if (targetIndex > position) {
                            (targetIndex - position)
                        } else {
                            (8 - position + targetIndex)
                        }

                        //判断抽几次
                        if (tickCount == awardIndex) {
                            // The stop is the forward distance around the ring. Position 0 with
                            // target 5 stops after lighting slots 1 to 5; position 6 with target 2
                            // gives 8 - 6 + 2 = 4 ticks, lighting 7, 0, 1 and 2.
                            stopLottery()
                            return
                        }
                    }

                    // Wrapping happens after the stop checks, so nextIndex can briefly equal
                    // positions.size; stopLottery wraps it as well.
                    if (nextIndex >= positions.size) {
                        nextIndex = 0
                    }
                }
            }, 50, 30)
        }
    }

    fun startCountDown() {
        // A missing config gives 0 ms, so the countdown finishes at once.
        autoJumpMillis = (AppConfig.config?.auto_jump_time ?: 0) * 1000L

        countDownTimer = object : CountDownTimer(autoJumpMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 2999 ms shows 2.
                countdownLive.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // When time runs out, a draw result (type 2) is requested for the current mode
                // without user action.
                requestNineLottery(
                    NineLotteryFragment.getMode().toString(),
                    "2"
                )
            }
        }.start()
    }

    fun requestNineLottery(is_cg: String, type: String) {
        // Type "1" fetches the grid and also sets the rule URL and must-win text; any other type
        // fetches a draw result. The type must be a decimal string, because Integer.parseInt
        // throws otherwise.
        ApiClient.get(this).getNineLottery(is_cg, type, RequestCallback {
            it?.go_type = type
            if (Integer.parseInt(type) == 1) {
                ruleUrlLive.value = it?.guize_url ?: ""
                mustWinTextLive.value = it?.must_win_text ?: ""
            }
            Log.e("wangwu", "go_type:" + type)
            Log.e("wangwu", "data:" + JsonUtils.toJson(it))
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Each cjData entry becomes one LotteryData cell; the grid cell targetIndex maps
                    // to is preselected when a target is already set, so a reload keeps the last
                    // result highlighted.
                    val tempList = mutableListOf<LotteryData?>()
                    if (it?.cjData?.isNotEmpty() == true) {
                        for (i in it.cjData!!.indices) {
                            val lotteryData = LotteryData()
                            lotteryData.url = it?.cjData?.get(i)
                            if (targetIndex != -1 && i == positions[targetIndex]) {
                                lotteryData.isSelect = true
                            }
                            tempList.add(lotteryData)
                        }
                    }
                    // Replaces the response's list in place; nothing happens if the response or
                    // its list is null.
                    it?.dataList?.clear()
                    it?.dataList?.addAll(tempList)

                    // Values are set on the main thread, with grid data going to lotteryDataLive
                    // and draw results to prizeLive.
                    withContext(Dispatchers.Main) {
                        if (type == "1") {
                            Log.e("wangwu", "九宫格数据:" + JsonUtils.toJson(it))
                            lotteryDataLive.value = it
                        } else {
                            Log.e("wangwu", "九宫格抽奖结果:" + JsonUtils.toJson(it))
                            prizeLive.value = it
                        }
                    }
                }
            }

        })
    }

}
