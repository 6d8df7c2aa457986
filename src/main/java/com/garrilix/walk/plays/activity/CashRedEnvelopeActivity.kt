/*
 * Hosts a CashRedEnvelopeFragment on a screen that stays awake, and lets that fragment decide
 * whether the back key closes the page. Before any setup, onCreate passes a join point through
 * three daily reporting steps: withdraw counters, then the red-start counter, then the red-task
 * counters. A small helper links each step to the next by looking up that step's aspect. Every
 * step reads its own stored date from SpUtils. When that date differs from
 * AdConfig.getCurrentDate, the step sends its counters through EventTracker and zeroes them, then
 * stores the current date. Only the last step calls runOnCreate, which performs super.onCreate,
 * sets the layout and adds the fragment.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.CashRedEnvelopeFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.WithdrawTrackerAspect

class CashRedEnvelopeActivity : BaseFragmentActivity() {
    /**
     * Null until runOnCreate calls showFragment; onBackPressed reads it with !!, so back handling
     * relies on onCreate having completed.
     */
    private var fragment: CashRedEnvelopeFragment? = null

    /**
     * 红包雨首页开始按钮点击统计
     */
    private fun trackRedStartClicks(
        savedInstanceState: Bundle?,
        joinPoint: JoinPoint,
        aspect: RedStartTrackerAspect,
        proceedingJoinPoint: ProceedingJoinPoint
    ) {
        // The report below runs only when the join point's this object has the simple class name
        // HomeActivity; any other name goes straight on to the red-task step.
        val activityName = proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            // Because the stored date defaults to today, a missing value counts as today: nothing
            // is reported, and the date is then written.
            val startDate = SpUtils.getString(
                "red_start_cur_date",
                appStartDate
            )
            val curDate = AdConfig.getCurrentDate()
            // Reporting needs a non-empty current date that differs from the stored one, such as a
            // stored date left from a previous day.
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                val startNum: Int = SpUtils.getInt(
                    "red_start_click_count",
                    0
                )
                // A zero counter sends nothing; counts 1 to 4 each have their own label, and a
                // count of 6, for example, is sent as 5次及以上.
                if (startNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-homepage",
                        "redpacketrain-play-click",
                        if (startNum == 1) "1次" else if (startNum == 2) "2次" else if (startNum == 3) "3次" else if (startNum == 4) "4次" else "5次及以上"
                    )
                }
                // The reset happens even when the counter was zero, but only on the first pass of
                // a new day.
                SpUtils.putInt(
                    "red_start_click_count",
                    0
                )
            }
            // Written on every HomeActivity pass, so later passes on the same day skip the report.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "red_start_cur_date",
                time
            )
        }
        // Runs the red-task step only after the red-start report, because that step also clears
        // red_start_click_count on a new day.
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
        // Gated on HomeActivity like the other steps; its date key red_task_cur_date is separate,
        // so each step detects a day change on its own.
        val activityName = proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            val startDate = SpUtils.getString(
                "red_task_cur_date",
                appStartDate
            )
            val curDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                val idiomClickNum: Int = SpUtils.getInt(
                    "red_task_idiom_click_count",
                    0
                )
                // The idiom, lucky, group and video counters each go out as a separate event under
                // redpacketrain-tasklist; for example, a lucky count of 2 sends 点击去完成2次 with
                // tasklist-5sad-click.
                if (idiomClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-sign-click",
                        if (idiomClickNum == 1) "点击去完成1次" else if (idiomClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }
                val luckyClickNum: Int = SpUtils.getInt(
                    "red_task_lucky_click_count",
                    0
                )
                if (luckyClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-5sad-click",
                        if (luckyClickNum == 1) "点击去完成1次" else if (luckyClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }

                val groupClickNum: Int = SpUtils.getInt(
                    "red_task_group_click_count",
                    0
                )
                // A group count of 4 is sent as 点击去完成3次及以上 with tasklist-30sad5-click.
                if (groupClickNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "redpacketrain-tasklist",
                        "tasklist-30sad5-click",
                        if (groupClickNum == 1) "点击去完成1次" else if (groupClickNum == 2) "点击去完成2次" else "点击去完成3次及以上"
                    )
                }

                val videoClickNum: Int = SpUtils.getInt(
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
                // This resets red_start_click_count and the task counters read above.
                SpUtils.putInt(
                    "red_start_click_count",
                    0
                )
                // The four task counters are cleared after all reports, including those that were
                // zero and sent nothing.
                SpUtils.putInt("red_task_idiom_click_count", 0)
                SpUtils.putInt("red_task_lucky_click_count", 0)
                SpUtils.putInt("red_task_group_click_count", 0)
                SpUtils.putInt("red_task_video_click_count", 0)
            }
            // Storing the current date here prevents a second report of these counters on the same
            // day.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "red_task_cur_date",
                time
            )
        }
        // Ends the chain; super.onCreate is reached only through here, and Android requires that
        // call during onCreate.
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
        // First step of the chain, keyed on withdraw_cur_date and gated on the same HomeActivity
        // name check.
        val activityName = proceedingJoinPoint.getThis().javaClass.getSimpleName()
        if ("HomeActivity" == activityName) {
            val appStartDate: String = AdConfig.getCurrentDate()
            val startDate = SpUtils.getString(
                "withdraw_cur_date",
                appStartDate
            )
            val curDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != startDate) {
                //上次记录的日期不是今天时上报统计数据
                //赚钱按钮点击统计
                val startNum: Int = SpUtils.getInt(
                    "earn_money_click_count",
                    0
                )
                // An earn_money_click_count of 1 or 2 is sent as a plain digit; 3 or more, for
                // example 9, is sent as 3次及以上.
                if (startNum > 0) {
                    EventTracker.trackEvent(
                        AppContext.instance, "earnmoney-click",
                        "earnmoney-click-count",
                        if (startNum == 1) "1" else if (startNum == 2) "2" else "3次及以上"
                    )
                }
                // Zeroed straight after its check, before the video counter is read.
                SpUtils.putInt(
                    "earn_money_click_count",
                    0
                )
                //提现页视频点击统计
                val extraClickNum: Int = SpUtils.getInt(
                    "extra_click_count",
                    0
                )
                // The video counter uses the same three labels, under cashoutpage-vedio-click.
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
            // The withdraw date is stored whether or not anything was reported.
            val time: String = AdConfig.getCurrentDate()
            SpUtils.putString(
                "withdraw_cur_date",
                time
            )
        }
        // Hands the same bundle and join point on to the red-start step.
        onCreateWithRedStartTracking(savedInstanceState, proceedingJoinPoint)
    }

    /**
     * Looks up the RedStartTrackerAspect instance and passes the join point on as the
     * ProceedingJoinPoint already cast in onCreate.
     */
    private fun onCreateWithRedStartTracking(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        trackRedStartClicks(savedInstanceState, joinPoint, RedStartTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Same bridge for the red-task step, which is the last before runOnCreate.
     */
    private fun onCreateWithRedTaskTracking(savedInstanceState: Bundle?, joinPoint: JoinPoint) {
        trackRedTaskClicks(savedInstanceState, joinPoint, RedTaskTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * 依次经过提现、红包雨首页、红包雨任务三个统计切面后再执行页面初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The join point wraps this activity and the bundle; its static part comes from the
        // companion object and is built once per class.
        val joinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        // onCreate itself does no setup; everything happens at the end of the tracking chain.
        trackWithdrawClicks(savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    private fun showFragment() {
        if (fragment == null) {
            // Created once without arguments and then reused by later calls.
            fragment = CashRedEnvelopeFragment()
        }
        // The container id is looked up in activity_cashred_fragment, which runOnCreate sets just
        // before this call.
        addFragment(fragment!!, R.id.content)
    }

    private fun runOnCreate(savedInstanceState: Bundle?) {
        // Runs only after all three tracking steps have stored their dates.
        super.onCreate(savedInstanceState)
        // The screen stays on while this page is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_cashred_fragment)
        showFragment()
        // Counts each entry into this page under count_into_dimension, apart from the daily click
        // reports.
        EventTracker.getInstance().trackCount(
            this,
            "count_into_dimension"
        )
    }

    override fun onBackPressed() {
        // Back closes the page only when the fragment reports isBackHandled as true; otherwise the
        // key press does nothing, since super.onBackPressed is not called.
        if (fragment!!.isBackHandled) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Applies the fade-in and fade-out animation pair after the base class's own destroy
        // handling.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    companion object {
        /**
         * Built once when the class loads and reused for every onCreate join point.
         */
        private val onCreateStaticPart: JoinPoint.StaticPart

        init {
            val factory = JoinPointFactory("CashRedEnvelopeActivity.java", CashRedEnvelopeActivity::class.java)
            // Describes onCreate as a method execution that takes one Bundle named
            // savedInstanceState and returns void.
            onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.CashRedEnvelopeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24)
        }
    }
}
