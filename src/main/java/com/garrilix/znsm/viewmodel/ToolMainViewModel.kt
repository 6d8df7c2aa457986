/*
 * Backs the tool screen: it loads the tool catalogue through ApiClient, splits its type lists into
 * LiveData groups for this screen and for the shared appViewModel, and decides whether a chosen
 * tool must be unlocked by an ad. Unlock state is kept in SpUtils keys: a per-aiType "finished
 * today" flag and use count, a global type-3 flag and "new_free_num". needsAdUnlock reads these
 * keys. The unlock paths write them: a full-screen ad closing, or an AdSkipEvent or ContinueEvent
 * from EventBus. onCleared unregisters from the bus and stops the countdown timer.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.HomeFreeInfo
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.FreeNumEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.DateFormatUtils
import unnamed.RequestCallback
import unnamed.SpUtils

class ToolMainViewModel : BaseViewModel() {
    //工具界面列表返回值 ,选中的item
        var selectedItem: ToolScanMainModel.Result.Type.MyList? = null

        /**
         * Raw catalogue from the last loadMainData response.
         */
        val result = MutableLiveData<ToolScanMainModel.Result>()
        /**
         * Entries of the first type list; unlockType3 rewrites their adType in place without
         * setting a new value.
         */
        val itemList = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()
        /**
         * Entries from the first two lists whose aiType is not 401, 402 or 403.
         */
        val typeThird = MutableLiveData<ToolScanMainModel.Result.Type>()
        /**
         * Ends up holding the first two lists joined, because loadMainData overwrites its first
         * value.
         */
        val typeFirst = MutableLiveData<ToolScanMainModel.Result.Type>()
        val typeSecond = MutableLiveData<ToolScanMainModel.Result.Type>()
        /**
         * Third type list (index 2); loadMainData also copies it into appViewModel.typeThird.
         */
        val typeFourth = MutableLiveData<ToolScanMainModel.Result.Type>()
        val itemList2 = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()
        //是否显示客服按钮
        val freeUnlockFlag = MutableLiveData<Boolean>()
        //客服url
        val resultTitle = MutableLiveData<String>()

        //激励广告
        private var rewardVideoPresenter: AdPresenter? = null
        //插屏全屏广告
        private var fullScreenPresenter: FullScreenPresenter? = null

        //倒计时文字
        val countdownText = MutableLiveData<String>()
        //倒计时剩余时间
        val countdownSeconds = MutableLiveData<Long>()
        //倒计时对象
        var countDownTimer: CountDownTimer? = null
            /**
             * Only startCountdown replaces the timer, so callers can read or cancel it but not
             * swap it.
             */
            private set

        // ========== 广告解锁相关状态 ==========
        val unlockSuccess = MutableLiveData<Boolean>()
        /**
         * Server free-count info; both requestHomeFreeUnlock and refreshFreeInfo post it.
         */
        val homeFreeInfo = MutableLiveData<HomeFreeInfo>()
        /**
         * Set only by requestHomeFreeUnlock, not by refreshFreeInfo.
         */
        val freeNum = MutableLiveData<Int>()

        // 注册 EventBus
        init {
            // EventBus throws if the same subscriber registers twice, so this check guards the
            // register call.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        /**
         * 检查指定AI是否需要广告解锁
         * @param itemData 当前选中的AI数据
         * @return true=需要广告解锁, false=不需要
         */
        fun needsAdUnlock(itemData: ToolScanMainModel.Result.Type.MyList): Boolean {
            // Once the global type-3 flag is stored, this call lowers the passed item's adType to
            // 2 in place.
            if (SpUtils.getBoolean("is_unlock_ad_type_3", false))
           itemData.adType=2
            val isAdFinishToday = SpUtils.getBoolean("${itemData.aiType}_ad_finish_today", false)
            val useNumValue = SpUtils.getInt(itemData.aiType.toString(), 0)
            val freeNumValue = SpUtils.getInt("new_free_num", 0)
            // All four conditions must hold for an ad to be needed. For example, new_free_num 1
            // gives false, and so does a stored use count of 3 or adType 0.
            return !isAdFinishToday && freeNumValue <= 0 && useNumValue == 0 && itemData.adType != 0
        }

        /**
         * Records the result of an unlock for selectedItem. If unlockNum is 1, the item is marked
         * finished for today. Otherwise the flag is cleared and the item's useNum is stored under
         * its aiType key, which needsAdUnlock reads as its use count.
         */
        private fun updateAdFinishToday() {
            val item = selectedItem
            val isUnlockNum = item?.unlockNum == 1
            if (isUnlockNum && item != null) {
                SpUtils.putBoolean("${item.aiType}_ad_finish_today", true)
            } else {
                SpUtils.putBoolean("${item?.aiType}_ad_finish_today", false)
                // selectedItem must be non-null here, because useNum is forced with !!.
                SpUtils.putInt("${item?.aiType}", item?.useNum!!)
            }
        }

        /**
         * Always records the unlock first. Only an adType 3 selection then raises the global flag,
         * so later needsAdUnlock and showVideoAd calls treat type 3 as type 2.
         */
        private fun unlockType3() {
            updateAdFinishToday()
            if (selectedItem?.adType == 3) {
                selectedItem?.adType = 2
                SpUtils.putBoolean("is_unlock_ad_type_3", true)
                val dataList = itemList.value
                // Items in the list are changed without setting itemList.value, so observers are
                // not notified; callers post unlockSuccess afterwards as the signal.
                dataList?.forEach { item ->
                    if (item.adType == 3) {
                        item.adType = 2
                    }
                }
            }
        }

        /**
         * Runs two requests in a chain: the free-unlock request, then a fresh fetch of home free
         * info from inside its callback. This ordering means the stored count comes from after the
         * unlock.
         */
        private fun requestHomeFreeUnlock() {
            ApiClient.request(this)
                .requestFreeUnlock(RequestCallback<Any?> {
                        ApiClient.request(this@ToolMainViewModel)
                            .requestHomeFreeInfo(RequestCallback<HomeFreeInfo> { data ->
                                    val freeNum = data?.freeNum!!
                                    // The server value replaces any local decrement made in
                                    // onScanSuccessEvent.
                                    SpUtils.putInt("new_free_num", freeNum)
                                    // The qualifier is needed because the local freeNum hides the
                                    // property.
                                    this@ToolMainViewModel.freeNum.value = freeNum
                                    homeFreeInfo.value = data
                            })
                })
        }

        /**
         * MAIN delivery is needed because LiveData.value may only be set on the main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onAdSkipEvent(event: AdSkipEvent) {
            // Codes other than these two are ignored.
            when (event.code) {
                EventCodes.HOME_FREE_UNLOCK -> requestHomeFreeUnlock()
                EventCodes.TYPE3_UNLOCK -> {
                    unlockType3()
                    unlockSuccess.value = true
                }
            }
        }

        override fun onCleared() {
            super.onCleared()
            // Unregistering stops the bus from keeping this model and calling into it after it is
            // cleared.
            EventBus.getDefault().unregister(this)
            countDownTimer?.cancel()
            countDownTimer = null
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onContinueEvent(event: ContinueEvent?) {
            // A null event gives a null code, so no branch runs.
            when (event?.code) {
                EventCodes.HOME_FREE_UNLOCK -> requestHomeFreeUnlock()
                EventCodes.TYPE3_UNLOCK -> {
                    unlockType3()
                    unlockSuccess.value = true
                }
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanSuccessEvent(event: FreeNumEvent?) {
        // 扫描成功后刷新免费次数（免费次数减1）

        val freeNum = SpUtils.getInt("new_free_num", 0)
        // The result is clamped at zero: a stored 0 becomes -1 and is written back as 0.
        val newFreeNum = freeNum - 1
        SpUtils.putInt("new_free_num", if (newFreeNum >= 0) newFreeNum else 0)
        // 重新获取最新的免费次数信息
        refreshFreeInfo()
    }

        /**
         * 开始倒计时
         * @param totalSeconds 总秒数
         */
        fun startCountdown(totalSeconds: Int) {
            // Cancelling the previous timer keeps two timers from writing the same LiveData.
            countDownTimer?.cancel()
            // Multiplying by 1000L makes the product a Long, so a large totalSeconds does not
            // overflow Int.
            countDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds down, so 4999 ms remaining shows as 4 seconds.
                    val seconds = millisUntilFinished / 1000
                    countdownSeconds.value = seconds
                    val timeStr = DateFormatUtils.formatTime(seconds)
                    countdownText.value = timeStr
                }

                override fun onFinish() {
                    countDownTimer?.cancel()
                    // "-1" marks the end for observers of countdownText; countdownSeconds keeps
                    // the value of its last tick.
                    countdownText.value = "-1"
                }
            }
            countDownTimer?.start()
        }

        /**
         * Every LiveData here is posted only on a non-null response, and each list index is read
         * only after its size check.
         */
        fun loadMainData() {
            ApiClient.request(this)
                .requestMain(RequestCallback<ToolScanMainModel.Result> { data ->
                        data?.let {
                            result.value = it
                            val addtype3 = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
                            val allFree = arrayListOf<ToolScanMainModel.Result.Type.MyList>()
                            if (data.typeList.isNotEmpty()) {
                                // The first list feeds itemList and typeFirst, and starts allFree.
                                itemList.value = data.typeList[0].list
                                val list = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
                                list.addAll(data.typeList[0].list)
                                allFree.addAll(data.typeList[0].list)
                                typeFirst.value = ToolScanMainModel.Result.Type(list)
                                val typearray = arrayOf(401, 402, 403)
                                for (list in data.typeList[0].list) {
                                    // Example: aiTypes [401, 500] add only the 500 entry to
                                    // typeThird.
                                    if (!typearray.contains(list.aiType)) {
                                        addtype3.add(list)
                                    }
                                }
                            }
                            if (data.typeList.size >= 2) {
                                itemList2.value = data.typeList[1].list
                                allFree.addAll(data.typeList[1].list)
                                val list = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
                                list.addAll(data.typeList[1].list)
                                typeSecond.value = ToolScanMainModel.Result.Type(list)
                                val typearray = arrayOf(401, 402, 403)
                                for (list in data.typeList[1].list) {
                                    if (!typearray.contains(list.aiType)) {
                                        addtype3.add(list)
                                    }
                                }
                            }
                            if (data.typeList.size >= 3) {
                                val list = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
                                list.addAll(data.typeList[2].list)
                                typeFourth.value = ToolScanMainModel.Result.Type(list)
                            }
                            // The fourth list (index 3) goes only to appViewModel.typeFourth.
                            if (data.typeList.size >= 4) {
                                val list = mutableListOf<ToolScanMainModel.Result.Type.MyList>()
                                list.addAll(data.typeList[3].list)
                                appViewModel.typeFourth.value = ToolScanMainModel.Result.Type(list)
                            }
                            // Posted even when empty, for example when the response has no type
                            // lists.
                            typeThird.value = ToolScanMainModel.Result.Type(addtype3)
                            // Replaces the value set from the first list with both lists joined.
                            typeFirst.value = ToolScanMainModel.Result.Type(allFree)


                            // Copies this model's typeFourth (list index 2), which is null if
                            // fewer than three lists have ever arrived.
                            appViewModel.typeThird.value =typeFourth.value

                            appViewModel.typeFirst.value =typeFirst.value

                            // The flag is true only when isShowKeFu equals 1.
                            freeUnlockFlag.value = data.isShowKeFu == 1
                            resultTitle.value = data.keFuUrl
                        }
                })
        }

        fun showVideoAd(activity: Activity, adPosition: Int, videoType: Int) {
            Log.e("tooldev", "videoType:" + videoType)
            Log.e("tooldev", "is_un_lock_type3:" + SpUtils.getBoolean("is_unlock_ad_type_3", false))
            var resultVideoType = videoType
            // After the global type-3 unlock, a type 3 request is handled as type 2.
            if (resultVideoType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
                resultVideoType = 2
            }
            Log.e("tooldev", "resultVideoType:" + resultVideoType)
            // Type 2 shows a full-screen ad whose close finishes the unlock. Any other type goes
            // to the reward presenter.
            if (resultVideoType == 2) {
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
                fullScreenPresenter?.let {
                    it.show(adPosition, object : AdListener {
                        override fun onAdShow() {

                        }

                        // Closing the ad is what completes the unlock and posts unlockSuccess.
                        override fun onAdClose() {
                            unlockType3()
                            unlockSuccess.value = true
                        }

                        override fun onAdClick() {}
                    }, activity)
                }
            } else {
                // The reward presenter is created once and then reused on later calls.
                if (rewardVideoPresenter == null) {
                    rewardVideoPresenter = AdPresenter.create(activity)
                }
                rewardVideoPresenter?.loadAd(adPosition, "", "")
                // No listener is set on this path, so this method posts no unlockSuccess for it.
                rewardVideoPresenter?.setAdListener(null)
                rewardVideoPresenter?.showAd(5000, activity)
            }
        }

        /**
         * Shows an interstitial ad only; no unlock state changes here.
         */
        fun showInterstitialAd(activity: Activity, adPosition: Int) {
            val interFullSingle = InterFullSinglePresenter.getInstance(activity)
            interFullSingle.show(adPosition, activity)
        }

        /**
         * 刷新免费次数信息
         */
        fun refreshFreeInfo() {
            // Stores the server count and posts homeFreeInfo, but leaves the freeNum LiveData
            // unchanged.
            ApiClient.request(this)
                .requestHomeFreeInfo(RequestCallback<HomeFreeInfo> { data ->
                        val freeNum = data?.freeNum!!
                        SpUtils.putInt("new_free_num", freeNum)
                        homeFreeInfo.value = data
                })
        }
}
