/*
 * Opens a page that keeps the screen awake and hosts an AnswerKingFragment, but first runs three
 * daily click-count reports in a fixed chain. onCreate builds a join point and passes it to
 * trackWithdrawClicks. That step calls trackRedStartClicks through onCreateWithRedStartTracking,
 * which calls trackRedTaskClicks through onCreateWithRedTaskTracking, which ends in runOnCreate.
 * Each report step compares a date stored in SpUtils with AdConfig.getCurrentDate. When the date
 * has changed, it sends the stored counters to EventTracker and zeroes them, then stores today's
 * date. The chain must reach runOnCreate, because only there do super.onCreate and the layout
 * setup happen.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.AnswerKingFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.WithdrawTrackerAspect

class AnswerKingActivity : BaseFragmentActivity() {

    /**
     * Created lazily by showFragment and kept, so a repeated showFragment call adds the same
     * instance instead of building a new one.
     */
    private var fragment: AnswerKingFragment? = null

    /**
     * 依次经过提现、红包雨首页、红包雨任务三个统计切面后再执行页面初始化
     */
    override fun onCreate( savedInstanceState: Bundle?) {
        // The join point carries this activity and savedInstanceState; its static part is built
        // once in the companion object and shared by every call.
        val joinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        // Starts the chain; the bundle is passed along unchanged through every step until
        // runOnCreate hands it to super.onCreate.
        trackWithdrawClicks(savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * 红包雨首页开始按钮点击统计
     */
    private fun trackRedStartClicks(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint,
        aspect: RedStartTrackerAspect,
        proceedingJoinPoint: ProceedingJoinPoint
    ) {
        // Counters are handled only when the simple class name of the join point's this object is
        // HomeActivity; for any other name this step just forwards to the next one.
        val activityName =
            proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            // The stored date defaults to today, so on a first run with nothing stored no report
            // is sent and only today's date is saved.
            val startDate = SpUtils.getString(
                "red_start_cur_date",
                appStartDate
            )
            val curDate = AdConfig.getCurrentDate()
            // An empty current date skips the report, and that empty value is then saved as the
            // stored date.
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                val startNum = SpUtils.getInt(
                    "red_start_click_count",
                    0
                )
                if (startNum > 0) {
                    // Counts map to fixed labels: 3 sends 3次, and any count of 5 or more, such as
                    // 7, sends 5次及以上.
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-homepage",
                        "redpacketrain-play-click",
                        if (startNum == 1) "1次" else if (startNum == 2) "2次" else if (startNum == 3) "3次" else if (startNum == 4) "4次" else "5次及以上"
                    )
                }
                // Zeroed only inside the date-change branch, so clicks counted later the same day
                // accumulate until the first pass of the next day.
                SpUtils.putInt(
                    "red_start_click_count",
                    0
                )
            }
            // Saved on every HomeActivity pass, whether or not the date changed, so a second pass
            // on the same day finds equal dates and reports nothing.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "red_start_cur_date",
                time
            )
        }
        // Must run after this step's report, because trackRedTaskClicks also zeroes
        // red_start_click_count when its own date has changed.
        onCreateWithRedTaskTracking(savedInstanceState, proceedingJoinPoint)
    }

    /**
     * 用于统计红包雨界面各个按钮的点击
     */
    private fun trackRedTaskClicks(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint,
        aspect: RedTaskTrackerAspect,
        proceedingJoinPoint: ProceedingJoinPoint
    ) {
        // Same HomeActivity gate as the other steps, but with its own stored date key,
        // red_task_cur_date, so this daily report is decided independently.
        val activityName =
            proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            val startDate =
                SpUtils.getString("red_task_cur_date",
                    appStartDate)
            val curDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                val idiomClickNum = SpUtils.getInt(
                    "red_task_idiom_click_count",
                    0
                )
                // Each of the four task counters is reported only when above zero; 1 and 2 get
                // their own labels, and any higher count, such as 5, falls into 点击去完成3次及以上.
                if (idiomClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-sign-click",
                        if (idiomClickNum == 1) "点击去完成1次" else if (idiomClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }
                val luckyClickNum =
                    SpUtils.getInt("red_task_lucky_click_count",
                        0)
                if (luckyClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-5sad-click",
                        if (luckyClickNum == 1) "点击去完成1次" else if (luckyClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }

                val groupClickNum = SpUtils.getInt(
                    "red_task_group_click_count",
                    0
                )
                if (groupClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-30sad5-click",
                        if (groupClickNum == 1) "点击去完成1次" else if (groupClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }

                val videoClickNum = SpUtils.getInt(
                    "red_task_video_click_count",
                    0
                )
                if (videoClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-30sad10-click",
                        if (videoClickNum == 1) "点击去完成1次" else if (videoClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }
                // red_start_click_count and the four task counters read above are reset after they
                // are reported.
                SpUtils.putInt(
                    "red_start_click_count",
                    0
                )
                // All four task counters are zeroed together, whether or not each one was
                // reported.
                SpUtils.putInt("red_task_idiom_click_count", 0)
                SpUtils.putInt("red_task_lucky_click_count", 0)
                SpUtils.putInt("red_task_group_click_count", 0)
                SpUtils.putInt("red_task_video_click_count", 0)
            }
            // Saving today's date here is what stops the same counters from being reported twice
            // in one day.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "red_task_cur_date",
                time
            )
        }
        // Last step of the chain; without this call the activity would never reach super.onCreate,
        // which Android requires during onCreate.
        runOnCreate(savedInstanceState)
    }

    /**
     * 提现相关点击统计
     */
    private fun trackWithdrawClicks(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint,
        aspect: WithdrawTrackerAspect,
        proceedingJoinPoint: ProceedingJoinPoint
    ) {
        // The withdraw step runs first and uses its own key, withdraw_cur_date, so its report goes
        // out before the red-packet steps run.
        val activityName =
            proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            val startDate =
                SpUtils.getString("withdraw_cur_date",
                    appStartDate)
            val curDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                //赚钱按钮点击统计
                val startNum = SpUtils.getInt(
                    "earn_money_click_count",
                    0
                )
                // Labels here are bare digits for 1 and 2; a count of 4 sends 3次及以上.
                if (startNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "earnmoney-click",
                        "earnmoney-click-count",
                        if (startNum == 1) "1" else if (startNum == 2) "2" else "3次及以上"
                    )
                }
                // Each withdraw counter is zeroed right after its own report check, and only when
                // the date has changed.
                SpUtils.putInt(
                    "earn_money_click_count",
                    0
                )
                //提现页视频点击统计
                val extraClickNum = SpUtils.getInt(
                    "extra_click_count",
                    0
                )
                if (extraClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "cashoutpage-vedio-click",
                        "count-vedio-click",
                        if (extraClickNum == 1) "1" else if (extraClickNum == 2) "2" else "3次及以上"
                    )
                }
                SpUtils.putInt(
                    "extra_click_count",
                    0
                )
            }
            // As in the other steps, the date is stored even when no report was due.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "withdraw_cur_date",
                time
            )
        }
        // Forwards to the red-start step through a helper that fetches that step's aspect
        // instance.
        onCreateWithRedStartTracking(savedInstanceState, proceedingJoinPoint)
    }

    /**
     * Fetches the RedStartTrackerAspect instance and casts the join point back to
     * ProceedingJoinPoint for the next step; the object is the one already cast in onCreate.
     */
    private fun onCreateWithRedStartTracking(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        trackRedStartClicks(savedInstanceState, joinPoint, RedStartTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Same bridge for the red-task step, passing the same join point object on.
     */
    private fun onCreateWithRedTaskTracking(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        trackRedTaskClicks(savedInstanceState, joinPoint, RedTaskTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun showFragment() {
        if (fragment == null) {
            // Passes show_back as true in the new fragment's arguments.
            fragment = AnswerKingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_back", true)
                }
            }
        }
        // R.id.content comes from the layout set in runOnCreate, so showFragment has to be called
        // after setContentView.
        addFragment(fragment!!, R.id.content)
    }

    companion object {
        /**
         * Built once when the class loads and reused for each onCreate join point.
         */
        private val onCreateStaticPart: JoinPoint.StaticPart

        init {
            val factory = JoinPointFactory("AnswerKingActivity.java", AnswerKingActivity::class.java)
            // Describes onCreate as a method execution that takes one Bundle named
            // savedInstanceState and returns void.
            onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.AnswerKingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 25)
        }
    }

    private fun runOnCreate( savedInstanceState: Bundle?) {
        // Called here rather than directly in onCreate, so all three tracking steps finish before
        // the base activity is set up.
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        // Counts each entry into this page under count_into_fanpai, separately from the daily
        // click reports.
        EventTracker.getInstance().trackCount(this, "count_into_fanpai")
    }
}
