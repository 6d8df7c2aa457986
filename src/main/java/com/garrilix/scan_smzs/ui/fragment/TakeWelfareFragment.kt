/*
 * Shows the welfare tab: a user header, a banner and a list of limited welfare tasks, all filled
 * from TakeWelfareViewModel.requestTakeWelfare. Each SUCCESS emission replaces the cached
 * TakeWelfareBean, refills LimitedWelfareAdapter, restyles the login header and restarts a
 * one-second CountDownTimer for the first task whose url contains "choutixian". Task clicks go by
 * type and url substring to a web page, the SignInHelper flow, the NineLotteryFragment dialog or
 * the red-rain screen. Refreshes come from tab visibility, from onResume after red rain, from
 * EventBus events, from login callbacks and from the sign-in callback. EventBus registration lasts
 * from initView to onDestroyView.
 */
package com.garrilix.scan_smzs.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.SignInHelper
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan_smzs.ui.adapter.LimitedWelfareAdapter
import com.garrilix.scan_smzs.ui.dialog.SelectLoginWayDialog
import com.garrilix.scan_smzs.viewmodel.TakeWelfareViewModel
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentTakeWelfareBinding
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.CloseDialogEvent
import unnamed.DimenUtils
import unnamed.EventTracker
import unnamed.LogUtils2
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WechatBindListener
import unnamed.WechatLoginHelper

/**
 * Also acts as the ListState for the binding and receives the login helpers' callbacks through
 * WechatBindListener and BindCallback.
 */
class TakeWelfareFragment : BaseDbFragment<TakeWelfareViewModel, FragmentTakeWelfareBinding>(),
    ListState, WechatBindListener, BindCallback {

    /**
     * Latest data from the observer. Clicks and login callbacks read and change it in place
     * between refreshes.
     */
    private var takeWelfareBean: TakeWelfareBean? = null
    /**
     * Set before the red-rain screen starts so that the next onResume reloads the data once and
     * then clears it.
     */
    private var needRefreshOnResume = false
    /**
     * Holds an AlipayHelper despite its name; goLogin uses it when the dialog returns type 1.
     */
    private var wxLoginHelper: AlipayHelper? = null
    /**
     * Holds a WechatLoginHelper; it gets both goLogin's other branch and the codes from
     * onBindWXEvent.
     */
    private var aliLoginHelper: WechatLoginHelper? = null
    /**
     * At most one timer runs, because startCountDown and each SUCCESS cancel the previous one
     * first.
     */
    private var countDownTimer: CountDownTimer? = null
    private var redRainLauncher: ActivityResultLauncher<Intent>? = null

    private val limitedWelfareAdapter by lazy {
        LimitedWelfareAdapter()
    }
    /**
     * Adapter index of the counting-down "choutixian" task; -1 means none was found.
     */
    private var countDownPosition: Int = -1

    /**
     * Despite the name, it only makes the host activity's status bar transparent. initView calls
     * it once.
     */
    private fun refreshAdapter() {
        StatusBarHelper.setTransparent(getLifecycleActivity())
    }

    /**
     * Ticks every 1000 ms and writes the remaining whole seconds into the tracked item's djs_time
     * and btn_text, so the click handler's cooldown check sees live values.
     */
    private fun startCountDown(millisInFuture: Long) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The timer can outlive the view until onDestroyView cancels it, so ticks after
                // the page is gone are dropped.
                if (isPageGone()) return
                val limitedWelfareAdapter = limitedWelfareAdapter
                // Re-checks the index on every tick because the list can be replaced
                // mid-countdown; a shorter list just skips the update.
                if (countDownPosition != -1 && countDownPosition < limitedWelfareAdapter.data.size) {
                    val item =
                        limitedWelfareAdapter.data[countDownPosition] as TakeWelfareBean.Xsfl_list
                    // Integer division floors, so a tick with 45,300 ms left stores 45 and formats
                    // 45 seconds.
                    item.djs_time = (millisUntilFinished / 1000).toInt()
                    item.btn_text = TimeFormatUtils.formatCountDown(millisUntilFinished / 1000)
                    limitedWelfareAdapter.notifyItemChanged(countDownPosition)
                }
            }

            // At the end, btn_text gets the fixed label and djs_time drops to 0, which lifts the
            // click cooldown for this item.
            override fun onFinish() {
                if (isPageGone()) return
                val limitedWelfareAdapter = limitedWelfareAdapter
                if (countDownPosition != -1 && countDownPosition < limitedWelfareAdapter.data.size) {
                    val item =
                        limitedWelfareAdapter.data[countDownPosition] as TakeWelfareBean.Xsfl_list
                    item.btn_text = "\u53bb\u9886\u53d6"
                    item.djs_time = 0
                    limitedWelfareAdapter.notifyItemChanged(countDownPosition)
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Nulls the field after cancelling so a second call, or the SUCCESS path, is a no-op.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private val signInHelper: SignInHelper by lazy {
        SignInHelper.getInstance()
    }


    private fun initRecyclerView() {
        mDatabind.welfareList.apply {
            layoutManager = LinearLayoutManager(getLifecycleActivity())
            // Item animations are turned off, so the notifyItemChanged call on each tick does not
            // replay a change animation every second.
            itemAnimator = null
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DimenUtils.dpF(0.5f),
                    context.getColor(R.color.color_29995C42),
                    false,
                    DimenUtils.dp(15)
                )
            )
            adapter = limitedWelfareAdapter
        }
    }

    /**
     * Each refresh calls the view model again; the result arrives only through the welfareState
     * observer.
     */
    private fun refreshData() {
        if (mViewModel == null) return
        mViewModel.requestTakeWelfare()
    }

    /**
     * Only the view with id btn_text inside a row reacts to clicks; the rest of the row does
     * nothing.
     */
    private fun initAdapterListener() {
        limitedWelfareAdapter.apply {
            addChildClickViewIds(R.id.btn_text)
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position)
                // Items whose btn_text equals this fixed label ignore clicks completely.
                if (TextUtils.equals(item.btn_text, "\u5df2\u5b8c\u6210")) return@setOnItemChildClickListener
                // A "choutixian" item with djs_time above 0 only shows a toast. For example, 30
                // seconds left blocks the lottery dialog until onFinish sets djs_time to 0.
                if (item.url?.contains("choutixian") == true && (item.djs_time ?: 0) > 0) {
                    ToastHelper.showToast("\u51b7\u5374\u4e2d,\u8bf7\u7a0d\u540e\uff5e\uff5e")
                    return@setOnItemChildClickListener
                }
                // Type 2 always opens the item's url in WebViewActivity with a close button,
                // whatever the url contains.
                if (item.type == 2) {
                    val intent = Intent(mActivity, WebViewActivity::class.java)
                    intent.putExtras(bundleOf("Url" to item.url, "isShowClose" to true))
                    startActivity(intent)
                } else {
                    // Otherwise the first url substring that matches wins, in the order qiandao,
                    // choutixian, zhifubao, hongbaoyu. Any other url does nothing.
                    if (item.url?.contains("qiandao") == true) {
                        val userData = AppConfig.getUserData()
                        // Sends the sign-in click event at most once per stored flag for new users
                        // and once for old users. With no user data, no event is sent, but the
                        // dialog still opens.
                        if (userData != null && userData.isOld.not() && !SpUtils.getBoolean(
                                "KEY_IS_REPORT_NEW_USER_CLICK_SIGN_IN",
                                false
                            )
                        ) {
                            EventTracker.onEvent(
                                AppContext,
                                "Welfare-receive",
                                "signup-click",
                                "\u65b0\u7528\u6237"
                            )
                            SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_CLICK_SIGN_IN", true)
                        } else if (userData != null && userData.isOld && !SpUtils.getBoolean(
                                "KEY_IS_REPORT_OLD_USER_CLICK_SIGN_IN",
                                false
                            )
                        ) {
                            EventTracker.onEvent(
                                AppContext,
                                "Welfare-receive",
                                "signup-click",
                                "\u8001\u7528\u6237"
                            )
                            SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_CLICK_SIGN_IN", true)
                        }
                        showSignInDialog()
                    } else if (item.url?.contains("choutixian") == true) {
                        reportClickCount("KEY_CLICK_NINT_LOTTERY_COUNT", "Welfare-receive")
                        NineLotteryFragment.newInstance().showDialog(getLifecycleActivity()?.supportFragmentManager)
                    } else if (item.url?.contains("zhifubao") == true) {
                        reportClickCount("KEY_CLICK_ALIPAY_TASK_COUNT", "Alipay-task-click")
                        val intent = Intent(mActivity, WebViewActivity::class.java)
                        intent.putExtras(bundleOf("Url" to item.url, "isShowClose" to true))
                        startActivity(intent)
                    } else if (item.url?.contains("hongbaoyu") == true) {
                        reportClickCount("KEY_CLICK_RED_RAIN_COUNT", "packetrain-click")
                        // If the item is already collected (is_lq) or is_join_hby is false, the
                        // home pager is asked to switch page instead of starting the rain screen.
                        // A null is_join_hby does not count as false.
                        if (item.is_lq == true || item.is_join_hby == false) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                        } else {
                            // The flag is set before launching, so onResume reloads the data after
                            // the user returns even when the launcher result is not OK.
                            needRefreshOnResume = true
                            redRainLauncher?.let {
                                BaseReplaceFragmentActivity.startForResult(
                                    RedEnvelopRainFallingFragment(),
                                    getLifecycleActivity(),
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the cached sign_data. takeWelfareBean can be null before the first load, and sign_data
     * is then null too.
     */
    private fun showSignInDialog() {
        signInHelper.launchSignIn(
            getLifecycleActivity(),
            this,
            takeWelfareBean?.sign_data,
            true
        ) { signInState ->
            LogUtils2.log("\u7b7e\u5230\u8c03\u752835531", "")
            // Marks the cached bean signed right away for state 1 so banner clicks stop reopening
            // the dialog, then reloads whatever the state.
            if (signInState == 1) takeWelfareBean?.is_sign = true
            refreshData()
        }
    }

    /**
     * Counter per key in SpUtils: a stored 0 becomes 1 and is sent with the first label, and a
     * stored 5 becomes 6 and falls into the third label.
     */
    private fun reportClickCount(key: String, event: String) {
        val newClickCount = SpUtils.getInt(key, 0) + 1
        val countDesc = when (newClickCount) {
            1 -> {
                "\u70b9\u51fb1\u6b21\u7528\u6237\u6570"
            }

            2 -> {
                "\u70b9\u51fb2\u6b21\u7528\u6237\u6570"
            }

            else -> {
                "\u70b9\u51fb3\u6b21\u53ca\u4ee5\u4e0a\u7528\u6237\u6570"
            }
        }
        EventTracker.onEvent(AppContext, "Welfare-receive", event, countDesc)
        // Saved after the event, so the same count is never sent twice for a key.
        SpUtils.putInt(key, newClickCount)
    }

    private fun updateLoginView() {
        mDatabind.apply {
            // Shows the placeholder only when not logged in and neither bind flag is true. A null
            // bean counts as unbound.
            if (!AppContext.isLogin() && takeWelfareBean?.bind_wx != true && takeWelfareBean?.bind_ali != true) {
                tvShare.apply {
                    text = "\u672a\u767b\u5f55"
                    setTextColor(Color.WHITE)
                    textSize = 14f
                    setPadding(DimenUtils.dp(12), 0, DimenUtils.dp(12), 0)
                    setBackgroundResource(R.drawable.bg_2c57fb_radius_12)
                }
            } else {
                // The nickname may be null when the bean is missing. The !! throws if resources is
                // null.
                tvShare.apply {
                    text = takeWelfareBean?.user_data?.nickname
                    setTextColor(resources?.getColor(R.color.color_282829)!!)
                    textSize = 18f
                    setPadding(0, 0, 0, 0)
                    setBackgroundColor(0)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // Setting the bean before the guard lets the layout bind every state, including ones with
        // null data that the rest of the block skips.
        mViewModel.welfareState.observe(this) { uiState ->
            mDatabind.userInfo = uiState
            if (isPageGone() || uiState?.data == null) return@observe
            // The cache is replaced on any emission that carries data, not only on SUCCESS.
            takeWelfareBean = uiState.data
            when (uiState.status) {
                Status.LOADING -> {

                }
                Status.SUCCESS -> {
                    // The automatic sign-in dialog needs zfb_auto_frame. After that, either ad
                    // switch 62 is off, or no date has yet been stored under
                    // KEY_WELFARE_SIGN_IN_DIALOG.
                    if (takeWelfareBean?.zfb_auto_frame == true) {
                        if (!AdConfig.isSwitchOn(62) || TextUtils.isEmpty(
                                SpUtils.getString(
                                    "KEY_WELFARE_SIGN_IN_DIALOG",
                                    ""
                                )
                            )
                        ) {
                            // Shown only to unsigned users while the fragment is the visible tab;
                            // the current date is stored only when the dialog actually opens.
                            if (takeWelfareBean?.is_sign == false && userVisibleHint) {
                                showSignInDialog()
                                val date = AdConfig.getCurrentDate()
                                SpUtils.putString("KEY_WELFARE_SIGN_IN_DIALOG", date)
                            }
                        }
                    }
                    // Copies uid, banner image and user head into view-model LiveData so the
                    // layout can bind them.
                    mViewModel.message.value = takeWelfareBean?.user_data?.uid
                    mViewModel.prizeText.value = takeWelfareBean?.banner_list?.img
                    mViewModel.rewardText.value = takeWelfareBean?.user_data?.userhead
                    updateLoginView()
                    // Replaces the whole list, so any item index held before this line may now
                    // point at a different task.
                    limitedWelfareAdapter.setNewInstance(takeWelfareBean?.xsfl_list)
                    // Cancelled before scanning so an old timer cannot write into the new list.
                    cancelCountDown()
                    val choutixianData = limitedWelfareAdapter.data.filter {
                        it.url?.contains("choutixian") == true
                    }
                    // Only the first "choutixian" item is tracked. For example, djs_time 90 gives
                    // a 90,000 ms timer on that item's index.
                    if (choutixianData.isNotEmpty()) {
                        countDownPosition = limitedWelfareAdapter.data.indexOf(choutixianData[0])
                        val countDownTime =
                            choutixianData[0].djs_time ?: 0
                        if (countDownTime > 0 && countDownPosition != -1 && countDownPosition < limitedWelfareAdapter.data.size) {
                            val item =
                                limitedWelfareAdapter.data[countDownPosition] as TakeWelfareBean.Xsfl_list
                            // btn_text is set before the timer starts so the first bind already
                            // shows the countdown instead of waiting for a tick.
                            item.btn_text = TimeFormatUtils.formatCountDown(countDownTime.toLong())
                            startCountDown(countDownTime * 1000L)
                        }
                    }
                }
                Status.ERROR -> {

                }
                // No UI change on these states, apart from the userInfo binding set above.
                Status.EMPTY, Status.FAIL -> {}
            }
        }
    }

    /**
     * Hands the fragment, view model and a Controller to the layout, which calls the Controller's
     * click methods.
     */
    override fun initData() {
        mDatabind.viewState = this@TakeWelfareFragment
        mDatabind.viewModel = mViewModel
        mDatabind.controller = Controller()
    }

    override fun initView(savedInstanceState: Bundle?) {
        signInHelper.registerPermissionLauncher(this)
        // The guard avoids registering twice if initView runs again before onDestroyView, since
        // EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this@TakeWelfareFragment)) {
            EventBus.getDefault().register(this@TakeWelfareFragment)
        }
        mDatabind.defaultPage.root.setBackgroundColor(Color.WHITE)
        // Each helper receives this fragment as its callback, so login results come back through
        // the override methods below.
        aliLoginHelper = WechatLoginHelper(getLifecycleActivity(), this)
        wxLoginHelper = AlipayHelper(getLifecycleActivity(), this)
        initRecyclerView()
        initAdapterListener()
        refreshAdapter()
        // Registers the result launcher that the red-rain click uses; before this runs,
        // redRainLauncher is null and that click starts nothing.
        registerRedRainLauncher()
    }

    /**
     * Only an OK result whose intent has is_finish_one_red_rain set to true asks the home pager to
     * switch page. Other results are only logged.
     */
    private fun registerRedRainLauncher() {
        redRainLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val isFinishOneRedRain = result.data?.getBooleanExtra("is_finish_one_red_rain", false)
            LogUtils2.log("\u5b8c\u6210\u4e00\u6b21\u7ea2\u5305\u96e8", isFinishOneRedRain.toString())
            if (isFinishOneRedRain == true) {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_take_welfare

    /**
     * Runs on the main thread. It is ignored once the page is gone or before initView has created
     * the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(bindWXEvent: BindWXEvent?) {
        if (isPageGone() || aliLoginHelper == null) return
        if (bindWXEvent != null && !TextUtils.isEmpty(bindWXEvent.code)) {
            // Accepts only codes whose position string equals WECHAT_LOGIN_CODE, the same tag
            // goLogin passes to WechatLoginHelper.login.
            if (TextUtils.equals(
                    bindWXEvent.position, "" + EventCodes.WECHAT_LOGIN_CODE
                )
            ) {
                //这里保证出了当前页面不会调用
                aliLoginHelper?.handleWxCode(bindWXEvent.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogFragmentEvent(event: CloseDialogEvent?) {
        if (isPageGone()) return
        if (event == null) return
        // Reloads only when the closing dialog's tag is NineLotteryFragment's tag and it carries a
        // payload.
        if (event.dialogTag == NineLotteryFragment.getTag() && event.payload != null) {
            refreshData()
        }
    }

    /**
     * Unregisters and stops the timer before the view goes, so no event or tick arrives for a view
     * that is being destroyed.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this@TakeWelfareFragment)) {
            EventBus.getDefault().unregister(this@TakeWelfareFragment)
        }
        cancelCountDown()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so a later resume without another red-rain launch
        // does not reload again.
        if (needRefreshOnResume) {
            needRefreshOnResume = false
            refreshData()
        }
        StatusBarHelper.setLight(getLifecycleActivity())
    }

    /**
     * Each time the tab becomes visible, the fragment sets a light status bar and reloads. The
     * show event is sent at most once for new users and once for old users, tracked by SpUtils
     * flags.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            StatusBarHelper.setLight(getLifecycleActivity())
            val userData = AppConfig.getUserData()
            if (userData != null && userData.isOld.not() && !SpUtils.getBoolean(
                    "KEY_IS_REPORT_NEW_USER_SHOW_TAKE_WELFARE",
                    false
                )
            ) {
                EventTracker.onEvent(
                    AppContext,
                    "Welfare-receive",
                    "Welfarereceive-show",
                    "\u65b0\u7528\u6237"
                )
                SpUtils.putBoolean("KEY_IS_REPORT_NEW_USER_SHOW_TAKE_WELFARE", true)
            } else if (userData != null && userData.isOld && !SpUtils.getBoolean(
                    "KEY_IS_REPORT_OLD_USER_SHOW_TAKE_WELFARE",
                    false
                )
            ) {
                EventTracker.onEvent(
                    AppContext,
                    "Welfare-receive",
                    "Welfarereceive-show",
                    "\u8001\u7528\u6237"
                )
                SpUtils.putBoolean("KEY_IS_REPORT_OLD_USER_SHOW_TAKE_WELFARE", true)
            }
            refreshData()
        }
    }

    /**
     * The layout calls these methods. Each is debounced through NetworkUtils.isClickAllowed with
     * its own key and 700.
     */
    inner class Controller {
        fun goSetting() {
            if (!NetworkUtils.isClickAllowed("goSetting", 700)) return
            BaseReplaceFragmentActivity.start(
                SettingFragment(),
                getLifecycleActivity()
            )
        }

        /**
         * Counts banner clicks under its own key with the same tiering as reportClickCount. An
         * unsigned user gets the sign-in dialog instead of the banner url.
         */
        fun goBanner() {
            if (!NetworkUtils.isClickAllowed("goBanner", 700)) return
            val newClickCount = SpUtils.getInt("KEY_CLICK_TAKE_BANNER_COUNT", 0) + 1
            val countDesc = when (newClickCount) {
                1 -> {
                    "\u70b9\u51fb1\u6b21\u7528\u6237\u6570"
                }

                2 -> {
                    "\u70b9\u51fb2\u6b21\u7528\u6237\u6570"
                }

                else -> {
                    "\u70b9\u51fb3\u6b21\u53ca\u4ee5\u4e0a\u7528\u6237\u6570"
                }
            }
            EventTracker.onEvent(
                AppContext,
                "Welfare-receive",
                "Welfarereceive-click-banner",
                countDesc
            )
            SpUtils.putInt("KEY_CLICK_TAKE_BANNER_COUNT", newClickCount)
            if (takeWelfareBean?.is_sign == false) {
                showSignInDialog()
            } else {
                val intent = Intent(mActivity, WebViewActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "Url" to takeWelfareBean?.banner_list?.url,
                        "isShowClose" to true
                    )
                )
                startActivity(intent)
            }
        }

        fun goWithdrawRecord() {
            if (!NetworkUtils.isClickAllowed("goWithdrawRecord", 700)) return
            // Reads the rule link from the view model's current value rather than the cached bean;
            // the two can differ only when that value has no data.
            var intent = Intent(mActivity, NewWithDrawDataActivity::class.java)
            intent.putExtras(
                bundleOf("ruleLink" to mViewModel.welfareState.value?.data?.txguize_url)
            )
            startActivity(intent)
        }

        /**
         * Does nothing when already logged in or when either account flag is bound, which matches
         * the header's placeholder rule.
         */
        fun goLogin() {
            if (!NetworkUtils.isClickAllowed("goLogin", 700)) return
            if (AppContext.isLogin()) return
            if (takeWelfareBean?.bind_wx == true || takeWelfareBean?.bind_ali == true) return
            SelectLoginWayDialog.show(getLifecycleActivity()!!) { type ->
                if (type == 1) {
                    wxLoginHelper?.login()
                } else {
                    // Passing WECHAT_LOGIN_CODE here is what lets onBindWXEvent route the returned
                    // code back to this helper.
                    aliLoginHelper?.login(EventCodes.WECHAT_LOGIN_CODE.toString())
                }
            }
        }

        fun goScanRecord() {
            if (!NetworkUtils.isClickAllowed("goScanRecord", 700)) return
            val intent = Intent(context, ScanRecordActivity::class.java)
            startActivity(intent)
        }
    }

    //支付宝登录成功
    override fun onAliLoginSuccess() {
        // Sets bind_ali on the cache so updateLoginView switches to the nickname before the reload
        // finishes.
        if (isPageGone()) return
        ToastHelper.showToast("\u652f\u4ed8\u5b9d\u767b\u5f55\u6210\u529f")
        takeWelfareBean?.bind_ali = true
        updateLoginView()
        refreshData()
    }

    //登录失败
    override fun onLoginFail(msg: String?) {
        if (isPageGone()) return
        ToastHelper.showToast("\u767b\u5f55\u5931\u8d25")
    }

    override fun onAliLoginFail(msg: String?) {
        if (isPageGone()) return
        ToastHelper.showToast("\u652f\u4ed8\u5b9d\u767b\u5f55\u5931\u8d25")
    }

    /**
     * Login helpers call this to ask for a reload without showing any toast.
     */
    override fun onLoginRefresh() {
        refreshData()
    }

    override fun onWechatLoginSuccess(wxBean: WechatBean?) {
        if (isPageGone()) return
        ToastHelper.showToast("\u767b\u5f55\u6210\u529f")
        takeWelfareBean?.bind_wx = true
        // Unlike the other login branch, this also sets bind_wx on the shared AppConfig user data,
        // not just on the cached bean.
        AppConfig.config?.userData?.bind_wx = true
        updateLoginView()
        refreshData()
    }
}
