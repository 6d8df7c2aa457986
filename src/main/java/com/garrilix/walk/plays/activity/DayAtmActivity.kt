/*
 * Hosts DayAtmFragment in a full-screen activity, with onCreate passed through the same date-gated
 * reporting chain before any setup. The override builds a join point and starts
 * trackWithdrawClicks. The chain then moves through trackRedStartClicks and trackRedTaskClicks and
 * ends in createActivityContent, which performs the deferred super.onCreate, sets the layout and
 * adds the fragment. The trackers share SpUtils keys for stored dates and click counters. On a
 * date change each tracker reports its positive counters, resets them and records the current
 * date. Skipping any step would leave super.onCreate uncalled.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.DayAtmFragment

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.JoinPointFactory
import unnamed.WithdrawTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.EventTracker
import unnamed.RedStartTrackerAspect

class DayAtmActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Set once during companion initialization and reused by every onCreate to describe the
         * intercepted onCreate method.
         */
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        init {
            // Executes when the companion is first initialized, so the static part exists before
            // onCreate builds a join point from it.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // Describes onCreate taking one Bundle named savedInstanceState and returning void,
            // matching this class's override.
            val factory = JoinPointFactory("DayAtmActivity.java", DayAtmActivity::class.java)
            // 获得一个切点
            onCreateStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.DayAtmActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24)
        }

        /**
         * Final forwarding step, reached from trackRedStartClicks: it passes the join point, cast
         * to ProceedingJoinPoint, and the RedTaskTrackerAspect instance to trackRedTaskClicks.
         */
        private fun advanceToRedTaskTrack(activity: DayAtmActivity, savedInstanceState: Bundle?, jPoint: JoinPoint) {
            val aspectOf = RedTaskTrackerAspect.aspectOf()
            trackRedTaskClicks(activity, savedInstanceState, jPoint, aspectOf, jPoint as ProceedingJoinPoint)
        }

        /**
         * Sends up to four task-list events when the date has changed, then unconditionally calls
         * createActivityContent to complete activity creation.
         */
        private fun trackRedTaskClicks(activity: DayAtmActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: RedTaskTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            var curIdiomClickCount: String
            var myCurDate: String
            var curGroupClickCount: String
            var curVideoClickCount: String
            // Reporting only happens when the class name returned by getThis() is exactly
            // "HomeActivity".
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                // Falling back to the current date means an empty store compares equal below, so
                // the very first run reports nothing and only records the date.
                val curRedTaskDate = SpUtils.getString("red_task_cur_date", AdConfig.getCurrentDate())
                val myCurDate2 = AdConfig.getCurrentDate()
                // Requires a non-empty current date that differs from the stored one; only then
                // are the counters treated as belonging to an earlier date.
                if (!TextUtils.isEmpty(myCurDate2) && myCurDate2 != curRedTaskDate) {
                    // idiom
                    val idiomGetLuckClickCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                    if (idiomGetLuckClickCount > 0) {
                        var singleClick = "点击去完成3次及以上"
                        // Maps the count to one of three labels. For example, 1 gives the 1-count
                        // label, 2 the 2-count label, and 4 falls to the 3-or-more label.
                        curIdiomClickCount = when (idiomGetLuckClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        singleClick = curIdiomClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-sign-click", singleClick)
                    }

                    // lucky
                    val luckyGetLuckClickCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                    if (luckyGetLuckClickCount > 0) {
                        var doubleClick = "点击去完成3次及以上"
                        myCurDate = when (luckyGetLuckClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        doubleClick = myCurDate
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-5sad-click", doubleClick)
                    }

                    // group
                    val curGroupClickCount2 = SpUtils.getInt("red_task_group_click_count", 0)
                    if (curGroupClickCount2 > 0) {
                        var groupClick = "点击去完成3次及以上"
                        curGroupClickCount = when (curGroupClickCount2) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        groupClick = curGroupClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-30sad5-click", groupClick)
                    }

                    // video
                    val videoClickCount = SpUtils.getInt("red_task_video_click_count", 0)
                    if (videoClickCount > 0) {
                        var videoClick = "点击去完成3次及以上"
                        curVideoClickCount = when (videoClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        videoClick = curVideoClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-30sad10-click", videoClick)
                    }
                    // Resets each task counter and red_start_click_count. The red-start counter
                    // was already reported and zeroed earlier by trackRedStartClicks in this
                    // chain, so this reset does not lose unreported clicks.
                    SpUtils.putInt("red_start_click_count", 0)
                    SpUtils.putInt("red_task_idiom_click_count", 0)
                    SpUtils.putInt("red_task_lucky_click_count", 0)
                    SpUtils.putInt("red_task_group_click_count", 0)
                    SpUtils.putInt("red_task_video_click_count", 0)
                }
                // Stored on each HomeActivity pass, not just on a change, keeping the saved date
                // equal to the most recent visit.
                myCurDate = AdConfig.getCurrentDate()
                SpUtils.putString("red_task_cur_date", myCurDate)
            }
            activity.createActivityContent(savedInstanceState, joinPoint)
        }

        /**
         * Middle hop, reached from trackWithdrawClicks: it hands the same join point and the
         * RedStartTrackerAspect instance to trackRedStartClicks.
         */
        private fun advanceToRedStartTrack(activity: DayAtmActivity, savedInstanceState: Bundle?, jPoint: JoinPoint) {
            val aspectOf = RedStartTrackerAspect.aspectOf()
            trackRedStartClicks(activity, savedInstanceState, jPoint, aspectOf, jPoint as ProceedingJoinPoint)
        }

        /**
         * Entry point of the chain from onCreate. It handles the earn-money and extra counters on
         * a date change, then always proceeds to advanceToRedStartTrack.
         */
        private fun trackWithdrawClicks(activity: DayAtmActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: WithdrawTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val curWithdrawDate = SpUtils.getString("withdraw_cur_date", AdConfig.getCurrentDate())
                val myCurDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(myCurDate) && myCurDate != curWithdrawDate) {
                    val curGetLuckClickCount = SpUtils.getInt("earn_money_click_count", 0)
                    if (curGetLuckClickCount > 0) {
                        var earnMoney = "3次及以上"
                        // Uses plain digit labels for 1 and 2; a count of 1 sends "1", and any
                        // count of 3 or more sends the shared label.
                        val curGetLuckClickCount = when (curGetLuckClickCount) {
                            1 -> "1"
                            2 -> "2"
                            else -> "3次及以上"
                        }
                        earnMoney = curGetLuckClickCount
                        EventTracker.trackEvent(AppContext, "earnmoney-click", "earnmoney-click-count", earnMoney)
                    }
                    // Cleared on every date change regardless of its value, so each reporting
                    // period starts from zero.
                    SpUtils.putInt("earn_money_click_count", 0)
                    val curExtraClickCount = SpUtils.getInt("extra_click_count", 0)
                    if (curExtraClickCount > 0) {
                        // The extra counter is bucketed inline with the 1, 2, 3-or-more scheme,
                        // sent as its own event, and cleared on the next line.
                        EventTracker.trackEvent(AppContext, "cashoutpage-vedio-click", "count-vedio-click",
                                when (curExtraClickCount) {
                                    1 -> "1"
                                    2 -> "2"
                                    else -> "3次及以上"
                                }
                        )
                    }
                    SpUtils.putInt("extra_click_count", 0)
                }
                val myCurDate2 = AdConfig.getCurrentDate()
                SpUtils.putString("withdraw_cur_date", myCurDate2)
            }
            advanceToRedStartTrack(activity, savedInstanceState, joinPoint)
        }

        /**
         * Reports the play counter with five buckets. Counts 1 through 4 keep their own labels and
         * anything above shares the last, so 3 sends "3次" and 6 sends the final label.
         */
        private fun trackRedStartClicks(activity: DayAtmActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: RedStartTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val curRedStartDate = SpUtils.getString("red_start_cur_date", AdConfig.getCurrentDate())
                val myCurDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(myCurDate) && myCurDate != curRedStartDate) {
                    val curGetLuckClickCount = SpUtils.getInt("red_start_click_count", 0)
                    if (curGetLuckClickCount > 0) {
                        var play = "5次及以上"
                        play = when (curGetLuckClickCount) {
                            1 -> "1次"
                            2 -> "2次"
                            3 -> "3次"
                            4 -> "4次"
                            else -> "5次及以上"
                        }
                        EventTracker.trackEvent(AppContext, "redpacketrain-homepage", "redpacketrain-play-click", play)
                    }
                    SpUtils.putInt("red_start_click_count", 0)
                }
                val myCurDate2 = AdConfig.getCurrentDate()
                SpUtils.putString("red_start_cur_date", myCurDate2)
            }
            // Unconditional continuation, so the chain reaches createActivityContent even when
            // this tracker reported nothing.
            advanceToRedTaskTrack(activity, savedInstanceState, joinPoint)
        }
    }

    /**
     * Filled on first use by showFragment and kept so the same fragment instance is reused.
     */
    private var fragment: DayAtmFragment? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is not called here. It runs at the end of the tracker chain inside
        // createActivityContent, with this activity and savedInstanceState carried along in the
        // join point.
        val makeJP = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        trackWithdrawClicks(this, savedInstanceState, makeJP, WithdrawTrackerAspect.aspectOf(), makeJP as ProceedingJoinPoint)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showFragment() {
        // Creates the fragment only once; the safe call below then always finds a value on this
        // path.
        if (fragment == null) {
            fragment = DayAtmFragment()
        }
        fragment?.let {
            addFragment(it, R.id.content)
        }
    }

    private fun createActivityContent(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        // The delayed super.onCreate. Android requires every activity's onCreate to reach it, so
        // the chain must not stop before this method.
        super.onCreate(savedInstanceState)
        // Prevents the screen from turning off while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        // Logs entry into this screen after the fragment has been added.
        EventTracker.getInstance().onEvent(this, "count_into_chb")
    }
}
