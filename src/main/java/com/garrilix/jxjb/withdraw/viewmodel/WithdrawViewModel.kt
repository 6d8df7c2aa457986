/*
 * Withdrawal page state on top of WithdrawBaseViewModel. Requests through SignInWithdrawRequest
 * fill the user-info and extra-reward LiveData. EventBus events after videos or binding are turned
 * into LiveData signals (random/sign unlock, gold, task, submit) for the page to act on. The
 * viewmodel registers itself with EventBus in loadInitial and unregisters in onCleared, so events
 * reach it only between those calls.
 */
package com.garrilix.jxjb.withdraw.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.SignInWithdrawRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RequestCallback
import unnamed.UserManager

/**
 * 提现页 ViewModel：余额和提现档位、看视频的额外奖励、解锁和任务视频，提现本身和账号绑定、验证由父类完成
 */
class WithdrawViewModel : WithdrawBaseViewModel() {

    /**
     * Registered with addCloseable so the request is closed when the ViewModel is cleared.
     */
    private val request = SignInWithdrawRequest().also { addCloseable(it) }

    val userInfoLive = MutableLiveData<WithdrawUserInfo?>()
    val ewjlLive = MutableLiveData<List<EwjlBean>?>()
    /**
     * The selected payout type starts as "1".
     */
    val selectedTypeLive = MutableLiveData("1")
    val selectedRuleLive = MutableLiveData<WithdrawNoteRuleBean?>()
    val adFinishLive = MutableLiveData<Boolean>()
    val cashLoadingLive = MutableLiveData<Boolean>()
    val taskLive = MutableLiveData<Boolean>()
    val goldLive = MutableLiveData<Boolean>()
    val submitLive = MutableLiveData<Boolean>()
    val loadingLive = MutableLiveData<Boolean>()

    // 提现结果、验证码结果和解锁结果（"random"、"sign"）
    val resultLive get() = withdrawResultLive
    val wechatLive get() = wechatBindLive
    val alipayLive get() = alipayBindLive
    val permissionLive get() = authResultLive
    val verifyLive get() = verifyPhoneLive

    // 首次拿到档位时自动选中一个
    private var refreshPending = true

    fun isRefreshPending() = refreshPending

    fun setRefreshPending(pending: Boolean) {
        refreshPending = pending
    }

    fun setLoading(loading: Boolean) {
        loadingLive.value = loading
    }

    fun initWithContext(context: Context) {
        if (context is Activity) initAuth(context)
    }

    fun loadInitial(activity: Activity) {
        // Guarded because EventBus rejects a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun loadUserInfo(userId: String?, page: String, refreshType: String) {
        request.withdrawUserInfo(userId, page, RequestCallback {
            loadingLive.value = false
            // The info is tagged with refreshType so observers know which action caused the
            // reload; loading is turned off before it is published.
            userInfoLive.value = it?.apply { this.refreshType = refreshType }
        })
    }

    fun loadRules(page: String) {
        request.withdrawExtraList(page, RequestCallback { ewjlLive.value = it })
    }

    fun loadRecords(page: String) = loadRules(page)

    /** The rule of the fresh list with the chosen rule's id, now selected; null when it is gone. */
    fun refreshSelectedRule(rule: WithdrawNoteRuleBean?, info: WithdrawUserInfo?): WithdrawNoteRuleBean? {
        // The fresh list holds new beans, so the selection is found again by withdrawId and its
        // flag set on the new bean. With rule id 3, the fresh item with id 3 comes back selected.
        val fresh = info?.withdrawNoteRules?.firstOrNull { it.withdrawId == rule?.withdrawId }
        fresh?.isSelect = true
        return fresh
    }

    fun getCashoutTip(): String {
        val bean = ewjlLive.value?.firstOrNull() ?: return ""
        // Null counts are taken as 0; with needNum 5 and finishNum 2 the tip asks for 3 more
        // videos.
        val left = (bean.needNum ?: 0) - (bean.finishNum ?: 0)
        return if (left > 0) "再看${left}个视频，额外提现${bean.money}元" else "额外提现${bean.money}元已解锁"
    }

    fun submitWithdraw(money: String, withdrawId: String, type: String, selectedType: String, payType: String) =
        withdraw(money, withdrawId, type, selectedType, payType)

    fun verifyCaptcha(activity: Activity, rule: WithdrawNoteRuleBean?) = showCaptcha(activity, null, null)

    fun verifyPhone(activity: Activity) = startPhoneVerify(activity)

    fun startVerify(activity: Activity) = showPhoneVerifyPage(activity)

    fun showAdTransition(token: String, accessToken: String) = checkPhoneToken(token, accessToken)

    fun refreshAfterBind() = bindAlipay()

    fun triggerEvent(code: Int) = bindWechat(code)

    /** The reward video; its reward comes back as a ContinueEvent with the code. */
    fun playRewardVideo(activity: Activity, code: Int) {
        AdPresenter.create(activity).apply {
            loadAd(code, "", "")
            setListener(null)
            show(5000, activity)
        }
    }

    fun openAdPage(activity: Activity, code: Int) = playRewardVideo(activity, code)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Unknown codes and a null event are ignored.
        when (event?.code) {
            EventCodes.RANDOM_UNLOCK -> resultLive.value = "random"
            EventCodes.SIGN_UNLOCK -> resultLive.value = "sign"
            EventCodes.COIN_UNLOCK -> goldLive.value = true
            EventCodes.EXTRA_UNLOCK -> cashLoadingLive.value = true
            // The task video is reported with the selected tier's id; once the request answers,
            // onTaskVideoWatched decides what comes next.
            EventCodes.WITHDRAW_TASK_VIDEO -> request.withdrawVideo("task", selectedRuleLive.value?.withdrawId?.toString(),
                RequestCallback { onTaskVideoWatched() })
            // The extra video is reported with the first extra reward's id, then the reward list
            // page "1" is reloaded.
            EventCodes.WITHDRAW_EXTRA_VIDEO -> request.withdrawVideo("extra", ewjlLive.value?.firstOrNull()?.withdrawId?.toString(),
                RequestCallback { loadRules("1") })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onBindWxEvent(event: BindWXEvent?) {
        // Only a non-empty code from the withdraw-binding position is passed on.
        if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(event?.position, EventCodes.PAY_BIND.toString())) {
            withdrawPresenter?.onBindCode(event?.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        // Only successful verifications tagged with this class's simple name count.
        if (event.isSuccess && event.position == javaClass.simpleName) verifyPhoneLive.value = true
    }

    /** After a task video: the task dialog again while the chosen amount wants more videos, else the withdrawal. */
    private fun onTaskVideoWatched() {
        request.withdrawUserInfo(UserManager.getInstance().uid, "1", RequestCallback { info ->
            userInfoLive.value = info?.apply { refreshType = "task" }
            val rule = info?.withdrawNoteRules?.firstOrNull { it.withdrawId == selectedRuleLive.value?.withdrawId }
            // With dayVideo 2 and needVideo 5 the task dialog comes back; a finished tier, or none
            // with the selected id, leads to submit.
            if (rule != null && (rule.dayVideo ?: 0) < (rule.needVideo ?: 0)) taskLive.value = true else submitLive.value = true
        })
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }
}
