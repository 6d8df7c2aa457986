package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.app.AppRouter
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.jxjb.ui.dialog.RemindMeDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.utils.ChannelUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList
import java.util.Queue
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.BindWxPresenter
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HomeCallback
import unnamed.LogUtils2
import unnamed.SpUtils
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener

class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>, HomeCallback,
    StepViewListener, GoldCallback, WechatBindListener, BindCallback {

    private val logTag = ""
    private var activity: Activity? = null
    private var homePresenter: NewHomeStepPresenter? = null
    private var lastStepGoal: Int = 0
    private var cashAmount: Double = 0.0
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private var adPresenter: AdManager? = null
    private var baseDialog: BaseDialogFragment? = null
    private var signInData: SignInDataHomeBean? = null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var isFirstLaunch = false
    private var isInvisible = false
    private var currentDate: String? = null
    private var isWithdrawing = false

    private var rewardVideoPresenter: AdPresenter? = null

    private var homeModel: HomeModel? = null

    private var pendingMessage: String? = null

    private var isOnSaveStatus: Boolean = false

    private var withdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var isLoaded = false
    private var lastClickTime: Long = 0
    private var isSignInShowing = false
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var popupView: BasePopupView? = null
    private var bindWxPresenter: BindWxPresenter? = null
    private var withdrawPopupView: BasePopupView? = null
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var isGuideShowing = false
    private var isVisibleToUser = false
    private var withdrawSource: Int? = null
    private var sourceType: Int = 0
    private var fromTag: String? = null


    private fun enqueueDialog(dialog: BaseDialogFragment?) {
        if (dialog != null) {
            dialogQueue.offer(dialog)
            LogUtils2.d(logTag, "加入队列 size = ${dialogQueue.size}")
        }
        LogUtils2.d(
            logTag,
            "addDialogToFifoShow currentDialog = ${baseDialog} isOnSaveStatus = $isOnSaveStatus"
        )
        // Only one dialog is shown at a time. A new dialog waits in the queue while the current
        // one is still on screen, and the queue is drained one entry per dismissal.
        if (null == baseDialog || !baseDialog!!.isDialogShowing) {
            // While the fragment state is saved, showing a DialogFragment cannot go through, so
            // queued dialogs stay queued. They are picked up the next time this method runs with
            // the flag cleared.
            if (!isOnSaveStatus) {
                // Taking from an empty queue gives null. In that case nothing is shown and
                // baseDialog is left null for the next caller.
                baseDialog = dialogQueue.poll()
                LogUtils2.d(logTag, "读取队列 size = ${dialogQueue.size}")
                baseDialog?.run {
                    // The callback reads baseDialog when it fires rather than capturing this
                    // dialog, so it must run before baseDialog is cleared below.
                    setDismissCallback(object : BaseDialogFragment.DialogCallback {
                        override fun onDialogDismiss() {
                            if (baseDialog is ShowGoldDialogFragment) {
                                // 关闭签到的时候展示插屏
                                val dialog = baseDialog as ShowGoldDialogFragment
                                // Only the sign-in reward dialog is followed by an interstitial
                                // ad. Other gold dialogs close without one.
                                if (dialog.position == RefreshHomeEvent.POSITION_HOME_SIGN) {
                                    showInterstitialAd()
                                }
                            }
                            // 弹窗关闭
                            HomeActivity.dialogState = 0
                            // Clearing baseDialog first is what lets the recursive call below
                            // treat the slot as free and show the next queued dialog.
                            baseDialog = null
                            // Passing null enqueues nothing and only advances the queue.
                            enqueueDialog(null)
                            LogUtils2.d(logTag, "关闭弹窗监听")
                            LogUtils2.d("GoldDialogFragment", "关闭弹窗监听")
                        }
                    })
                    if (baseDialog is GoldDialogFragment) {
                        LogUtils2.d(logTag, "显示GoldDialogFragment弹窗")
                        // dialogState 4 marks that a home dialog is up. The dismiss callback
                        // resets it to 0.
                        HomeActivity.dialogState = 4
                        (baseDialog as GoldDialogFragment).show(childFragmentManager, logTag)
                    } else if (baseDialog is ShowGoldDialogFragment) {
                        LogUtils2.d(logTag, "显示ShowGoldDialogFragment弹窗")
                        HomeActivity.dialogState = 4
                        (baseDialog as ShowGoldDialogFragment).show(childFragmentManager, logTag)
                    } else {
                        baseDialog?.let {
                            LogUtils2.d(logTag, "显示${it.javaClass.simpleName}弹窗")
                            HomeActivity.dialogState = 4
                            it.show(childFragmentManager, logTag)
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): NewHomeStepFragment {
            val fragment = NewHomeStepFragment()
            return fragment
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    // 显示提现成功弹窗
    private fun showWithdrawSuccessDialog(data: WithdrawResult) {
        // Without an attached activity, no popup can be built and the dialog is skipped.
        val currActivity = lifecycleActivity ?: return
        val builder = XPopup.Builder(currActivity)
        builder.ଲ(Color.parseColor("#cc000000"))
        // A payType of 2 maps to display type 0. Every other pay type maps to 1.
        val type = if (data.payType == 2) 0 else 1
        // Risk tips are shown only when risk is non-zero. Missing tips become empty text.
        val desc = if (data.risk != 0) data.riskTips ?: "" else ""
        val build = MakePaymentDialog.Build()
        build.setModuleType(true, "任务奖励打款界面")
        build.setDesc(desc)
        build.setType2(type)
        build.setCallback {}
        val dialog = build.build(currActivity, "${data.money}")
        builder.asCustom(dialog)
        dialog.show()
    }

    private fun showLimitedActivityDialog() {
        val activity = this.activity ?: return
        val builder = DialogUtils.createBuilder(activity)
        builder.ጇ(DensityUtils.getPopupWidth(activity))
        val listener = object : LimitedActivityDialog.RollingListener {
            override fun onConfirm() {
                EventTracker.trackEvent(
                    AppContext.instance,
                    "cg-popup-show",
                    "cg-popup-click",
                    "点击关闭"
                )
            }

            override fun onPlay() {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                EventTracker.trackEvent(
                    AppContext.instance,
                    "cg-popup-show",
                    "cg-popup-click",
                    "点击去玩玩"
                )
            }

            override fun onClose() {
                val appConfig = AppConfig.config
                val rulesUrl = appConfig?.ctivity_rules_link
                // With no rules link configured, a toast is shown instead of opening an empty web
                // page.
                if (TextUtils.isEmpty(rulesUrl)) {
                    ToastHelper.show("暂无链接")
                    return
                }
                val webIntent = Intent(this@NewHomeStepFragment.activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putString("web_url", rulesUrl)
                bundle.putString("web_title", "闯关活动规则")
                webIntent.putExtras(bundle)
                startActivity(webIntent)
            }
        }
        val dialog: BasePopupView =
            LimitedActivityDialog(activity, listener)
        builder.asCustom(dialog)
        dialog.show()
        val userData = AppConfig.config.userData
        // Each user type is tracked once per install. The SharedPreferences flag stops the event
        // from being reported again on later shows.
        if (userData != null && !userData.isOld && !SpUtils.getBoolean(
                "KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN",
                false
            )
        ) {
            EventTracker.trackEvent(
                AppContext.instance,
                "cg-popup-show",
                "cg-popup-usertype",
                "新用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_SHOW_PASS_SIGN", true)
        } else if (userData != null && userData.isOld && !SpUtils.getBoolean(
                "KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN",
                false
            )
        ) {
            EventTracker.trackEvent(
                AppContext.instance,
                "cg-popup-show",
                "cg-popup-usertype",
                "老用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_SHOW_PASS_SIGN", true)
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun onBindAccountSelected(type: Int) {
        // Type 0 binds Alipay and type 1 binds WeChat. Any other value does nothing.
        if (type != 0) {
            if (type == 1) {
                // An account that is already bound to WeChat skips the bind request and goes
                // straight to the bound-account callback with no result data.
                if (AppConfig.config.userData != null && AppConfig.config.userData.isBind_wx) {
                    sourceType = 3
                    onWechatBind(null)
                } else {
                    val presenter = bindWxPresenter
                    if (presenter != null) {
                        sourceType = 3
                        presenter.bindWechat("" + EventCodes.BIND_WX)
                    }
                }
            }
        } else {
            bindZfb()
        }
    }

    // 签到提现：未绑定支付宝先绑定，需要验证手机号先验证，否则直接提现
    private fun requestSignInWithdraw() {
        // Without loaded withdraw info there is nothing to request, so the call is ignored.
        if (withdrawInfo == null) {
            return
        }
        // sourceType 4 tags this flow as a sign-in withdraw, so that the bind or verify dialogs
        // opened here can be traced back to it.
        sourceType = 4
        // The order matters here. An unbound Alipay account is handled before phone verification,
        // and the withdraw request is sent only when neither step is pending. A null user info or
        // null bind flag does not block the withdraw.
        if (getHomeUserInfo()?.data?.isBind_zfb == false) {
            showBindZfbDialog()
            return
        }
        if (withdrawInfo?.is_verify_phone == true) {
            showVerifyPhoneDialog()
            return
        }
        // Missing money or type are sent as empty strings. A null withdraw_id or withdrawSource
        // becomes the text "null" through toString().
        homePresenter?.withdraw(
            withdrawInfo?.money ?: "",
            withdrawInfo?.type ?: "",
            withdrawInfo?.withdraw_id.toString(),
            withdrawSource.toString()
        )
    }

    private fun showWithdrawFragment(isAuto: Boolean) {
        val fragment = WithdrawFragment.newInstance()
        fragment.showFragment((activity as? HomeActivity)?.supportFragmentManager)
    }

    private fun showRewardVideo(param: RewardVideoParam) {
        // The ad presenter is created on first use and then reused for later videos.
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = AdPresenter.getInstance(lifecycleActivity)
        }
        val taskId = param.taskId
        val did = param.did
        // Empty task and did values are normalised to "" before they are handed to the ad
        // presenter.
        rewardVideoPresenter?.setTaskInfo(
            param.position,
            if (TextUtils.isEmpty(taskId)) "" else taskId,
            if (TextUtils.isEmpty(did)) "" else did
        )
        rewardVideoPresenter?.setRewardListener(RewardVideoListener(param))
        // The reward status is reset to 0 before each video, so the result of an earlier video is
        // not read as this one's.
        AppContext.instance.setRewardVideoStatus(0)
        rewardVideoPresenter?.showRewardVideo(param.type, lifecycleActivity)
    }

    private fun isFragmentInvalid(): Boolean {
        val activity = this.activity
        // The fragment counts as usable only while it is attached and its activity is neither
        // finishing nor destroyed. Dialogs and requireActivity() below depend on this.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
            return false
        }
        return true
    }

    private fun requestSignIn(type: Int) {
        // signInData is cleared once the request is sent, so a repeated tap cannot sign in twice
        // for the same data. With no presenter the data is kept, and a later call can still try
        // again.
        if (signInData != null) {
            val presenter = homePresenter
            if (presenter != null) {
                presenter.signIn(type)
                signInData = null
            }
        }
    }

    private fun onLmkHongbaoResultDialogClose(bean: GoldBean, index: Int) {
        if (isFragmentInvalid()) {
            return
        }
        val fragmentActivity: FragmentActivity = requireActivity()
        // After the last red packet the user is asked for reminder permission if it is missing.
        // Otherwise an interstitial is shown. Earlier packets lead straight to the next red-packet
        // request.
        if (bean.isLastOne) {
            if (!ChannelUtils.hasRemindPermission(fragmentActivity)) {
                RemindMeDialog.show(fragmentActivity) {}
            } else {
                InterFullSinglePresenter.getInstance(fragmentActivity).showAd(1019, fragmentActivity)
            }
        } else {
            requestLmkHongbao()
        }
    }

    private fun showSavedWithdrawMoneyInfo() {
        showWithdrawMoneyInfo(withdrawMoneyInfo)
    }

    private fun onRefreshDelayed() {
        refreshHomeData()
    }

    private fun onExitDialogConfirm(dialog: CommonDialog, view: View) {
        dialog.dismiss()
        AppRouter.getInstance().exitApp(activity)
    }

    private fun showRedPackAnswerDialog() {
        // Without a network connection the answer dialog is not opened at all.
        if (NetworkUtils.isNetworkAvailable()) {
            // The dialog instance is created lazily and reused. It is shown only if it is not
            // already visible, which avoids adding the same fragment twice.
            redPackAnswerDialog ?: run {
                redPackAnswerDialog = RedPackAnswerDialogFragment.create()
            }

            if (!redPackAnswerDialog!!.isShown) {
                redPackAnswerDialog!!.show(childFragmentManager, logTag)
            }

            // The listener is set again on every call, even when the dialog was already showing.
            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.Listener {
                override fun onConfirm() {
                    handleTaskResult(EventCodes.RED_PACK_ANSWER)
                    homePresenter?.showTaskList()
                }

                override fun onCancel() {
                }
            })
        }
    }

    // 显示新手引导
    private fun showHomeGuide() {
        val config = AppConfig.config
        val showHomeGuide =
            config?.userData?.bmCgStatus == 1 // 1: 显示闯关
        if (showHomeGuide) {
            activity?.let {
                val guideHomeHelper: GuideHomeHelper =
                    GuideHomeHelper.getInstance(it)
                guideHomeHelper.showGuide(activityResultLauncher)
            }
        } else {
            SpUtils.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
            showInterstitialAd()
        }
    }

    private fun shareToWechat() {
        if (activity == null) {
            return
        }

        try {
            // The share flag is raised before WeChat is launched, so returning to the app can be
            // recognised as coming back from a share.
            AppContext.instance.setShareInProgress(true)
            // 通过包名启动微信
            val intent = activity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This message tells the user that WeChat is not installed and asks them to install it
            // first.
            ToastHelper.show("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The share count is reported whether or not WeChat could be opened.
        EventTracker.getInstance().report(activity, "count_share")
    }
}
