/*
 * Decides whether a measurement result must be gated behind an ad, and records ad completion in
 * SpUtils preferences keyed by the item's aiType. The caller sets myList and then calls
 * refreshAdState, which publishes isNeedShowResultAd. showAd plays the ad; either the full-screen
 * close listener or an EventBus AD_SKIP event then sets adCloseLiveData, and the EventBus path
 * first runs handleAdFinish. Both the refresh and completion paths can end in updateFreeNum, which
 * posts FreeNumEvent and may consume one stored use.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.FreeNumEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.SpUtils

class ToolMeasureResultViewModel : BaseViewModel() {

    /**
     * Must be set before handleAdFinish, updateFreeNum or either EventBus handler runs, because
     * updateFreeNum dereferences it with !!.
     */
    var myList: ToolScanMainModel.Result.Type.MyList? = null

    var isShowAdDialog = false

    private var adPresenter: AdPresenter? = null

    private var fullScreenPresenter: FullScreenPresenter? = null

    val adCloseLiveData = MutableLiveData(false)

    val isNeedShowResultAd = MutableLiveData(false)

    init {
        // The guard keeps a second register call from throwing, and onCleared unregisters so the
        // bus stops holding this ViewModel.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun handleAdFinish() {
        // An unlockNum of 1 marks today's ad as finished for this aiType. Otherwise the flag is
        // cleared and the item's useNum becomes the stored count under the bare aiType key.
        val isUnlocked = myList?.unlockNum == 1
        if (isUnlocked) {
            SpUtils.put("${myList?.aiType}_ad_finish_today", true)
        } else {
            SpUtils.put("${myList?.aiType}_ad_finish_today", false)
            SpUtils.put("${myList?.aiType}", myList?.useNum!!)
        }
        // Once a type-3 ad is watched, it is downgraded to 2 here, and the preference makes
        // refreshAdState repeat the downgrade on later screens.
        if (myList?.adType == 3){
            myList?.adType = 2
            SpUtils.put("is_unlock_ad_type_3",true)
        }
        updateFreeNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        if (event.code == EventCodes.AD_SKIP) {
            /** 广告播放完毕 */
            handleAdFinish()
            adCloseLiveData.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val code = event?.code
        // Handles ContinueEvent the same way as AdSkipEvent; a null event gives a null code and is
        // ignored.
        if (code == EventCodes.AD_SKIP) {
            /** 广告播放完毕 */
            handleAdFinish()
            adCloseLiveData.value = true
        }
    }



    fun updateFreeNum(){
        val code = myList!!.aiType
        EventBus.getDefault().post(FreeNumEvent(code))

        val todayIsFinishAd = SpUtils.getBoolean("${myList?.aiType}_ad_finish_today", false)
        val freeNum = SpUtils.getInt("new_free_num",0)
        // Example: with new_free_num 0, leftFreeCount is -1, so if today's ad flag is false a
        // stored count of 3 becomes 2, while a count of 0 stays at 0.
        val leftFreeCount = freeNum - 1
        if (!todayIsFinishAd && leftFreeCount < 0) {
            var beforeTotalCount = SpUtils.getInt("${myList?.aiType}", 0)
            if (beforeTotalCount > 0) {
                beforeTotalCount--
                SpUtils.put("${myList?.aiType}", beforeTotalCount)
            }
        }

    }

    fun refreshAdState() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3",false)){
            myList?.adType = 2
        }
        val todayIsFinishAd = SpUtils.getBoolean("${myList?.aiType}_ad_finish_today", false)
        val leftFreeCount = SpUtils.getInt("${myList?.aiType}", 0)
        val freeNum = SpUtils.getInt("new_free_num",0)
        // Example: no dialog shown, flag false, new_free_num 0, stored count 0 and adType 2 give
        // true. Any stored count above 0, or adType 0, gives false.
        isNeedShowResultAd.value = !isShowAdDialog && !todayIsFinishAd && freeNum <= 0
            && (leftFreeCount == 0) && (myList?.adType != 0)
        if (isNeedShowResultAd.value == false) {
            // When no ad is required, the visit counts as a use, so updateFreeNum may take one
            // from the stored count.
            updateFreeNum()
        }

        Log.e("devuser","isShowAdDialog:${isShowAdDialog}")
        Log.e("devuser","leftFreeCount:${leftFreeCount}")
        Log.e("devuser","todayIsFinishAd:${todayIsFinishAd}")
        Log.e("devuser","freeNum:${freeNum}")
        Log.e("devuser","ad_type:${myList?.adType}")
        Log.e("devuser","isNeedShowResultAd:${isNeedShowResultAd.value}")

    }

    fun showAd(activity: Activity, codeId: Int, adType: Int) {

        // Only adType 2 uses the full-screen presenter, whose close callback sets adCloseLiveData
        // directly.
        if (adType == 2) {
            fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            fullScreenPresenter?.show(codeId, object : AdListener {
                override fun onAdShow() {

                }

                override fun onAdClose() {
                    adCloseLiveData.value = true

                }

                override fun onAdFinish() {

                }
            }, activity)

        } else {
            if (adPresenter == null) {
                adPresenter = AdPresenter.create(activity)
            }
            adPresenter?.loadAd(codeId, "", "")
            // This branch sets no listener, so within this class its completion reaches
            // adCloseLiveData only through the EventBus handlers.
            adPresenter?.setListener(null)
            adPresenter?.show(5000, activity)
        }
    }

    fun showInterAd(activity: Activity,codeId: Int) {
        InterFullSinglePresenter.getInstance(activity).show( codeId,activity
        )
    }


}
