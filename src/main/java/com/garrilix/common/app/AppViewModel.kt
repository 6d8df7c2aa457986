/*
 * Holds the state that pages pass to each other, as LiveData in the one shared instance that AppKT
 * creates. Most fields have alias getters that return the same LiveData object, so a value posted
 * under any name reaches observers of every name. The event fields use EventLiveData, so a
 * fragment that observes through observeInFragment skips a value set before it started.
 */
package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.model.scan.ToolScanMainModel

/**
 * 全局共享的 ViewModel，页面之间通过它传递状态
 *
 * Pages reach the same state under different names; each state is one LiveData below and the
 * other names read it.
 */
class AppViewModel : ViewModel() {

    // 离开识别结果页后，扫描页是否需要展示插屏
    val showInterstitial = MutableLiveData<Boolean>()
    /**
     * These are getters rather than new LiveData, so the aliases can never hold different values.
     */
    val needShowInterstitial get() = showInterstitial
    val adShowingLiveData get() = showInterstitial
    val adShowing get() = showInterstitial
    val adSwitch get() = showInterstitial
    val showAdLiveData get() = showInterstitial
    val showState get() = showInterstitial
    val loadingState get() = showInterstitial
    val switchLiveData get() = showInterstitial
    val cqpLiveData get() = showInterstitial

    // 当前扫描分类（首个分类组），值为 ToolScanMainModel.Result.Type
    val scanType = MutableLiveData<ToolScanMainModel.Result.Type>()
    val typeFirst get() = scanType
    val typeLiveData get() = scanType
    val toolTypeLiveData get() = scanType
    val scanTypeState get() = scanType
    val selectedTypeLiveData get() = scanType
    val selectedType get() = scanType
    val currentScanType get() = scanType
    val scanMainResult get() = scanType
    val toolScanType get() = scanType

    // 其它分类组
    val typeThird = MutableLiveData<ToolScanMainModel.Result.Type>()
    /**
     * typeThird and typeFourth are separate LiveData and do not follow scanType.
     */
    val typeFourth = MutableLiveData<ToolScanMainModel.Result.Type>()

    // 对话情绪识别页插屏开关
    val switchState = MutableLiveData<Boolean>()

    // 老照片修复页插屏开关
    val lzpxfSwitch = MutableLiveData<Boolean>()

    // 免费使用状态
    val freeUseFlag = MutableLiveData<Boolean>()

    // 是否完成过扫描
    private val scanDone = MutableLiveData<Boolean>()

    /**
     * The field is private, but this returns the mutable LiveData, so callers can both set it and
     * observe it.
     */
    fun scanFinished(): MutableLiveData<Boolean> = scanDone

    // 登录成功事件
    val loginEvent = EventLiveData<Boolean>()

    // 弹窗已展示
    val dialogShown = MutableLiveData<Boolean>()

    // 返回事件：识别记录等页面收到后关闭
    val goBackEvent = EventLiveData<Boolean>()
    /**
     * The same EventLiveData as goBackEvent, so observeInFragment through either name skips an
     * earlier back event.
     */
    val eventLiveData get() = goBackEvent

    // 首页刷新
    val refreshEvent = MutableLiveData<Boolean>()
    val refreshHome get() = refreshEvent

    // 首页选中的 tab
    val tabIndex = MutableLiveData<Int>()

    // 倒计时结束事件
    val countdownFinishEvent = EventLiveData<Boolean>()
}
