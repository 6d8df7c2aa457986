/*
 * Drives the red envelope rain screen by loading red info, first-entry texts, withdraw info and
 * the sign list through ApiClient, and publishing each result in its own LiveData. Two countdown
 * timers turn remaining time into display strings, and each one's end triggers fresh requests.
 * EventBus events from other screens feed back into the same requests, with sign-in, continue and
 * round-return events all ending in a red info reload. Ads are shown here, and closing a
 * full-screen ad reports the ad count for the current taskId, which must already be set.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.common.bean.FirstEnterInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RedUpdateEvent
import com.garrilix.common.event.SignSuccessEvent
import com.garrilix.common.network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.DateFormatUtils
import unnamed.DelayedTask
import unnamed.HandlerUtils
import unnamed.JsonUtils
import unnamed.RequestCallback
import unnamed.ResultCallback3
import unnamed.SpUtils
import unnamed.UserManager

class RedEnvelopRainViewModel : WithdrawBaseViewModel() {
    private var fullScreenPresenter: FullScreenPresenter? = null
    private var adPresenter: AdPresenter? = null
    var firstEnterInfo = MutableLiveData<FirstEnterInfoBean>()
    var redInfo = MutableLiveData<RedInfoBean>()
    var withdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    var newerSignData = MutableLiveData<NewerSevenSignInBean>()

    var countdownText = MutableLiveData<String>()
    var cooldownText = MutableLiveData<String>()

    var rewardDone = MutableLiveData<Boolean>()

    /**
     * Replaced on every startRedFallTimer call after the old one is cancelled, and cancelled again
     * in onCleared.
     */
    var redFallTimer: CountDownTimer? = null
    val envelopGroupSwitch= MutableLiveData<Boolean>()

    var cooldownTimer: CountDownTimer? = null

    /**
     * Read with a non-null assertion in onContinueEvent and in the full-screen ad close callback,
     * so it has to be assigned before either can fire.
     */
    var taskId: String? = null

    /**
     * Starts empty and is refreshed from each red info response, which falls back to an empty
     * string when the server gives none.
     */
    val txguizeUrl = MutableLiveData<String>("")

    init {
        // EventBus refuses to register the same subscriber twice, so the check keeps init from
        // failing; onCleared undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // A bind code is forwarded only while a withdraw view exists, the code is non-empty and
        // the event's position matches the string form of EventCodes.BIND_WX.
        val withdrawView = getWithdrawView()
        if (withdrawView != null) {
            if (!TextUtils.isEmpty(event?.code)
                && TextUtils.equals(event?.position, EventCodes.BIND_WX.toString())
            ) {
                getWithdrawView()?.onBindWx(event?.code)
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        redFallTimer?.cancel()
        cooldownTimer?.cancel()
        // Unregistering here stops the bus from holding this ViewModel and delivering events after
        // it is cleared.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event?.eventCode == EventCodes.CONTINUE) {
            // The ad count update chains into requestRedInfo(0), so a continue event ends with
            // refreshed red info.
            requestRedAdCountUpdate(taskId!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedUpdateEvent(event: RedUpdateEvent?) {
        Log.e("rain-fall", "收到关闭界面事件..")
        // A failed update (the return from a round) reloads the first-entry texts and the red
        // info, as the fall timer's end does. A null event is handled like a successful one and
        // reports the envelope group switch.
        if (event != null && !event.isSuccess){
            requestRedFirstEnter()
            requestRedInfo(0)
        }else{
            requestReportSwitchEnvelopeGroup()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignSuccessEvent(event: SignSuccessEvent?) {
        requestRedInfo(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // Only events whose position equals this class's simple name are handled, and toastText is
        // cleared 300 ms later.
        if (event != null && TextUtils.equals(
                RedEnvelopRainViewModel::class.java.simpleName,
                event.position
            )
        ) {
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
                    toastText.value = ""
                }
            }, 300L)
        }
    }

    /**
     * The callback caches several fields in SpUtils before publishing, and it stamps the given
     * updateType on the bean so observers can tell which caller triggered the load.
     */
    fun requestRedInfo(updateType: Int) {
        ApiClient.from(this).getRedInfo(RequestCallback {
            SpUtils.putInt("red_fall_time", it?.red_fall_time!!)
            SpUtils.putString("bind_avatar", it.user_pic!!)
            SpUtils.putString("bind_user_name", it.user_name!!)
            SpUtils.putString("ke_fu_url", it.kefu_url!!)
            it.updateType = updateType
            redInfo.value = it
            txguizeUrl.value = it.txguizeUrl ?: ""
        })
    }

    fun requestTaskReward(taskId: String) {
        ApiClient.from(this).requestReward(taskId, RequestCallback {
            rewardDone.value = true
        })
    }

    /**
     * The server-side count is updated first, and only its callback reloads red info, so the new
     * count is what gets shown.
     */
    fun requestRedAdCountUpdate(taskId: String) {
        ApiClient.from(this).updateRedAdCount(taskId, RequestCallback {
            requestRedInfo(0)
        })
    }

    fun requestRedWithdrawInfo() {
        ApiClient.from(this).getRedWithdrawInfo(RequestCallback {
            withdrawInfo.value = it
            Log.e("devtag","获取提现信息:${JsonUtils.toJson(it)}")
        })
    }

    fun requestTaskStart(taskId: String) {
        ApiClient.from(this).startTask(taskId, RequestCallback {
        })
    }

    fun startRedFallTimer(seconds: Long) {
        redFallTimer?.cancel()
        // The timer ticks every second, and integer division floors the remainder. For example,
        // seconds = 90 gives a 90000 ms timer, and a tick at 89500 ms formats 89 seconds.
        redFallTimer = object : CountDownTimer(seconds * 1000, 1000) {
            // When the fall time ends, both the first-entry data and the red info are reloaded.
            override fun onFinish() {
                redFallTimer?.cancel()
                requestRedFirstEnter()
                requestRedInfo(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                countdownText.value = DateFormatUtils.formatSeconds(millisUntilFinished / 1000)
            }
        }
        redFallTimer?.start()

    }

    fun requestReportSwitchEnvelopeGroup() {
        // The first lambda publishes true and the second publishes false, so observers always get
        // a value whichever way the call ends.
        ApiClient.from(this).reportSwitchEnvelopeGroup(
            ResultCallback3(
                {
                    envelopGroupSwitch.value = true
            },
                {
                    envelopGroupSwitch.value = false
                })
        )
    }

    fun requestRedFirstEnter() {
        ApiClient.from(this).getRedFirstEnter(RequestCallback {
            // is_first_sign is stored as true only when bmNum is 2. A null bean stores false and
            // empty button and bottom texts.
            SpUtils.putBoolean("is_first_sign", it?.bmNum == 2)
            SpUtils.putString("opened_btn_text", it?.btn_text ?: "")
            SpUtils.putString("opened_bottom_text", it?.bottom_text ?: "")
            firstEnterInfo.value = it
        })
    }


    fun requestSignList() {
        ApiClient.from(this).getSignList(UserManager.getInstance().getUserId(),RequestCallback{
            // Only the sign_data part of the response is published.
            newerSignData.value = it?.sign_data!!
        })
    }

    fun startCooldownTimer(seconds: Long) {
        cooldownTimer?.cancel()
        cooldownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onFinish() {
                cooldownTimer?.cancel()
                // A value of 0 for is_cool posts the marker "-1" for observers. Any other value,
                // including a missing red info, reloads the red info instead.
                if (redInfo.value?.is_cool == 0) {
                    cooldownText.value = "-1"
                } else {
                    requestRedInfo(0)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // When is_cool is 1, the text counts in seconds followed by "后可玩". Any other value
                // formats the remaining milliseconds as mm:ss followed by "后再来".
                if (redInfo.value?.is_cool == 1) {
                    cooldownText.value =
                        DateFormatUtils.formatSeconds(millisUntilFinished / 1000) + "后可玩"
                } else {
                    cooldownText.value =
                        DateFormatUtils.format(millisUntilFinished, "mm:ss") + "后再来"
                }
            }
        }
        cooldownTimer?.start()

    }

    fun loadAndShowAd(activity: Activity, adId: Int, sourceType: Int) {
        // With sourceType 0, a new FullScreenPresenter is created on each call, and closing the ad
        // reports the ad count. Any other sourceType reuses one AdPresenter, loads it with empty
        // extra arguments and no listener, and shows it with 5000.
        if (sourceType == 0) {
            fullScreenPresenter = FullScreenPresenter.create(activity)
            fullScreenPresenter?.showAd(adId,
                object : AdListener {
                    override fun onAdShow() {

                    }

                    override fun onAdError() {

                    }

                    override fun onAdClose() {
                        requestRedAdCountUpdate(taskId!!)
                    }

                },
                activity
            )
        } else {
            if (adPresenter == null){
                adPresenter = AdPresenter.create(activity)
            }
            adPresenter?.loadAd(adId, "", "")
            adPresenter?.setListener(null)
            adPresenter?.show(5000, activity)
        }
    }
}
