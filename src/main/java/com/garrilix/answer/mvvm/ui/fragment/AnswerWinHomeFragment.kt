/*
 * Drives a challenge home page: it loads the home and withdraw data through the view model,
 * renders status-dependent progress text with a countdown, and runs a multi-step withdraw flow.
 * Each view-model stream is observed in createObserver, and each result either updates the page or
 * moves the withdraw flow one step on. The flow spans several async steps: binding a payment
 * account, phone auth, captcha, a reward video, and two withdraw requests. homeBean,
 * selectedWithdraw, withdrawType and withdrawChannel hold the flow's state between those steps.
 * Loading starts from onResume or setUserVisibleHint, and EventBus is registered in initView and
 * unregistered in onDestroyView.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.eventViewModel
import com.garrilix.common.auth.yidun.YiDunAuthHelper
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.PositionConstants
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BgMusicPlayer
import unnamed.BindCallback
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.LogUtils
import unnamed.ReportHelper
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WechatBindListener
import unnamed.WindowInsetsHelper
import unnamed.WxLoginHelper
import unnamed.onClick

/**
 * Acts as the retry target (ListState) and as the callback for the WeChat and Alipay bind helpers
 * created in initView, so bind results come back through the four override methods below.
 */
class AnswerWinHomeFragment : BaseVmDbFragment<AnswerWinHomeViewModel, FramentAnswerWinHomeBinding>(),
    ListState, WechatBindListener, BindCallback {

    /**
     * Created on first access through the adapter getter, so initRecycler and initListeners share
     * one instance.
     */
    private val adapterDelegate by lazy { passWithdrawAdapterFactory() }

    private fun passWithdrawAdapterFactory(): PassWithdrawAdapter = PassWithdrawAdapter()

    /**
     * Continues only while a withdraw item is selected. Setting bind_wx locally keeps
     * startWithdrawFlow from opening the bind dialog again for channel 1.
     */
    override fun onBindWechatSuccess(bean: WechatBean?) {
        if (!isPageDestroyed() && selectedWithdraw != null) {
            ToastHelper.show("绑定微信成功")
            homeBean?.bind_wx = true
            startWithdrawFlow()
        }
    }

    override fun onBindWechatFail(error: String?) {
        if (isPageDestroyed()) return
        ToastHelper.show("绑定微信失败")
    }

    /**
     * The start time comes from showPayBindDialog. For example, start 10000 and now 12500 report
     * "2500", and a non-positive difference reports "1". The difference then replaces the stored
     * start time.
     */
    override fun onBindAlipaySuccess() {
        if (isPageDestroyed()) return
        val duration = TimeFormatUtils.currentTimeMillis() - reportStartBindAliPay
        reportStartBindAliPay = duration
        ReportHelper.report("Alipay-cashout", "1", if (duration <= 0L) "1" else duration.toString())
        ToastHelper.show("绑定支付宝成功")
        if (selectedWithdraw == null) return
        homeBean?.bind_ali = true
        startWithdrawFlow()
    }

    /**
     * Reopens the bind dialog for the channel startWithdrawFlow last chose, so the user can try
     * binding again.
     */
    override fun onBindAlipayFail(errorDesc: String?) {
        if (isPageDestroyed()) return
        ReportHelper.report("Alipay-cashout", "0")
        ToastHelper.show("绑定支付宝失败")
        showPayBindDialog(withdrawChannel)
    }

    /**
     * Retry hook from ListState. ClickUtils.isValidRetry throttles repeated retries before both
     * page requests are sent.
     */
    override fun reloadData() {
        if (!ClickUtils.isValidRetry()) return
        loadPageData()
    }

    /**
     * Serves as the log tag and as the position sent to the message auth route. onUserVerityEvent
     * compares against it to accept only events for this page.
     */
    val pageTag: String = AnswerWinHomeFragment::class.java.simpleName

    /**
     * Lets onResume and setUserVisibleHint tell the first appearance of this view from later ones;
     * onCreateView resets it to true.
     */
    private var isFirstShow = true
    /**
     * Makes loadDataOnFirstShow load the page at most once per view.
     */
    private var isLoadData = false
    /**
     * Set by enterChallenge so the next onResume reloads data after the user comes back.
     */
    private var isNeedVisibilityRefresh = false
    /**
     * Set when a challenge result arrives while the page is hidden; setUserVisibleHint handles the
     * result once the page is visible.
     */
    private var hasPendingChallengeResult = false
    /**
     * The withdraw request stage. Stage 1 is set on item click; the withdrawResultData observer
     * switches it to 2 for the second request.
     */
    private var withdrawType: Int? = 1
    /**
     * Stays -1 until startWithdrawFlow picks a channel. showPayBindDialog and
     * showWithdrawPaymentDialog treat 1 as WeChat, and startWithdrawFlow uses 2 on the Alipay
     * paths.
     */
    private var withdrawChannel = -1
    /**
     * Marks that a signup was started from the go button, so the signup observer enters the
     * challenge instead of only reloading.
     */
    private var enterClick = false
    /**
     * Keeps background music from being started more than once by renderHomeData per view.
     */
    private var isPageInit = true

    /**
     * Reused once created. The security, withdraw way and energy dialogs are built on first use
     * and shown again later, while the other dialogs are rebuilt on each show.
     */
    private var securityDialog: BasePopupView? = null
    private var countDownTimer: CountDownTimer? = null
    private var withdrawWayDialog: BasePopupView? = null
    private var challengeResultDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    private var finalPassFailDialog: BasePopupView? = null
    private var payBindDialog: BasePopupView? = null

    /**
     * Set when the countdown finishes. renderHomeData consumes it to fetch the challenge result
     * once.
     */
    private var papiaoAwardFinish = false
    /**
     * Holds the Alipay bind start time until onBindAlipaySuccess turns it into a duration.
     */
    private var reportStartBindAliPay = 0L
    private var homeBean: AnswerWinHomeBean? = null
    private var wxLoginHelper: WxLoginHelper? = null
    /**
     * The item the user chose to withdraw. Its flags (is_verify_phone, is_verify_captcha,
     * jlsp_num) are cleared locally as steps succeed, so each rerun of startWithdrawFlow skips
     * finished steps.
     */
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null
    private var alipayHelper: AlipayHelper? = null
    private var rewardVideoPresenter: AdPresenter? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * Once the user drags the list, the scroll hint stays hidden even after later list updates.
     */
    private var isFeedShowScroll = false

    @SuppressLint("SetTextI18n")
    private fun renderHomeData(result: ApiResult<AnswerWinHomeBean>?) {
        if (isPageDestroyed()) return

        if (homeBean != null && isPageInit) {
            BgMusicPlayer.play()
            isPageInit = false
        }

        if (result?.status != Status.SUCCESS) return

        val bmCgStatus = homeBean?.bmCgStatus ?: 0
        // Clearing the flag outside status 3 lets the status-3 result dialog show again the next
        // time status 3 is reached.
        if (bmCgStatus != 3) {
            SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
        }
        val cgingInfo = homeBean?.cgingInfo

        // Fires only after the countdown has finished (timer or countdownFinishEvent) and the
        // server reports no remaining time. The flag is cleared first so a later refresh does not
        // request the result again.
        if ((cgingInfo?.remainingTime ?: 0) <= 0 && papiaoAwardFinish) {
            papiaoAwardFinish = false
            LogUtils.d("报名结果11", "${cgingInfo?.remainingTime ?: 0}   $papiaoAwardFinish")
            loadResultInfo()
        }
        when (homeBean?.bmCgStatus) {
            1 -> {
                mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "报名闯关，最高可得<font color='#F54322'>1000元</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
                // With no bm_count left, a signup is sent automatically; otherwise the pending
                // result is fetched and shown by handleChallengeResult.
                if ((homeBean?.bm_count ?: 0) <= 0) {
                    mViewModel.requestSignupActivity()
                } else {
                    LogUtils.d("报名结果22", "${homeBean?.bm_count ?: 0}")
                    loadResultInfo()
                }
            }
            2 -> {
                // Progress is measured out of 1000 levels. For example, cgNum 250 shows 750 levels
                // left and a bar at 250 of 1000.
                val num = cgingInfo?.cgNum ?: 0
                val time = cgingInfo?.remainingTime?.toLong() ?: 0L
                setPapiaoTip(time * 1000L)
                mDatabind.tpbPassProgressbar.visible()
                val surplus = 1000 - num
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再过<font color='#F54322'>$surplus</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
                    Html.FROM_HTML_MODE_LEGACY
                )
                mDatabind.tpbPassProgressbar.setMax(1000)
                mDatabind.tpbPassProgressbar.setProgress(num)
                // The timer is restarted on every successful render, so only the latest remaining
                // time drives the countdown.
                stopTimer()
                if ((cgingInfo?.remainingTime ?: 0) > 0) {
                    // remainingTime is in seconds. For example, 90 becomes a 90000 ms timer that
                    // ticks every second through PassCountDownTimer.
                    startTimer((cgingInfo?.remainingTime ?: 0) * 1000L)
                }
            }
            3 -> {
                stopTimer()
                mDatabind.tvPassTip.text = "闯关活动已结束"
                mDatabind.tpbPassProgressbar.gone()
                val rule = homeBean?.drawRule
                val money = rule?.money ?: "0"
                // A missing money value reads as "0", which picks the routine_money text. A
                // positive money value shows the rule's level count and amount instead.
                mDatabind.tvPassDesc.text = if (money.toFloat() > 0f) {
                    Html.fromHtml(
                        "再闯<font color='#F54322'>${rule?.num}关，</font>可提现<font color='#F0393A'>${rule?.money}元</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Html.fromHtml(
                        "再赚<font color='#F54322'>${rule?.routine_money}</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
                // The stored flag limits the result fetch to once while the status stays at 3; the
                // start of renderHomeData clears the flag for any other status.
                if (!SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                    LogUtils.d(
                        "报名结果33",
                        "${SpUtils.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)}"
                    )
                    loadResultInfo()
                    SpUtils.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                }
            }
            4 -> {
                val rule = homeBean?.drawRule
                mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                mDatabind.tpbPassProgressbar.gone()
                mDatabind.tvPassDesc.text = Html.fromHtml(
                    "再赚<font color='#F54322'>${rule?.routine_money}</font>元，即可提现",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    private fun initStatusBar() {
        StatusBarHelper.immersive(lifecycleActivity)
        WindowInsetsHelper.setViewHeight(
            mDatabind.flStatusBar,
            StatusBarHelper.getStatusBarHeight(lifecycleActivity)
        )
    }

    /**
     * Starts with 6 spans; the withdrawInfoData observer replaces the count once the list arrives.
     */
    private fun initRecycler() {
        mDatabind.rvWithdraw.layoutManager =
            GridLayoutManager(mDatabind.rvWithdraw.context, 6)
        mDatabind.rvWithdraw.adapter = adapter
    }

    /**
     * The prefix before the time is 7 characters long (six characters plus a space) and the suffix
     * is 4 (a space plus three characters). The span from 7 to end - 4 therefore covers exactly
     * the formatted countdown, which is drawn at 16dp in white.
     */
    private fun setPapiaoTip(time: Long) {
        val tip = "闯关进度将于 ${TimeFormatUtils.formatCountdown(time)} 后失效"
        val end = tip.length
        val s = SpannableString(tip)
        s.setSpan(AbsoluteSizeSpan(16, true), 7, end - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        s.setSpan(ForegroundColorSpan(Color.WHITE), 7, end - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvPassTip.text = s
    }

    /**
     * Cancelling first keeps exactly one timer running, so two renders cannot leave two timers
     * updating the tip.
     */
    private fun startTimer(countDownTime: Long) {
        stopTimer()
        countDownTimer = PassCountDownTimer(countDownTime, this)
        countDownTimer?.start()
    }

    private fun stopTimer() {
        // Cancelling stops further ticks and onFinish. Nulling the field lets the next startTimer
        // create a fresh timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private val adapter: PassWithdrawAdapter
        get() = adapterDelegate

    override fun initData() {
        // Exposes the fragment to the data binding layout, which can then reference its public
        // members.
        mDatabind.setFragment(this)
    }

    /**
     * Sets listeners and animation, registers with EventBus, then creates the bind helpers with
     * this fragment as callback. The placeholder tip and description are shown until the first
     * home response. Pull-to-refresh starts disabled here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initListeners()
        initAnim()

        // The check avoids registering twice if the view is created again before onDestroyView has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        wxLoginHelper = WxLoginHelper(this@AnswerWinHomeFragment.lifecycleActivity, this)
        alipayHelper = AlipayHelper(this@AnswerWinHomeFragment.lifecycleActivity, this)

        initYiDunAuth()
        mDatabind.swipeRefresh.setEnabledRefresh(false)
        initRecycler()
        setPapiaoTip(0L)
        mDatabind.tvPassDesc.text = Html.fromHtml(
            "再过<font color='#F54322'>1000</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * The button gets a looping scale animation. The shake animator runs 6 times (initial run plus
     * repeatCount 5), then waits 1 second after its end and starts again, giving shake bursts for
     * as long as it keeps being restarted.
     */
    private fun initAnim() {
        val btnScaleAnim: Animation =
            AnimationUtils.loadAnimation(lifecycleActivity, R.anim.btn_scale_anim)
        mDatabind.clGoAnswer.animation = btnScaleAnim
        val animTask =
            AnimatorInflater.loadAnimator(context, R.animator.anim_infinite_shake) as ObjectAnimator
        animTask.repeatCount = 5
        animTask.setTarget(mDatabind.ivGoAnswerShake)
        animTask.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mDatabind.ivGoAnswerShake.postDelayed({ animTask.start() }, 1000L)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animTask.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (lifecycleActivity == null) return
        YiDunAuthHelper.getInstance().initAuth(lifecycleActivity!!) {
            if (!isPageDestroyed()) openMessageAuth()
        }
    }

    override fun layoutId(): Int = R.layout.frament_answer_win_home

    @Suppress("DEPRECATION")
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Request code 1000 is the one used by requestPhonePermission. Any result for it leads to
        // a phone token request, and an empty number or token falls back to message auth.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            YiDunAuthHelper.getInstance().getPhoneToken { number: String, token: String ->
                if (number.isNotEmpty() && token.isNotEmpty()) {
                    if (!isPageDestroyed()) {
                        mViewModel.requestYiDunPhoneAuth(number, token)
                    }
                } else {
                    if (!isPageDestroyed()) openMessageAuth()
                }
            }
        }
    }

    private fun initListeners() {
        // The refresh indicator is cleared after 4 seconds even if no response arrives; the home
        // observer also clears it when data lands.
        mDatabind.swipeRefresh.setOnRefreshListener {
            mDatabind.root.postDelayed({
                if (!isPageDestroyed()) {
                    mDatabind.swipeRefresh.isRefreshing = false
                }
            }, 4000L)
            loadPageData()
        }
        mDatabind.sclMusicSwitch.onClick {
            // The stored preference defaults to true, so the first tap turns music off.
            val value = !SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpUtils.putBoolean("KEY_OPEN_ANSWER_MUSIC", value)
            updateVoiceIcon(value)
        }
        mDatabind.rvWithdraw.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag hides the hint; programmatic scrolling does not change the
                // flag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFeedShowScroll = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })
        adapter.addChildClickViewIds(R.id.scl_immediately_withdraw)
        // Only the withdraw button on an item is handled. It records a click statistic, selects
        // the item, resets the flow to stage 1 and starts the withdraw flow.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.scl_immediately_withdraw) {
                if (!ClickUtils.isValidItemClick()) {
                    return@setOnItemChildClickListener
                }
                // The stored count is bucketed for the event. For example, a stored 2 becomes num
                // 3 and is reported as the third bucket; 1 and 2 are reported as themselves.
                val num = SpUtils.getInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0) + 1
                EventTracker.onEvent(
                    AppContext.instance,
                    "1000yuan-homepage",
                    "count-cashout-click",
                    when (num) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    },
                )
                SpUtils.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", num)

                selectedWithdraw = item
                withdrawType = 1
                startWithdrawFlow()
            }
        }
        mDatabind.stvRule.onClick {
            // An empty or missing link shows a toast instead of opening the web page.
            val link = homeBean?.ctivity_rules_link
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to link, "web_title" to "闯关活动规则"))
                lifecycleActivity?.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }
        // After the click statistic, checkEnrollAvailable may start a signup or fetch a result;
        // entering the challenge happens only when it returns true.
        mDatabind.clGoAnswer.onClick {
            if (!ClickUtils.isValidClick()) {
                return@onClick
            }
            val num = SpUtils.getInt("KEY_CLICK_WIN_PASS_COUNT", 0) + 1
            EventTracker.onEvent(
                AppContext.instance,
                "1000yuan-homepage",
                "count-play-click",
                when (num) {
                    1 -> "1"
                    2 -> "2"
                    else -> "3次及以上"
                },
            )
            SpUtils.putInt("KEY_CLICK_WIN_PASS_COUNT", num)
            if (!checkEnrollAvailable()) {
                return@onClick
            }
            enterChallenge()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(23)
    fun requestPhonePermission() {
        val permissionsList = ArrayList<String>()
        if (context == null) return
        // API 30 and later check READ_PHONE_NUMBERS; older versions check READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= 30) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the permission is already granted, the phone token is fetched directly; otherwise the
        // request with code 1000 continues in onRequestPermissionsResult.
        if (permissionsList.isEmpty()) {
            YiDunAuthHelper.getInstance().getPhoneToken { number: String, authToken: String ->
                if (number.isNotEmpty() && authToken.isNotEmpty()) {
                    if (!isPageDestroyed()) {
                        mViewModel.requestYiDunPhoneAuth(number, authToken)
                    }
                } else {
                    if (!isPageDestroyed()) openMessageAuth()
                }
            }
        } else {
            val permissions = permissionsList.toTypedArray()
            requestPermissions(permissions, 1000)
        }
    }

    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        mViewModel.answerWinHomeData.observe(this, Observer {
            mDatabind.swipeRefresh.isRefreshing = false
            mDatabind.setHomeResult(it)
            // Must be set before renderHomeData, which reads homeBean instead of the result it
            // receives.
            homeBean = it?.data
            renderHomeData(it)
        })
        mViewModel.withdrawInfoData.observe(this, Observer {
            val manager = mDatabind.rvWithdraw.layoutManager as GridLayoutManager
            val list = it?.list
            // The span count derives from the largest place value, with missing places counted as
            // 1, and is doubled when odd. For example, places 1, 3, 2 give max 3 and 6 spans;
            // places 2 and 4 give 4; an empty or null list gives 1 and then 2 spans.
            val maxNum = if (list != null) list.maxOfOrNull { item -> item.place ?: 1 } ?: 1 else 1
            manager.spanCount = if (maxNum % 2 != 0) maxNum * 2 else maxNum
            adapter.setList(it?.list)
            // Posting waits for the new list to be laid out, so the scroll range compares real
            // sizes before the scroll hint is shown.
            mDatabind.root.post {
                val scl = mDatabind.stvScrollTip
                val canScroll =
                    mDatabind.rvWithdraw.computeVerticalScrollRange() > mDatabind.rvWithdraw.computeVerticalScrollExtent()
                if (canScroll && !isFeedShowScroll) {
                    scl.visible()
                } else {
                    scl.gone()
                }
            }
            showRollingInfo(it?.lb_list)
        })
        mViewModel.signupStatusData.observe(this, Observer {
            // "1" is treated as a successful signup, and the local status moves to 2 without
            // waiting for a reload. enterClick is cleared on every emission, success or not.
            if (!isPageDestroyed() && it == "1") {
                homeBean?.bmCgStatus = 2
                if (enterClick) {
                    enterChallenge()
                } else {
                    loadPageData()
                }
            }
            enterClick = false
        })
        mViewModel.takeLivesData.observe(this, Observer {
            // The energy dialog is dismissed on any emission; only a non-null result reloads the
            // page and shows the success toast.
            energyOverDialog?.dismiss()
            if (it != null) {
                loadPageData()
                ToastHelper.show("免费领能量成功")
            }
        })
        mViewModel.answerResultData.observe(this, Observer {
            if (isPageDestroyed() || it == null) return@Observer
            // Results that arrive while the page is hidden are kept in the LiveData value and
            // handled from setUserVisibleHint.
            if (userVisibleHint) {
                handleChallengeResult(it)
            } else {
                hasPendingChallengeResult = true
            }
        })
        mViewModel.bindMobileData.observe(this, Observer {
            // A successful phone bind closes the security dialog and moves on to choosing a
            // withdraw way.
            if (it) {
                homeBean?.bind_phone = true
                securityDialog?.dismiss()
                showWithdrawWayDialog()
            }
        })
        mViewModel.alipayAuthData.observe(this, Observer {
            // The auth string starts the Alipay auth; the returned auth code is passed to
            // alipayHelper, whose outcome arrives in onBindAlipaySuccess or onBindAlipayFail.
            if (!isPageDestroyed() && it != null && lifecycleActivity != null) {
                AliAuthHelper.auth(
                    lifecycleActivity!!,
                    it.auth_str ?: "",
                    { authCode: String -> alipayHelper?.bindAlipay(authCode) },
                    { _, _ -> }
                )
            }
        })
        mViewModel.yiDunPhoneAuthData.observe(this, Observer {
            if (isPageDestroyed()) return@Observer
            // On success the phone step is marked done so startWithdrawFlow passes it. On failure
            // the auth is initialized again, and its callback opens message auth.
            if (it) {
                selectedWithdraw?.is_verify_phone = 0
                ToastHelper.show("手机号认证成功")
                startWithdrawFlow()
            } else {
                YiDunAuthHelper.getInstance().initAuth(lifecycleActivity!!) {
                    if (!isPageDestroyed()) openMessageAuth()
                }
            }
        })
        mViewModel.yiDunVerifyData.observe(this, Observer {
            if (isPageDestroyed()) return@Observer
            // Only an explicit true result clears the captcha requirement and resumes the flow.
            if (it.result == true) {
                selectedWithdraw?.is_verify_captcha = false
                startWithdrawFlow()
            }
        })
        mViewModel.yiDunVerifyErrorData.observe(this, Observer {
            if (isPageDestroyed() || it == null) return@Observer
            // When captcha_verify_out is set, the shared captcha instance is torn down; any
            // non-empty text from the server is shown as a toast either way.
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.show(it.captcha_verify_out_text.toString())
            }
        })
        mViewModel.withdrawResultData.observe(this, Observer { res ->
            if (isPageDestroyed() || res == null) return@Observer

            // Stage 1 answers switch to stage 2 and then run, in order, the reward video (jlsp_num
            // 1), the captcha (is_verify_captcha) or the stage 2 request directly. A stage 2
            // answer shows the payment dialog and reloads. withdrawType returns to 1 only when an
            // item is clicked.
            when (withdrawType) {
                1 -> {
                    withdrawType = 2
                    if (selectedWithdraw?.jlsp_num == 1) {
                        ADTransitionDialog.showDialog(lifecycleActivity, onClose = {
                            val param = RewardVideoParam()
                            param.position = PositionConstants.WITHDRAW_REWARD_VIDEO
                            param.type = 20050
                            showRewardVideo(param)
                        })
                    } else if (selectedWithdraw?.is_verify_captcha == true) {
                        startCaptchaVerify()
                    } else {
                        mViewModel.requestWithdrawResult(
                            withdrawType.toString(),
                            selectedWithdraw?.withdraw_id.toString(),
                            withdrawChannel.toString()
                        )
                    }
                }
                2 -> {
                    showWithdrawPaymentDialog(res.money, withdrawChannel)
                    loadPageData()
                }
            }
        })
        mViewModel.withdrawApplyData.observe(this, Observer {
            // The withdraw way dialog is closed whatever the outcome; the success toast appears
            // only for true.
            if (isPageDestroyed()) return@Observer
            withdrawWayDialog?.dismiss()
            if (it) {
                ToastHelper.show(getString(R.string.apply_withdraw_success))
            }
        })
        mViewModel.passOverData.observe(this, Observer {
            // After the pass-over report succeeds, the fail dialog closes and the tab switch event
            // is posted.
            if (it) {
                finalPassFailDialog?.dismiss()
                postWinTabEvent()
            }
        })
        // Shares the same effect as PassCountDownTimer.onFinish: stop the local timer, mark the
        // countdown finished and reload, so the next render fetches the result.
        eventViewModel.countdownFinishEvent.observeInFragment(this, Observer<Boolean> {
            if (it == true) {
                stopTimer()
                papiaoAwardFinish = true
                loadPageData()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The fragment can outlive its view, so these flags are reset here to make a new view load
        // and start music as on its first show.
        isNeedVisibilityRefresh = false
        isFeedShowScroll = false
        enterClick = false
        isLoadData = false
        isFirstShow = true
        isPageInit = true
        papiaoAwardFinish = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Stopping the timer and unregistering here keeps ticks and events from touching the
        // binding after the view is gone.
        stopTimer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ReportHelper.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each user type is reported at most once, kept by separate stored flags; nothing is
        // reported without user data.
        val userBean = AppConfig.appConfigBean.userData
        if (userBean != null && !userBean.isOld && !SpUtils.getBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", false)) {
            EventTracker.onEvent(
                AppContext.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "新用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userBean != null && userBean.isOld && !SpUtils.getBoolean(
                "KEY_IS_REPORT_OLD_USER_ENTER_WIN", false
            )
        ) {
            EventTracker.onEvent(
                AppContext.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "老用户"
            )
            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Music is only paused if it could have been started, which needs loaded home data.
        if (homeBean != null) {
            BgMusicPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes while visible restart music and the rolling info. The first visible resume
        // loads data instead, and isFirstShow flips to false after either path.
        if (!isFirstShow && userVisibleHint) {
            if (homeBean != null) {
                BgMusicPlayer.play()
            }
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        if (userVisibleHint && isFirstShow) {
            loadDataOnFirstShow()
        }
        if (isFirstShow) {
            isFirstShow = false
        }
        // Set by enterChallenge, so returning from the challenge page or the tab switch reloads
        // the progress.
        if (isNeedVisibilityRefresh) {
            loadPageData()
            isNeedVisibilityRefresh = false
        }
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (hasPendingChallengeResult) {
                hasPendingChallengeResult = false
                handleChallengeResult(mViewModel.answerResultData.value)
            }
            StatusBarHelper.refreshStatusBar(lifecycleActivity)
        }
        if (!isFirstShow && isVisibleToUser) {
            updateVoiceIcon(SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            if (homeBean != null) {
                // With data loaded, showing the page again may start a signup or fetch a result
                // for status 1.
                checkEnrollAvailable()
            }
            loadDataOnFirstShow()
        } else {
            BgMusicPlayer.pause()
        }
    }

    private fun updateVoiceIcon(isPlay: Boolean) {
        // Music is started only when home data exists; the icon reflects the choice either way.
        if (isPlay) {
            if (homeBean != null) {
                BgMusicPlayer.play()
            }
            mDatabind.ivVoice.setImageResource(R.drawable.ic_voice_open)
        } else {
            BgMusicPlayer.pause()
            mDatabind.ivVoice.setImageResource(R.drawable.ic_voice_close)
        }
    }

    private fun loadDataOnFirstShow() {
        // isLoadData limits this to one load per view; music still resumes on every call once data
        // exists.
        if (!isLoadData) {
            loadPageData()
            isLoadData = true
        }
        if (homeBean != null) {
            BgMusicPlayer.play()
        }
    }

    private fun loadPageData() {
        // The two requests are independent; their answers arrive in answerWinHomeData and
        // withdrawInfoData.
        mViewModel.requestAnswerWinHome()
        mViewModel.requestPassWithdrawInfo()
    }

    private fun loadResultInfo() {
        // The request is delayed by 600 ms, and its answer is handled in the answerResultData
        // observer.
        mDatabind.root.postDelayed({ mViewModel.requestAnswerResult() }, 600L)
    }

    private fun handleChallengeResult(result: AnswerQYResultBean.Result?) {
        // Status 2 shows the result dialog in mode 0. Status 5 shows mode 1 while bm_surplus_count
        // is above 0 and the final fail dialog once it reaches 0 or is missing. Other statuses
        // show nothing.
        if (result == null) return
        when (result.bm_cg_status) {
            2 -> {
                showChallengeResultDialog(0)
            }
            5 -> {
                val remain = result.bm_surplus_count ?: 0
                if (remain <= 0) {
                    showFinalPassFailDialog()
                } else {
                    showChallengeResultDialog(1)
                }
            }
        }
    }

    // 未报名时先报名，返回 false 表示本次不进入闯关
    private fun checkEnrollAvailable(): Boolean {
        // Only status 1 blocks entry. With bm_count 0 or less, enterClick makes the signup
        // observer call enterChallenge after success; otherwise the pending result is fetched
        // instead.
        if ((homeBean?.bmCgStatus ?: 0) == 1) {
            if ((homeBean?.bm_count ?: 0) <= 0) {
                enterClick = true
                mViewModel.requestSignupActivity()
            } else {
                val count = homeBean?.bm_count ?: 0
                LogUtils.d("报名结果44", "$count")
                loadResultInfo()
            }
            return false
        }
        return true
    }

    private fun enterChallenge() {
        // Outside status 2 at least one life is needed, else the energy dialog opens. Status 2
        // opens the challenge activity; any other status posts the tab switch. Both paths mark the
        // page for a reload on the next resume.
        val current = homeBean
        if (current?.bmCgStatus != 2) {
            val lives = current?.live?.lives ?: 0
            if (lives <= 0) {
                showEnergyOverDialog()
                return
            }
        }
        isNeedVisibilityRefresh = true
        if (homeBean?.bmCgStatus == 2) {
            val intent = Intent(lifecycleActivity, AnswerQYActivity::class.java)
            this@AnswerWinHomeFragment.startActivity(intent)
        } else {
            postWinTabEvent()
        }
    }

    private fun postWinTabEvent() {
        // Posts a TabSwitchEvent built from two tab beans, one with id 22 and name, one with id
        // 21; subscribers elsewhere act on it.
        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply {
            id = 22
            name = "赢千元"
        }, TabBean().apply {
            id = 21
        }))
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        if (energyOverDialog == null) {
            val builder = popupBuilder()
            builder.maxWidth(DensityUtils.getScreenWidth(context) - DpUtils.dp2px(40))
            val dialog = EnergyOverDialog(lifecycleActivity!!) { mViewModel.requestTakeLives() }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(position: Int) {
        if (lifecycleActivity == null) return
        if (challengeResultDialog?.isShow() == true) {
            challengeResultDialog?.dismiss()
        }
        val builder = popupBuilder()
        val ctx = lifecycleActivity!!
        val resultBean = mViewModel.answerResultData.value
        val onAction = { action: Int ->
            when (action) {
                0 -> mViewModel.requestSignupActivity()
                1 -> {
                    if (homeBean?.bind_phone == false) {
                        showSecurityDialog()
                    } else {
                        showWithdrawWayDialog()
                    }
                }
            }
        }
        val dialog = AnswerResultDialog(
            ctx,
            position,
            resultBean,
            onAction,
            { if (position == 1) postWinTabEvent() },
        )
        builder.asCustom(dialog)
        challengeResultDialog = dialog
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityDialog() {
        if (lifecycleActivity == null) return
        if (securityDialog == null) {
            val builder = popupBuilder()
            builder.autoOpenSoftInput(true)
            builder.moveUpToKeyboard(true)
            val dialog = PassSecurityVerificationDialog(lifecycleActivity!!, mViewModel)
            builder.asCustom(dialog)
            securityDialog = dialog
        }
        securityDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawWayDialog() {
        if (lifecycleActivity == null) return
        if (withdrawWayDialog == null) {
            val builder = popupBuilder()
            builder.maxWidth(DensityUtils.getScreenWidth(context) - DpUtils.dp2px(40))
            val dialog = PassSelectWithdrawWayDialog(lifecycleActivity!!, mViewModel)
            builder.asCustom(dialog)
            withdrawWayDialog = dialog
        }
        withdrawWayDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFinalPassFailDialog() {
        if (lifecycleActivity == null) return
        if (finalPassFailDialog?.isShow() == true) {
            finalPassFailDialog?.dismiss()
        }
        val builder = popupBuilder()
        val ctx = lifecycleActivity!!
        val dialog = FinalPassFailDialog(ctx) { mViewModel.requestReportPassOver() }
        builder.asCustom(dialog)
        finalPassFailDialog = dialog
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog(channel: Int) {
        if (lifecycleActivity == null || isPageDestroyed()) return
        if (payBindDialog?.isShow() == true) {
            payBindDialog?.dismiss()
        }
        val builder = DialogUtils.createPopupBuilder(lifecycleActivity!!)
        builder.maxWidth(DensityUtils.getScreenWidth(lifecycleActivity) - DpUtils.dp2px(80))
        val dialog = PayBindDialog(lifecycleActivity!!, channel, {
            if (channel == 1) {
                wxLoginHelper?.startBind()
            } else {
                reportStartBindAliPay = TimeFormatUtils.currentTimeMillis()
                alipayHelper?.startBind()
            }
        })
        builder.asCustom(dialog)
        payBindDialog = dialog
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawPaymentDialog(money: String?, withdrawWay: Int?) {
        if (lifecycleActivity == null || isPageDestroyed()) return
        val isWechatWithdraw = if (withdrawWay == 1) 1 else 0
        val builder = DialogUtils.createPopupBuilder(lifecycleActivity!!)
        builder.maxWidth(DensityUtils.getScreenWidth(lifecycleActivity))
        builder.maxHeight(DensityUtils.getScreenHeight(lifecycleActivity))
        builder.shadowBgColor(Color.parseColor("#cc000000"))
        val popup = MakePaymentDialog(
            lifecycleActivity!!,
            money ?: "0.00",
            isWechatWithdraw,
            moduleType = "赢千元首页提现打款",
            showAd = true,
            extraFlag = true,
            callback = { },
        )
        builder.asCustom(popup)
        popup.show()
    }

    private fun showRollingInfo(voice: List<WithdrawInfoBean.Lb_list>?) {
        // The flipper is rebuilt from scratch on each call. An empty or null list stops and hides
        // it; otherwise one bound item view is added per entry and flipping restarts.
        if (voice == null || voice.isEmpty()) {
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }
            mDatabind.vfRollingInfo.gone()
            return
        }
        mDatabind.vfRollingInfo.visible()
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }

        val inflater = layoutInflater
        for (item in voice) {
            val binding = ItemWithdrawInfoBinding.inflate(inflater)
            binding.setItem(item)

            mDatabind.vfRollingInfo.addView(binding.root)
        }

        mDatabind.vfRollingInfo.startFlipping()
    }

    private fun openMessageAuth() {
        // pageTag is passed as the position so that onUserVerityEvent can pick out the
        // verification event meant for this page.
        RouteUtils.navigate("/b_walk_feed/MessageAuthActivity", bundleOf("position" to pageTag))
    }

    /**
     * Ticks once per second and redraws the tip with the time left. On finish it does the same as
     * countdownFinishEvent: stop, mark finished and reload.
     */
    private inner class PassCountDownTimer(millis: Long, private val fragment: AnswerWinHomeFragment) :
        CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            fragment.setPapiaoTip(millisUntilFinished)
        }
        override fun onFinish() {
            stopTimer()
            papiaoAwardFinish = true
            loadPageData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isPageDestroyed()) return
        if (event?.position == PositionConstants.WITHDRAW_REWARD_VIDEO) {
            selectedWithdraw?.jlsp_num = 0
            startWithdrawFlow()
        }
    }

    private fun showRewardVideo(param: RewardVideoParam) {
        // The presenter is fetched once and reused. Empty task id and did are passed as empty
        // strings, and the reward state is reset to 0 before the video is shown.
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = AdPresenter.getInstance(lifecycleActivity)
        }
        val taskId = param.taskId
        val did = param.did
        rewardVideoPresenter?.setRewardParams(param.position,
            (if (TextUtils.isEmpty(taskId)) "" else taskId)!!,
            if (TextUtils.isEmpty(did)) "" else did!!)
        val rewardVideoCallback = AdPresenter.RewardVideoCallback()
        rewardVideoPresenter?.setRewardVideoListener(rewardVideoCallback)
        AppContext.instance.setRewardState(0)
        rewardVideoPresenter?.showRewardVideo(param.type, lifecycleActivity)
    }

    private fun startCaptchaVerify() {
        // The third-party flag is set before any check, so it is set even when the method returns
        // early for a missing selection or captcha id. The listener is created once; a non-empty
        // validate value is sent for server verification with the item's captcha_id, and an empty
        // one is reported as an error.
        AppContext.instance.setShowingThirdPartyPage(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.d(pageTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(
                        pageTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.d(pageTag, "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null) {
                            val id = selectedWithdraw?.captcha_id ?: ""
                            mViewModel.requestYiDunVerify(validate, id)
                        }
                    } else {
                        LogUtils.d(pageTag, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d(pageTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE ->
                            LogUtils.d(pageTag, "YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE ->
                            LogUtils.d(pageTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE ->
                            LogUtils.d(pageTag, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }
            }
        }
        val withdraw = selectedWithdraw ?: return
        if (TextUtils.isEmpty(withdraw.captcha_id)) return
        val id = selectedWithdraw?.captcha_id
        val activateModeStr = CaptchaConfiguration.ModeType.MODE_CAPTCHA
        // The mode is MODE_CAPTCHA only when verify_mode equals that enum's string form; any other
        // value, null included, uses MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha = activateModeStr.toString() == selectedWithdraw?.verify_mode
        LogUtils.d(pageTag, "YiDunVerify captchaId = $id isModeCaptcha = $isModeCaptcha")
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(id)
            .size("small")
            .mode(if (isModeCaptcha) activateModeStr else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .timeout(10000L)
            .debug(AppContext.instance.isDebugMode())
            .build(lifecycleActivity)
        val captcha = Captcha.getInstance().init(configuration)
        captcha.validate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isPageDestroyed()) return
        if (event == null) return
        if (TextUtils.isEmpty(event.code)) return
        if (event.position == PositionConstants.WIN_HOME_BIND_WX.toString()) {
            wxLoginHelper?.bindWechat(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isPageDestroyed()) return
        if (event == null) return
        if (event.position == pageTag) {
            selectedWithdraw?.is_verify_phone = 0
            view?.postDelayed({
                startWithdrawFlow()
            }, 300L)
        }
    }

    /**
     * Rerun after every completed step, so each check reflects what is still pending. When
     * bind_ali is false, txfs 1 picks the channel by amount and txfs 2 picks Alipay; if bind_ali
     * is anything else, channel 2 is used. For example, money "0.5", txfs 1 and bind_wx true give
     * channel 1 with no bind dialog. Next come phone verification, then the stage 2 reward video,
     * and finally the withdraw request.
     */
    private fun startWithdrawFlow() {
        if (selectedWithdraw == null) return
        if (homeBean?.bind_ali == false) {
            val txfs = selectedWithdraw?.txfs
            val result = txfs != null && txfs == 1
            if (result) {
                LogUtils.d("闯关提现", "${selectedWithdraw?.money?.toFloat() ?: 0.0f}")

                // 0.3元及以上走微信（1），否则走支付宝（2）
                if ((selectedWithdraw?.money?.toFloat() ?: 0.0f) >= 0.3f) {
                    LogUtils.d("闯关提现111",
                        "${selectedWithdraw?.money?.toFloat() ?: 0.0f}")
                    withdrawChannel = 1
                    if (homeBean?.bind_wx == false) {
                        showPayBindDialog(1)
                        return
                    }
                } else {
                    withdrawChannel = 2
                    if (homeBean?.bind_ali == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else {
                // Values of txfs other than 1 and 2 leave withdrawChannel as it was.
                val alipayOnly = txfs != null && txfs == 2
                if (alipayOnly) {
                    withdrawChannel = 2
                    if (homeBean?.bind_ali == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            }
        } else {
            withdrawChannel = 2
        }
        // A pending phone verification stops the flow here; it resumes from yiDunPhoneAuthData or
        // onUserVerityEvent.
        val isVerifyPhone = selectedWithdraw?.is_verify_phone
        if (isVerifyPhone != null && isVerifyPhone == 1) {
            checkPhoneStatePermission()
            return
        }
        // The reward video is checked here only in stage 2; in stage 1 the withdrawResultData
        // observer checks it after the first answer.
        if (withdrawType != null && withdrawType == 2) {
            val jlspNum = selectedWithdraw?.jlsp_num
            if (jlspNum != null && jlspNum == 1) {
                ADTransitionDialog.showDialog(lifecycleActivity, onClose = {
                    val param = RewardVideoParam()
                    param.position = PositionConstants.WITHDRAW_REWARD_VIDEO
                    param.type = 20050
                    showRewardVideo(param)
                })
                return
            }
        }

        mViewModel.requestWithdrawResult(
            withdrawType.toString(),
            selectedWithdraw?.withdraw_id.toString(),
            withdrawChannel.toString()
        )
    }

    private fun checkPhoneStatePermission() {
        // Throttled by isValidAuthClick so repeated flow runs cannot stack permission requests.
        if (isPageDestroyed()) return
        if (!ClickUtils.isValidAuthClick()) return
        requestPhonePermission()
    }

}
