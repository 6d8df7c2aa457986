package com.garrilix.walk.home.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.event.SignInShowEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.lxj.xpopup.core.BasePopupView
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCacheCleaner
import unnamed.BindCallback
import unnamed.DelayedTask
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.LogUtils2
import unnamed.ResultCallback4
import unnamed.StatusBarHelper
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.UserManager
import unnamed.VisibleListener
import unnamed.WechatBindListener

// This file shows part of the NewHomeStepFragment class: its event-bus handlers and lifecycle callbacks.
// Members used here and declared elsewhere in the class:
//   private fun refreshOnResume(fragment: NewHomeStepFragment)
//   private fun onNewDayRefresh(fragment: NewHomeStepFragment)
//   private fun showCountDownDialog(residueTime: Long, type: String)
//   private fun readWithdrawWay(bundle: Bundle?)
//   private fun submitWithdraw()
//   private fun isActivityGone(): Boolean
//   private fun showCachedWithdrawMoneyInfo(fragment: NewHomeStepFragment)
//   private fun enqueueDialog(fragment: BaseDialogFragment?)
//   private fun showGoldDialog(type: String, taskId: String, pkgName: String)
//   private fun handleTaskClick(bean: HomeTask.DataBean.ListBean)
//   private fun resetFlags()
//   private fun onRetryTask(fragment: NewHomeStepFragment)
//   override fun openMessageAuth(s: String, s1: String)
//   override fun notifyAuthStatus(s: String, s1: String)
//   fun showInterstitialAd()
//   override fun setupImmersionBar()
//   fun showNextPopup()
//   fun onTabSelected(position: Int)
//   fun onTaskClick(bean: HomeTask.DataBean.ListBean)
//   override fun handleSignInData(bean: NewerSevenSignInBean, z: Boolean)
class NewHomeStepFragment : BaseFragment(),
    TimerCallback<Long>,
    VisibleListener,
    StepViewListener,
    GoldCallback,
    WechatBindListener,
    BindCallback {

    private var attachedActivity: Activity? = null
    private var homePresenter: NewHomeStepPresenter? = null
    private var isOnSaveStatus = false
    private var isFirstShow = false
    private var fromSignIn = false

    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var currentDate: String? = null
    private var cashAmount = 0.0
    private var pendingMessage: String? = null
    private var adPresenter: AdManager? = null

    private var withdrawWay: Int? = null

    private val logTag: String = ""

    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null

    private var isFirstLaunch = false

    private var lastStepGoal: Int = -1

    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    private var withdrawType: Int? = null
        private set
    private var bindState: Int = 0

    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null

    private var interstitialPending = false
    private var adShowing = false

    private var isWithdrawPending = false
    private var currentDailyGold: NewerSevenSignInBean.DailyGold? = null
    private var bonusClaimed = false
    private var dialogTitle: String? = null

    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var isInvisible: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: EventCodes?) {
        if (event != null) {
            // A DID event is forwarded as LmkHongBaoDoubleEvent, which onLmkHongBaoDoubleEvent
            // turns into a presenter bind request.
            if (event.position == EventCodes.POSITION_DID && !TextUtils.isEmpty(event.did)) {
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(event.did))
            }
            if (event.isValid && (event.position == EventCodes.POSITION_GOLD_FIRST || event.position == EventCodes.POSITION_GOLD_SECOND)) {
                // Once currentDate is "index_videoInstall", later gold events do not replace it or
                // pendingMessage.
                if ("index_videoInstall" != currentDate) {
                    currentDate = event.type
                    pendingMessage = event.message
                }
                val adId = adId
                // Only an "ad" event with a non-empty adId goes to the presenter gold task; every
                // other valid gold event, including "ad" with no adId, shows the gold dialog.
                if ("ad" == event.type && adId != null && !TextUtils.isEmpty(adId)) {
                    homePresenter?.doGoldTask(adId ?: "")
                } else {
                    showGoldDialog(event.type, event.taskId, event.getPkgName())
                }
            }
            LogUtils2.i(logTag, "onGoldEventEvent Position = " + event.getPosition())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) return
        if (event.status == HomeGuideEvent.Status.END) {
            if (event.isNext) {
                // The guide list is indexed by event.position, so position must be a valid index
                // into getGuideTypes().
                if (GuideMainUtils.getGuideTypes()[event.position] === GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛提现引导"))
                } else if (GuideMainUtils.getGuideTypes()[event.position] === GuideMainUtils.GuideType.SINGLE_TASK_IDIOM_GUIDE && TextUtils.equals(
                        event.isNextName, "每日任务视频引导"
                    )
                ) {
                    // Advances to position + 1 under the daily-task video guide name only when the
                    // finished step says that guide is next.
                    EventBus.getDefault().post(
                        MainGuideEvent(
                            event.position + 1,
                            "每日任务视频引导"
                        )
                    )
                } else {
                    LogUtils2.w("Guide 777", "")
                    EventBus.getDefault().post(
                        MainGuideEvent(
                            event.position + 1,
                            "引导流程" + event.position
                        )
                    )
                }
            } else {
                // Ending without going on at the forced-withdraw step turns on guide auto-dismiss;
                // other steps need nothing here.
                if (GuideMainUtils.getGuideTypes()[event.position] === GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    GuideMainUtils.setGuideAutoDismiss(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        if (event != null) {
            if (event.position == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
                if (TextUtils.isEmpty(event.task)) {
                    LogUtils2.i(logTag, "Task rule id is null ")
                } else {
                    val rewardVideoModel = HomeRewardVideoModel(object : ResultCallback4<RewardVideoBean> {
                        override fun onSuccess(data: RewardVideoBean?, type: Int) {
                            LogUtils2.i(logTag, "HomeRewardVideoModel onLoadDataSuccess ")
                            this@NewHomeStepFragment.onTabSelected(2)
                        }

                        override fun onFailure(message: String, type: Int) {
                            LogUtils2.i(logTag, "HomeRewardVideoModel onLoadDataFail ")
                        }
                    })
                    // type 1 loads the reward video, and onTabSelected(2) runs on success; type 2
                    // switches tabs at once without loading anything. Other types only log.
                    if (attachedActivity != null && event.type == 1) {
                        rewardVideoModel.loadRewardVideo(UserManager.getInstance().uid, event.task)
                    }
                    if (event.type == 2) {
                        onTabSelected(2)
                    }
                    LogUtils2.i(logTag, "onHomeRewardVideoTaskEvent ")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event == null) return
        if (!TextUtils.isEmpty(event.did)) {
            if (homePresenter != null) {
                homePresenter!!.requestDidBind(event.did)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event == null) {
            return
        }
        if (homePresenter != null) {
            homePresenter!!.loadWithdrawInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyShowSignInEvent(event: SignInShowEvent?) {
        if (isFragmentGone() || event == null || event.data == null) return
        isFirstShow = true
        fromSignIn = true
        handleSignInData(event.data, true)
    }

    private var adId: String? = null

    private var goldPopup: BasePopupView? = null
    private var hintPopup: BasePopupView? = null

    override fun onPause() {
        LogUtils2.d(logTag, "onPause")
        super.onPause()
        homePresenter?.showGuide()
        // Marks the page hidden so the next resume or onVisible reports page-ready again.
        isInvisible = true
        EventTracker.getInstance().onPageEnd(null as Activity?, "homepage_view")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRandomCoinEvent(randomCoinEvent: RandomCoinEvent) {
        homePresenter?.refreshWithdrawCoin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(recordTask: RecordTaskEvent?) {
        // currentTask is assigned before the null check, so a null event clears the task that
        // onUserVerityEvent case 2 would retry.
        currentTask = recordTask?.getTask()
        if (recordTask == null) return
        if (!recordTask.isSignInTask()) {
            if (recordTask.isHomeTask()) {
                homePresenter?.onTaskClick(recordTask.getTask())
            } else {
                onTaskClick(recordTask.getTask())
            }
        } else {
            // A sign-in task sets bindState to 2, so a later phone verification for this fragment
            // clears the task flag and retries through onRetryTask.
            withdrawType = 1
            bindState = 2
            handleTaskClick(recordTask.getTask())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(refreshHomeEvent: RefreshHomeEvent?) {
        if (refreshHomeEvent != null && refreshHomeEvent.isRefresh && refreshHomeEvent.position == RefreshHomeEvent.POSITION_HOME_MAIN) {
            LogUtils2.i(logTag, "RefreshHomeEvent isVisible = " + isPageVisible)
            if (isPageVisible) {
                onTabSelected(2)
                LogUtils2.i(logTag, "RefreshHomeEvent")
            } else {
                // The refresh is put off, not dropped: the next onResume or onVisible sees
                // bonusClaimed and calls onTabSelected(2).
                bonusClaimed = true
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 installs the YiDunHelper callback: a non-empty code and message go to
        // notifyAuthStatus, otherwise openMessageAuth is called with empty strings.
        if (requestCode == 1000) {
            YiDunHelper.getInstance().callback =
                { iCode, iMessage ->
                    run {
                        if (iCode.isNotEmpty() && iMessage.isNotEmpty()) {
                            notifyAuthStatus(iCode, iMessage)
                        } else {
                            openMessageAuth("", "")
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        if (homePresenter != null) {
            homePresenter!!.hideLoading()
        }
        // Leaving the saved state here re-enables dialog display; the null enqueue follows this
        // reset, so it runs with dialogs allowed again.
        isOnSaveStatus = false
        enqueueDialog(null as? BaseDialogFragment)
        LogUtils2.d(logTag, "onResume")
        if (isFirstLaunch) {
            setupImmersionBar()
            isFirstLaunch = false
        }

        // A pending interstitial holds back the next popup; lastStepGoal stays set until a resume
        // with no interstitial pending, and only the withdraw and daily-gold goals trigger
        // showNextPopup.
        if (!interstitialPending && lastStepGoal != -1) {
            if (lastStepGoal == EventCodes.POSITION_WITHDRAW || lastStepGoal == EventCodes.POSITION_WITHDRAW_ALT
                || lastStepGoal == EventCodes.POSITION_DAILY_GOLD
            ) {
                LogUtils2.w("首页流程11", lastStepGoal.toString())
                isFirstShow = false
                showNextPopup()
            }
            // Reset to the -1 sentinel once handled, so a later resume does not replay the same
            // goal.
            lastStepGoal = -1
        }

        if (isInvisible && isPageVisible) {
            isInvisible = false
            // Reports page-ready only on the first resume after a pause while the page is visible;
            // clearing isInvisible first keeps a later onVisible from reporting it a second time.
            EventTracker.getInstance()
                .onPageReady(AppContext.HOME_PAGE_READY, "homepg_ready")

        }
        EventTracker.getInstance().onPageStart(null as Activity?, "homepage_view")
        // Runs the tab refresh that onRefreshHomeEvent put off while the page was hidden; the flag
        // is cleared before the call so it fires once.
        if (bonusClaimed) {
            bonusClaimed = false
            onTabSelected(2)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null withdrawWay is saved as 1; readWithdrawWay reads the bundle back in
        // onViewCreated.
        outState.putInt("newer_red_packet_withdraw_way", withdrawWay ?: 1)
        // Set after state is saved so handlers such as onShowCountDownDialogEvent skip showing
        // dialogs until onResume or onViewStateRestored clears it.
        isOnSaveStatus = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        // isOnSaveStatus is true between onSaveInstanceState and the next onResume or
        // onViewStateRestored; the dialog is not shown in that window.
        if (event == null || !event.isShow || isOnSaveStatus) return
        val residueTime = event.getResidueTime()
        val type = event.type
        showCountDownDialog(residueTime, type)
        LogUtils2.i(logTag, "onShowCountDownDialogEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(showCpEvent: ShowCpEvent?) {
        if (showCpEvent != null && showCpEvent.isShow) {
            // adShowing is cleared before showInterstitialAd so the show is not blocked by an
            // earlier state.
            adShowing = false
            showInterstitialAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(signInEvent: SignInEvent?) {
        if (signInEvent != null && signInEvent.isSuccess) {
            // The new-day refresh runs 400 ms after a successful sign-in, and is skipped if there
            // is no view.
            view?.postDelayed({ onNewDayRefresh(this) }, 400L)
        }
    }

    override fun onStart() {
        super.onStart()
        if (homePresenter != null) {
            homePresenter!!.hideRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        if (homePresenter != null) {
            homePresenter!!.clearView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentGone()) return
        if (event == null) return
        // event.position names the receiver: the HongBaoTxPresenter string goes to that presenter,
        // the fragment name is handled by bindState here.
        if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
            if (hongBaoTxPresenter != null) {
                hongBaoTxPresenter!!.onPhoneVerified()
            }
        } else if (TextUtils.equals("NewHomeStepFragment", event.position)) {
            // bindState picks what to retry after phone verification: 1 re-shows the cached
            // withdraw info, 4 refreshes the sign-in withdraw data, 2 retries the current task.
            // Each first clears its verify-phone flag so the retry does not ask again. Other
            // values do nothing.
            when (bindState) {
                1 -> {
                    if (withdrawMoneyInfo != null) {
                        withdrawMoneyInfo!!.setIs_verify_phone(false)
                    }
                    // The retries run 300 ms later through the view; if the view is already gone,
                    // view is null and no retry is posted.
                    view?.postDelayed({ showCachedWithdrawMoneyInfo(this) }, 300L)
                }
                4 -> {
                    if (signInWithdrawInfo != null) {
                        signInWithdrawInfo!!.set_verify_phone(false)
                    }
                    view?.postDelayed({ refreshOnResume(this) }, 300L)
                }
                2 -> {
                    if (currentTask != null) {
                        currentTask!!.is_verify_phone = false
                    }
                    view?.postDelayed({ onRetryTask(this) }, 300L)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Flags are reset before readWithdrawWay so the value restored from the bundle is not
        // overwritten.
        resetFlags()
        readWithdrawWay(bundle)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Clears the saved-state flag on restore as well, because onResume may not have run since
        // onSaveInstanceState.
        isOnSaveStatus = false
    }

    override fun onVisible() {
        // Work before the network check always runs; with no connection the delayed tab refresh,
        // immersion bar, page-ready report and deferred bonus refresh are all skipped.
        AdCacheCleaner.clean()
        if (homePresenter != null) {
            homePresenter!!.showDialog()
        }
        StatusBarHelper.setup(getLifecycleActivity())
        LogUtils2.d(logTag, "onVisible")
        if (!NetworkUtils.isConnected()) {
            return
        }

        // The tab refresh is delayed 800 ms and checked again against isFragmentGone, since the
        // fragment may detach in between.
        HandlerUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                if (!isFragmentGone()) {
                    this@NewHomeStepFragment.onTabSelected(2)
                }
            }
        }, 800L)
        setupImmersionBar()

        // Shares the isInvisible flag with onResume, so whichever of onResume and onVisible runs
        // first after a pause reports page-ready, and the other skips it.
        if (isInvisible && isPageVisible) {
            isInvisible = false
            EventTracker.getInstance()
                .onPageReady(AppContext.HOME_PAGE_READY, "homepg_ready")
        }
        if (bonusClaimed) {
            bonusClaimed = false
            onTabSelected(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isActivityGone()) {
            return
        }
        val fragment = homePresenter
        when (event?.type) {
            EventCodes.POSITION_DAILY_GOLD -> {
                // Daily-gold events do something only when a daily gold is set or a withdraw is
                // pending; a pending withdraw takes priority over loading the day reward.
                if (currentDailyGold != null || isWithdrawPending) {
                    val currentPopup = goldPopup

                    if (currentPopup != null) {
                        currentPopup.dismiss()
                    }

                    if (isWithdrawPending) {
                        submitWithdraw()
                    } else if (fragment != null) {
                        val dailyGold: NewerSevenSignInBean.DailyGold? = currentDailyGold

                        val dayNumber: Int? = dailyGold?.getDay();

                        // If dailyGold or its day is null, this passes the string "null" as the
                        // day.
                        fragment.loadDayReward(dayNumber.toString())
                    }
                }
            }

            EventCodes.POSITION_WITHDRAW_ALT -> {
                val hintPopup: BasePopupView? = hintPopup

                if (hintPopup != null) {
                    hintPopup.dismiss()
                }
                submitWithdraw()
            }

            EventCodes.POSITION_WITHDRAW -> {
                if (!TextUtils.isEmpty(dialogTitle)) {
                    // A null title is caught by the isEmpty check above, so the ?: "" fallback
                    // never applies here.
                    fragment?.bindDid(dialogTitle ?: "")
                }
            }
        }
    }
}
