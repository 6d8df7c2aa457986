/*
 * Presents the home step screen. It builds a view and a set of request models, and most models get
 * this presenter as their callback. Results come back either through onSuccess and onFailure,
 * matched on each model's request code, or through typed callback methods. They are then sent on
 * to the view, the fragment, EventBus events, toasts or SpUtils storage. Gold rewards from
 * different sources are tagged with a numeric type before they reach goldListener. A successful
 * step load schedules the header task load, which sets remainOneFlag for later ECPM reward popups.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeDoubleRedBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.event.LoginResultEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunResultEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawCoinViewModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.model.BaseRewardRequest
import com.garrilix.walk.home.model.CashWithdrawModel
import com.garrilix.walk.home.model.CoinStatsModel
import com.garrilix.walk.home.model.DayRewardModel
import com.garrilix.walk.home.model.DidBindModel
import com.garrilix.walk.home.model.DidModel
import com.garrilix.walk.home.model.EcpmGrantModelImpl
import com.garrilix.walk.home.model.GoldModel
import com.garrilix.walk.home.model.HeaderTaskModel
import com.garrilix.walk.home.model.HomeWithdrawModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.RedPacketModel
import com.garrilix.walk.home.model.SignInModel
import com.garrilix.walk.home.model.StepSignModel
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.UserInfoModel
import com.garrilix.walk.home.model.WalkRewardModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.WithdrawRecordModel
import com.garrilix.walk.home.model.WithdrawResultModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.CoinToast
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.DelayedTask
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.LoginModel
import unnamed.NetCallback
import unnamed.NewerSignInCallback
import unnamed.RedPacketCallback
import unnamed.ResultCallback4
import unnamed.SignInCallback
import unnamed.SpUtils
import unnamed.StepViewListener
import unnamed.TaskCallback
import unnamed.TimerCallback
import unnamed.UserManager
import unnamed.WithdrawCallback
import unnamed.AdCallback

/**
 * The Activity, fragment, listener and goldListener are supplied by the caller. The fragment
 * doubles as the lifecycle owner for the coin LiveData observed in init.
 */
class NewHomeStepPresenter(
    context: Activity, private val fragment: NewHomeStepFragment, listener: StepViewListener, private val goldListener: GoldCallback
) : DataCallback<Any>, WithdrawCallback, NewerSignInCallback, RedPacketCallback, TaskCallback, SignInCallback, AdCallback, NetCallback {

    private val activity: Activity = context

    /**
     * The uid is read once, when the presenter is constructed. Every uid-based request below sends
     * this captured value rather than reading it again.
     */
    private val uid = UserManager.getInstance().uid

    /**
     * The view receives this presenter and the StepViewListener.
     */
    private val view: NewHomeStepView = NewHomeStepView(context, this, listener)

    private val signModel: StepSignModel = StepSignModel(this)

    private val headerTaskModel: HeaderTaskModel = HeaderTaskModel(this)

    private val stepModel: NewHomeStepModel = NewHomeStepModel(this)

    private val walkRewardModel: WalkRewardModel = WalkRewardModel(this)

    private val homeWithdrawModel: HomeWithdrawModel = HomeWithdrawModel(this)
    private val yiDunModel: WithdrawRecordModel = WithdrawRecordModel(this)

    private val loginModel: LoginModel = LoginModel(this)

    private val withdrawResultModel: WithdrawResultModel = WithdrawResultModel(this)

    private val userInfoModel: UserInfoModel = UserInfoModel(this)

    private val baiYuanModel: BaiYuanModel = BaiYuanModel(this)

    /**
     * This model reports straight to goldListener, so its rewards keep whatever type the model
     * sets. The other gold sources below rewrite the type first.
     */
    private val goldModel: GoldModel = GoldModel(this.goldListener)

    private var withdrawCoinViewModel = WithdrawCoinViewModel()

    private var taskModel: TaskModel = TaskModel(this)
    private var withdrawModel: WithdrawModel = WithdrawModel(this)
    private val signInModel: SignInModel = SignInModel(this)
    private var redPacketModel: RedPacketModel = RedPacketModel(this)
    private var didModel: DidModel = DidModel(this)
    private var cashWithdrawModel: CashWithdrawModel = CashWithdrawModel(this)
    private var dayRewardModel: DayRewardModel = DayRewardModel(this)
    /**
     * This stays null until setTimer is called. While null, step timer results are dropped in
     * onSuccess.
     */
    private var timer: TimerCallback<Long>? = null

    init {
        // Because the observer is bound to the fragment's lifecycle, updates only arrive while the
        // fragment is at least started. Each emission becomes a GoldBean with type 3.
        withdrawCoinViewModel.getCoinLiveData().observe(fragment) { withdrawCoinBean ->
            val goldBean = GoldBean()
            goldBean.setType(3)
            // Null fields fall back to zero, empty text or false. This keeps the bean complete
            // even when the server omits values.
            goldBean.setGold(withdrawCoinBean.gold ?: 0)
            goldBean.setUser_gold(withdrawCoinBean.userGold ?: 0)
            goldBean.setUser_money(withdrawCoinBean.userMoney ?: 0.0)
            goldBean.setDetx_text(withdrawCoinBean.detx_text ?: "")
            goldBean.setBtn_text(withdrawCoinBean.btn_text ?: "")
            goldBean.setReward_text(withdrawCoinBean.reward_text ?: "")
            goldBean.setIs_finish(withdrawCoinBean.isFinish ?: false)
            this@NewHomeStepPresenter.goldListener.showGoldReward(goldBean, "")
        }
    }
    fun getRootView(): View{
        // The !! makes this throw if the view has not produced its root yet. It should be called
        // only after the view has created it.
        return view.getView()!!
    }

    fun loadSignInInfo() {
        signInModel.loadSignInInfo()
    }


    /**
     * Result codes are compared against each model's code in order, and the first match wins.
     * Codes that match no model are ignored. Nothing happens once the Activity is finishing or
     * destroyed.
     */
    override fun onSuccess(data: Any?, code: Int) {
        if (isActivityDead()) {
            return
        }
        if (code == stepModel.stepCode) {
            // The data is passed on only when it is a List. The fragment's loading state is
            // cleared only in that case.
            if (data != null && data is List<*>) {
                @Suppress("UNCHECKED_CAST") view.onDataLoaded(data as List<Any>?)
                fragment.finishLoading()
            }
            // The header task load is scheduled 300 ms after every step result, whether or not the
            // data was a list.
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
                    loadMainHeaderTasks()
                }
            }, 300)
        } else if (code == stepModel.stepTimerCode) {
            if (data != null) {
                // The server value is treated as seconds, so 30 becomes 30000L milliseconds for
                // the timer.
                timer?.onRequestResult((data as Int) * 1000L, code)
            }
        } else if (code == headerTaskModel.headerCode) {
            if (data != null) {
                if (data is List<*>) {
                    // The flag is reset before scanning, so the last "lmkhb" entry decides it. For
                    // example, remain_num 1 makes it true and 2 makes it false. If there is no
                    // such entry, it stays false.
                    remainOneFlag = false
                    // 检查是否只剩一个待领取任务
                    @Suppress("UNCHECKED_CAST")
                    for (i in data as List<MainHeaderTaskBean?>) {
                        if (i != null) {
                            if (i.type == "lmkhb") {
                                remainOneFlag = i.remain_num == 1
                            }
                        }
                    }
                    view.onTaskListLoaded(data)
                }
            }
        } else if (code == signModel.signRewardCode) {
            if (data != null) {
                if (data is SignRewardBean) {
                    view.onSignRewardReceived(data)
                }
            }
        } else if (code == signModel.flowRewardCode) {
            if (data != null) {
                if (data is FlowRewardBean) {
                    view.onFlowRewardReceived(data)
                    // After the flow reward is shown, the stored flow gold and the flow count are
                    // reset to zero.
                    SpUtils.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                    SpUtils.putLong("KEY_FLOW_COUNT", 0L)
                }
            }
        } else if (code == walkRewardModel.bannerCode) {
            view.onBannerClick()
        } else if (code == homeWithdrawModel.withdrawMoneyCode) {
            if (data != null) {
                if (data is HomeWithdrawMoneyInfo) {
                    view.onWithdrawMoneyInfo(data)
                }
            }
        } else if (code == yiDunModel.requestCode) {
            if (data != null && data is YiDunVerifyBean) {
                // The verification outcome is forwarded to subscribers as a YiDunResultEvent.
                EventBus.getDefault().post(YiDunResultEvent((data).isResult))
            }
        } else if (code == loginModel.loginCode) {
            Log.d("一键登录请求", (data == null).toString())
            // A successful login result is posted whatever the data is. The log only records
            // whether data was null.
            EventBus.getDefault().post(LoginResultEvent(true))
        } else if (code == withdrawResultModel.withdrawCode) {
            if (data != null) {
                if (data is WithdrawResult) {
                    EventBus.getDefault().post(WithdrawResultEvent().apply {
                        this.result = data
                        this.isSuccess = true
                    })
                }
            }
        } else if (code == userInfoModel.userInfoCode) {
            if (data != null) {
                if (data is GoldBean) {
                    // The sign tip flag is set on the cached main user info only if that info and
                    // its data exist.
                    getStepView().getMainUserInfo()?.data?.apply {
                        isSign_tips = true
                    }
                    CoinToast.show(activity, "恭喜获得${data.gold}金币补贴！")
                    // The user's gold is stored as a string, so a user_gold of 120 is saved as
                    // "120".
                    SpUtils.putString("KEY_USER_GOLD", "" + data.user_gold)
                }
            }
            // The gold update event is posted on every success for this code, even when data is
            // null or not a GoldBean.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (code == baiYuanModel.baiYuanCode) {
            if (data != null && data is BaiYuanListBean) {
                EventBus.getDefault().post(BaiYuanTKEvent(data))
            }
        }
    }

    fun bindAccount(account: String?, name: String?) {
        // The request is skipped when either the account or the name is null or empty.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(name)) {
            withdrawResultModel.bindAccount(uid, account, name)
        }
    }

    fun refreshWithdrawCoin() {
        withdrawCoinViewModel.refreshCoin()
    }

    /** Withdraws the home balance to the account of payType ("1" WeChat, "2" Alipay); the result comes back as a WithdrawResultEvent. */
    fun onWithdrawCoinChanged(money: String, payType: String) {
        withdrawResultModel.requestWithdraw(uid, money, payType)
    }

    fun submitYiDunVerify(validate: String, captcha_id: String) {
        yiDunModel.verify(validate, captcha_id)
    }

    fun restoreView(savedInstanceState: Bundle?) {
        view.onCreateView(savedInstanceState)
    }

    fun doGoldTask(taskId: String) {
        goldModel.requestGoldTask(uid, taskId)
    }

    override fun onFailure(msg: String?, code: Int) {
        // Only five request codes get failure handling. Unlike onSuccess, this method does not
        // check whether the Activity is still alive.
        if (code == stepModel.stepCode) {
            view.onLoadFinished(msg)
        } else if (code == walkRewardModel.bannerCode) {
            ToastUtils2.show(msg)
        } else if (code == yiDunModel.requestCode) {
            EventBus.getDefault().post(YiDunResultEvent(false))
        } else if (code == loginModel.loginCode) {
            // A null message is replaced with an empty string before the failed LoginResultEvent
            // is posted. The failed withdraw event below does the same.
            EventBus.getDefault().post(LoginResultEvent(false).apply { this.message = msg ?: "" })
        } else if (code == withdrawResultModel.withdrawCode) {
            EventBus.getDefault()
                .post(WithdrawResultEvent().apply { this.isSuccess = false; this.msg = msg ?: "" })
        }
    }

    fun showDialog() {
        view.onExitHook()
    }

    fun loadDayReward(day: String) {
        dayRewardModel.loadDayReward(day)
    }

    fun loadFlowReward(day: Int) {
        // The day is sent as a string, so 3 becomes "3".
        signModel.loadFlowReward(uid, day.toString() + "")
    }

    fun loadRedPacket() {
        redPacketModel.loadRedPacket()
    }

    override fun onSignInWithdrawError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
        // After the error toast, the fragment is still told the withdrawal failed, with no result
        // data.
        fragment.onSignInWithdrawResult(false, null)
    }


    override fun onSignInWithdrawResult(result: Boolean?, data: NewerSignInWithdrawResultBean?) {
        fragment.onSignInWithdrawResult(result, data)
    }

    override fun onSecondSignInInfo(data: NewerSecondSignInWithdrawInfoBean?) {
        fragment.updateWithdrawInfo(data)
    }

    private fun isActivityDead(): Boolean {
        // Because && binds tighter than ||, this is true when the Activity is finishing or when it
        // is destroyed.
        return activity is Activity && (activity).isFinishing || activity.isDestroyed()
    }

    fun hideLoading() {
        view.onResume()
    }

    override fun onWithdrawFailed(msg: String) {
        // This toasts the message even when it is empty, unlike the other error callbacks here. It
        // then reports failure to the fragment with no result.
        ToastHelper.showToast(msg)
        fragment.handleWithdrawResult(false, null)
    }

    fun clearView() {
        view.onPauseHook()
    }

    fun loadMainHeaderTasks() {
        headerTaskModel.loadHeaderTasks(uid)
    }

    fun bindDid(did: String) {
        didModel.bindDid(did)
    }



    fun loadStepData() {
        stepModel.loadStep(uid)
    }

    fun verifyYiDun() {
        yiDunModel.start()
    }

    override fun onDataRefresh() {
        // A data refresh selects tab 0 on the fragment.
        fragment.onTabSelected(0)
    }

    fun submitWithdraw(
        pay_type: String,
        prepay: String,
        rule_id: String,
        money: String,
        withdraw_id: String,
        type: String
    ) {
        // All six values are forwarded unchanged, in the same order they are received.
        withdrawModel.submit(pay_type, prepay, rule_id, money, withdraw_id, type)
    }

    fun showGuide() {
        view.onStopHook()
    }

    override fun onRedPacketTaken(bean: TakeRedPacketBean?) {
        fragment.showNewerDoubleRedPacketDialog(bean)
    }

    /**
     * This is written by the header task result and read when an ECPM reward is shown. It is true
     * only when the last "lmkhb" header task had exactly one remaining.
     */
    private var remainOneFlag = false

    fun requestCashWithdraw(
        money: String, type: String, withdraw_id: String,
        prepay: String
    ) {
        // A fixed "2" is always passed after prepay, whatever the caller supplies.
        cashWithdrawModel.requestWithdraw(money, type, withdraw_id, prepay, "2")
    }

    override fun onTaskError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
        // Even when the task load fails, the fragment is told the new user guide is done.
        fragment.onNewUserGuideDone()
    }

    override fun onTaskLoaded(bean: HomeTask.DataBean.ListBean?) {
        fragment.onTaskClick(bean)
    }

    fun loadWithdrawInfo() {
        homeWithdrawModel.loadWithdrawInfo()
    }


    override fun onYiDunError(msg: String) {
        ToastHelper.showToast(msg)
    }

    /**
     * Rewards from this model are tagged with type 0 before they reach goldListener. Errors are
     * passed through unchanged.
     */
    private val goldGrantA = CoinStatsModel(object : GoldCallback {
        override fun onGoldError(message: String?) {
            goldListener.onGoldError(message)
        }

        override fun showGoldReward(goldBean: GoldBean?, taskId: String?) {
            goldBean?.type = 0
            goldListener.showGoldReward(goldBean, taskId)
        }
    })

    fun doTaskReward(taskId: String) {
        goldGrantA.reward(taskId)
    }

    /**
     * Rewards from task records made through this model are tagged with type 1.
     */
    private val goldGrantB = CoinStatsModel(object : GoldCallback {
        override fun onGoldError(message: String?) {
            goldListener.onGoldError(message)
        }

        override fun showGoldReward(goldBean: GoldBean?, taskId: String?) {
            goldBean?.type = 1
            goldListener.showGoldReward(goldBean, taskId)
        }
    })

    fun reportEvent(eventCode: String?, taskId: String?) {
        loginModel.reportEvent(uid, eventCode, taskId)
    }

    fun doTaskRecord(taskId: String) {
        goldGrantB.recordTask(taskId)
    }

    fun onTaskClick(mListBean: HomeTask.DataBean.ListBean) {
        taskModel.clickTask(mListBean)
    }

    override fun onNetError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
    }

    override fun onDoubleRedPacket(bean: TakeDoubleRedBean?) {
        // The amount comes from the bean. The fragment then shows the withdraw notice dialog.
        ToastHelper.showToast("恭喜您再领了${bean?.money}元!")
        fragment.showWithdrawNoticeDialog()
    }

    override fun onSignInError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
        // After a sign-in error, the fragment still moves on to its next popup.
        fragment.showNextPopup()
    }

    /**
     * ECPM rewards are tagged with type 2. They also carry remainOneFlag as lastOne, which
     * reflects the most recent header task load at the moment the reward arrives.
     */
    private val ecpmGrantModel = EcpmGrantModelImpl(object : GoldCallback {
        override fun onGoldError(message: String?) {
            goldListener.onGoldError(message)
        }

        override fun showGoldReward(goldBean: GoldBean?, taskId: String?) {
            goldBean?.type = 2
            goldBean?.lastOne = remainOneFlag
            goldListener.showGoldReward(goldBean, taskId)
        }
    })

    fun requestEcpmReward(ecpm: String) {
        ecpmGrantModel.grant(ecpm)
    }

    /**
     * Rewards from DID binding share type 2 with ECPM rewards but do not set lastOne.
     */
    private var didBindModel = DidBindModel(object : GoldCallback {
        override fun onGoldError(message: String?) {
            goldListener.onGoldError(message)
        }

        override fun showGoldReward(goldBean: GoldBean?, taskId: String?) {
            goldBean?.type = 2
            goldListener.showGoldReward(goldBean, taskId)
        }
    })

    fun requestDidBind(did: String) {
        didBindModel.bind(uid, did)
    }

    fun loadBaiYuan() {
        baiYuanModel.loadBaiYuan(uid)
    }

    fun requestRewardList(type: String, callBack: ResultCallback4<BaseRequestModel>) {
        // A new request object is created for each call. Its result goes straight to the caller's
        // callback rather than through this presenter.
        BaseRewardRequest(callBack).request(type)
    }

    fun loadHomeTask() {
        walkRewardModel.loadRewards()
    }

    fun showStepView() {
        view.onDestroy()
    }

    fun refreshStepView() {
        view.onSaveHook()
    }

    fun loadUserInfo() {
        userInfoModel.loadUserInfo(uid)
    }

    fun showTaskList() {
        view.stopFloatingWidget()
    }

    fun hideRefresh() {
        view.onHideHook()
    }

    fun getStepView(): NewHomeStepView {
        return view
    }

    override fun onWithdrawSuccess(result: WithdrawResult?) {
        // The fragment receives the successful result. A null result is passed on as is.
        fragment.handleWithdrawResult(true, result)
    }

    override fun onLoadError(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
    }
    fun setTimer(callback: TimerCallback<Long>?) {
        // Passing null detaches the timer, so later step timer results are ignored.
        this.timer = callback
    }
}
