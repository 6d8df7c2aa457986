/*
 * Shows the withdrawal records for the user id from UserManager in a paged list, with a back
 * button and a link to the withdrawal rules page. onCreate does not set up the screen itself: it
 * builds a join point and runs three static reporting steps in a fixed chain (withdraw clicks,
 * then red-packet start, then red-task clicks), and only the last one calls performOnCreate, which
 * calls super.onCreate and builds the views. Each reporting step keeps a stored date and click
 * counters in SpUtils, and when the date has changed it sends bucketed counts through EventTracker
 * and zeroes them. Loading goes through loadWithdrawList, whose callback shares withdrawList,
 * pageNumber and adapter with the load-more listener.
 */
package com.garrilix.walk.home.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseActivity
import com.garrilix.common.bean.walk.WithdrawBeanList
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebActivity
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.WithdrawAdapter
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.widget.ScollListView
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.ResultCallback4
import unnamed.SpUtils
import unnamed.UserManager
import unnamed.WithdrawTrackerAspect

/**
 * ARouter registers the activity under this path, so it is opened by the path string rather than
 * by class; any navigation still using an old string would no longer reach this screen.
 */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : BaseActivity() {

    /**
     * Set to this activity in performOnCreate and passed to the progress dialog and to each
     * adapter; it is null until then, so loadWithdrawList must not run before performOnCreate.
     */
    private var context: Context? = null
    private lateinit var listView: ScollListView
    /**
     * Holds every record loaded so far across pages. A head load clears and refills it and hands
     * this same list to a new adapter, so later pages appended here appear once that adapter is
     * notified.
     */
    private val withdrawList: MutableList<WithdrawBeanList.WithdrawInfo> =
        mutableListOf<WithdrawBeanList.WithdrawInfo>()
    private var adapter: WithdrawAdapter? = null
    private var userId: String? = null
    /**
     * A response of exactly pageSize rows is taken to mean more pages may follow, and any shorter
     * response ends load-more. The value is only compared here and is not passed to WithdrawModel.
     */
    private var pageSize = 20
    /**
     * Next page number for load-more requests. It starts at 1 and grows by one only after a full
     * page: a first page of 20 rows makes it 2, so the next scroll asks for "2"; a page of 7 rows
     * leaves it unchanged and turns load-more off.
     */
    private var pageNumber = 1
    private var progressDialog: CustomProgressdialog? = null
    /**
     * Rules page address, filled from the "ruleLink" intent extra in performOnCreate;
     * getStringExtra returns null when the extra is absent, which onRuleClick turns back into an
     * empty string.
     */
    private var ruleLink:String?=""

    /**
     * Instead of calling super.onCreate directly, this builds a join point for the call and enters
     * the reporting chain; super.onCreate and all view setup run only at its end, in
     * performOnCreate. Code added here runs before the activity has its layout. staticPart is
     * already set by then because the companion's init block runs before its members can be read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val joinPoint = JoinPointFactory.makeJP(staticPart, this, this, savedInstanceState)
        reportWithdrawClicks(
            this,
            savedInstanceState,
            joinPoint,
            WithdrawTrackerAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }



    /**
     * The real onCreate body, reached only from the end of the reporting chain. The order matters:
     * super.onCreate before setContentView, the layout before initViews looks up its views, and
     * context and userId before the first load uses them.
     */
    private fun performOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_withdrawjl_layout)
        initStatusBar()
        if (intent != null) {
            ruleLink=intent.getStringExtra("ruleLink")
        }
        context = this
        userId = UserManager.getInstance().userId
        initViews()
        // The first load is a head load: it requests page "1" and replaces whatever withdrawList
        // holds.
        loadWithdrawList(userId, true)

    }
    /**
     * 提现规则点击
     */
    private fun onRuleClick(view: View) {
        // TextUtils.isEmpty is true for both null and "", so a missing extra reaches WebActivity
        // as an empty string rather than null.
        if (TextUtils.isEmpty(ruleLink)){
            ruleLink = ""
        }
        WebActivity.start(this, ruleLink, "提现规则")
    }
    private fun initStatusBar() {
        // Makes the status and navigation bars white with dark icons and fits the content to the
        // system windows; the settings take effect only when init() is called on the configured
        // builder.
        ImmersionBar.with(this).also {
            it.barColor("#FFFFFF")
            it.fitsSystemWindows(true)
            it.statusBarDarkFont(true)
            it.statusBarColor("#ffffff")
            it.navigationBarColor("#ffffff")
            it.navigationBarDarkIcon(true,0.2f)
        }.init()
    }
    /**
     * Looks up views in new_withdrawjl_layout, so it must run after setContentView; the back image
     * finishes the activity and the rule text opens the rules page.
     */
    private fun initViews() {
        var imgeCancle = findViewById<ImageView>(R.id.telephone_back)
        var ruleText = findViewById<TextView>(R.id.tv_rule)
        imgeCancle.setOnClickListener {
            finish()
        }
        listView = findViewById<ScollListView>(R.id.tx_result_lv)
        // Each load-more request is a non-head load, which asks for pageNumber and appends the
        // result to withdrawList.
        listView.setOnLoadMoreListener(object : ScollListView.OnLoadMoreListener {
            override fun onLoadMore() {
                loadWithdrawList(userId, false)
            }
        })
        ruleText.setOnClickListener {
            onRuleClick(it)
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * Fetches one page of records for userId and applies it in the callback. isHead true means a
     * fresh first page: page "1" is requested and the list is replaced; false requests pageNumber
     * and appends. Every call creates a new progress dialog and overwrites progressDialog, so the
     * callback dismisses only the newest one.
     */
    fun loadWithdrawList(userId: String?, isHead: Boolean) {
        progressDialog = CustomProgressdialog(context, "正在获取记录...", true, true)
        WithdrawModel(object : ResultCallback4<List<WithdrawBeanList.WithdrawInfo>?> {
            override fun onSuccess(data: List<WithdrawBeanList.WithdrawInfo>?, code: Int) {
                // The result may arrive after the user has left the screen; returning here keeps
                // it from touching views of a finished or destroyed activity, and the dialog is
                // left as is.
                if (isFinishing || isDestroyed) {
                    return
                }
                if (withdrawList == null) {
                    return
                }
                progressDialog?.dismiss()
                // Nothing shown yet and nothing returned: a toast is shown and an adapter over
                // data, which may be null, is attached. This path neither changes pageNumber nor
                // calls setHasMore.
                if (withdrawList.isEmpty() && (data == null || data.isEmpty())) {
                    ToastUtils2.showToast("没有提现记录")
                    adapter = WithdrawAdapter(context, data)
                    listView.adapter = adapter
                    adapter?.notifyDataSetChanged()
                } else {
                    // Earlier pages are already in the list, so a null response only turns
                    // load-more off and keeps the rows on screen.
                    if (data == null) {
                        listView.setHasMore(false, "")
                        return
                    }
                    // A full page means another may follow: with pageSize 20, a response of 20
                    // rows moves pageNumber up and keeps load-more on.
                    if (data.size === pageSize) {
                        pageNumber++
                        listView.setHasMore(true, "")
                    } else {
                        listView.setHasMore(false, "")
                    }
                    Log.d("TAG", "---------- responseStr isHead =" + isHead)
                    // A head load rebuilds the adapter over withdrawList itself; a later page is
                    // appended to that same list, and notifyDataSetChanged on the existing adapter
                    // shows the new rows without a new adapter.
                    if (isHead) {
                        withdrawList.clear()
                        withdrawList.addAll(data)
                        adapter = WithdrawAdapter(context, withdrawList)
                        listView.adapter = adapter
                    } else {
                        withdrawList.addAll(data)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

            // On failure only the dialog and a toast change; pageNumber and withdrawList stay as
            // they were, so the next attempt asks for the same page again.
            override fun onError(message: String?, code: Int) {
                if (isFinishing || isDestroyed) {
                    return
                }
                if (progressDialog == null) {
                    return
                }
                progressDialog?.dismiss()
                ToastUtils2.showToast("数据加载失败，请重试...")
            }
        }).load(userId, if (isHead) "1" else pageNumber.toString() + "")
    }


    /**
     * Holds the join point information for onCreate and the three static reporting steps. Each
     * step receives the activity and the bundle, does its own date-based reporting and passes both
     * on, ending in performOnCreate.
     */
    private companion object {

        // onCreate 执行连接点的静态信息
        lateinit var staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the companion is initialized, before onCreate can read staticPart;
         * without it the lateinit read would throw UninitializedPropertyAccessException.
         */
        init {
            createJoinPoints()
        }

        private fun createJoinPoints() {
            // Describes onCreate(Bundle) of this class as a method-execution join point;
            // staticPart is built once here and shared by every onCreate call.
            val factory = JoinPointFactory("NewWithDrawDataActivity.java", NewWithDrawDataActivity::class.java)
            val sig = factory.makeMethodSig(
                "4",
                "onCreate",
                "com.garrilix.walk.home.activity.NewWithDrawDataActivity",
                "android.os.Bundle",
                "savedInstanceState",
                "",
                "void"
            )
            staticPart = factory.makeSJP("method-execution", sig, 52)

        }

        /**
         * First reporting step. It keeps a stored date under withdraw_cur_date; on the first
         * HomeActivity pass after the date changes it sends the earn-money and extra click counts
         * gathered since that date, zeroes both, then stores today's date, so counts sent once are
         * not sent again the same day.
         */
        @JvmStatic
        private fun reportWithdrawClicks(
            `$this`: NewWithDrawDataActivity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspectOf: WithdrawTrackerAspect,
            pjp: ProceedingJoinPoint
        ) {
            // Counters are reported only when the class simple name of the object from pjp.getThis() is
            // "HomeActivity". Otherwise this step only passes on to the next one.
            if (pjp.getThis().javaClass.simpleName == "HomeActivity") {
                val currentDate = AdConfig.getCurrentDate()
                // A missing stored date falls back to today, so the very first pass sees no day
                // change and sends nothing; it only records the date.
                val spCurDate =
                    SpUtils.getString(
                        "withdraw_cur_date",
                        currentDate
                    )

                //初始化当前日期
                val curDate = AdConfig.getCurrentDate()
                // If the current date comes back empty, nothing is sent or reset, though the date
                // is still written below.
                if (!TextUtils.isEmpty(curDate)) {
                    if (curDate != spCurDate) {
                        //最后一次点击跳提现或力提去赚钱提现按钮的次数,自然日按提现按钮点击次数统计，零点重置
                        val buttonClickCount = SpUtils.getInt("earn_money_click_count", 0)
                        // Counts of zero or less send nothing. 1 and 2 are sent as exact values
                        // and anything higher as one bucket, e.g. 5 clicks is sent as "3次及以上".
                        if (buttonClickCount > 0) {
                            when (buttonClickCount) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "earnmoney-click",
                                        "earnmoney-click-count",
                                        "1"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "earnmoney-click",
                                        "earnmoney-click-count",
                                        "2"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "earnmoney-click",
                                        "earnmoney-click-count",
                                        "3次及以上"
                                    )
                                }
                            }
                        }
                        // The counter is zeroed on every day change, whether or not an event was
                        // sent, so counting for the new day starts from 0.
                        SpUtils.putInt("earn_money_click_count", 0)

                        //额外点击次数统计
                        //最后一次点击次数统计，额外次数
                        val buttonClickCountExtra = SpUtils.getInt("extra_click_count", 0)
                        // The extra click counter follows the same rule under its own key and
                        // event names: 1, 2, or 3 and up.
                        if (buttonClickCountExtra > 0) {
                            when (buttonClickCountExtra) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "cashoutpage-vedio-click",
                                        "count-vedio-click",
                                        "1"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "cashoutpage-vedio-click",
                                        "count-vedio-click",
                                        "2"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "cashoutpage-vedio-click",
                                        "count-vedio-click",
                                        "3次及以上"
                                    )
                                }
                            }
                        }
                        SpUtils.putInt("extra_click_count", 0)
                    }
                }
                // The date is written on every HomeActivity pass, not only on a day change, so
                // later passes the same day compare equal and skip reporting.
                val date = AdConfig.getCurrentDate()
                SpUtils.putString("withdraw_cur_date", date)
            }
            // The chain always continues, whichever class pjp reports, so the activity is created
            // even when nothing was reported.
            reportRedPacketStart(`$this`, savedInstanceState, joinPoint, RedStartTrackerAspect.aspectOf(), pjp)
        }

        /**
         * 红包雨点击开始游戏的自然日报表, 按天自动清零
         *
         */
        @JvmStatic
        private fun reportRedPacketStart(
            `$this`: NewWithDrawDataActivity,
            savedInstanceState: Bundle?,
            joinPoint: JoinPoint,
            aspectOf: RedStartTrackerAspect,
            pjp: ProceedingJoinPoint
        ) {
            // Same daily pattern as the withdraw step but with its own date key red_start_cur_date
            // and counter red_start_click_count, and finer buckets: 1 to 4 are sent as exact
            // counts and 5 or more as one bucket, e.g. 7 clicks is sent as "5次及以上".
            if (pjp.getThis().javaClass.simpleName == "HomeActivity") {
                val currentDate = AdConfig.getCurrentDate()
                val spCurDate =
                    SpUtils.getString(
                        "red_start_cur_date",
                        currentDate
                    )

                //初始化当前日期
                val curDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(curDate)) {
                    if (curDate != spCurDate) {
                        val buttonClickCount = SpUtils.getInt("red_start_click_count", 0)
                        if (buttonClickCount > 0) {
                            when (buttonClickCount) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-homepage",
                                        "redpacketrain-play-click",
                                        "1次"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-homepage",
                                        "redpacketrain-play-click",
                                        "2次"
                                    )
                                }
                                3 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-homepage",
                                        "redpacketrain-play-click",
                                        "3次"
                                    )
                                }
                                4 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-homepage",
                                        "redpacketrain-play-click",
                                        "4次"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-homepage",
                                        "redpacketrain-play-click",
                                        "5次及以上"
                                    )
                                }
                            }
                        }
                        // Zeroed on each day change under this step's own date key.
                        SpUtils.putInt("red_start_click_count", 0)
                    }
                }
                val date = AdConfig.getCurrentDate()
                SpUtils.putString(
                    "red_start_cur_date",
                    date
                )
            }
            // Passes on to the red-task step regardless of the class check.
            reportRedTaskClicks(`$this`, savedInstanceState, joinPoint, RedTaskTrackerAspect.aspectOf(), pjp)
        }

        /**
         * 红包任务列表点击去完成的自然日报表, 按天自动清零
         */
        @JvmStatic
        private fun reportRedTaskClicks(
            `$this`: NewWithDrawDataActivity, savedInstanceState: Bundle?, joinPoint: JoinPoint,
            aspectOf: RedTaskTrackerAspect, pjp: ProceedingJoinPoint
        ) {
            // Third step, keyed by red_task_cur_date. On a day change it reports four separate
            // task counters, each as 1, 2, or 3 and up, then zeroes them all together at the end.
            if (pjp.getThis().javaClass.simpleName == "HomeActivity") {
                val currentDate = AdConfig.getCurrentDate()
                val spCurDate =
                    SpUtils.getString(
                        "red_task_cur_date",
                        currentDate
                    )

                //初始化当前日期
                val curDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(curDate)) {
                    if (curDate != spCurDate) {
                        val idiomButtonClickCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                        if (idiomButtonClickCount > 0) {
                            when (idiomButtonClickCount) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-sign-click",
                                        "点击去完成1次"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-sign-click",
                                        "点击去完成2次"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-sign-click",
                                        "点击去完成3次及以上"
                                    )
                                }
                            }
                        }

                        val videoTaskBtnClickCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                        if (videoTaskBtnClickCount > 0) {
                            when (videoTaskBtnClickCount) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-5sad-click",
                                        "点击去完成1次"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-5sad-click",
                                        "点击去完成2次"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-5sad-click",
                                        "点击去完成3次及以上"
                                    )
                                }
                            }
                        }

                        val groupBtnTks = SpUtils.getInt("red_task_group_click_count", 0)
                        if (groupBtnTks > 0) {
                            when (groupBtnTks) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad5-click",
                                        "点击去完成1次"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad5-click",
                                        "点击去完成2次"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad5-click",
                                        "点击去完成3次及以上"
                                    )
                                }
                            }
                        }

                        val videoTaskBtn = SpUtils.getInt("red_task_video_click_count", 0)
                        if (videoTaskBtn > 0) {
                            when (videoTaskBtn) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad10-click",
                                        "点击去完成1次"
                                    )
                                }
                                2 -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad10-click",
                                        "点击去完成2次"
                                    )
                                }
                                else -> {
                                    EventTracker.trackEvent(
                                        AppContext.instance,
                                        "redpacketrain-tasklist",
                                        "tasklist-30sad10-click",
                                        "点击去完成3次及以上"
                                    )
                                }
                            }
                        }
                        // Besides its four task counters, this step also zeroes
                        // red_start_click_count, which the red-packet start step reads under a
                        // different date key; when both dates change on the same pass, that step
                        // has already sent the count before it is cleared here.
                        SpUtils.putInt("red_start_click_count", 0)
                        SpUtils.putInt("red_task_idiom_click_count", 0)
                        SpUtils.putInt("red_task_lucky_click_count", 0)
                        SpUtils.putInt("red_task_group_click_count", 0)
                        SpUtils.putInt("red_task_video_click_count", 0)
                    }
                }
                // Stored on every HomeActivity pass, as in the other steps.
                val date = AdConfig.getCurrentDate()
                SpUtils.putString(
                    "red_task_cur_date",
                    date
                )
            }
            // End of the chain: only here does the activity run super.onCreate and build its
            // views, after all three reporting steps have run.
            `$this`.performOnCreate(savedInstanceState)
        }
    }

}
