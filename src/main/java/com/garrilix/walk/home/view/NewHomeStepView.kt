/*
 * Runs the home step screen. It inflates a layout that holds a pull-to-refresh list, an empty
 * view, a loading bar and two floating widgets, and it shows a list of mixed bean types through a
 * MultiTypeAdapter that picks a binder by each item's class. The presenter loads the data and
 * reports back through onDataLoaded, onTaskListLoaded or onLoadFinished, which replace dataList,
 * keep the header user info and start countdown timers. Those timers tick every 1100 ms, change
 * the beans in place and redraw their rows. EventBus events update the first row, scroll the list
 * or open the sign dialog, and clicks and rewards are passed on to the StepViewListener.
 * onCreateView must run before anything else, because it registers on EventBus, inflates rootView
 * and builds the adapter; onDestroy unregisters and cancels the timers.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.SignShowEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeLotteryTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeMeDividerViewBinder
import com.garrilix.walk.home.view.binder.HomeSingleImageTaskViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskCategoryTitleViewBinder
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder
import com.garrilix.walk.home.view.binder.HomeToolImageViewBinder
import com.garrilix.walk.home.view.binder.HorizontalImageViewBinder
import com.garrilix.walk.home.view.binder.NewHomeDoubleTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeSingleTaskViewBinder
import com.garrilix.walk.home.view.binder.NewHomeTaskListViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskInfoViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.CountdownTimer
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.HomeViewCallback
import unnamed.LogUtils2
import unnamed.NumberUtils
import unnamed.SpUtils
import unnamed.StepViewListener
import unnamed.onClick

/**
 * Implements the pull-refresh, gold and home-view callbacks itself, so the refresh layout and the
 * list binders are handed this object and call back into it.
 */
class NewHomeStepView(
    mContext: Activity,
    mPresenter: NewHomeStepPresenter,
    mListener: StepViewListener
): PullRefreshLayout.OnRefreshListener
    , GoldCallback
    , HomeViewCallback, FlowTopListener {

    private val activity: Activity = mContext
    private val presenter: NewHomeStepPresenter = mPresenter
    private val listener: StepViewListener = mListener

    fun onBannerClick(){
        listener.onBannerClicked()
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: MultiTypeAdapter? = null

    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    // Set to true by onLoadFinished and set back to false by onDataLoaded or onResume, so a
    // finished load that produced no data is retried once, the next time onResume runs.
    private var pendingReload = false
    private var floatingWidget: FloatingWidget? = null
    private var rootView: RelativeLayout? = null
    // The same list is passed to the adapter by setItems. The timers index it at the positions the
    // adapter uses, so it is only replaced as a whole, with clear and addAll followed by
    // notifyDataSetChanged.
    private val dataList: MutableList<Any> = mutableListOf()

    private var thousandsYuanWidget:FloatingWidget ?= null
    private val TAG = "HomeStepView"

    private var animationLayout: LinearLayout? = null

    // Each timer drives one kind of countdown and is scheduled with a start delay of 0 and a
    // period of 1100 ms; onDestroy cancels all four.
    private val videoTimer = CountdownTimer()
    private val taskTimer = CountdownTimer()
    private val hbTimer = CountdownTimer()
    private val spareTimer = CountdownTimer()

    private fun emptyPrivateHook() {}

    fun onHideHook(){

    }

    fun onExitHook(){

    }

    fun onPauseHook(){

    }

    fun onStopHook(){

    }

    fun onSaveHook(){

    }

    // The header bean taken from the first element of each loaded list. Its taskBeanList can also
    // be set separately by onTaskListLoaded, and the click and reward paths read it.
    private var userInfo: NewHomeMainUserInfo? = null

    /**
     * 请求主页刷新
     */
    private fun requestListRefresh() {
        listener.onRefreshRequested()
    }

    // Checked before the floating widgets are loaded with Glide and attached to the activity.
    private val isActivityGone: Boolean
        get() {
            return activity.isFinishing || activity.isDestroyed
        }

    // Each tick lowers remain_time by one for every VideoTaskInfo whose value is above 0 and
    // redraws only those rows. For example, a value of 3 reaches 0 after three ticks, and from
    // then on the tick changes and redraws nothing.
    private fun startVideoCountdown(){
        videoTimer.schedule(
            0,
            1100,
        ) {
            adapter?.let { adapter ->
                if (dataList.isEmpty()) return@let
                var index = 0
                while (index < dataList.size) {
                    val item = dataList[index]
                    if (item is VideoTaskInfo) {
                        val remainTime = item.data.remain_time
                        if (remainTime > 0) {
                            item.data.remain_time = remainTime - 1
                            adapter.notifyItemChanged(index)
                        }
                    }
                    index++
                }
            }
        }
    }

    // Posting puts the hide on the bar's UI-thread queue after any pending work; if the bar is
    // null, nothing happens.
    private fun scheduleHideLoadingBar(){
        loadingBar?.post {
            loadingBar?.visibility = View.GONE
        }
    }

    // Counts down standalone task rows as well as task-list rows. A task-list row is redrawn once
    // per tick, however many of its nested tasks changed.
    private fun startTaskCountdown(){
        taskTimer.schedule(
            0,
            1100,
        ) {
            adapter?.let { adapter ->
                if (dataList.isEmpty()) return@let
                var index = 0
                while (index < dataList.size) {
                    val item = dataList[index]
                    if (item is HomeTask.DataBean.ListBean) {
                        val countdown = item.countdown
                        if (countdown > 0) {
                            item.countdown = (countdown - 1)
                            adapter.notifyItemChanged(index)
                        }
                    }
                    // task rows nested in a task-list row tick too, and redraw that row
                    if (item is HomeTask && item.data?.list?.any { it.countdown > 0 } == true) {
                        item.data.list.forEach { if (it.countdown > 0) it.countdown-- }
                        adapter.notifyItemChanged(index)
                    }
                    index++
                }
            }
        }
    }

    // Needs rootView to be inflated first, because of the !! lookups. Every binder is registered
    // before the adapter is attached, so each bean class in dataList has a binder when it is
    // drawn.
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        adapter = MultiTypeAdapter()
        // The header row's binder gets this view as its callback object.
        adapter!!.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(activity, this))
        adapter!!.register(HomeSingleImageTask::class.java, HomeSingleImageTaskViewBinder())
        adapter!!.register(NewHomeSingleTask::class.java, NewHomeSingleTaskViewBinder())
        // The double-task binder needs a FragmentActivity, so that bean class is registered only
        // when the host activity is one.
        if (activity is FragmentActivity) {
            adapter!!.register(NewHomeDoubleTask::class.java, NewHomeDoubleTaskViewBinder(activity))
        }
        adapter!!.register(HomeLotteryTask::class.java, HomeLotteryTaskViewBinder())
        adapter!!.register(HomeImageTask::class.java, HorizontalImageViewBinder())
        // The tool-image binder's callback asks the listener for a full home refresh.
        adapter!!.register(HomeToolImageTask::class.java, HomeToolImageViewBinder{
            requestListRefresh()
        })
        adapter!!.register(HomeMeDivider::class.java, HomeMeDividerViewBinder())
        adapter!!.register(HomeTaskCategoryTitle::class.java, HomeTaskCategoryTitleViewBinder())
        adapter!!.register(VideoTaskInfo::class.java, VideoTaskInfoViewBinder())
        adapter!!.register(ATMTaskInfo::class.java, ATMTaskViewBinder())
        adapter!!.register(
            HomeTask.DataBean.ListBean::class.java,
            HomeTaskItemViewBinder(
                EventCodes.TASK_CLICK,
                this
            )
        )
        adapter?.register(
            HomeTask::class.java,
            NewHomeTaskListViewBinder(EventCodes.TASK_CLICK, this)
        )
        recyclerView = rootView!!.findViewById(R.id.recycler_view)
        emptyView = rootView!!.findViewById(R.id.empty_view)
        loadingBar = rootView!!.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootView!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootView!!.findViewById(R.id.animationLay)
        layoutManager = XLinearLayoutManager(activity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // The timers call notifyItemChanged on every tick; with no item animator, those rows are
        // redrawn without a change animation each time.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // A tap on the empty view reloads only while the network is connected; otherwise the tap
        // does nothing.
        emptyView?.setOnClickListener { view: View? ->
            if (NetworkUtils.isNetworkConnected()) {
                this.reloadHome()
            }
        }
        pullRefreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootView!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener {
            listener.onFloatingWidgetClicked()
        }

        animationLayout?.setOnClickListener {
            val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
            activity.startActivity(intent)
        }
        thousandsYuanWidget = rootView?.findViewById(R.id.fw_thousands_yuan_pass)
        // A click records two tracking events, the second one tagged with the old-user or new-user
        // label from AppConfig, and then passes the click on to the listener.
        thousandsYuanWidget?.onClick {
            //运营相关埋点统计
            EventTracker.getInstance().track(
                AppContext.context,
                "homepg_1000yuanicon_click"
            )
            EventTracker.trackWithValue(
                AppContext.context,
                "1000yuan-icon-click",
                "1000yuan-icon-click-usertype",
                if (AppConfig.getUserData().isOld)"老用户数" else "新用户数"
            )
            listener.onThousandsYuanClick()
        }
    }

    // Only header rows count down here: the times of each non-null header task and the header's
    // yundong_red_time both drop by one, and the row is redrawn when either changed.
    private fun startHbCountdown(){
        hbTimer.schedule(
            0,
            1100,
        ) {
            adapter?.let { adapter ->
                if (dataList.isEmpty()) return@let
                var shouldNotifyItem = false
                for (index in 0 until dataList.size) {
                    val item = dataList[index]
                    if (item is NewHomeMainUserInfo) {
                        item.taskBeanList?.forEach {
                            // A null entry in the task list is skipped and does not stop the loop.
                            if (it == null) return@forEach
                            if (it.times > 0) {
                                shouldNotifyItem = true
                                it.times = it.times - 1
                            }
                        }
                        // The elvis operator binds tighter than the comparison, so a null data or
                        // a null time is read as 0 and skipped.
                        if (item.data?.yundong_red_time?:0 > 0) {
                            shouldNotifyItem = true
                            item.data?.yundong_red_time = item.data?.yundong_red_time?.minus(1) ?: 0
                        }
                        if (shouldNotifyItem) {
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private fun showEmptyView() {
        if (emptyView == null) return
        emptyView!!.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        if (emptyView == null) return
        emptyView!!.visibility = View.GONE
    }

    // Same load as reloadHome, but without touching the loading bar or the empty view; the
    // binder's index is reset to -1 before each load.
    private fun loadData() {
        NewMainStepItemViewBinder.setLmkhbIndex(-1)
        presenter.loadStepData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // The event carries no value that is used here. The gold amount is read again from
        // SpUtils, where a missing key gives "0", and it is written only when row 0 is the header.
        if (event == null) return
        if (dataList.isEmpty()) return
        val item = dataList[0]
        if (item is NewHomeMainUserInfo) {
            item.data?.gold =
                NumberUtils.parseInt(SpUtils.get("KEY_USER_GOLD", "0"))
            adapter?.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if(event == null) return
        // When the forced-withdraw guide starts, the list scrolls to the top so the header the
        // guide points at is on screen; the list's own scrollToPosition also stops a smooth scroll
        // under way (the closed guide's focus going to a task list below).
        if(event.position == GuideMainUtils.getTypeIndex(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
            && event.status == HomeGuideEvent.Status.START) {
            //强引导步骤移动到显示界面
            recyclerView?.scrollToPosition(0)
        }
    }

    // Pull-to-refresh posts the tab-config event before loading again; unlike loadData and
    // reloadHome, it does not reset the binder's index.
    override fun onRefresh() {
        //队列通知 & 通知界面刷新
        EventBus.getDefault().post(TabConfigEvent())
        presenter.loadStepData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignShowClickEvent(event: SignShowEvent?) {
        if (event == null) return
        // The first header task of type "signed" decides what happens. A today_finish of null
        // counts as not finished and opens the dialog with the flag true. The toast shows when
        // today is finished, and also when there is no userInfo or no signed task.
        val list = userInfo?.taskBeanList
        val fSignedData = list?.filter {
            it?.type == "signed"
        }
        val signedData = fSignedData?.firstOrNull()
        val signData = signedData?.sign_data
        if (null != signData && signData.today_finish != true) {
            listener.onSignDialog(signData, true)
        } else {
            ToastHelper.showToast("今日签到已完成!")
        }
    }

    fun onFlowRewardReceived(data: FlowRewardBean){
        // Passes false as the second argument; onSignRewardReceived passes true for sign rewards.
        listener.onGoldReward(data.gold, false)
    }

    /**
     * 数据加载完成
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded(originList: List<Any>?) {
        // The loading bar, pendingReload and the refresh spinner are always reset first, even when
        // the result is then rejected.
        scheduleHideLoadingBar()
        pendingReload = false
        pullRefreshLayout?.isRefreshing = false
        if (adapter == null) return
        // A null or empty result shows the empty view only when nothing is on screen yet, so rows
        // that are already shown stay.
        if (originList.isNullOrEmpty()) {
            if (adapter!!.items.isEmpty()) {
                showEmptyView()
            }
            return
        }
        // A list that does not start with the header bean, or a header with null data, shows the
        // empty view but leaves the old rows in the adapter.
        if (originList[0] !is NewHomeMainUserInfo) {
            showEmptyView()
            return
        }
        // The old task list is read before userInfo is replaced, because onTaskListLoaded may have
        // filled it in. A new header without a task list takes the old one over.
        val beanList = userInfo?.taskBeanList

        userInfo = originList[0] as NewHomeMainUserInfo?
        if (beanList != null && userInfo?.taskBeanList == null) {
            userInfo?.taskBeanList = beanList
        }
        val userData = userInfo?.data
        if (null == userData) {
            showEmptyView()
            return
        }
        // 缓存首页用户信息，提现结果等弹窗读取
        CacheHomeDataUtil.saveHomeInfo(userInfo)

        //展示飘浮广告
        if (floatingWidget != null && !isActivityGone) {
            val floatUrl = userData.pfhb_icon
            LogUtils2.d(TAG, "floatUrl = $floatUrl")
            // An empty pfhb_icon stops the floating widget. Otherwise the widget is set up, loaded
            // with a fallback image, attached, set to GONE and started.
            if (TextUtils.isEmpty(floatUrl)) {
                floatingWidget!!.stop()
                LogUtils2.d(TAG, "floatingWidget stop ")
            } else {
                floatingWidget!!.init()
                Glide.with(AppContext.context)
                    .load(floatUrl)
                    .error(R.mipmap.home_icon_piao)
                    .into(floatingWidget!!)
                floatingWidget!!.attach(activity)
                floatingWidget!!.setFloatVisibility(View.GONE)
                floatingWidget!!.start()
                LogUtils2.d(TAG, "floatingWidget start ")
            }
        }

        //1000元浮标
        if (!isActivityGone  && thousandsYuanWidget != null) {
            // The show event is tracked right away, while the widget is set up 800 ms later. The
            // posted block reads thousandsYuanWidget again when it runs and does nothing if the
            // field is null then.
            val cgpfVal = userData.cgpfrk_icon;
            if (TextUtils.isEmpty(cgpfVal)) {
                thousandsYuanWidget?.stop()
            } else {
                //运营相关埋点统计
                EventTracker.getInstance().track(
                    AppContext.context,
                    "homepg_1000yuanicon_show"
                )
                rootView?.postDelayed({
                    thousandsYuanWidget?.let { widget ->
                        widget.init()
                        Glide.with(AppContext.context)
                            .load(cgpfVal)
                            .error(R.mipmap.home_float_thousands_pass)
                            .into(thousandsYuanWidget!!)
                        widget.attach(activity)
                        widget.setFloatVisibility(View.GONE)
                        widget.start()
                    }
                }, 800)
            }
        }

        //视频任务是否需要开启倒计时
        for (index in 1 until originList.size) {
            val item = originList[index]
            if (item is VideoTaskInfo) {
                // The video countdown starts when remain_time is above 0, matching the tick, which
                // lowers any positive value.
                // Only the first VideoTaskInfo after the header decides this.
                if (item.data != null && item.data.remain_time > 0) startVideoCountdown()
                break
            }
        }
        //任务是否需要开启倒计时
        for (index in 1 until originList.size) {
            val item = originList[index]
            // && binds tighter than ||, so this reads (ListBean with countdown > 0) or (HomeTask
            // with a nested countdown > 0). For example, a HomeTask whose nested countdowns are
            // [0, 4] starts the timer, and the scan stops at the first match.
            if (item is HomeTask.DataBean.ListBean && item.countdown > 0 || item is HomeTask && item.data?.list?.any { it.countdown > 0 } == true) {
                startTaskCountdown()
                break
            }
        }

        // Despite its name, this is true when at least one NewHomeSingleTask has a non-empty list;
        // that value is posted in the title event.
        val elementIsNullOrEmpty = originList.any { element ->
            element is NewHomeSingleTask && !element.data.list.isNullOrEmpty()
        }

        EventBus.getDefault().post(HomeShowListTitleEvent(elementIsNullOrEmpty))
        //百元引导动画
        animationLayout?.visibility = if (userData.isBaiyuan_guide) View.VISIBLE else View.GONE
        //Step1. 隐藏空态布局
        hideEmptyView()
        //Step2.刷新接口数据
        dataList.clear()
        // The adapter's items are this same list, so the timers' in-place changes to these beans
        // show up when the rows are redrawn.
        dataList.addAll(originList)
        adapter?.setItems(dataList)
        adapter?.notifyDataSetChanged()

        //Step3.红包定时器
        val redTime = userInfo?.data?.yundong_red_time ?: 0
        if (redTime > 0) {
            startHbCountdown()
        }
    }

    fun onSignRewardReceived(rewardBean: SignRewardBean){
        LogUtils2.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onGoldReward(rewardBean.gold, true)
    }

    override fun showLoading() {
        listener.onLoading()
    }

    // Sign-task updates are accepted through the callback but change nothing here.
    override fun onSignTaskUpdate(task: HomeSignTask) {
    }

    // Marks the header tasks as loaded and opens the sign dialog with the flag false for the first
    // "signed" entry; the click path passes true. If userInfo is still null, the list is not
    // stored and nothing is redrawn.
    fun onTaskListLoaded(list: List<MainHeaderTaskBean?>?){
        userInfo?.isHeadTaskLoaded = true
        val fSignedData = list?.filter {
            it?.type == "signed"
        }
        if (!fSignedData.isNullOrEmpty()) {
            val sign = fSignedData[0]
            listener.onSignDialog(sign?.sign_data, false)
        }
        userInfo?.taskBeanList = list
        //更新数据 & 触发红包的倒计时
        val beanList = userInfo?.taskBeanList
        if (beanList != null) {
            // Redraws position 0 on the assumption that the header row is first. The red countdown
            // starts when any task has times above 0, for example times [0, 5].
            adapter?.notifyItemChanged(0)
            if (beanList.any { (it?.times ?: 0) > 0 }) {
                startHbCountdown()
            }
        }
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo){
        listener.onWithdrawMoney(withdrawMoneyInfo)
    }

    override fun onLoadError(errMsg: String) {
        // Load errors are only logged; onLoadFinished is what updates the views.
        LogUtils2.d(TAG, "errMsg = $errMsg")
    }

    override fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun onDestroy() {
        // The isRegistered check lets this run even when onCreateView never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        taskTimer.cancel()
        videoTimer.cancel()
        hbTimer.cancel()
        spareTimer.cancel()
    }

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    fun getView(): View? {
        return rootView
    }

    @SuppressLint("InflateParams")
    fun onCreateView(savedInstanceState: Bundle?) {
        // The order matters: register for events, inflate with no parent (the caller takes the
        // view from getView), build the views, which needs rootView, then initialise NetworkUtils
        // before the first load. runCatching swallows any exception thrown by the hook.
        EventBus.getDefault().register(this)
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initViews()
        SpUtils.put("KEY_TO_MAIN_ACTIVITY", 1)
        NetworkUtils.init()
        loadData()
        runCatching {
            emptyPrivateHook()
        }
    }

    fun onLoadFinished(msg: String?) {
        LogUtils2.i(TAG, msg)
        // Marks a retry for the next onResume and resets HomeActivity.homeStatus to 0. The empty
        // view follows whether the adapter already holds items.
        pendingReload = true
        scheduleHideLoadingBar()
        HomeActivity.homeStatus = 0
        pullRefreshLayout?.isRefreshing = false
        if (adapter == null) return
        if (adapter!!.items.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    fun getMainUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        listener.onGoldAmount(goldBean.gold.toString())
    }

    fun onResume(){
        // Clears the flag before loading, so one finished load leads to at most one retry.
        if (pendingReload) {
            pendingReload = false
            loadData()
        }
    }

    fun reloadHome() {
        // Unlike onRefresh, this hides the empty view before loading and posts no tab-config
        // event.
        scheduleHideLoadingBar()
        hideEmptyView()
        NewMainStepItemViewBinder.setLmkhbIndex(-1)
        presenter.loadStepData()
    }
}
