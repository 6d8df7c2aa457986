package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.utils.AdSwitchUtils
import com.garrilix.common.utils.DebugUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.jxjb.ui.dialog.NewerDoubleRedPacketDialog
import com.garrilix.jxjb.ui.dialog.PartWithdrawDialog
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.R
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.utils.ChannelUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.LinkedList
import java.util.Queue
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.DimenUtils
import unnamed.EventTracker
import unnamed.GoldCallback
import unnamed.HomeTabCallback
import unnamed.Logger
import unnamed.StepViewListener
import unnamed.TimerCallback
import unnamed.WechatBindListener

/**
 * @description 步数收益页面
 */
class NewHomeStepFragment : BaseFragment(), WechatBindListener, TimerCallback<Long>,
    HomeTabCallback, StepViewListener, GoldCallback, BindCallback {

    /**
     * Set elsewhere before use; reading it from a callback that runs before initialisation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logTag: String
    private var startTime: Long = 0
    private var homePresenter: NewHomeStepPresenter? = NewHomeStepPresenter()

    private var adPresenter: AdManager? = null

    private var activity: Activity? = null

    private var isFirstShow = false
    private var adId: String? = ""

    private var lastClickTime = 0L
    private var loadingPopup: BasePopupView? = null
    private var loginPopup: BasePopupView? = null
    private var goldPopup: BasePopupView? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    private var signInWithdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var signInData: SignInDataHomeBean? = null
    private var dailyGold: NewerSevenSignInBean.DailyGold? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var currentDialog: BaseDialogFragment? = null
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var cashAmount = 0.0
    private var withdrawWay: Int? = null
    private var dialogTitle: String? = null
    private var pendingMessage: String? = null
    private var extraMessage: String? = null
    private var lastMessage: String? = null
    private var pendingType = 0
    private var retryCount = 0

    private var dialogShowing = false


    private var isInvisible = false
    /**
     * Plain LinkedList, so it is not thread-safe; enqueue and poll only from the main thread.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList<BaseDialogFragment>()
    private var isAutoLoad = false
    private var helpDialog: HelpDialogFragment? = null
    private var adShowing = false
    private var newerRedPackOpened = false
    private var isPendingRefresh = false
    private var needRefresh = false
    private var randomTxPopup: BasePopupView? = null

    override fun getLayoutId() = R.layout.home_step_frag


    /**
     * The presenter is registered as a lifecycle observer at construction, so it must be non-null
     * here; setting homePresenter to null later does not remove the observer.
     */
    init {
        lifecycle.addObserver(homePresenter!!)
    }

    override fun initData() {

    }

    override fun showRandomTxRewardDialog() {
        // The popup is built once and reused, so the click handler captures the activity that
        // existed on first call; a recreated activity is not picked up later.
        if (randomTxPopup == null) {
            val activity = activity
            randomTxPopup = XPopup.Builder(activity)
                .asCustom(RandomTxGoldDialog(activity!!) {
                    val intent = Intent(this@NewHomeStepFragment.activity, InnerSplashActivity::class.java)
                    // Type 10 tells InnerSplashActivity which flow to run after the splash.
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    this@NewHomeStepFragment.activity!!.startActivity(intent)
                })
        }
        // Guards against stacking a second copy of the same popup when this is called repeatedly.
        if (!randomTxPopup!!.isShow) {
            randomTxPopup!!.show()
        }

    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun showNewerDoubleRedPacketDialog(bean: TakeRedPacketBean?) {
        if (lifecycleActivity != null && !isActivityGone) {
            dialogTitle = bean?.did
            //弹完后 说明已经弹过一次
            val config = AppConfig.bean
            config?.getUserData()?.run {
                this.isNew = 0
            }
            // Only one loginPopup reference is kept; dismiss the previous one before reassigning
            // or it would stay on screen with no handle to close it.
            if (loginPopup != null && loginPopup!!.isShow) {
                loginPopup?.dismiss()
            }
            loginPopup = DialogUtils.builder(lifecycleActivity!!)
                .hasShadowBg(true)
                .maxWidth(DensityUtils.getScreenWidth(context))
                .asCustom(NewerDoubleRedPacketDialog(lifecycleActivity!!, withdrawWay, listener = {
                    if (it) {
                        EventTracker
                            .onEvent(AppContext.appContext, "NUredpacket-show", "firstlyreward-click", "点击看视频翻倍")

                        if (AdSwitchUtils.isEnabled("xrhbfbkjlsp") && !AdSwitchUtils.isUnlocked("xrhbfbkjlsp")) {
                            ADTransitionDialog.show(
                                activity, callback = {}
                            )
                        } else {
                            ADTransitionDialog.show(
                                activity,
                                callback = {}
                            )
                        }
                    } else {
                        EventTracker
                            .onEvent(AppContext.appContext, "NUredpacket-show", "firstlyreward-click", "点击关闭")
                        // Marks an ad or follow-up flow as in progress before the withdraw dialog
                        // opens.
                        adShowing = true
                        val dialog = WithdrawFragment.newInstance()
                        // The cast throws if the host activity is not a FragmentActivity.
                        dialog.showDialog((activity as FragmentActivity).supportFragmentManager)
                    }
                })).also { it.show() }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPartWithdrawDialog(money: String) {
        // Bails out early when the host is gone or dialogs are currently blocked, so no window is
        // attached to a dead activity.
        if (lifecycleActivity == null || isDialogBlocked) {
            return
        }

        DialogUtils.builder(lifecycleActivity!!)
            .maxWidth(DensityUtils.getScreenWidth(lifecycleActivity) - DimenUtils.dpToPx(88))
            .maxHeight(DensityUtils.getScreenHeight(lifecycleActivity))
            .asCustom(PartWithdrawDialog(lifecycleActivity!!, money, signInWithdrawInfo?.jrqdsy_money) {


                // txType: 1 when no refresh is pending; otherwise 2 without WeChat installed and 3
                // with it.
                val txType = if (isPendingRefresh) {
                    if (!ChannelUtils.isWechatInstalled(activity!!)) {
                        2
                    } else {
                        3
                    }
                } else {
                    1
                }
                // Before the newer red packet is opened the remaining-video count comes from
                // dailyGold, afterwards from signInWithdrawInfo; a count of exactly 1 means this
                // is the last one. A null count gives false.
                val lastOne = if (!newerRedPackOpened) {
                    dailyGold?.jlsp_num?.toInt() == 1
                } else {
                    signInWithdrawInfo?.jlsp_num?.toInt() == 1
                }
                showUserSignInBalanceDialog(
                    txType,
                    signInWithdrawInfo?.shengyu_money ?: "0.00",
                    lastOne,
                    orderId
                )
            }).show()
        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-show", "部分现金已打款弹窗")

    }



    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog() {
        if (lifecycleActivity == null || isActivityGone) {
            return
        }
        // Dismiss any visible loading popup first so only one PayBindDialog is on screen.
        if (loadingPopup != null && loadingPopup!!.isShow) {
            loadingPopup?.dismiss()
        }
        loadingPopup = DialogUtils.builder(lifecycleActivity!!)
            .maxWidth(DensityUtils.getScreenWidth(lifecycleActivity) - DimenUtils.dpToPx(80))
            .asCustom(
                PayBindDialog(lifecycleActivity!!,
                    2,
                    {
                        // Records when binding began, so the result callback can measure elapsed
                        // time.
                        lastCountDownTime = TimeFormatUtils.currentTimeMillis()
                        goldPresenter?.startBind()
                        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-click", "打款失败-立即绑定")
                        return@PayBindDialog
                    },
                    {
                        Logger.e("首页流程1313","")
                        // Closing the bind-failure dialog moves on to the next queued popup and
                        // resets the page-loaded flag.
                        showNextPopup()
                        setPageLoaded(false)
                        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-click", "打款失败-关闭")
                        return@PayBindDialog
                    }
                )
            )

        loadingPopup!!.show()
        EventTracker.onEvent(AppContext.appContext, "dailysign-show", "dailysign-show", "打款失败弹窗")

    }


    fun finishLoading() {
        // Runs only once per first show; isFirstShow is cleared afterwards so later calls do
        // nothing.
        if (isFirstShow) {
            Logger.e("结束加载","")
            Logger.e("首页流程1111","")
            // dialogShowing must be false before showNextPopup, or the queue would think a dialog
            // is still open and stall.
            dialogShowing = false
            showNextPopup()
            isFirstShow = false
        }
    }

    override fun onRequestResult(step: Long?, type: Int) {
        // Type 2 with a positive step count is an automatic request and needs no further handling;
        // a null step counts as 0.
        if (type == 2 && (step ?: 0L) > 0L) {
            Logger.i(logTag, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isAdShowing) {
        }
    }

    override fun onInvisible() {
        Logger.d(logTag, "onInvisible")
        homePresenter?.refreshStepView()
        isInvisible = true
    }


    override fun refreshHomeData() {
        clearNewer()
    }



    override fun showGoldReward(
        bean: GoldBean?, msg: String
    ) {

        if (isActivityGone || bean == null) {
            return

        }
        // The label names the reward source and is chosen in priority order: isLmkHongBao, then
        // isHomeStep, isRandomGold, isNewRandomGold, else the default.
        var adId = if (bean.isLmkHongBao) {
            "零门槛红包领取"
        } else if (bean.isHomeStep) {
            "步数奖励"
        } else if (bean.isRandomGold) {
            "手气红包金币结果"
        } else if (bean.isNewRandomGold) {
            "首页看视频领100元"
        } else {
            "运动界面弹窗"
        }

        if (bean.isLmkHongBao) {
            cashAmount = bean.user_money
            val info = getUserInfo()
            val dataBean = info?.data
            // 判断绑定状态是否匹配提现类型
            val txAllow = (cashAmount >= 0.01 && dataBean?.isBind_zfb == true) ||
                    (cashAmount >= 0.3 && dataBean?.isBind_wx == true)
            if (bean.isLastOne || !txAllow) {
                showLmkGoldResultDialog(bean, adId)
            } else {
                initHongBaoTxPresenter()
            }
            Logger.d(logTag, "msg = $msg money = ${bean.money} | did = ${bean.did}")
        } else if (bean.isNewRandomGold) {
            val gold = bean.gold
            showRandomGoldDialog(bean, adId)
            Logger.d(logTag, "msg = $msg gold = $gold")

        } else {
            val gold = bean.gold
            showGoldDialog("" + gold, adId)
            Logger.d(logTag, "msg = $msg gold = $gold")

        }

        // Clears the field, not the local adId declared above; the local only labels this reward.
        this.adId = ""
    }

    override fun showMoneyWithdrawDialog(info: HomeWithdrawMoneyInfo?) {
        if (info == null) {
            return
        }
        withdrawMoneyInfo = info
        // The dialog and its listener are created once; the listener reads the withdrawMoneyInfo
        // field, so later calls with new info are still seen.
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setListener(object : MoneyWithdrawDialogFragment.Listener {
                override fun onWithdrawClick() {
                    EventTracker.getInstance().track(AppContext.appContext, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.newInstance()
                    }
                    if (withdrawSelectDialog?.isShowing() != true) {
                        withdrawSelectDialog?.setOnSelectListener({
                            // Choosing a type updates the stored info, sets bind state 1, then
                            // shows the withdraw info.
                            if (withdrawMoneyInfo != null) {
                                withdrawMoneyInfo?.setTxType(it)
                                setBindState(1)
                                showWithdrawMoneyInfo(withdrawMoneyInfo)
                            }
                        })
                        withdrawSelectDialog?.show(childFragmentManager, withdrawMoneyInfo)
                    }
                }
                override fun onClickWithdrawData() {
                    if (null != activity) {
                        startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
                    }
                }
            })
        }
        // Avoid a second show while already visible, which would fail on an already-added
        // fragment.
        if (moneyWithdrawDialog?.isShowing() == true) {
            return
        }
        moneyWithdrawDialog?.show(childFragmentManager, withdrawMoneyInfo)
    }

    override fun showRedPackAnswerDialog() {
        if (redPackAnswerDialog == null) {
            redPackAnswerDialog = RedPackAnswerDialogFragment.newInstance()
        }

        if (!redPackAnswerDialog!!.isShowingDialog) {
            redPackAnswerDialog!!.show(childFragmentManager)
        }
    }

    fun onTabSelected(tabIndex: Int) {
        homePresenter?.loadStepData()
    }


    override fun showHelpDialog() {
        // The help dialog is available only in debug builds.
        if (DebugUtils.isDebug()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.newInstance()
            }
            if (!helpDialog!!.isShowingHelp) {
                helpDialog!!.show(childFragmentManager, logTag)
            }
        }
    }

    companion object {
        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

}
