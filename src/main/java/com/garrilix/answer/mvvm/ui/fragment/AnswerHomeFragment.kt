/*
 * Drives the home screen of the level-challenge game. It asks AnswerHomeViewModel for data,
 * observes each LiveData result, and redraws the top bar, start button, progress panel and notice
 * text according to the returned bmCgStatus (1 to 4). homeData holds the latest response and is
 * read by click handlers, dialog callbacks, timers and handleQyChallenge; handleQyChallenge
 * decides whether the limited-activity popup or a result query takes over from the normal flow.
 * Three CountDownTimers (lives, challenge time, unconverted points) refresh data or hide views
 * when they finish, and onDestroyView cancels them. Most popups are built once and reused; the
 * result and limited-activity popups are rebuilt on every show.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppConfig
import unnamed.DelayedRunnable
import unnamed.DimensionHelper
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.SoundPoolUtil
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper
import unnamed.onClick

/**
 * 闯关答题-首页
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    ListState {
    /**
     * 排行榜弹窗
     */
    private var rankPopup: BasePopupView? = null

    /**
     * 首页数据
     */
    private var homeData: AnswerHomeBean.Result? = null

    /**
     * 首页入口动画管理器
     */
    private var mAnswerHomeAnimManager: AnimManager? = null

    /**
     * 答题准备动画管理器
     */
    private var mAnswerReadyAnimManager: AnimManager? = null

    /**
     * 签到弹窗
     */
    private var signInDialogView: BasePopupView? = null

    /**
     * 闯关中的sjjsb_time秒数
     */
    internal var sjjsbTime: Int = 0

    /**
     * 未转换积分倒计时
     */
    private var adoptCountdownTimer: CountDownTimer? = null

    /**
     * 限时活动弹窗
     */
    private var limitedActivityDialogView: BasePopupView? = null

    /**
     * 闯关任务
     */
    private var gameTaskDialogView: BasePopupView? = null

    /**
     * 体力不足
     */
    private var energyOverDialogView: BasePopupView? = null

    /**
     * 选择提现方式
     */
    private var selectWithdrawWayDialogView: BasePopupView? = null

    /**
     * 闯关结果弹窗
     */
    private var answerResultDialogView: BasePopupView? = null

    /**
     * 红包动画管理器
     */
    private var mRedPacketAnimManager: AnimManager? = null

    /**
     * 体力恢复倒计时
     */
    private var liveCountdownTimer: CountDownTimer? = null

    /**
     * 千元提示动画
     */
    private var bigToSmallAnimator: Animator? = null

    /**
     * 闯关剩余时间倒计时
     */
    private var cgCountdownTimer: CountDownTimer? = null

    /**
     * 设置安全密码弹窗
     */
    private var securityVerificationDialogView: BasePopupView? = null

    /**
     * 首页数据是否已经请求
     */
    private var hasRequestedData = false

    /**
     * 是否已检查过闯关状态
     */
    private var bmCgStatusChecked: Boolean = false

    /**
     * 是否首次可见
     */
    private var isUserVisableHintFlag = true

    /**
     * 体力倒计时剩余毫秒
     */
    internal var liveCountdownEndTime: Long = 0L

    /**
     * 闯关倒计时结束后是否需要处理结果
     */
    internal var isNeedGoToBranchCountdown: Boolean = false

    /**
     * 是否有待请求的签到数据
     */
    private var isQyChallengePending: Boolean = false

    /**
     * 是否需要自动刷新数据
     */
    private var isNeedAutoRefreshData: Boolean = false

    /**
     * 首次数据返回时启动声音
     */
    private var onPauseFirstRun: Boolean = true

    /**
     * Wires each view-model stream to its handler. signInListData feeds the daily sign-in list
     * handler (signInDataObserver), while signInData feeds the sign-in result handler
     * (signInListDataObserver). Observers are bound to the fragment itself rather than the view
     * lifecycle.
     */
    override fun createObserver() {
        mViewModel.homeData.observe(this) {
            homeDataObserver(it)
        }
        // signupStatus carries the sign-up result string; payDataObserver acts only on "1".
        mViewModel.signupStatus.observe(this) {
            payDataObserver(it)
        }
        mViewModel.signInListData.observe(this) {
            signInDataObserver(it)
        }
        mViewModel.signInData.observe(this) {
            signInListDataObserver(it)
        }
        mViewModel.rollingData.observe(this) {
            rollingDataObserver(it)
        }
        mViewModel.qyResultData.observe(this) {
            qyResultDataObserver(it)
        }
        mViewModel.alipayAuthData.observe(this) {
            alipayAuthDataObserver(it)
        }
        mViewModel.takeLivesData.observe(this) {
            freeEnergyReceiveObserver(it)
        }
        mViewModel.withdrawStatus.observe(this) {
            withdrawStatusObserver(it)
        }
        mViewModel.bindMobileStatus.observe(this) {
            bindMobileStatusObserver(it)
        }
        // A login event from the shared app view model triggers a result query plus a home
        // refresh.
        appViewModel().loginEvent.observeInFragment(this) {
            loginEventObserver(it)
        }
    }

    /**
     * The layout calls ClickProxy methods, and the lifecycle owner lets LiveData-bound expressions
     * in the layout update.
     */
    override fun initData() {
        mDatabind.clickProxy = ClickProxy()
        mDatabind.lifecycleOwner = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeLoadState.root.setBackgroundColor(Color.WHITE)
        initStatusBar()

        // The music preference defaults to on, so the open icon shows until the user has switched
        // it off once.
        mDatabind.includeHomeTopBar.ivSwitchMusic.setImageResource(
            if (SpUtils.getBoolean(
                    "KEY_OPEN_ANSWER_MUSIC",
                    true
                )
            )
                R.mipmap.icon_open_vioce else R.mipmap.icon_close_vioce
        )
        // 基础事件初始化
        initBaseEvents()

        //初始化指示动画
        initBigToTinyAnim()
    }

    override fun layoutId(): Int {
        return R.layout.frament_answer_home
    }

    /**
     * These flags are reset each time the view is rebuilt, so a new view refetches data, restarts
     * the sound once and goes through first-visibility handling again. bmCgStatusChecked is not
     * reset here, so the first-response challenge check runs once per fragment instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        hasRequestedData = false
        isUserVisableHintFlag = true
        onPauseFirstRun = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Timers and animators are cancelled before the view goes away, because their callbacks write
     * into mDatabind. The managers are nulled so the next start call builds a fresh one against
     * the new views: each manager is only built while its field is null.
     */
    override fun onDestroyView() {
        cancelCgTimer()
        cancelLiveTimer()
        cancelAdoptCountdownTimer()
        bigToSmallAnimator?.cancel()
        mRedPacketAnimManager?.stop()
        mAnswerReadyAnimManager?.stop()
        mAnswerHomeAnimManager?.stop()
        mRedPacketAnimManager = null
        mAnswerReadyAnimManager = null
        mAnswerHomeAnimManager = null
        super.onDestroyView()
    }

    /**
     * Page-end tracking and pausing the sound happen only once home data has loaded, matching the
     * point where onResume and homeDataObserver start them.
     */
    override fun onPause() {
        super.onPause()
        if (homeData != null) {
            EventTracker.getInstance().trackPageEnd(null, "cghomepage_view")
            SoundPoolUtil.pausePool()
        }
    }

    /**
     * The first resume after view creation goes through onUIVisibilable. Later resumes while
     * visible only restart sound and the broadcast flipper. isUserVisableHintFlag is cleared after
     * that first resume, so the two branches never both run for the same visibility state.
     */
    override fun onResume() {
        super.onResume()
        if (!isUserVisableHintFlag && userVisibleHint && homeData != null) {
            if (SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) {
                SoundPoolUtil.startPool()
            }
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        if (userVisibleHint && isUserVisableHintFlag) {
            onUIVisibilable()
        }
        if (isUserVisableHintFlag) {
            isUserVisableHintFlag = false
        }
        // 自动刷新数据
        if (isNeedAutoRefreshData) {
            refreshHomeData()
            isNeedAutoRefreshData = false
        }
    }

    /**
     * A visible hint counts as a real visibility change only after the first resume; that case
     * re-syncs the music icon and runs onUIVisibilable. Every other call, including a visible hint
     * before the first resume, pauses sound, closes the sign-in and limited-activity popups and
     * ends page tracking.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isUserVisableHintFlag && isVisibleToUser) {
            if (homeData != null) {
                val open = SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                updateMusicIcon(open)
            }
            onUIVisibilable()
        } else {
            SoundPoolUtil.pausePool()
            limitedActivityDialogView?.dismiss()
            signInDialogView?.dismiss()
            EventTracker.getInstance().trackPageEnd(null, "cghomepage_view")
        }
    }

    /**
     * A reload is skipped entirely for a logged-out user.
     */
    override fun reloadData() {
        if (!NetworkUtils.isLoggedIn()) {
            return
        }
        refreshHomeData()
    }

    //事件处理类
    inner class ClickProxy {
        //排行榜点击
        fun startRank() {
            // The ranking popup is only offered to logged-in users.
            if (!NetworkUtils.isLoggedIn()) {
                return
            }
            EventTracker.getInstance().trackEvent(AppContext.eventSource, "cgpg_rankinglist_click")
            showRankDialog()
        }
    }

    /**
     * The status bar is made transparent, so flStatusBar gets top padding equal to its height to
     * keep content below it.
     */
    private fun initStatusBar() {
        StatusBarHelper.setTransparent(lifecycleActivity)
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(lifecycleActivity)
        WindowInsetsHelper.applyTopPadding(mDatabind.flStatusBar, statusBarHeight)
    }

    /**
     * The response comes back asynchronously through mViewModel.homeData into homeDataObserver;
     * nothing is returned here.
     */
    internal fun refreshHomeData() {
        mViewModel.requestAnswerHome()
    }

    /**
     * Central render step for every home response. It stores the data, runs one-time checks, and
     * then lays out the screen per bmCgStatus: 1 not started, 2 challenge in progress, 3
     * withdrawable, 4 keep earning. Any other status leaves the text and buttons as they were.
     */
    @SuppressLint("SetTextI18n")
    private fun homeDataObserver(resultState: ApiResult<AnswerHomeBean.Result?>?) {
        // The pull-to-refresh spinner is cleared for any outcome, including failures.
        mDatabind.srlRefresh.isRefreshing = false
        mDatabind.setResult(resultState)
        // homeData is overwritten even when the response carries no data, so later handlers see
        // null and skip their work.
        homeData = resultState?.data
        if (isStateInvalid() || homeData == null) {
            return
        }
        // 启动声音
        if (onPauseFirstRun) {
            if (SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) {
                SoundPoolUtil.startPool()
            }
            onPauseFirstRun = false
        }
        // Only a SUCCESS status updates the UI; other statuses stop after the load-state binding
        // above.
        if (resultState?.status === Status.SUCCESS) {
            val bmCgStatus = homeData?.bmCgStatus ?: 0
            // The show-third-result flag stays set only while status is 3; any other status clears
            // it.
            if (bmCgStatus != 3) {
                SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
            }
            // This check runs on the first successful response only. If handleQyChallenge takes
            // over (status 1), the sign-in list is deferred: isQyChallengePending makes the result
            // or limited-activity popup request it later. For example, status 1 with bm_count 0
            // shows the limited popup, and its onConfirm then requests the sign-in list.
            if (!bmCgStatusChecked) {
                // 非霸榜状态时才请求签到, 否则等霸榜弹窗处理后再请求
                if (!handleQyChallenge()) {
                    mViewModel.requestAnswerSignInList()
                } else {
                    isQyChallengePending = true
                }
                bmCgStatusChecked = true
            }

            //滚动条
            if (homeData?.bmCgStatus == 3) {
                mDatabind.vfRollingInfo.gone()
            } else if (homeData?.bmCgStatus == 4) {
                mDatabind.vfRollingInfo.gone()
            } else {
                mViewModel.requestAnswerRollingList()
                mDatabind.vfRollingInfo.visible()
            }
            // Handles the end of the challenge timer. When startCgCountdown finishes, it sets
            // isNeedGoToBranchCountdown and refreshes. If the new response has no remaining time,
            // status 3 raises the result-dialog flag and queries the result; any other status goes
            // through handleQyChallenge.
            val remainingTime = homeData?.cgingInfo?.remainingTime ?: 0
            if (remainingTime <= 0 && isNeedGoToBranchCountdown) {
                isNeedGoToBranchCountdown = false
                if ((homeData?.bmCgStatus ?: 0) == 3) {
                    SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    mViewModel.requestAnswerResult()
                } else {
                    handleQyChallenge()
                }
            }
            //体力
            val lives = homeData?.live?.lives
            val nextLiveTime = homeData?.live?.next_live_time
            val sjjsbTime = homeData?.cgingInfo?.sjjsb_time

            mDatabind.includeHomeTopBar.apply {
                tvLives.text = lives.toString()

                tvWithdrawMoney.text = "¥${homeData?.withdrawalLimit}"

                // A next_live_time of -1 shows the full label. Any other value, including null, is
                // passed to formatSeconds, e.g. 125 becomes formatSeconds(125).
                tvNextLiveTime.text =
                    if (nextLiveTime == null || nextLiveTime != -1) TimeFormatUtils.formatSeconds(
                        nextLiveTime?.toLong()
                    ) else "已满"
                // sjjsb_time is stored and its countdown row shown only in status 2, and only when
                // the value is positive.
                if (homeData?.bmCgStatus == 2) {
                    llCountdown.visibility = if ((sjjsbTime ?: 0) > 0) View.VISIBLE else View.GONE
                    this@AnswerHomeFragment.sjjsbTime = sjjsbTime ?: 0
                }
            }
            //启动体力倒计时
            if (nextLiveTime != null && nextLiveTime == -1) {
                cancelLiveTimer()
            } else {
                if ((nextLiveTime ?: 0) > 0) {
                    startLiveCountdown((nextLiveTime ?: 0) * 1000L, (sjjsbTime ?: 0) > 0)
                } else {
                    cancelLiveTimer()
                }
            }

            //没转换的积分
            val cgadopt = homeData?.cgadopt ?: 0
            if (cgadopt > 0) {
                mDatabind.gpNoWithdraw.visible()
                startAdoptCountdownTimer(cgadopt * 1000L)
            } else {
                mDatabind.gpNoWithdraw.gone()
            }

            //未开始、可提现、继续赚钱时显示开始按钮和闯关提示
            if (homeData?.bmCgStatus == 3 || homeData?.bmCgStatus == 4 || homeData?.bmCgStatus == 1) {
                mDatabind.apply {
                    // The start-up image is looked up on the inflated view by id rather than
                    // through the binding; the ?. skips the margin change if it is absent.
                    requireView().findViewById<AppCompatImageView>(R.id.iv_start_up)
                        ?.apply {
                            val layoutParams =
                                this.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin =
                                DimensionHelper.dp(36)
                            this.layoutParams = layoutParams
                        }
                    ivStartBtn.setImageResource(R.mipmap.btn_start_up)
                    //隐藏关卡进度
                    includePassProgressBar.root.gone()
                    //显示闯关提示
                    tvNoticeInfo.visible()
                }
            }

            when (homeData?.bmCgStatus) {
                //还未开始
                1 -> {
                    // In status 1 the thousand-yuan tip animates and the notice shows a fixed
                    // sign-up prompt.
                    updateThousandsTip(true)
                    mDatabind.tvNoticeInfo.text =
                        Html.fromHtml("报名闯关，最高可得<font color='#F0393A'>1000元</font>", Html.FROM_HTML_MODE_LEGACY)
                }

                //继续闯关
                2 -> {
                    // Status 2 shows level progress out of 1000 and the remaining challenge time,
                    // and restarts the per-second challenge countdown on each refresh.
                    mDatabind.apply {
                        requireView().findViewById<AppCompatImageView>(R.id.iv_start_up)
                            ?.apply {
                                val layoutParams =
                                    this.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.bottomMargin =
                                    DimensionHelper.dp(25)
                                this.layoutParams = layoutParams
                            }
                        updateThousandsTip(true)
                        ivStartBtn.setImageResource(R.mipmap.btn_continue_pass)
                        //显示关卡进度
                        includePassProgressBar.root.visible()
                        //隐藏闯关提示
                        tvNoticeInfo.gone()
                        //关卡进度-状态显示
                        val cgingInfo = homeData?.cgingInfo
                        includePassProgressBar.apply {
                            progressBar.progress = cgingInfo?.cgNum ?: 0
                            tvRemainTime.text = Html.fromHtml(
                                "剩余时间:<font color='#F0393A'>${
                                    TimeFormatUtils.formatDuration(
                                        cgingInfo?.remainingTime?.toLong()
                                    )
                                }</font>", Html.FROM_HTML_MODE_LEGACY
                            )
                            tvCgProgress.text = "${cgingInfo?.cgNum}/1000"
                            //倒计时
                            if ((cgingInfo?.remainingTime ?: 0) > 0) {
                                startCgCountdown((cgingInfo?.remainingTime ?: 0) * 1000L)
                            }
                            //已闯:n关
                            tvCgAlreadyHit.text =
                                Html.fromHtml(
                                    "已闯:<font color='#F0393A'>${cgingInfo?.cgNum}关</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                        }
                    }
                }

                //可提现
                3 -> {
                    updateThousandsTip(false)
                    val drawRuleData = homeData?.drawRule
                    // A missing money value is treated as "0". A positive amount shows how many
                    // more levels are needed to withdraw it; otherwise the routine_money target
                    // text is used instead.
                    val content =
                        if ((drawRuleData?.money ?: "0").toFloat() > 0) Html.fromHtml(
                            "再闯<font color='#F0393A'>${drawRuleData?.num}关，</font>可提现<font color='#F0393A'>${drawRuleData?.money}元</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        ) else Html.fromHtml(
                            "再赚<font color='#F0393A'>${drawRuleData?.routine_money}</font>元，即可提现",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    mDatabind.tvNoticeInfo.text = content
                }

                //继续赚钱
                4 -> {
                    // Status 4 hides the tip animation and always shows the routine_money target.
                    updateThousandsTip(false)
                    val content = homeData?.drawRule
                    mDatabind.tvNoticeInfo.text = Html.fromHtml(
                        "再赚<font color='#F0393A'>${content?.routine_money}</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }

    /**
     * 初始化基础事件
     */
    private fun initBaseEvents() {
        //切换音乐
        mDatabind.run {
            // Flips the stored preference first, then applies it, so the icon and sound follow the
            // newly saved value.
            includeHomeTopBar.ivSwitchBg.onClick {
                val open = !SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                SpUtils.putBoolean("KEY_OPEN_ANSWER_MUSIC", open)
                updateMusicIcon(open)
            }
            //规则
            includeHomeTopBar.stvRule.onClick {
                // The rules page opens only when the home data holds a non-empty link; before data
                // loads this shows the no-link toast.
                val ctivityRulesLink = homeData?.ctivity_rules_link
                if (!TextUtils.isEmpty(ctivityRulesLink)) {
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "web_url" to ctivityRulesLink,
                            "web_title" to "闯关活动规则"
                        )
                    )
                    startActivity(intent)
                } else {
                    ToastHelper.showToast("暂无链接")
                }
            }
            //开始按钮
            ivStartBtn.setOnClickListener { onAnswerEntryOnClick(it) }
            //刷新
            srlRefresh.setOnRefreshListener { onHomeRefresheBegan() }
            // 点击取现
            includeHomeTopBar.toTxIv.onClick {
                // The flag makes onResume refresh home data after returning from the wallet.
                isNeedAutoRefreshData = true
                EventTracker.getInstance().trackEvent(AppContext.eventSource, "cgpg_cashenter_click")
                BaseReplaceFragmentActivity.start(UserWalletFragment(), lifecycleActivity)
            }
            //没转化的积分
            lavUnWithdraw.onClick {
                EventTracker.getInstance().trackEvent(AppContext.eventSource, "qytxpopup_show")
                // The unconverted-points entry reuses the challenge result popup in mode 0.
                showChallengeResultDialog(0)
            }

            //点击任务
            lavTask.onClick {
                // The first task click persists the guide flag and hides the guide hint; later
                // clicks skip this.
                if (!SpUtils.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
                    SpUtils.putBoolean("KEY_ANSWER_TASK_GUIDE", true)
                    mDatabind.lavTaskLookup.gone()
                }
                EventTracker.getInstance()
                    .trackEvent(AppContext.eventSource, "cgpg_task_click")
                showGameTaskDialog()
            }

        }
    }

    /**
     * The spinner is forced off after 4 seconds in case no response arrives; homeDataObserver also
     * clears it when one does.
     */
    private fun onHomeRefresheBegan() {
        mDatabind.root.postDelayed({
            stopRefresh()
        }, 4000L)
        refreshHomeData()
    }

    /**
     * Skips the view update when isStateInvalid reports true, because this runs from a delayed
     * post.
     */
    private fun stopRefresh() {
        if (isStateInvalid()) {
            return
        }
        mDatabind.srlRefresh.isRefreshing = false
    }

    /**
     * Without a network connection the click does nothing. Otherwise the show-third-result flag is
     * raised before the entry flow starts.
     */
    private fun onAnswerEntryOnClick(it: View?) {
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
        openAnswerHomeGuideAnimation()
    }

    /**
     * Status 1 is routed to the challenge popup or result query and consumes the click. Any other
     * status plays the ready animation, which then navigates into the game.
     */
    fun openAnswerHomeGuideAnimation() {
        // 检查-霸榜挑战赛
        if (handleQyChallenge()) {
            return
        }
        // 非霸榜事件情况下
        startAnswerReadyAnim(mDatabind.includeHomeTopBar.ivAnswerEntry)
    }

    /**
     * 初始化千元提示动画
     */
    private fun initBigToTinyAnim() {
        // The animator is loaded once per view and bound to the tip text; updateThousandsTip
        // starts, pauses and resumes it.
        bigToSmallAnimator = AnimatorInflater.loadAnimator(
            context, R.animator.repeat_infinite_rotate_y_10_dp
        )
        bigToSmallAnimator?.setTarget(mDatabind.tvThousandsYuanTip)
    }

    /**
     * 显示或隐藏千元提示
     */
    private fun updateThousandsTip(show: Boolean) {
        if (show) {
            mDatabind.tvThousandsYuanTip.visible()
            // Showing again starts the animator only when it is not running; hiding pauses it, and
            // resume continues it later.
            if (bigToSmallAnimator?.isPaused == true) {
                bigToSmallAnimator?.resume()
            } else if (bigToSmallAnimator != null && bigToSmallAnimator?.isRunning == false) {
                bigToSmallAnimator?.start()
            }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            if (bigToSmallAnimator != null && bigToSmallAnimator?.isRunning == true) {
                bigToSmallAnimator?.pause()
            }
        }
    }

    /**
     * 切换背景音乐及图标
     */
    private fun updateMusicIcon(open: Boolean) {
        // Only applies sound and icon; callers are responsible for saving the preference.
        if (open) {
            SoundPoolUtil.startPool()
            mDatabind.includeHomeTopBar.ivSwitchMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            SoundPoolUtil.pausePool()
            mDatabind.includeHomeTopBar.ivSwitchMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    /**
     * 每日签到数据返回
     */
    private fun signInDataObserver(it: AnswerSignInBean.Result?) {
        // The sign-in popup appears only when the day is not finished and today's entry is not
        // marked signed. For example, a list whose today entry has is_signed 1 returns early; a
        // list with no today entry still shows the popup.
        if (isStateInvalid() || it == null) {
            return
        }
        //今日已完成签到
        if (it.signed_finish == true) {
            return
        }
        val filter = it.daily_gold?.filter { it.is_today == true }
        if (filter?.isNotEmpty() == true) {
            //今天签到完成
            if ((filter[0].is_signed ?: 0) == 1) {
                return
            }
        }

        //显示签到信息
        showSignInActivityDialog(it.daily_gold)
    }

    /**
     * 显示签到弹窗
     */
    private fun showSignInActivityDialog(signInList: List<AnswerSignInBean.Result.Daily_gold>?) {
        // The popup instance is built on first use with that call's list and then reused. Later
        // calls show the same instance and do not pass it the new list.
        val activity = lifecycleActivity ?: return
        //埋点
        EventTracker.getInstance()
            .trackEvent(
                AppContext.eventSource,
                "cgpg_signmoneypopup_show"
            )
        if (signInDialogView == null) {
            val dialog = popupBuilder()
            //弹窗
            dialog.maxWidth(DensityUtils.screenWidth(context) - DimensionHelper.dp(40))
            signInDialogView = dialog.asCustom(
                AnswerHomeSignInDialog(activity, mViewModel, signInList)
            )
        }
        signInDialogView?.show()
    }

    /**
     * 签到返回
     */
    private fun signInListDataObserver(it: SignInResultBean.Result?) {
        // A null result or invalid state is reported as a failed sign-in. On success the popup
        // closes, data refreshes, the page scrolls to top and the red-packet animation plays.
        if (isStateInvalid() || it == null) {
            ToastHelper.showToast("签到失败！")
            return
        }
        //签到成功
        signInDialogView?.dismiss()
        refreshHomeData()
        mDatabind.svScroll.smoothScrollTo(0, 0)
        //签到动画
        startRedPacketAnim(mDatabind.flRedPacket)
    }

    /**
     * 轮播数据
     */
    private fun rollingDataObserver(it: AnswerRollingBean.Result?) {
        if (isStateInvalid() || it == null) {
            return
        }
        bindRollingInfo(it)
    }

    /**
     * Rebuilds the flipper from scratch: it clears old pages and stops flipping, then adds pages
     * of two rows each. For example, 5 items give 3 pages and the last page holds one row. A null
     * list gets past the empty check with 0 pages, so flipping starts with no children.
     */
    private fun bindRollingInfo(it: AnswerRollingBean.Result) {
        // 设置VF布局轮播
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }
        if (it.broadcastList?.isEmpty() == true) {
            return
        }
        // 每页两条
        val itemCount = it.broadcastList?.size ?: 0
        val pageCount = if (itemCount % 2 == 1) {
            (itemCount / 2) + 1
        } else {
            itemCount / 2
        }
        // When pageCount is 0 this range is empty and no pages are added.
        for (index in 0..pageCount - 1) {
            val parentLayout = LinearLayout(context)
            parentLayout.orientation = LinearLayout.VERTICAL
            val parentLayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Both rows on a page share one params object with an 8dp top margin.
            parentLayoutParams.topMargin = DimensionHelper.dp(8)
            val firstIndex = index * 2
            if (firstIndex < itemCount) {
                // Each row is a freshly inflated ItemRollingInfoBinding whose item variable drives
                // its content.
                val firstView = ItemRollingInfoBinding.inflate(layoutInflater)
                firstView.item = it.broadcastList?.get(firstIndex)
                parentLayout.addView(firstView.root, parentLayoutParams)
            }
            val scondIndex = index * 2 + 1
            if (scondIndex < itemCount) {
                val secondView = ItemRollingInfoBinding.inflate(layoutInflater)
                secondView.item = it.broadcastList?.get(scondIndex)
                parentLayout.addView(secondView.root, parentLayoutParams)
            }
            mDatabind.vfRollingInfo.addView(parentLayout)
        }
        // 启动轮播
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * 播放首页入口动画
     */
    private fun stopHomeAnim() {
        // Starts the home-entry manager if it exists and the state is valid.
        if (isStateInvalid()) {
            return
        }
        mAnswerHomeAnimManager?.start()
    }

    /**
     * 首页入口动画启动
     */
    private fun startHomeAnim(animationView: View?) {
        // Builds the entry manager once, using the given view and the answer-entry icon as its
        // reference. When the animation finishes, stopAllAnims runs two seconds later. After
        // starting, four posts at 100 to 400 ms also start the red-packet manager; this does
        // nothing if that manager has not been built.
        if (isStateInvalid() || animationView == null) {
            return
        }
        lifecycleActivity ?: return
        if (mAnswerHomeAnimManager == null) {
            mAnswerHomeAnimManager = AnimManager.Builder().apply {
                activity(lifecycleActivity!!) // 必须传入当前宿主Activity对象
                module(AnimManager.AnimModule.SMALL) // 传入模块，详情查看AnimModule
                view(animationView) // 所有要执行动画的子View都需放在该容器中，必传
                target(mDatabind.includeHomeTopBar.ivAnswerEntry) // 此宿主用于参考定位，必须是执行动画的子View的其中一个，必传
                listener(object : AnimManager.AnimListener {
                    override fun onStart(manager: AnimManager) {

                    }

                    override fun onFinish(manager: AnimManager) {
                        HandlerUtils.postDelayed(object : DelayedRunnable() {
                            override fun run() {
                                stopAllAnims()
                            }
                        }, 2000L)
                    }
                })
                url("")
                duration(1000L)
            }.build()
        }
        stopHomeAnim()
        postHomeAnimFollowUp(100L)
        postHomeAnimFollowUp(200L)
        postHomeAnimFollowUp(300L)
        postHomeAnimFollowUp(400L)
    }

    /**
     * 延时启动红包动画(首页入口动画之后)
     */
    private fun postHomeAnimFollowUp(delay: Long) {
        // Each post calls startRedPacketAnimManager, which rechecks state before starting.
        HandlerUtils.postDelayed(object : DelayedRunnable() {
            override fun run() {
                startRedPacketAnimManager()
            }
        }, delay)
    }

    /**
     * 排行榜
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRankDialog() {
        // The ranking popup is created once and reused on later clicks.
        val activity = lifecycleActivity ?: return
        if (rankPopup == null) {
            val dialog = popupBuilder()
            //弹窗
            dialog.maxWidth(DensityUtils.screenWidth(context) - DimensionHelper.dp(40))
            rankPopup = dialog.asCustom(
                RankDialog(activity, mViewModel)
            )
        }
        rankPopup?.show()
    }

    /**
     * 页面可见时触发
     */
    private fun onUIVisibilable() {
        // Runs when the page becomes visible. It records the page view and the ready event,
        // fetches data on first visibility, and once data exists resumes the flipper, reruns
        // handleQyChallenge and restarts sound. Because handleQyChallenge runs here, a status-1
        // user sees the challenge popup or result query again each time the page becomes visible.
        EventTracker.getInstance().trackPageView(null, "cghomepage_view")
        EventTracker.getInstance()
            .trackEvent(AppContext.eventSource, "cgpg_ready")
        // A sign-up on another page (the shared config's status 2) is taken as payDataObserver takes one
        if (homeData?.bmCgStatus == 1 && AppConfig.config?.userData?.bmCgStatus == 2) {
            // The status is patched locally so screens reading homeData act as status 2 before the
            // refreshed response arrives.
            homeData?.bmCgStatus = 2
            refreshHomeData()
        }
        if (!hasRequestedData) {
            refreshHomeData()
            hasRequestedData = true
        }

        // Without data there is nothing to resume; the refresh above will render the screen later.
        if (homeData == null) {
            return
        }

        // 恢复轮播
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }

        // 派发事件-霸榜挑战事件
        handleQyChallenge()

        // 播放声音
        if (SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) {
            SoundPoolUtil.startPool()
        }
    }

    /**
     * 挑战赛结果查询
     */
    private fun qyResultDataObserver(it: AnswerQYResultBean.Result?) {
        // Result status 2 opens the result popup in mode 0 and 5 opens it in mode 1; any other
        // status shows nothing.
        if (isStateInvalid() || it == null) {
            return
        }
        when (it.bm_cg_status) {
            2 -> {
                showChallengeResultDialog(0)
            }

            5 -> {
                showChallengeResultDialog(1)
            }
        }
    }

    /**
     * 闯关剩余时间倒计时
     */
    private fun startCgCountdown(i: Long) {
        // Any running challenge timer is replaced. Each one-second tick rewrites the
        // remaining-time text from the milliseconds left. On finish, the flag and refresh hand
        // control to the expiry branch in homeDataObserver.
        cancelCgTimer()
        cgCountdownTimer = object : CountDownTimer(i, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.includePassProgressBar.tvRemainTime.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>${
                        TimeFormatUtils.formatDuration(millisUntilFinished / 1000)
                    }</font>", Html.FROM_HTML_MODE_LEGACY
                )
            }

            override fun onFinish() {
                cancelCgTimer()
                isNeedGoToBranchCountdown = true
                refreshHomeData()
            }
        }
        cgCountdownTimer?.start()
    }

    /**
     * 取消倒计时
     */
    internal fun cancelCgTimer() {
        // Only cancels; the finished timer object stays in the field until the next start replaces
        // it.
        cgCountdownTimer?.cancel()
    }

    /**
     * 答题准备动画启动
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startAnswerReadyAnim(animationView: View?) {
        // Needs a network connection, a view and a host activity. The manager is built once with a
        // 600 ms duration and ivAnswerReady as reference; its finish callback decides where the
        // user goes.
        if (!NetworkUtils.isNetworkAvailable()) {
            return
        }
        if (animationView == null) {
            return
        }
        lifecycleActivity ?: return

        if (mAnswerReadyAnimManager == null) {
            mAnswerReadyAnimManager = AnimManager.Builder().apply {
                activity(lifecycleActivity!!) // 必须传入当前宿主Activity对象
                duration(600L)
                module(AnimManager.AnimModule.SMALL) // 传入模块，详情查看AnimModule
                view(animationView) // 所有要执行动画的子View都需放在该容器中，必传
                target(mDatabind.ivAnswerReady) // 此宿主用于参考定位，必须是执行动画的子View的其中一个，必传
                listener(object : AnimManager.AnimListener {
                    override fun onStart(manager: AnimManager) {

                    }

                    // The finish callback reads homeData at that moment, not at build time. It
                    // stops the animation, requires lives unless status is 2, sets the
                    // return-refresh flag, then opens AnswerQYActivity for status 2 or
                    // AnswerIdiomNewFragment otherwise.
                    override fun onFinish(manager: AnimManager) {
                        mAnswerReadyAnimManager?.stop()
                        // 非霸榜闯关中时需要有体力
                        if (homeData?.bmCgStatus != 2) {
                            val lives = homeData?.live?.lives ?: 0
                            if (lives <= 0) {
                                showEnergyOverDialog()
                                return
                            }
                        }
                        // 返回首页时刷新数据
                        isNeedAutoRefreshData = true
                        // 霸榜赛-闯关中
                        val isQYChallenging = homeData?.bmCgStatus == 2
                        if (isQYChallenging) {
                            EventTracker.getInstance()
                                .trackEvent(
                                    AppContext.eventSource,
                                    "cgpg_qycganswer_ready"
                                )
                        }
                        // 霸榜赛-闯关中
                        if (homeData?.bmCgStatus == 2) {
                            startActivity(
                                Intent(lifecycleActivity, AnswerQYActivity::class.java)
                            )
                        } else {
                            BaseReplaceFragmentActivity.start(
                                AnswerIdiomNewFragment(),
                                lifecycleActivity
                            )
                        }
                    }
                })
                url("animImgUrl")
            }.build()
        }
        mAnswerReadyAnimManager?.start()
    }

    /**
     * 体力不足
     */
    private fun showEnergyOverDialog() {
        // Built once; its button requests free lives, and the reply arrives in
        // freeEnergyReceiveObserver.
        val activity = lifecycleActivity ?: return
        if (energyOverDialogView == null) {
            val dialog = popupBuilder()
            //弹窗
            dialog.maxWidth(DensityUtils.screenWidth(context) - DimensionHelper.dp(40))
            energyOverDialogView = dialog.asCustom(
                EnergyOverDialog(activity) {
                    //免费领能量
                    mViewModel.requestTakeLives()
                }
            )
        }
        energyOverDialogView?.show()

    }

    /**
     * 免费领体力返回
     */
    private fun freeEnergyReceiveObserver(result: TakeLivesBean.Result?) {
        // The energy popup closes for any reply. A non-null result refreshes data, plays the
        // home-entry animation over the red-packet frame and confirms with a toast.
        energyOverDialogView?.dismiss()
        if (result != null) {
            refreshHomeData()
            startHomeAnim(mDatabind.flRedPacket)
            ToastHelper.showToast("免费领能量成功")
        }
    }

    /**
     * 闯关任务
     */
    private fun showGameTaskDialog() {
        // Built once as a bottom sheet at full screen width that can be dragged but is not closed
        // by the back key.
        val activity = lifecycleActivity ?: return
        if (gameTaskDialogView == null) {
            val dialog = XPopup.Builder(context)
            //弹窗-底部展示
            dialog.popupAnimation(PopupAnimation.TranslateFromBottom)
            dialog.dismissOnBackPressed(false)
            dialog.enableDrag(true)
            dialog.maxWidth(DensityUtils.screenWidth(context))
            // The callbacks, in order: start a challenge (raise the result flag and run the entry
            // flow); open the wallet with return-refresh; after a reward claim refresh data and
            // play the red-packet animation when it succeeded; request the sign-in list.
            gameTaskDialogView = dialog.asCustom(
                GameTaskDialog(
                    activity,
                    mViewModel,
                    {
                        EventTracker.getInstance()
                            .trackEvent(
                                AppContext.eventSource,
                                "cgtasklist_cgbutton_click"
                            )
                        SpUtils.putBoolean(
                            "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",
                            true
                        )
                        openAnswerHomeGuideAnimation()
                    },
                    {
                        isNeedAutoRefreshData = true
                        BaseReplaceFragmentActivity.start(UserWalletFragment(), lifecycleActivity)
                    },
                    { resultState ->
                        refreshHomeData()
                        if (resultState) {
                            startRedPacketAnim(mDatabind.flRedPacket)
                        }
                    },
                    {
                        mViewModel.requestAnswerSignInList()
                    }

                )
            )
        }
        gameTaskDialogView?.show()
    }

    /**
     * 首页红包动画启动
     */
    private fun startRedPacketAnim(animationView: View?) {
        // Builds the red-packet manager once, using ivRedPacket as reference. Its finish callback
        // schedules another start two seconds later, so the animation keeps repeating until
        // stopped. After the first start, four more starts are posted at 100 to 400 ms.
        if (isStateInvalid() || animationView == null) {
            return
        }
        lifecycleActivity ?: return
        if (mRedPacketAnimManager == null) {
            mRedPacketAnimManager = AnimManager.Builder().apply {
                activity(lifecycleActivity!!) // 必须传入当前宿主Activity对象
                module(AnimManager.AnimModule.SMALL) // 传入模块，详情查看AnimModule
                view(animationView) // 所有要执行动画的子View都需放在该容器中，必传
                target(mDatabind.includeHomeTopBar.ivRedPacket) // 此宿主用于参考定位，必须是执行动画的子View的其中一个，必传
                listener(object : AnimManager.AnimListener {
                    override fun onStart(manager: AnimManager) {

                    }

                    override fun onFinish(manager: AnimManager) {
                        HandlerUtils.postDelayed(object : DelayedRunnable() {
                            override fun run() {
                                startRedPacketAnimManager()
                            }
                        }, 2000L)
                    }
                })
                url("red")
                duration(1000L)
            }.build()
        }
        startRedPacketAnimManager()
        postRedPacketAnimStart(100L)
        postRedPacketAnimStart(200L)
        postRedPacketAnimStart(300L)
        postRedPacketAnimStart(400L)
    }

    /**
     * 延时启动红包动画
     */
    private fun postRedPacketAnimStart(delay: Long) {
        HandlerUtils.postDelayed(object : DelayedRunnable() {
            override fun run() {
                startRedPacketAnimManager()
            }
        }, delay)
    }

    /**
     * 开始红包动画
     */
    private fun startRedPacketAnimManager() {
        // Every start, immediate or posted, is dropped while isStateInvalid reports true.
        if (isStateInvalid()) {
            return
        }
        mRedPacketAnimManager?.start()
    }

    /**
     * 停止所有动画
     */
    internal fun stopAllAnims() {
        // Stops the three managers but keeps them, so later start calls reuse them.
        if (isStateInvalid()) {
            return
        }
        mRedPacketAnimManager?.stop()
        mAnswerReadyAnimManager?.stop()
        mAnswerHomeAnimManager?.stop()
    }

    /**
     * 未转换积分倒计时
     */
    private fun startAdoptCountdownTimer(i: Long) {
        // The timer does nothing per tick; only its finish matters, hiding the unconverted-points
        // group once the server-given time runs out.
        cancelAdoptCountdownTimer()
        adoptCountdownTimer = object : CountDownTimer(i, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancelAdoptCountdownTimer()
                mDatabind.gpNoWithdraw.gone()
            }
        }
        adoptCountdownTimer?.start()
    }

    /**
     * 取消计时器
     */
    internal fun cancelAdoptCountdownTimer() {
        adoptCountdownTimer?.cancel()
    }

    /**
     * 显示选择提现弹窗
     */
    private fun showWithdrawWayDialog() {
        // Built once and reused; withdrawStatusObserver closes it after a reply.
        val activity = lifecycleActivity ?: return
        if (selectWithdrawWayDialogView == null) {
            val dialog = popupBuilder()
            //弹窗
            dialog.maxWidth(DensityUtils.screenWidth(context) - DimensionHelper.dp(40))
            selectWithdrawWayDialogView = dialog.asCustom(
                SelectWithdrawWayDialog(activity, mViewModel)
            )
        }
        selectWithdrawWayDialogView?.show()
    }

    /**
     * 挑战结果弹窗
     */
    private fun showChallengeResultDialog(status: Int) {
        // Rebuilt on every call with the current qyResultData value and the given mode; an already
        // showing result popup is dismissed first.
        val activity = lifecycleActivity ?: return
        if (answerResultDialogView?.isShow == true) {
            answerResultDialogView?.dismiss()
        }
        val dialog = popupBuilder()
        answerResultDialogView = dialog.asCustom(
            AnswerResultDialog(activity, status, mViewModel.qyResultData.value, { type ->
                if (type == 0) {
                    // 报名活动
                    mViewModel.requestSignupActivity()
                } else if (type == 1) {
                    // 去提现
                    EventTracker.getInstance()
                        .trackEvent(
                            AppContext.eventSource,
                            "qytxpopup_click"
                        )
                    // Only an explicit false for bind_phone requires phone verification first;
                    // true or null goes straight to choosing a withdrawal method.
                    if (homeData?.bind_phone == false) {
                        showSecurityDialog()
                    } else {
                        showWithdrawWayDialog()
                    }
                }

            }, {
                // The second callback releases a sign-in request that was deferred while this
                // popup had priority.
                if (isQyChallengePending) {
                    mViewModel.requestAnswerSignInList()
                    isQyChallengePending = false
                }

            })
        )
        answerResultDialogView?.show()
    }

    /**
     * 安全验证
     */
    private fun showSecurityDialog() {
        // Built once; the keyboard opens automatically and the popup moves up with it, within the
        // screen height.
        val activity = lifecycleActivity ?: return
        if (securityVerificationDialogView == null) {
            val dialog = popupBuilder()
            //弹窗
            dialog.autoOpenSoftInput(true)
            dialog.moveUpToKeyboard(true)
            dialog.maxHeight(DensityUtils.screenHeight(activity))
            securityVerificationDialogView = dialog.asCustom(
                SecurityVerificationDialog(activity, mViewModel)
            )
        }
        securityVerificationDialogView?.show()
    }

    /**
     * 限时活动弹窗(每次新建)
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // Rebuilt on every call. Close opens the rules link with a transparent title bar, play
        // signs the user up, and confirm requests a deferred sign-in list.
        val activity = lifecycleActivity ?: return
        val dialog = popupBuilder()
        //弹窗
        dialog.maxWidth(DensityUtils.screenWidth(context))
        limitedActivityDialogView = dialog.asCustom(
            LimitedActivityDialog(
                activity,
                object : LimitedActivityDialog.RollingListener {
                    override fun onClose() {
                        // 直接跳转活动规则
                        val ctivityRulesLink = homeData?.ctivity_rules_link
                        if (!TextUtils.isEmpty(ctivityRulesLink)) {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtras(
                                bundleOf(
                                    "web_url" to ctivityRulesLink,
                                    "web_titlebar_bg_is_alpha" to true,
                                )
                            )
                            lifecycleActivity?.startActivity(intent)
                        } else {
                            ToastHelper.showToast("暂无链接")
                        }
                    }

                    override fun onPlay() {
                        EventTracker.getInstance()
                            .trackEvent(AppContext.eventSource, "cgpg_qycgpopup_click")
                        mViewModel.requestSignupActivity()
                    }

                    override fun onConfirm() {
                        if (isQyChallengePending) {
                            mViewModel.requestAnswerSignInList()
                            isQyChallengePending = false
                        }
                    }

                }
            )
        )
        limitedActivityDialogView?.show()

    }

    /**
     * 体力
     */
    private fun startLiveCountdown(i: Long, isJSB: Boolean) {
        // Replaces any running lives timer. liveCountdownEndTime holds the milliseconds left, and
        // each tick updates the text. When isJSB is set, each tick also lowers sjjsbTime by one
        // down to zero, e.g. 3 becomes 0 after three ticks. On finish, the timer refreshes data to
        // pick up the new lives.
        cancelLiveTimer()
        liveCountdownEndTime = i
        liveCountdownTimer = object : CountDownTimer(i, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                liveCountdownEndTime = millisUntilFinished
                mDatabind.includeHomeTopBar.tvNextLiveTime.text =
                    TimeFormatUtils.formatSeconds(millisUntilFinished / 1000)
                if (isJSB && sjjsbTime > 0) {
                    sjjsbTime -= 1
                }
            }

            override fun onFinish() {
                cancelLiveTimer()
                refreshHomeData()
            }
        }
        liveCountdownTimer?.start()
    }

    /**
     * 取消倒计时
     */
    internal fun cancelLiveTimer() {
        liveCountdownTimer?.cancel()
    }

    /**
     * 绑定手机返回
     */
    private fun bindMobileStatusObserver(it: Boolean?) {
        // Marks the phone as bound locally, so the next withdraw click skips verification, and
        // continues straight to the withdrawal-method popup.
        if (it == true) {
            homeData?.bind_phone = true
            securityVerificationDialogView?.dismiss()
            //显示提现弹窗
            showWithdrawWayDialog()
        }
    }

    /**
     * 登录事件
     */
    private fun loginEventObserver(it: Boolean?) {
        // After login, the challenge result is queried and the home data reloaded.
        if (it == true) {
            mViewModel.requestAnswerResult()
            refreshHomeData()
        }
    }

    /**
     * 支付宝授权返回
     */
    private fun alipayAuthDataObserver(it: AlipayAuthBean.Result?) {
        // Starts Alipay authorization with the server's auth string, or an empty one if missing.
        // The success callback reloads home data; the failure callback does nothing.
        if (isStateInvalid() || it == null || lifecycleActivity == null) {
            return
        }

        AliAuthHelper.auth(
            lifecycleActivity!!,
            it.auth_str ?: "",
            { _ ->
                //回调
                mViewModel.requestAnswerHome()
            },
            { authCode, msg ->

            })
    }

    /**
     * 报名结果返回
     */
    private fun payDataObserver(it: String?) {
        // Only a "1" result counts as a successful sign-up.
        if (isStateInvalid() || it != "1") {
            return
        }
        limitedActivityDialogView?.dismiss()
        // The status is set to 2 locally before the refresh, so the ready animation's finish
        // callback sees an ongoing challenge and opens AnswerQYActivity instead of asking for
        // lives.
        homeData?.bmCgStatus = 2
        refreshHomeData()
        //报名成功后进入闯关
        startAnswerReadyAnim(mDatabind.includeHomeTopBar.ivAnswerEntry)
    }

    /**
     * 提现状态返回
     */
    private fun withdrawStatusObserver(it: Boolean?) {
        // The withdrawal popup closes for any reply. Only success shows the toast and hides the
        // unconverted-points group.
        if (isStateInvalid()) {
            return
        }
        selectWithdrawWayDialogView?.dismiss()
        //提现成功
        if (it == true) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.gpNoWithdraw.gone()
        }
    }

    /**
     * 派发事件-霸榜挑战事件
     */
    private fun handleQyChallenge(): Boolean {
        // 针对闯关状态分支
        val bmCgStatus = homeData?.bmCgStatus ?: 0
        // 霸榜赛-未开始
        val isQyChallenging = bmCgStatus == 1
        // Applies only to status 1 with data present. A positive bm_count queries the result,
        // which qyResultDataObserver may turn into the result popup; otherwise the
        // limited-activity popup is shown. Both paths return true so callers skip their normal
        // flow, while any other status or missing data returns false.
        if (homeData != null && isQyChallenging) {
            val bmCount = homeData?.bm_count ?: 0
            if (bmCount > 0) {
                mViewModel.requestAnswerResult()
            } else {
                EventTracker.getInstance()
                    .trackEvent(
                        AppContext.eventSource,
                        "cgpg_qycgpopup_show"
                    )
                // 显示限时活动弹窗
                showLimitedActivityDialog()
            }
            return true
        }
        return false
    }

}
