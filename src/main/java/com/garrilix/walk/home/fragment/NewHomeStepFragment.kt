package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppRouter
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.model.HomeModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.CaptchaListener
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.BindWxPresenter
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.LogUtils2
import unnamed.SpUtils
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener
import unnamed.ActionCallback
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

class NewHomeStepFragment : BaseFragment(), TimerCallback<Long>, ActionCallback,
    StepViewListener, GoldCallback, WechatBindListener, BindCallback {

    companion object {
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

    private var hostActivity: Activity? = null
    private var isFirstLaunch = true
    /**
     * Dialogs are not shown directly but added through enqueueDialog, so they are presented one
     * after another.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var isOnSaveStatus = false
    private var bindState: Int = -1

    private var adId: String? = null
    private var verifyToken: String? = null
    private var pendingMessage: String? = null
    private var interstitialPending: Boolean = false
    private var bonusClaimed = false
    private var startTime = 0L
    private var currentTask: HomeTask.DataBean.ListBean? = null
    private val logTag = "HomeStepFragment"
    private var isAutoRefresh = true
    private var lastClickTime = -1L
    private var isFirstShow = false

    private var isInvisible = true
    private var isFirstVisible = true
    private var isCaptchaVerified = false
    private var captchaPending = false
    private var isVideoPlaying = false
    private var isRequesting = false
    private var isPaused = false
    private var isGuideShowing = false
    private var lastStepGoal = -1

    private var dialogTitle: String? = ""
    private var sourceTag: String? = ""
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    private var homePresenter: NewHomeStepPresenter? = null
    private var homeModel: HomeModel? = null
    private var bindWxPresenter: BindWxPresenter? = null
    private var adLoader: AlipayHelper? = null
    private var adManager: AdManager? = null
    private var adPresenter: AdPresenter? = null
    private var captchaListener: CaptchaListener? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var withdrawType: Int? = 1
    private var withdrawWay: Int? = 1
    private var totalGold: Double = 0.0
    private var energyOverPopup: com.lxj.xpopup.core.BasePopupView? = null
    private var loadingPopup: BasePopupView? = null
    private var guidePopup: BasePopupView? = null
    private var rewardPopup: BasePopupView? = null
    private var signInPopup: BasePopupView? = null
    private var withdrawPopup: BasePopupView? = null
    private var sevenSignInBean: NewerSevenSignInBean? = null
    private var signInDataHomeBean: SignInDataHomeBean? = null
    private var signInWithdrawInfo: com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean? =
        null
    /** 当前新手签到弹窗的 dailyGold 快照 */
    private var signInDailyGold: com.garrilix.common.bean.xyjb.NewerSevenSignInBean.DailyGold? =
        null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var helpDialog: HelpDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var currentDialog: BaseDialogFragment? = null
    private var cashGuideShown = false
    private var fromSignIn: Boolean = false
    private var txGuideDialog: TxGuideDialogFragment? = null
    private var withdrawMoneyInfo: com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo? =
        null
    private var yunDongRedDialog: com.garrilix.walk.dialog.NewYunDongRedDialogFragment? =
        null
    private var goldCount: Int = -1
    private var rewardGoldCount: Int = -1

    private fun alwaysFalse(): Boolean = false

    override fun showStrideHelpDialog() {
        showHelpDialog(1)
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_show_steps_jbs")
    }

    override fun showCalorieHelpDialog() {
        showHelpDialog(2)
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_show_calory_jbs")
    }

    /**
     * 显示帮助弹窗
     */
    private fun showHelpDialog(type: Int) {
        // Checks for activity state, attachment and the help gate all happen before the dialog is
        // built. If any fails, the request is dropped silently.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed && isAdded
                && !isDetached && NetworkUtils.canShowHelp()
            ) {
                val dialog = HelpDialogFragment()
                dialog.setArguments(
                    it, type,
                    RefreshHomeEvent.POSITION_HOME_MAIN
                )
                enqueueDialog(dialog)
            }
        }
    }

    override fun onWithdrawClick() {

        val config = AppConfig.config
        if (config != null && config.getUserData() != null) {
            // Only a non-zero isNew blocks the withdraw page. A null config or null user data lets
            // the click go through.
            if (config.getUserData().getIsNew() !== 0) {
                return
            }
        }
        EventTracker.getInstance()
            .trackEvent(AppContext.homeState, "count_click_user_fkx")
        showWithdrawFragment()
    }

    private fun yiDunVerifyPhone() {
        val missingPermissions: MutableList<String> = ArrayList()
        if (hostActivity == null) return
        // From Android 11 (API R) the phone number needs READ_PHONE_NUMBERS. Earlier versions use
        // READ_PHONE_STATE.
        val phoneNumPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Manifest.permission.READ_PHONE_NUMBERS
            else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(
                    hostActivity!!,
                    phoneNumPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPermissions.add(phoneNumPermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Verification runs only when the permission is already held. Otherwise the request is
        // made with code 1000, and verification is not retried here. An empty authType or mobile
        // falls back to message auth with empty arguments.
        if (missingPermissions.size == 0) {
            YiDunHelper.instance.verifyPhone { authType: String, mobile: String ->
                if (!TextUtils.isEmpty(authType) && !TextUtils.isEmpty(
                        mobile
                    )
                ) {
                    notifyAuthStatus(authType, mobile)
                } else {
                    openMessageAuth("", "")
                }
            }
        } else {
            requestPermissions(missingPermissions.toTypedArray(), 1000)
        }
    }

    /** 提现引导弹窗展示 */
    private fun showTxGuideDialog() {
        if (!NetworkUtils.canShowDialog()) {
            return
        }
        if (txGuideDialog == null) {
            txGuideDialog = TxGuideDialogFragment.newInstance()
        }
        // The isShowing check stops a second show while the dialog is visible. Today's date is
        // saved only when it actually shows. The pay-type listener is re-attached on every call,
        // even if the dialog is already showing.
        if (!txGuideDialog!!.isShowing) {
            LogUtils2.d("NewUserToAds ", "---提现引导弹窗---")
            val currentDate = AdConfig.getCurrentDate()
            SpUtils.put("KEY_STEP_TX_DIALOG", currentDate)
            txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
            EventTracker.getInstance()
                .trackEvent(AppContext.homeState, "count_show_tx_yd")
        }
        txGuideDialog!!.setOnTxSelectListener { payType: Int -> onWechatBindResult(payType) }
    }

    /**
     * 播放激励视频广告
     */
    private fun showVideoAd(cash: Int) {
        LogUtils2.i(logTag, "--showVideoAd--调用激励视频")
        if (!NetworkUtils.canShowAd()) {
            return
        }
        // The tab is reset to 0 before loading the ad. The listener is cleared, so this ad gives
        // no callback to the fragment.
        AppContext.homeState.setTab(0)
        val videoAdPresenter = AdPresenter.create(hostActivity)
        videoAdPresenter.loadAd(cash, "", "")
        videoAdPresenter.setListener(null)
        videoAdPresenter.show(5000, hostActivity)
    }

    /**
     * 显示倒计时弹窗
     */
    private fun showCountDownDialog(time: Long, from: String) {
        hostActivity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (!NetworkUtils.canShowCountDown()) return
            // The dialog is created once and reused. It is shown again only when it is not already
            // showing. The callback is set again on every call.
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.show(
                    childFragmentManager, "CountDownFragment",
                    time, from
                )
            } else if (!countDownDialog!!.isDialogShowing) {
                countDownDialog!!.show(
                    childFragmentManager, "CountDownFragment",
                    time, from
                )
            }
            countDownDialog!!.setCallback(this@NewHomeStepFragment)
        }
    }

    private fun readWithdrawWay(savedInstanceState: Bundle?) {
        withdrawWay = arguments?.getInt("newer_red_packet_withdraw_way", 1)
        // The saved state is read only when withdrawWay is null, which happens only when arguments
        // is null. getInt with a default never returns null, so any arguments bundle wins. Either
        // path falls back to 1 when the key is absent.
        if (savedInstanceState != null && withdrawWay == null) {
            withdrawWay = savedInstanceState.getInt("newer_red_packet_withdraw_way", 1)
        }
    }

    /**
     * 检查是否需要显示随机提现弹窗
     */
    private fun showRandomTxDialog() {
        // When ad slot 51 is disabled and the dialog has already been shown twice or more, the
        // counter goes back to 0 and today's date is stored. This lets the dialog become eligible
        // again.
        if (!AdConfig.isAdEnabled(51) &&
            SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2
        ) {
            SpUtils.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            val currentDate = AdConfig.getCurrentDate()
            SpUtils.put("KEY_SHOW_RANDOM_TX", currentDate)
        }

        val userData: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean =
            getHomeMainUserInfo()?.data ?: return
        // The dialog needs the server switch on and fewer than 2 recorded shows. It is posted 400
        // ms later on the fragment view. If the view is null, nothing is scheduled.
        if (userData.isSjtx_switch &&
            SpUtils.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2
        ) {
            view?.postDelayed(
                {
                    GuideHomeHelper.instance(hostActivity)
                        .show(showRandomTxDialogCallback())
                }, 400
            )
        }
    }

    private fun showGoldDialog(gold: String, goldRatio: String? = null) {

        hostActivity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (isDetached) return
            if (!NetworkUtils.canShowGold()) return
            val dialog =  ShowGoldDialogFragment.newInstance()
            dialog.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, goldRatio)
            enqueueDialog(dialog)
        }
    }

    /**
     * 账号状态异常提示
     */
    @SuppressLint("SetTextI18n")
    private fun showRiskWarningDialog(msg: String) {
        // The dialog cannot be dismissed by back or outside touch. The "退出App" button only
        // dismisses it. The close icon dismisses it and opens the splash screen.
        val dialog = CommonDialog(hostActivity, true)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(
            hostActivity,
            R.layout.dialog_withdraw, null
        )
        val title = view.findViewById<TextView>(R.id.title)
        val messageTv = view.findViewById<TextView>(R.id.tv_msg)
        val ivType = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val directBtn = view.findViewById<Button>(R.id.three_bei_btn)
        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        directBtn.text = "退出App"
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // An empty message falls back to a default account-abnormal text.
        if (TextUtils.isEmpty(msg)) {
            messageTv.text = "系统检测账号状态异常"
        } else {
            messageTv.text = msg
        }
        ivType.setBackgroundResource(R.mipmap.tx_icon_remind)
        directBtn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        directBtn.setOnClickListener { v: View -> dialog.dismiss() }
        closeIv.setOnClickListener { v: View ->
            dialog.dismiss()
            AppRouter.getInstance().openSplash(hostActivity)
        }
        dialog.setView(view)
        dialog.show()
    }

    /**
     * 显示随机金币弹窗
     *
     * @param goldBean 金币信息
     * @param from     来源
     */
    private fun showRandomGoldDialog(goldBean: GoldBean?, from: String) {
        if (isActivityGone()) return
        // A null bean is ignored. The third argument is the inverse of isIs_finish.
        if (goldBean == null) return
        if (!NetworkUtils.canShowGold()) return
        val dialog =  ShowRandomGoldDialogFragment.newInstance()
        dialog.setData(
            goldBean,
            RefreshHomeEvent.POSITION_HOME_MAIN,
            !goldBean.isIs_finish,
            from
        )
        enqueueDialog(dialog)
    }

    /**
     * 请求悬浮红包数据
     */
    private fun requestFloatingHb() {
        // The model is created once, on first use, and later calls reuse it. Each callback returns
        // early when the fragment is detached or its activity is gone, so no dialog is queued
        // after teardown.
        if (homeModel == null) {
            homeModel = HomeModel(object : GoldCallback {
                override fun onSuccess(goldBean: GoldBean, msg: String) {
                    if (isDetachedOrGone()) return
                    val rainMoney = goldBean.gold
                    showGoldDialog("" + rainMoney)
                }

                override fun onError(msg: String) {
                    if (isDetachedOrGone()) return
                    LogUtils2.i(logTag, "FloatingHbModel errMsg = $msg")
                }
            })
        }
        homeModel!!.loadFloatingHb()
    }

    /**
     * 零门槛红包领取结果弹窗
     *
     * @param goldBean 金币信息
     */
    private fun showLmkGoldResultDialog(goldBean: GoldBean, tag: String) {
        hostActivity?.let {
            if (it.isFinishing || it.isDestroyed || !isAdded) return
            if (isDetached) return
            // A "零门槛红包领取" tag bypasses the canShowGold gate. Every other tag still needs it.
            if (!NetworkUtils.canShowGold() && !"零门槛红包领取".equals(tag)) return
            val dialog =  NewLmkGoldResultDialogFragment.newInstance()
            dialog.setData(goldBean, RefreshHomeEvent.POSITION_HOME_MAIN, tag)
            // The listener codes mean: 0 plays the double-claim video, 1 plays the plain-claim
            // video, and 2 goes to the withdraw flow. Any other value is ignored.
            dialog.setListener ApiAction@{
                when (it) {
                    0 -> {
                        showVideoAd(AdConfig.GUIDE_SHOW_VD_DOUBLE_CLAIM)
                        trackEvent(
                            EventTracker.CLICK_COUNT_SLEEP,
                            "click_home_run_bonus_dialog"
                        )
                    }

                    1 -> {
                        showVideoAd(AdConfig.GUIDE_SHOW_VD_CLAIM)
                        trackEvent(
                            EventTracker.CLICK_COUNT_SLEEP,
                            "click_home_run_bonus_dialog"
                        )
                    }

                    2 -> onWithdrawClick()
                }
            }
            enqueueDialog(dialog)
        }
    }

    /**
     * 新用户时请求新人红包并返回 true
     */
    private fun checkNewUserBonus(): Boolean {
        if (isActivityGone()) return false
        val config = AppConfig.config

        // A missing config or missing user data counts as isNew 0. In that case no newcomer bonus
        // is requested and false is returned.
        if ((config?.userData?.getIsNew() ?: 0) == 0) return false

        homePresenter?.requestNewerHongBao()

        return true
    }

    /**
     * 处理提现返回信息
     *
     * @param h 提现信息
     */
    private fun handleWithdrawInfo(h: HomeWithdrawMoneyInfo?) {
        if (h == null) return
        // === 1. 检查绑定状态 ===
        if (h.getTxType() === 0) {
            if (!h.isBind_wx) {
                AppContext.homeState.setNeedRefresh(true)
                bindWxPresenter?.bindWechat(EventCodes.WECHAT_BIND.toString() + "")
                return
            }
        } else if (h.getTxType() === 1) {
            if (!h.isBind_ali()) {
                AppContext.homeState.setNeedRefresh(true)
                adLoader?.bindAlipayAccount()
                return
            }
        }

        // === 2. 检查验证状态 ===
        if (h.isIs_verify_captcha()) {
            this.startCaptcha()
            return
        }
        if (h.isIs_verify_phone()) {
            this.yiDunVerifyPhone()
            return
        }

        withdrawSelectDialog?.dismiss()
        // The pay type is sent as a string: "1" for txType 0 and "2" for every other type. A
        // txType of 1 therefore maps to "2".
        homePresenter?.onWithdrawCoinChanged(
            h.getMoney().toString(),
            if (h.getTxType() === 0) "1" else "2"
        )
    }


}
