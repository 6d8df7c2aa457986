package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MoneyFormatter
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.walk.R
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.lxj.xpopup.core.BasePopupView
import unnamed.AlipayHelper
import unnamed.ApiRequestManager
import unnamed.BindWxPresenter
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.Logger
import unnamed.NavCallback
import unnamed.ResultCallback3
import unnamed.SizeUtils
import unnamed.SpUtils
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener
import unnamed.BindCallback

/**
 * 步数首页Fragment
 */
class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>, NavCallback, StepViewListener, GoldCallback, WechatBindListener, BindCallback {

    private var homePresenter: NewHomeStepPresenter? = null

    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private val logTag = "NewHomeStepFragment"
    private var adId: String? = null
    private var isFirstShow = false
    private var pendingFlag = false
    private var isCaptchaVerified = false

    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var pendingMessage: String? = null
    private var fromTag: String? = null

    private var withdrawType: Int? = null

    private var adPresenter: AdManager? = null

    private var baseDialog: BaseDialogFragment? = null

    private var hongBaoTxPresenter: HongBaoTxPresenter? = null

    private var adLoader: AlipayHelper? = null

    private var signInData: SignInDataHomeBean? = null

    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var goldCountA: Int = 0
    private var goldCountB: Int = 0

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var goldPopup: BasePopupView? = null
    private var energyOverPopup: BasePopupView? = null

    companion object {
        @JvmStatic
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

    private fun finishActivity() {
        if (isActivityGone()) {
            return
        }

        requireActivity().finish()
    }

    private fun checkNewUserGuide() {
        // This guard is repeated before any UI work, so that nothing is shown on a finishing,
        // destroyed or detached host.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            return
        }

        // When switch 47 is on, the new-user withdraw guide is skipped completely and the random
        // withdraw dialog check runs instead.
        if (AdConfig.isEnabled(47)) {
            checkRandomTxDialog()
            return
        }
        if (getUserInfo()?.data?.isFirst_tx_switch == true) {
            showTxGuideDialog()//未完成新人引导
        } else {
            Logger.w("NewUserToAds ", "---提现引导弹窗，已引导---")
            checkRandomTxDialog()//已完成新人引导
        }
    }

    private var isAutoLoad: Boolean = false
    private var isAutoRefresh: Boolean = false

    private fun showInterstitialAd(adId: Int) {
        if (isActivityGone()) {
            return
        }

        InterFullSinglePresenter.getPresenter(requireActivity()).loadAd(adId, requireActivity())
    }

    private fun showGoldDialog(from: String, secRewardId: String, firRewardId: String) {
        Logger.i(logTag, "showGoldDialog isVisible = $isVisible")

        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            Logger.i(logTag, "showGoldDialog return ")
            return
        }

        // Nothing is queued when offline. baseDialog is cleared before the gold dialog is queued.
        if (NetworkUtils.isConnected()) {
            baseDialog = null
            val goldDialog = GoldDialogFragment.newInstance()
            goldDialog.setup(from, pendingMessage, EventCodes.SOURCE_GOLD, secRewardId, firRewardId, RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗")
            enqueueDialog(goldDialog)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        // The popup is built once and reused. Its confirm action sends a request, and the popup is
        // dismissed only when that request succeeds.
        if (energyOverPopup == null) {
            val builder = DialogUtils.builder(lifecycleActivity!!)
            builder.ጇ(DensityUtils.screenWidth(lifecycleActivity) - SizeUtils.dp(40))
            val overDialog = EnergyOverDialog(lifecycleActivity!!) {
                ApiRequestManager().request(
                    ResultCallback3(
                        { energyOverPopup?.dismiss() },
                        { }
                    )
                )
            }
            builder.asCustom(overDialog)
            energyOverPopup = overDialog
        }
        energyOverPopup?.ᕷ()
    }

    private fun handleTaskClick(bean: HomeTask.DataBean.ListBean?) {
        if (bean == null) return

        // goldCountA starts at -1. It becomes 2 when Alipay is bound, or when Alipay is unbound
        // and the amount is under 0.3. It becomes 1 when Alipay is unbound, the amount is at least
        // 0.3, and WeChat is already bound. The value is sent as a string in the withdraw request.
        goldCountA = -1
        var isBindZfb = getUserInfo()?.data?.isBind_zfb
        var isBindWx = getUserInfo()?.data?.isBind_wx
        // 支付宝、微信均未绑定
        if (isBindZfb == false && isBindWx == false) {
            AppContext.instance.setGuideSkipped(true)
            // Amounts under 0.3 go to the Alipay path. From 0.3 upward, WeChat binding is
            // requested instead.
            if (bean.money < 0.3) {
                adLoader?.loadAd()
            } else {
                bindWxPresenter?.showBind(EventCodes.SOURCE_WITHDRAW.toString())
            }

            return
        }

        // 仅支付宝未绑定
        if (isBindZfb == false) {
            if (bean.money < 0.3) {
                goldCountA = 2
                AppContext.instance.setGuideSkipped(true)
                adLoader?.loadAd()
                return
            } else {
                goldCountA = 1
                if (getUserInfo()?.data?.isBind_wx == false) {
                    AppContext.instance.setGuideSkipped(true)
                    bindWxPresenter?.showBind(EventCodes.SOURCE_WITHDRAW.toString())
                    return
                }
            }
        } else {
            goldCountA = 2
        }

        // Tasks that need phone verification ask for permission first and do not submit. Only the
        // other branch records rule_id in goldCountB and submits.
        if (bean.is_verify_phone) {
            requestPhonePermission()
        } else {
            goldCountB = bean.rule_id
            homePresenter?.submitWithdraw(
                goldCountA.toString(),
                withdrawType.toString(),
                goldCountB.toString(),
                bean.money.toString(),
                bean.withdraw_id.toString(),
                bean.type
            )
        }
    }

    private fun onRetryTask() {
        // Runs the same binding and verification checks again on the last stored task. Nothing
        // happens while currentTask is null.
        handleTaskClick(currentTask)
    }

    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var lastStepGoal: Int = 0

    @Suppress("UNCHECKED_CAST")
    private fun initHongBaoTxPresenter() {
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(activity!!, onPhonePermissionRequest = { UMState ->
                when (UMState) {
                    0 -> { // 手机授权
                        val permissions = ArrayList<String>()
                        if (ContextCompat.checkSelfPermission(
                                activity!!,
                                Manifest.permission.READ_PHONE_STATE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissions.add(Manifest.permission.READ_PHONE_STATE)
                        }

                        // The phone-state permission is requested only when it is missing. If it
                        // is already granted, verification starts straight away.
                        if (permissions.size != 0) {
                            (activityResultLauncher as ActivityResultLauncher<Array<String>>?)?.launch(permissions.toTypedArray())
                            EventTracker.track(
                                AppContext.instance,
                                "redpacket-click",
                                "redpacket-popup-show",
                                "去授权弹窗"
                            )

                        } else {
                            hongBaoTxPresenter?.verifyPhoneByYiDun()
                        }
                    }
                    1 -> {// 提现引导
                        // The withdraw guide is shown only while it is still unseen and the
                        // balance is at least 0.01. With no fragment view there is no root to
                        // attach it to, so the lambda returns.
                        if (GuideMainUtils.isForceWithdrawGuideUnseen() && getMoney() >= 0.01) {
                            val root = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return@HongBaoTxPresenter
                            GuideMainUtils.showGuide62(root, lifecycleActivity)
                        }
                    }
                }
            })
        }
        // Withdraw info is reloaded on every call. The presenter is created only the first time.
        hongBaoTxPresenter?.loadWithdrawInfo()
    }

    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null

    private var fromSignIn = false

    private var startTime: Long = 0

    private fun resetFlags() {
        cashGuideShown = false
        hbyPopupShown = false
        // Only flags that gate one-shot prompts are cleared here; isAutoLoad and isAutoRefresh are
        // set to true instead, so the next cycle is allowed to load and refresh again.
        isCaptchaVerified = false
        dialogShowing = false
        interstitialPending = false
        isAutoLoad = true
        isAutoRefresh = true
        captchaPending = false
        pendingFlag = false
        fromSignIn = false
    }

    /**
     * This field hides the Fragment's own activity property. The guards in this class read this
     * field, not the host returned by requireActivity.
     */
    private var activity: Activity? = null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null

    private fun onGuideResult(result: ActivityResult) {
        // A result code of 3 counts as the guide being finished. The flag is saved before the
        // interstitial is shown, so the guide is not offered again. Any other result shows the
        // guide once more.
        if (result.resultCode == 3) {
            // 标记已显示首页引导
            SpUtils.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            showInterstitialAd()
        } else {
            showHomeGuide()
        }
    }

    private var interstitialPending = false

    private var cashGuideShown = false
    private var hbyPopupShown = false
    private var dialogShowing = false
    private var captchaPending = false

    private var bindWxPresenter: BindWxPresenter? = null

    private fun showAtmWithdrawDialog(from: String) {
        val cache = CacheHomeDataUtil.getHomeInfo()

        // withdrawMoneyInfo is checked again with the elvis operator below because it is a mutable
        // property, so smart casts do not apply.
        if (withdrawMoneyInfo == null || withdrawMoneyInfo?.money == null || null == cache) return

        val dialogFragment = AtmWithDrawAddKFDialogFragment.newInstance()

        if (!dialogFragment.isShowing()) {
            dialogFragment.show(
                getChildFragmentManager(),
                logTag,
                MoneyFormatter.format((withdrawMoneyInfo ?: return).money),
                cache.data?.nickname ?: "",
                from
            )
        }
        // Confirming closes the hosting activity. Closing the dialog only triggers the refresh
        // check.
        dialogFragment.setOnConfirmCallback(this::finishActivity)
        dialogFragment.setOnCloseCallback(this::onCheckRefreshDone)
    }

    private fun getUserInfo(): NewHomeMainUserInfo? {
        return homePresenter?.getStepView()?.getUserInfo()
    }

    private fun showRedPacketDialog(from: String, goldState: Int) {
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded) {
            return
        }

        if (NetworkUtils.isConnected()) {
            // Money-red and red events each reuse one cached dialog, and a new one is shown only
            // when that dialog is not already showing. Every other state goes straight to the task
            // reward request.
            if (YunDongEvent.POSITION_MONEY_RED == goldState) {
                if (lmkHongbaoDialog == null) {
                    lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
                }
                // Missing user info gives -1. Any value of zero or less is passed as -1; otherwise
                // it is treated as seconds and converted to milliseconds, for example 5 becomes
                // 5000.
                val lmkhbZdlqTime = getUserInfo()?.data?.lmkhb_zdlq_time ?: -1
                lmkHongbaoDialog?.let {
                    if (!it.isShowing()) {
                        it.showDialog(
                            getChildFragmentManager(),
                            "NewLmkHongbaoDialogFragment",
                            from,
                            goldState,
                            if (lmkhbZdlqTime <= 0) -1 else lmkhbZdlqTime * 1000L
                        )
                    }
                }
            } else if (YunDongEvent.POSITION_RED == goldState) {
                if (yunDongRedDialog == null) {
                    yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                }
                if (yunDongRedDialog?.isShowing() != true) {
                    yunDongRedDialog?.showWithCallback(
                        getChildFragmentManager(),
                        "YunDongRedDialogFragment",
                        from,
                        goldState,
                        NewYunDongRedDialogFragment.ConfirmCallback {
                            // Returning false from the confirm callback leaves confirm handling to
                            // the dialog itself.
                            return@ConfirmCallback false
                        }
                    )
                }
            } else {
                homePresenter?.doTaskReward(from)
            }
        }
    }

}
