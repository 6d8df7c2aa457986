package com.garrilix.jxjb.home.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.HomeFreeInfo
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DateFormatUtils
import unnamed.RequestCallback
import unnamed.ResultCallback3
import unnamed.SpUtils
import unnamed.UserManager

/**
 * 首页：功能列表、免费使用倒计时、新人签到与支付宝入口
 */
class HomeViewModel : BaseViewModel() {
    // 功能列表：每组先是标题行（itemType 0），再是该组的功能格（itemType 1）
    val homeItems = MutableLiveData<MutableList<HomeItemBean>>()
    val homeFreeInfo = MutableLiveData<HomeFreeInfo?>()
    val newerSevenSignIn = MutableLiveData<NewerSevenSignInBean?>()
    val redFallInfo = MutableLiveData<RedFallInfoBean?>()
    // 倒计时文字，结束时为 "-1"；freeTime 为剩余秒数
    val countdownText = MutableLiveData<String>()
    val freeTime = MutableLiveData<Long>()
    // 看完激励视频后，重新打开 pendingIndex 处的功能
    val pendingItemClick = MutableLiveData<Int>()
    var pendingIndex = 0
    var clickedIndex = -1
    // 状态请求进行中
    var refreshing = false
        private set
    private var zfbUrl: String? = null
    private var selectedItem: HomeItemBean? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun loadHomeData() {
        ApiClient.request(this).requestHomeInfo(RequestCallback { data ->
            zfbUrl = data?.zfbUrl
            homeFreeInfo.value?.url = zfbUrl
            homeItems.value = data?.typeList.orEmpty().flatMapTo(mutableListOf()) { type ->
                // 403 is the tools host's entry to its third group's tools in one scan page, which has no result for 403 itself and whose tools the tab lists as tiles of their own: it is left out
                listOf(HomeItemBean(type_title = type.typeTitle)) + type.list.orEmpty().filter { it.ai_type != 403 }.onEach { it.itemType = 1 }
            }
        })
    }

    /** The free-use info, then the sign list that tells whether today is signed and Alipay bound. */
    fun refreshHomeState() {
        refreshing = true
        // A scan changes the tools' use counts and locks: a list already shown is loaded again.
        if (homeItems.value != null) loadHomeData()
        // A failed request ends the refresh too, so the next resume asks again.
        val failed: (RequestFailModel) -> Unit = { refreshing = false }
        ApiClient.request(this).requestHomeFreeInfo(ResultCallback3({ info ->
            // The free uses left, which the scan pages read, as the tools host stores them.
            info?.freeNum?.let { SpUtils.putInt("new_free_num", it) }
            ApiClient.from(this).getSignList(UserManager.getInstance().getUserId(), ResultCallback3({ sign ->
                refreshing = false
                val seven = sign?.sign_data
                info?.signed = seven?.signed_finish
                info?.show = seven != null
                info?.bind = seven?.bind_ali
                info?.url = zfbUrl
                homeFreeInfo.value = info
                newerSevenSignIn.value = seven
            }, failed))
        }, failed))
    }

    fun refreshRedFall() {
        ApiClient.from(this).redFallInfo(RequestCallback { redFallInfo.value = it })
    }

    /** Counts the free-use time down from count seconds. */
    fun setCount(count: Int) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(count * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                freeTime.value = millisUntilFinished / 1000
                countdownText.value = DateFormatUtils.formatTime(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                countdownText.value = "-1"
            }
        }.start()
    }

    fun selectItem(item: HomeItemBean) {
        selectedItem = item
    }

    /** The scan page's tab list: the selected tool. */
    fun getScanType(): ToolScanMainModel.Result.Type? = selectedItem?.let {
        ToolScanMainModel.Result.Type(listOf(ToolScanMainModel.Result.Type.MyList(adType = it.ad_type, aiType = it.ai_type ?: -1,
            name = it.top_text, pic = it.pic.orEmpty(), topText = it.top_text.orEmpty(), unlockNum = it.unlock_num, useNum = it.free_use_count)))
    }

    fun showAd(activity: Activity, adId: Int) {
        InterFullSinglePresenter.getInstance(activity).show(adId, activity)
    }

    /** The reward arrives as a ContinueEvent carrying code. */
    fun showRewardAd(activity: Activity, code: Int, adType: Int) {
        val adPresenter = AdPresenter.create(activity)
        adPresenter.loadAd(code, "", "")
        adPresenter.showAd(5000, activity)
    }

    /** A watched video unlocks free uses; the tool clicked before is opened again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event?.code != EventCodes.SIGN_IN) return
        ApiClient.request(this).requestFreeUnlock(RequestCallback {
            refreshHomeState()
            if (clickedIndex >= 0) {
                pendingIndex = clickedIndex
                pendingItemClick.value = clickedIndex
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }
}
