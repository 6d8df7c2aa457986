package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdSwitchHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.jxjb.ui.dialog.NewerSignInDialog
import com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HomeCallback
import unnamed.LogUtils2
import unnamed.SizeUtils
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener

class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>, HomeCallback, StepViewListener,
    GoldCallback, WechatBindListener, BindCallback {
    private val logTag: String

    private var withdrawType: Int? = null
    private var withdrawWay: Int? = null
    private var signData: SignInDataHomeBean? = null
    private var fromTag: String? = null
    private var currentTask: ListBean? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var baseDialog: BaseDialogFragment? = null
    private var isShowingAd = true
    private var pendingRefresh = false
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var signedFinish = false
    private var bindState = 0
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var adPresenter: AdManager? = null
    private var isAutoLoad = false
    private var currentDate: String? = null
    private var homePresenter: NewHomeStepPresenter? = null
    private var sevenDaySignInBean: NewerSevenSignInBean? = null
    private var challengeDialog: RedPackAnswerDialogFragment? = null
    private var helpDialog: HelpDialogFragment? = null
    private var loginPopup: BasePopupView? = null
    private var hintPopup: BasePopupView? = null
    private var popupView: BasePopupView? = null
    private var cashAmount = 0.0

    fun onTaskClick(bean: ListBean?) {
        // A null bean, or a rule_id outside 1..5, does nothing.
        when (bean?.rule_id) {
            1 -> {
                when (bean.bmCgStatus) {
                    1 -> {
                        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                    }

                    2 -> {
                        lifecycleActivity?.startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
                    }

                    else -> {
                        // The answer page opens when lives remain, and also when the activity is
                        // already gone. The energy-over dialog is shown only while the activity is
                        // alive and no lives remain.
                        if (bean.lives > 0 || isActivityGone()) {
                            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), lifecycleActivity)
                        } else {
                            showEnergyOverDialog()
                        }
                    }
                }
            }

            2 -> {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            }

            3 -> {
                val intent =
                    Intent(lifecycleActivity, HbyActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putString("url", bean.url)
                            putString("Title", "")
                        })
                    }
                lifecycleActivity?.startActivity(intent)
            }

            4 -> {
                val goToWithdraw = Intent(lifecycleActivity, RedEnvelopesActivity::class.java)
                lifecycleActivity?.startActivity(goToWithdraw)
            }

            5 -> {
                val addParam = RewardVideoParam()
                addParam.taskId = ""
                addParam.did = ""
                addParam.position = EventCodes.HOME_POSITION
                addParam.type = 1018
                showRewardVideo(addParam)
            }
        }
    }

    override fun onGoldChanged(type: Int, gold: String) {}

    private fun doNothing() {}

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onSignInData(bean: NewerSevenSignInBean?, stayEnable: Boolean) {
        sevenDaySignInBean = bean
        // The sign-in popup flow only runs when this is not an automatic load, the host activity
        // is still alive, and stayEnable is true. In every other case only sevenDaySignInBean is
        // stored.
        if (isAutoLoad != true) {
            if (lifecycleActivity != null && !isActivityGone()) {
                if (!stayEnable) {
                    return
                }
                signInWithdrawInfo = bean?.tx_daata
                fromTag = bean?.txgz_url

                val isForceSign = false
                //提现领取
                if (bean?.signed_finish == true) {
                    var amount = "0.00"
                    amount = signInWithdrawInfo?.shengyu_money ?: "0.00"
                    // Parses the remaining sign-in balance. A missing value falls back to "0.00",
                    // so the toast is shown and nothing else runs. A non-numeric string makes
                    // toFloat throw.
                    if (amount.toFloat() <= 0) {
                        ToastHelper.showToast("签到余额已全部提现")
                        return
                    }
                    signedFinish = true
                    withdrawType = 1
                    amount = signInWithdrawInfo?.shengyu_money ?: "0.00"

                    showUserSignInBalanceDialog(
                        1,
                        amount,
                        signInWithdrawInfo?.jlsp_num == 1,
                        fromTag
                    )  //签到余额提现领取
                    return
                }
                signedFinish = false
                //弹出签到提现
                val isAll7Sign = bean?.daily_gold?.filterTo(ArrayList()) { it.is_today == true && it.is_signed == 0 }
                if (isAll7Sign.isNullOrEmpty()) return

                // Dismisses any popup still showing before hintPopup is reassigned. Otherwise the
                // old one would stay on screen with no reference left to close it.
                if (hintPopup?.isShow == true || isForceSign) {
                    hintPopup?.dismiss()
                }
                hintPopup = DialogUtils.builder(
                    lifecycleActivity!!
                ).maxWidth(DensityUtils.screenWidth(lifecycleActivity)).asCustom(
                    NewerSignInDialog(
                        lifecycleActivity!!,
                        bean,
                        {
                        EventTracker.udDataEvent(
                                AppContext.appContext,
                                "dailysign-show",
                                "dailysign-click-usertype",
                                if (AppConfig.getInstance().userData?.isOld == true) "点击点我提现-老用户" else "点击点我提现-新用户"
                        )

                            // Stores the day the user chose and resets the reward state before the
                            // withdraw is submitted.
                            dailyGold = it
                            rewardLevel = 1
                            pendingRefresh = false
                        // Only when jlsp_num is 1 does a transition dialog come before the
                        // withdraw. Any other value submits immediately.
                        val isGouDong = (dailyGold?.jlsp_num == 1)
                        if (isGouDong) {
                            var noticeBottomText = sevenDaySignInBean?.gdydz_qiandao_text1
                            // Falls back to a text built from the chosen day's money when the
                            // server supplies no notice text.
                            if (TextUtils.isEmpty(noticeBottomText)) {
                                noticeBottomText = "${dailyGold?.money}元现金马上到账"
                            }
                            // The transition dialog shows when the switch is disabled or open. If
                            // neither holds but the switch is allowed, it shows through the second
                            // branch. Otherwise control falls through to the direct
                            // triggerSubmitWithdraw at the end.
                            if (!AdSwitchHelper.isEnabled("zfbqdmrscksp") || AdSwitchHelper.isOpen(
                                    "zfbqdmrscksp"
                                )
                            ) {
                                // Guards the continue callback so a repeated click submits the
                                // withdraw only once for this dialog.
                                var retried = false
                                ADTransitionDialog.getInstance()
                                    .show(
                                        mActivity,
                                        noticeBottomText.toString(),
                                        object : ADTransitionDialog.InteractionListener {

                                            override fun onContinueClick() {
                                                if (retried) return
                                                retried = true
                                                triggerSubmitWithdraw()
                                            }
                                        })
                                // Returning from the lambda skips the direct triggerSubmitWithdraw
                                // below. The submit then happens only from the transition dialog's
                                // continue click.
                                return@NewerSignInDialog
                            }
                            // Reached only when the switch is enabled but not open. This branch
                            // uses the same single-submit guard as the one above.
                            if (AdSwitchHelper.isAllowed("zfbqdmrscksp")) {
                                var retried = false
                                ADTransitionDialog.getInstance()
                                    .show(
                                        mActivity,
                                        noticeBottomText.toString(),
                                        object : ADTransitionDialog.InteractionListener {
                                            override fun onContinueClick() {
                                                if (retried) return
                                                retried = true
                                                triggerSubmitWithdraw()
                                            }
                                        })
                                return@NewerSignInDialog
                            }
                        }

                        triggerSubmitWithdraw()
                        },
                    {
                            EventTracker.udDataEvent(
                                AppContext.appContext,
                                "dailysign-show",
                                "dailysign-click",
                                "点我提现弹窗-关闭"
                        )

                        LogUtils2.logDebug("首页流程1212", "")
                        // Closing the sign-in popup also advances to the next queued home popup.
                        showNextPopup()
                        // Clearing isLoadedData after the popup is closed lets the next load run
                        // the home flow again.
                        isLoadedData = false
                        }
                ))
                hintPopup?.show()
                EventTracker.udDataEvent(
                    AppContext.appContext,
                    "dailysign-show",
                    "dailysign-show",
                    "点我提现弹窗"
            )

            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawNoticeDialog() {
        // Does nothing once the host activity is missing or finishing.
        if (lifecycleActivity == null || isActivityGone()) {
            return
        }
        // Closes the login popup before the notice dialog is shown.
        loginPopup?.dismiss()
        DialogUtils.builder(lifecycleActivity!!)
            .dismissOnTouchOutside(true)
            .maxWidth(DensityUtils.screenWidth(context) - SizeUtils.dp2px(80))
            .asCustom(
                NewerWithdrawNoticeDialog(
                    lifecycleActivity!!,
                    withdrawWay,
                    {
                        EventTracker.udDataEvent(
                            AppContext.appContext,
                            "NUredpacket-show",
                            "secondlyreward-click",
                            "点击去提现"
                    )
                        // Flags that an ad flow is in progress before the withdraw dialog opens.
                        isShowingAd = true
                        WithdrawFragment.newInstance()
                            .showDialog((mActivity as HomeActivity).supportFragmentManager)
                    },
                    {
                        EventTracker.udDataEvent(
                            AppContext.appContext,
                            "NUredpacket-show",
                            "secondlyreward-click",
                            "点击关闭"
                    )
                        LogUtils2.logDebug("首页流程1010", "")
                        // Closing the notice moves on to the next queued home popup.
                        showNextPopup()
                    }
                )
            )
            .show()
    }

    override fun onWechatBound(bean: WechatBean?) {
        if (isActivityGone()) return
        // bindState records what started the WeChat binding. 1 means resuming a money withdraw, 2
        // means re-running the pending task click, and 3 means opening the withdraw fragment. Any
        // other value ignores the bind result.
        when (bindState) {
            // With no cached withdraw info, the withdraw fragment is opened instead of
            // reprocessing the info.
            1 -> if (withdrawMoneyInfo != null) {
                withdrawMoneyInfo?.bind_wx = true
                handleWithdrawInfo(withdrawMoneyInfo)
            } else {
                showWithdrawFragment(false)
            }

            2 -> {
                (currentTask ?: return).apply {
                    // Marks the cached user as bound before re-running the task, so the task
                    // handling sees the binding as done.
                    getUserInfo()?.data?.bind_wx = true


                    LogUtils2.logDebug(logTag, "day withdraw bindSuccess 222")
                    handleTaskClick(this)
                }
            }

            3 -> {
                // Resets the state so a later bind callback does not open the withdraw fragment a
                // second time.
                bindState = -1
                getUserInfo()?.data?.bind_wx = true
                showWithdrawFragment(false)
            }
        }
    }

    override fun openCcyPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    /**
     * Delivered on the main thread, because the handlers touch views and presenters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(ub: ContinueEvent?) {
        if (null == ub) {
            return
        }
        // A SIGN_IN event is acted on only after sign-in data has been received. Without that
        // data, the event matches no other branch and is ignored.
        if (ub.code == EventCodes.SIGN_IN && signData != null) {
            submitSignIn(2)
            LogUtils2.logInfo(logTag, "sign")
        } else if (ub.code == EventCodes.FLOAT_HB) {
            requestFloatingHb()
        } else if (ub.code == EventCodes.HOME_REFRESH) {
            homePresenter?.loadHomeTask()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }
}
